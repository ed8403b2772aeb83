/*
 * Draws a depo limit on the chart as a horizontal line at its average price, adds value labels on
 * the Y axis, and, when showInfo is set, draws a rounded box of rows to the left of the depo area.
 * The info getter supplies the rows, and drawInfo measures and lays them out. drawLine draws the
 * line through the parent class, passing a code built from the limit's ccode and scode, and then
 * draws the box. The LimitLine object is built lazily from the average price the first time it is
 * read. Hit tests succeed only inside the depo bounds while the entity is not editable.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.toDpi
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.max
import kotlin.math.min

/**
 * scale is passed to the Y-axis value labels, and qtyScale sets the decimals of the current
 * balance in the info rows.
 */
class DepoLimitEntity(val depoLimit: DepoLimit, val scale: Int, val qtyScale: Int, axis: YAxis) :
    DrawableEntity(axis) {

    override var isEditable: Boolean = false

    /**
     * True only for points strictly inside the leftDepo/righDepo/topDepo/bottDepo rectangle, and
     * never while isEditable is true, so points on an edge don't count.
     */
    override fun isIncludePoinInfoRound(x: Float, y: Float): Boolean =
        x > leftDepo
                && x < righDepo
                && y < bottDepo
                && y > topDepo
                && !isEditable

    override val color: Int
        get() = QXUIHelper.Res.resources.getColor(R.color.main_blue)

    /**
     * Both price getters read the average from depoLimit on each call; this one rounds it to
     * Float.
     */
    override val price: Float
        get() = depoLimit.average.toFloat()

    override val priceInDouble: Double?
        get() = depoLimit.average

    /**
     * Calls here leave price and priceInDouble unchanged, because both always read depoLimit.
     */
    override fun setPrice(price: Double) {
        // nothing set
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
        // The parent draws its labels first, and the extra values are drawn afterwards, formatted
        // with scale.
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

    /**
     * Built once on first access, so the line keeps the average price and font scale of that
     * moment, with an empty label.
     */
    override val limitLine: LimitLine by lazy {
        LimitLine(price, "").also { line ->
            line.lineWidth = 1f
            line.enableDashedLine(20f, 0f, 0f)
            line.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            line.textSize = (11.0f).toScaled(fontScale).toFloat()
            line.lineColor = color
            line.textColor = color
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
        // The cscode argument is ignored, and the code passed up is built from this limit's ccode
        // and scode.
        super.drawLine(
            canvas,
            mLimitLineClippingRect,
            mViewPortHandler,
            mLimitLinePaint,
            pts,
            mTrans,
            limitLinePath,
            makeCSCode(depoLimit.ccode, depoLimit.scode)
        )
        // The box is drawn after the line, so it covers the line where they overlap.
        if (showInfo)
            drawInfo(canvas, mViewPortHandler, mLimitLinePaint, pts)
    }

    /**
     * Функция отрисовки блока информации по лимиту
     */
    fun drawInfo(
        canvas: Canvas,
        mViewPortHandler: ViewPortHandler,
        mLimitLinePaint: Paint,
        pts: FloatArray
    ) {
        // A new Paint is made on each call and styled from limitLine's text settings.
        val paint = Paint()
        paint.apply {
            color = limitLine.textColor
            textSize = 11f.toScaled(fontScale)
            pathEffect = null
            typeface = limitLine.typeface
            strokeWidth = 0.5f
            style = limitLine.textStyle
        }

        // widthBlock sums the text heights of all rows, and the two maxima hold the widest tag and
        // the widest non-empty value; maxWidth is their sum.
        val strList = info
        var maxTagWidth = 0
        var maxValueWidth = 0
        var widthBlock = 0
        strList.forEach {
            widthBlock += Utils.calcTextHeight(paint, it.first)
            maxTagWidth = maxTagWidth.coerceAtLeast(Utils.calcTextWidth(paint, it.first))
            if (it.second.isNotEmpty())
                maxValueWidth = maxValueWidth.coerceAtLeast(Utils.calcTextWidth(paint, it.second))

        }

        val maxWidth = (maxTagWidth + maxValueWidth)

        // The caller's paint is switched to the filled background style here and stays that way
        // after this method returns.
        mLimitLinePaint.apply {
            style = Paint.Style.FILL
            color = R.color.background_info_graph.getResColor()
            strokeWidth = limitLine.lineWidth
            pathEffect = limitLine.dashPathEffect
        }
        // The box starts maxWidth plus 20dp left of leftDepo, and its height adds one more row
        // height per gap between rows. Example: four rows of 10px text give 40 + 10*3 = 70px below
        // pts[1], the line's y.
        var locationEndX = leftDepo - maxWidth - (20f).toDpi()
        var locationEndY = pts[1] + widthBlock + Utils.calcTextHeight(paint, strList[0].first) * (strList.size - 1)
        // If the block does not fit below the line, it is drawn above it
        if (locationEndY > mViewPortHandler.contentBottom()) {
            // The block is mirrored so that it ends at the line: in the example, its top becomes
            // pts[1] - 70.
            locationEndY =
                pts[1] - (widthBlock + Utils.calcTextHeight(paint, strList[0].first) * (strList.size - 1))
            // min and max order the corners for either branch, and the extra 12dp at the bottom
            // leaves room under the last row.
            canvas.drawRoundRect(
                min(leftDepo, locationEndX),
                min(pts[1], locationEndY),
                max(leftDepo, locationEndX),
                max(pts[1], locationEndY) + (12f).toDpi(),
                20f,
                20f,
                mLimitLinePaint
            )


            // Each row's baseline sits 8dp plus its text height below the running top, which
            // starts at the box top.
            var addY = min(pts[1], locationEndY)
            strList.forEach { str ->
                paint.color = if (str.second.isEmpty()) titleColor else paramNameColor
                // Rows with an empty value are drawn as titles in titleColor, and the rest are
                // drawn as parameter names.
                canvas.drawText(
                    str.first,
                    min(leftDepo, locationEndX) + (8f).toDpi(),
                    addY + (8f).toDpi() + Utils.calcTextHeight(
                        paint,
                        str.first
                    ),
                    paint
                )
                if (str.second.isNotEmpty()) {
                    paint.color = paramValueColor
                    // This x works out to leftDepo - 8dp minus the value width, so values are
                    // right-aligned 8dp inside the box's right edge, while tags start 8dp inside
                    // its left edge.
                    canvas.drawText(
                        str.second,
                        min(leftDepo, locationEndX) + Utils.calcTextWidth(
                            paint,
                            str.first
                        ) + (maxWidth - Utils.calcTextWidth(
                            paint,
                            str.first
                        ) - Utils.calcTextWidth(paint, str.second)
                                + (12f).toDpi()),
                        addY + (8f).toDpi() + Utils.calcTextHeight(
                            paint,
                            str.first
                        ),
                        paint
                    )
                }
                addY += (8f).toDpi() + Utils.calcTextHeight(paint, str.first)
            }

        } else {
            // The drawing is the same as above, except that the box starts at the line and extends
            // downward.
            canvas.drawRoundRect(
                min(leftDepo, locationEndX),
                min(pts[1], locationEndY),
                max(leftDepo, locationEndX),
                max(pts[1], locationEndY) + (12f).toDpi(),
                20f,
                20f,
                mLimitLinePaint
            )


            var addY = min(pts[1], locationEndY)
            strList.forEach { str ->
                paint.color = if (str.second.isEmpty()) titleColor else paramNameColor
                canvas.drawText(
                    str.first,
                    min(leftDepo, locationEndX) + (8f).toDpi(),
                    addY + (8f).toDpi() + Utils.calcTextHeight(
                        paint,
                        str.first
                    ),
                    paint
                )
                if (str.second.isNotEmpty()) {
                    paint.color = paramValueColor
                    canvas.drawText(
                        str.second,
                        min(leftDepo, locationEndX) + Utils.calcTextWidth(
                            paint,
                            str.first
                        ) + (maxWidth - Utils.calcTextWidth(
                            paint,
                            str.first
                        ) - Utils.calcTextWidth(paint, str.second)
                                + (12f).toDpi()),
                        addY + (8f).toDpi() + Utils.calcTextHeight(
                            paint,
                            str.first
                        ),
                        paint
                    )
                }
                addY += (8f).toDpi() + Utils.calcTextHeight(paint, str.first)
            }
        }
    }

    /**
     * The list is rebuilt on each read and has four rows in fixed order, each a resource label
     * paired with its value.
     */
    override val info: List<Pair<String, String>> get() {
        val list = mutableListOf<Pair<String, String>>()
        with(UIExtension) {
            list.add(
                Pair(
                    R.string.depo_limit_cbal.getResString(),
                    depoLimit.cBal.format(qtyScale)
                )
            )
            list.add(
                Pair(
                    R.string.depo_limit_avg.getResString(),
                    depoLimit.average.format()
                )
            )
            list.add(Pair(R.string.client_code.getResString(), depoLimit.ucode))
            // The settlement period shows as T plus limitKind, so 2 becomes T2; the value 365
            // shows as Tx.
            list.add(
                    Pair(
                        R.string.settlement_period.getResString(),
                        "T${
                            if (depoLimit.limitKind == 365) "x" else depoLimit.limitKind.toString()
                        }"
                    )
            )
        }

        return list
    }

    override val width: Float
        get() = 1f
}
