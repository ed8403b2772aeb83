/*
 * Draws a futures holding as a horizontal limit line whose level is the holding's epPos passed
 * through QGraphApplyScale(scale), with an optional rounded info box of holding details beside it.
 * The chart calls drawLine for the line and box and drawYLabels for the axis value. Both build on
 * the DrawableEntity base. The price getters are recomputed from futHolding on each read. The
 * LimitLine object captures the price once, on first access. An IUtilsService resolved from Koin
 * supplies the SecModel whose cSCode labels the line.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.toDpi
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphApplyScale
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import org.koin.core.context.GlobalContext

import kotlin.math.max
import kotlin.math.min

class FutHoldingLimitEntity(val futHolding: FutHolding, val scale: Int, axis: YAxis) :
    DrawableEntity(axis) {
    /**
     * Resolved from Koin's global container when the object is constructed, so Koin must already
     * be started by then.
     */
    private val smFinder: IUtilsService = GlobalContext.get().get()

    /**
     * Built on first access from the price and color at that moment; later changes to
     * futHolding.epPos change price but not this LimitLine's stored limit.
     */
    override val limitLine: LimitLine by lazy {
        val line = LimitLine(price, "")
        line.lineWidth = 1f
        // A 20-unit dash with a 0 gap leaves no spaces, so the line strokes as continuous.
        line.enableDashedLine(20f, 0f, 0f)
        line.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        line.textSize = 11f.toScaled(fontScale)
        line.lineColor = color
        line.textColor = color
        line
    }

    override val color: Int
        get() = QXUIHelper.Res.resources.getColor(R.color.main_blue)
    override val width: Float
        get() = 1f
    override val priceInDouble: Double?
        get() = futHolding.epPos.QGraphApplyScale(scale)
    override var isEditable = false
    override val price: Float
        get() = futHolding.epPos.QGraphApplyScale(scale).toFloat()

    /**
     * Ignored: the level always follows futHolding.epPos, and isEditable is false.
     */
    override fun setPrice(price: Double) {}

    /**
     * Rebuilt on every read with three rows in a fixed order; drawInfo relies on the list being
     * non-empty when it calls infos.first().
     */
    override val info: List<Pair<String, String>>
        get() {
            val list = mutableListOf<Pair<String, String>>()
            with(UIExtension) {
                list.add(R.string.depo_limit_cbal.getResString() to futHolding.cePos.toString())
                list.add(
                    R.string.depo_limit_avg.getResString() to
                            futHolding.epPos.QGraphApplyScale(scale).format(scale)
                )
                list.add(R.string.client_code.getResString() to futHolding.tAcc)
            }
            return list
        }

    override fun isIncludePoinInfoRound(x: Float, y: Float): Boolean {
        // Strict hit test against the base class's box bounds (canvas y grows downward, so topDepo
        // < y < bottDepo); it always returns false while isEditable is true.
        return x > leftDepo && x < righDepo && y < bottDepo && y > topDepo && !isEditable
    }

    fun drawInfo(canvas: Canvas, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint, pts: FloatArray) {
        val labelPaint = Paint()
        labelPaint.color = limitLine.textColor
        labelPaint.textSize = 11f.toScaled(fontScale)
        labelPaint.pathEffect = null
        labelPaint.typeface = limitLine.typeface
        labelPaint.strokeWidth = 0.5f
        labelPaint.style = limitLine.textStyle
        val infos = this.info
        var valueWidth = 0
        var heightAndPadding = 0
        var titleWidth = 0
        // heightAndPadding sums every title's height, titleWidth keeps the widest title, and
        // valueWidth keeps the widest non-empty value; rows with empty values add nothing to
        // valueWidth.
        infos.forEach {
            heightAndPadding += Utils.calcTextHeight(labelPaint, it.first)
            titleWidth = max(titleWidth, Utils.calcTextWidth(labelPaint, it.first))
            if(it.second.isNotEmpty()) {
                valueWidth = max(valueWidth, Utils.calcTextWidth(labelPaint, it.second))
            }
        }
        val allWidth = titleWidth + valueWidth

        mLimitLinePaint.style = Paint.Style.FILL
        mLimitLinePaint.color = R.color.background_info_graph.getResColor()
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect
        var yPos = pts[1]
        // The box extends left of leftDepo by the text width plus 20dp; e.g. titles up to 80px and
        // values up to 40px give allWidth 120, so the left edge is leftDepo − 120 − 20dp.
        val withLeftPos = (leftDepo - allWidth) - 20f.toDpi()

        // The box would go below the chart content, so draw it above the line instead
        if(pts[1]+heightAndPadding+ (Utils.calcTextHeight(labelPaint, infos.first().first)*(infos.size-1)) > mViewPortHandler.contentBottom()) {
            // The box is shifted up by the full text height plus one first-title height per extra
            // row; three 14px rows give 42 + 28 = 70, so the box spans pts[1] − 70 to pts[1] +
            // 12dp.
            yPos = pts[1] - heightAndPadding - (Utils.calcTextHeight(labelPaint, infos.first().first)*(infos.size-1))
            canvas.drawRoundRect(
                min(leftDepo, withLeftPos),
                min(pts[1], yPos),
                max(leftDepo, withLeftPos),
                max(pts[1], yPos) + 12f.toDpi(),
                20f,
                20f,
                mLimitLinePaint
            )
            labelPaint.color = R.color.select_color.getResColor()
            var yyPos = yPos
            infos.forEach {
                // Rows with a value draw their title in paramNameColor; rows without one are drawn
                // as headings in titleColor.
                labelPaint.color = if(it.second.isNotEmpty()) paramNameColor else titleColor
                canvas.drawText(it.first, min(leftDepo, withLeftPos) + 8f.toDpi(), yyPos + 8f.toDpi()+Utils.calcTextHeight(labelPaint, it.first), labelPaint)
                if(it.second.isNotEmpty()) {
                    labelPaint.color = paramValueColor
                    // xpos is chosen so that, after adding the title width at the draw call, the
                    // value's right edge lands at the box left + allWidth + 12dp, right-aligning
                    // every value.
                    val xpos = min(leftDepo, withLeftPos) + (allWidth-Utils.calcTextWidth(labelPaint, it.first)-Utils.calcTextWidth(labelPaint, it.second)) + 12f.toDpi()
                    canvas.drawText(it.second, xpos+Utils.calcTextWidth(labelPaint, it.first), yyPos + 8f.toDpi()+Utils.calcTextHeight(labelPaint, it.first), labelPaint)
                }
                // Each row advances by 8dp plus its title's height, matching the baseline offset
                // used in the drawText calls above.
                yyPos += 8f.toDpi()+Utils.calcTextHeight(labelPaint, it.first)
            }

        } else {

            // Here the box hangs below the line: the top is pts[1] and the bottom is pts[1] plus
            // the same total text height plus 12dp.
            canvas.drawRoundRect(
                min(leftDepo, withLeftPos),
                min(pts[1], yPos + heightAndPadding + (Utils.calcTextHeight(labelPaint, infos.first().first)*(infos.size-1))),
                max(leftDepo, withLeftPos),
                max(pts[1], yPos + heightAndPadding + (Utils.calcTextHeight(labelPaint, infos.first().first)*(infos.size-1))) + 12f.toDpi(),
                20f,
                20f,
                mLimitLinePaint
            )

            var yyPos = yPos
            infos.forEach {
                labelPaint.color = if(it.second.isNotEmpty()) paramNameColor else titleColor
                canvas.drawText(it.first, min(leftDepo, withLeftPos) + 8f.toDpi(), yyPos + 8f.toDpi() + Utils.calcTextHeight(labelPaint, it.first), labelPaint)
                if(it.second.isNotEmpty()) {
                    labelPaint.color = paramValueColor
                    val xpos = min(leftDepo, withLeftPos) + (allWidth-Utils.calcTextWidth(labelPaint, it.first)-Utils.calcTextWidth(labelPaint, it.second)) + 12f.toDpi()
                    canvas.drawText(it.second, xpos+Utils.calcTextWidth(labelPaint, it.first), yyPos + 8f.toDpi()+Utils.calcTextHeight(labelPaint, it.first), labelPaint)
                }
                yyPos += 8f.toDpi()+Utils.calcTextHeight(labelPaint, it.first)
            }
        }
    }

    override fun drawLine(
        canvas: Canvas,
        mLimitLineClippingRect: RectF,
        mViewPortHandler: ViewPortHandler,
        mLimitLinePaint: Paint,
        pts: FloatArray,
        mTrans: Transformer,
        limitLinePath: Path,
        cscode: String
    ) {
        // The cscode argument is not used; the label comes from the SecModel matched to this
        // holding, or the literal "cscode" if no SecModel is found.
        val smFin: SecModel? = smFinder.findSecModel(futHolding)
        super.drawLine(
            canvas,
            mLimitLineClippingRect,
            mViewPortHandler,
            mLimitLinePaint,
            pts,
            mTrans,
            limitLinePath,
            smFin?.cSCode ?: "cscode"
        )

        // Drawn after the line so that the box paints over it.
        if (showInfo) {
            drawInfo(canvas, mViewPortHandler, mLimitLinePaint, pts)
        }
    }

    override fun drawYLabels(
        canvas: Canvas,
        fixedPosition: Float,
        mYAxis: YAxis,
        mAxisLabelPaint: Paint,
        mTrans: Transformer,
        limitLinePath: Path,
        mLimitLinePaint: Paint,
        bottom: Float
    ) {
        super.drawYLabels(
            canvas,
            fixedPosition,
            mYAxis,
            mAxisLabelPaint,
            mTrans,
            limitLinePath,
            mLimitLinePaint,
            bottom
        )
        // Adds this entity's value label on the axis after the base labels, passing scale so the
        // value matches the line's scaling.
        drawValuesOnYAxis(
            canvas,
            fixedPosition,
            mYAxis,
            mAxisLabelPaint,
            mTrans,
            limitLinePath,
            mLimitLinePaint,
            bottom,
            scale
        )
    }
}
