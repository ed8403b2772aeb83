/*
 * Draws a chart line's price label bubble, its edit bubble with a round close button, the handles
 * of analysis lines and a multi-row info box, and checks touches against each of these. Each
 * drawing call has a layout step that must run before it in the same frame. addBubble fills the
 * *Info bounds that drawBubble, drawInfo and isIncludePoinInfoRound read. addEditBubble or
 * addAnalyzeEditBubble fill top/left/right/bottom/height, which the edit, handle, close-button and
 * hit-test methods read. The Paint passed in by the renderer is shared, and these calls leave its
 * style, color, stroke, path effect and shadow changed.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.solnerix.kmmcore.services.IService
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.toDpi
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers.pointInArea
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HorizontalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.TwoPointAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.VerticalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.isNotNull
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import org.koin.core.context.GlobalContext

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

abstract class DrawableBubble(axis: YAxis): DrawableEntity(axis) {
    /**
     * Bounds of the edit or analysis bubble in pixels; the fields with suffix 0 and 1 hold the two
     * end handles of a two-point line, recorded by addAnalyzeEditBubble.
     */
    var top = 0f
    private var top0 = 0f
    private var top1 = 0f
    var left = 0f
    private var left0 = 0f
    private var left1 = 0f
    var right = 0f
    private var right0 = 0f
    private var right1 = 0f
    var bottom = 0f
    private var bottom0 = 0f
    private var bottom1 = 0f
    /**
     * Text height in whole pixels; besides the bubble's size it sets the corner radius and the
     * close-circle radius.
     */
    var height = 0

    /**
     * Edit bubbles are spread along the line: count is how many share it and position is this
     * one's 1-based slot, used by addEditBubble.
     */
    var count = 1
    var position = 1

    /**
     * Bounds of the label bubble, set by addBubble; rightInfo already includes one extra
     * heightInfo of padding.
     */
    private var topInfo = 0f
    private var leftInfo = 0f
    private var rightInfo = 0f
    private var bottomInfo = 0f
    private var heightInfo = 0

    /**
     * Resolved from Koin's global context when the object is built, so Koin must be started before
     * any instance is created.
     */
    private val configService = (GlobalContext.get().get<IService>(IConfigManagerService::class)) as IConfigManagerService

    open fun deleteLine() {
        hide()
        show()
    }

    open fun restoreLine() {
        hide()
        // The price is put back to startPrice between hiding and showing the line.
        setPrice(startPrice)
        show()
    }

    open fun editOrder() {
        deleteLine()
    }

    open fun drawBubble(canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint, pts: FloatArray, mTrans: Transformer, limitLinePath: Path, testLabel: String = "", cscode: String) {
        mLimitLinePaint.style = Paint.Style.FILL
        mLimitLinePaint.color = Color.BLACK
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect
        mLimitLinePaint.setShadowLayer(2f, 2f, 2f, Color.BLACK)
        drawBubblePaint.color = limitLine.textColor
        // Shadowed background first, then the bubble itself in the line color
        canvas.drawRoundRect(leftInfo, topInfo, rightInfo + heightInfo, bottomInfo, heightInfo * 1f, heightInfo * 1f, mLimitLinePaint)
        // The second pass has the same rectangle with no shadow, so only the shadow of the black
        // pass stays visible around the colored bubble.
        mLimitLinePaint.color = color
        mLimitLinePaint.clearShadowLayer()
        canvas.drawRoundRect(leftInfo, topInfo, rightInfo + heightInfo, bottomInfo, heightInfo * 1f, heightInfo * 1f, mLimitLinePaint)
        drawBubblePaint.color = Color.WHITE
        if (testLabel.isNotEmpty()) {
            canvas.drawText(testLabel, leftInfo + heightInfo / 2, bottomInfo - (limitLine.lineWidth + heightInfo / 2), drawBubblePaint)
        }
        if (showInfo) {
            drawInfo(canvas, mViewPortHandler, mLimitLinePaint, pts, cscode)
        }
    }

    open fun addBubble(canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint, pts: FloatArray, mTrans: Transformer, limitLinePath: Path, testLabel: String) {
        // Example: text 100 px wide and 12 px high at line y 300 gives top 288, bottom 312, left
        // contentLeft + padding, and rightInfo left + 112. drawBubble then extends the pill to
        // left + 124.
        heightInfo = Utils.calcTextHeight(bubblePaint, testLabel)
        val textWidth = Utils.calcTextWidth(bubblePaint, testLabel)
        // pts[1] is taken as the line's y pixel, so the bubble is centered vertically on the line.
        topInfo = pts[1] - heightInfo
        leftInfo = mViewPortHandler.contentLeft() + padding
        rightInfo = leftInfo + textWidth
        bottomInfo = pts[1] + heightInfo
        rightInfo += heightInfo
    }

    open fun draw2PBubble(canvas: Canvas, limitLinePath: Path, x: Float, y: Float, bubbleSize: Float) {
        // The canvas state is saved and restored around the draw, so the draw leaves no lasting
        // clip or transform change.
        val save = canvas.save()
        val paint = Paint()
        paint.color = color
        paint.typeface = limitLine.typeface
        paint.style = limitLine.textStyle
        canvas.drawCircle(x, y, bubbleSize, paint)
        canvas.restoreToCount(save)
    }

    open fun drawAnalyzeBubble(canvas: Canvas, limitLinePath: Path, bubbleSize: Float) {
        val save = canvas.save()
        val paint = Paint()
        paint.color = color
        paint.typeface = limitLine.typeface
        paint.style = limitLine.textStyle
        // Centered at x = (left + right) / 2 and y = top + height. After addAnalyzeEditBubble
        // these equal xPos and yPos, the handle's anchor point.
        canvas.drawCircle((right - left) / 2 + left, top + height, bubbleSize, paint)
        canvas.restoreToCount(save)
    }

    open fun drawVerticalAnalyzeBubble(canvas: Canvas, limitLinePath: Path, xPos: Float, yPos: Float, bubbleSize: Float) {
        val save = canvas.save()
        val paint = Paint()
        paint.color = color
        // This uses trendLine's typeface and style instead of limitLine's, as the other handle
        // drawers do.
        paint.typeface = trendLine.typeface
        paint.style = trendLine.textStyle
        canvas.drawCircle(xPos, yPos, bubbleSize, paint)
        canvas.restoreToCount(save)
    }

    open fun drawEditBubble(canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint, pts: FloatArray, mTrans: Transformer, limitLinePath: Path, testLabel: String) {
        val save = canvas.save()
        mLimitLinePaint.style = Paint.Style.FILL
        mLimitLinePaint.color = Color.BLACK
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect
        mLimitLinePaint.setShadowLayer(2f, 2f, 2f, Color.BLACK)
        // The shadowed pass draws both the pill and the close circle, so both cast a shadow before
        // the colored pass paints over them.
        canvas.drawRoundRect(left, top, right + height, bottom, height * 1f, height * 1f, mLimitLinePaint)
        // The close circle is centered 40 px left of the bubble, at y = top + height, which is the
        // line's y. isPressCloseOrder hit-tests the same circle.
        canvas.drawCircle(left - 40f, top + height, height * 1f, mLimitLinePaint)
        mLimitLinePaint.clearShadowLayer()
        mLimitLinePaint.color = color
        canvas.drawRoundRect(left, top, right + height, bottom, height * 1f, height * 1f, mLimitLinePaint)
        drawEditBubblePaint.color = Color.WHITE
        canvas.drawText(testLabel, left + height / 2, bottom - (limitLine.lineWidth + height / 2), drawEditBubblePaint)
        canvas.drawCircle(left - 40f, top + height, height * 1f, mLimitLinePaint)
        // After this step, right equals the drawn right edge, which isIncludePointEditRound uses.
        // Each call adds height again, so addEditBubble must reset right before every draw.
        right += height

        // Cross inside the close circle to the left of the bubble
        val paint = Paint()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = 3f
        paint.strokeCap = Paint.Cap.ROUND
        val path = Path()
        // The arm length is height * sqrt(2) * 0.3, about 0.42 * height. With height 20 each arm
        // reaches about 8.5 px along both axes, well inside the circle of radius 20.
        val crossOffset = height * 1f * sqrt(2.0).toFloat() * 0.3f
        // One path collects all four arms from the center to the diagonals, together forming an X.
        // Each drawPath call draws every arm added so far.
        path.moveTo(left - 40f, top + height)
        path.lineTo(left - 40f + crossOffset, top + height + crossOffset)
        canvas.drawPath(path, paint)
        path.moveTo(left - 40f, top + height)
        path.lineTo(left - 40f - crossOffset, top + height - crossOffset)
        canvas.drawPath(path, paint)
        path.moveTo(left - 40f, top + height)
        path.lineTo(left - 40f + crossOffset, top + height - crossOffset)
        canvas.drawPath(path, paint)
        path.moveTo(left - 40f, top + height)
        path.lineTo(left - 40f - crossOffset, top + height + crossOffset)
        canvas.drawPath(path, paint)
        canvas.restoreToCount(save)
    }

    open fun addEditBubble(canvas: Canvas, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint, pts: FloatArray, testLabel: String) {
        height = Utils.calcTextHeight(editBubblePaint, testLabel)
        val textWidth = Utils.calcTextWidth(editBubblePaint, testLabel)
        // The shared paint is set to a fill in the line color, so callers that draw after this
        // step get that style.
        mLimitLinePaint.style = Paint.Style.FILL
        mLimitLinePaint.color = color
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect
        top = pts[1] - height
        // The content width, less half the text width, is split into count + 1 equal parts, and
        // the bubble starts at part number position. With contentRight 1000, a text 100 px wide
        // and count 3, positions 1, 2 and 3 start at 237.5, 475 and 712.5.
        left = (mViewPortHandler.contentRight() - textWidth.toFloat() / 2f) / (count + 1) * position
        right = left + textWidth
        bottom = pts[1] + height
    }

    open fun addAnalyzeEditBubble(canvas: Canvas, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint, mTrans:Transformer, xPos: Float, yPos: Float, bubbleNumber: Int = 0) {
        // Analysis handles have a fixed size: 20 px wide (xPos ± 10) and 40 px tall (yPos ± 20),
        // no matter what text is used.
        height = 20
        mLimitLinePaint.style = Paint.Style.FILL
        mLimitLinePaint.color = color
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect
        top = yPos - height
        left = xPos - 20f / 2
        right = xPos + 20f / 2
        bottom = yPos + height
        // Two-point lines remember the bounds of each of their end bubbles
        if (this is TwoPointAnalyzeEntity) {
            // Only handles 0 and 1 are stored; any other bubbleNumber updates just the shared
            // bounds.
            when (bubbleNumber) {
                0 -> {
                    top0 = top
                    left0 = left
                    right0 = right
                    bottom0 = bottom
                }
                1 -> {
                    top1 = top
                    left1 = left
                    right1 = right
                    bottom1 = bottom
                }
            }
        }
    }

    /**
     * The test uses strict inequalities and the right edge rightInfo. It holds only while the line
     * is not editable, so label taps and edit taps never match the same state.
     */
    override fun isIncludePoinInfoRound(x: Float, y: Float): Boolean {
        return x > leftInfo && x < rightInfo && y < bottomInfo && y > topInfo && !isEditable
    }

    /**
     * The result pairs a hit flag with a part index: 0 or 1 for a two-point line's end handles, 2
     * for its body, and null for other line kinds. A line that is not editable always returns
     * false to null.
     */
    open fun isIncludePointEditRound(x: Float, y: Float, viewPortHandler: ViewPortHandler): Pair<Boolean, Int?> {
        val contentTop = viewPortHandler.contentTop()
        val contentBottom = viewPortHandler.contentBottom()
        val contentLeft = viewPortHandler.contentLeft()
        val contentRight = viewPortHandler.contentRight()
        if (isEditable) {
            if (this is TwoPointAnalyzeEntity) {
                if (isSelected) {
                    // The end handles are tested before the body, so a tap near an end matches 0
                    // or 1 even when it also lies in the body area. Every area is widened by
                    // SELECT_OFFSET.
                    if (x > left0 - SELECT_OFFSET && x < right0 + SELECT_OFFSET && y < bottom0 + SELECT_OFFSET && y > top0 - SELECT_OFFSET) {
                        return true to 0
                    }
                    if (x > left1 - SELECT_OFFSET && x < right1 + SELECT_OFFSET && y < bottom1 + SELECT_OFFSET && y > top1 - SELECT_OFFSET) {
                        return true to 1
                    }
                    if (pointInArea(bx1 + 80f, by1 + 80f, bx1 + 80f, by1 - 80f, bx2 - 80f, by2 + 80f, x, y)) {
                        return true to 2
                    }
                }
            } else if (this is VerticalAnalyzeEntity) {
                // Vertical lines match anywhere in the content height within the widened x band,
                // and horizontal lines anywhere in the content width within the widened y band.
                // Both must be selected.
                if (contentTop <= y && y <= contentBottom) {
                    if (x > left - SELECT_OFFSET && x < right + SELECT_OFFSET && isSelected) {
                        return true to null
                    }
                }
            } else if (this is HorizontalAnalyzeEntity) {
                if (contentLeft <= x && x <= contentRight) {
                    if (y > top - SELECT_OFFSET && y < bottom + SELECT_OFFSET && isSelected) {
                        return true to null
                    }
                }
            } else if (x > left && x < right && y < bottom && y > top) {
                return true to null
            }
        }
        return false to null
    }

    fun drawInfo(
        canvas: Canvas,
        mViewPortHandler: ViewPortHandler,
        mLimitLinePaint: Paint,
        pts: FloatArray,
        cscode: String,
    ) {
        // Each info row is a pair of name and value. A row with an empty value is a title row: it
        // is drawn in titleColor and left out of the value-width measure. The list needs at least
        // one row, because info[0] is read below.
        val info = this.info
        var maxNameWidth = 0
        var maxValueWidth = 0
        var heightInfoBox = 0
        for (i in info) {
            heightInfoBox += Utils.calcTextHeight(infoPaint, i.first)
            maxNameWidth = max(maxNameWidth, Utils.calcTextWidth(infoPaint, i.first))
            if (i.second.isNotEmpty())
                maxValueWidth = max(maxValueWidth, Utils.calcTextWidth(infoPaint, i.second))
        }
        // The box width is the widest name plus the widest value, whichever rows they come from.
        // rightBox adds 20dp of padding to that width.
        val infoBoxWidth = maxNameWidth + maxValueWidth

        mLimitLinePaint.style = Paint.Style.FILL
        mLimitLinePaint.color = R.color.background_info_graph.getResColor()
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect

        // A 32dp top margin is reserved only when the period for cscode and the old period setting
        // are both non-null.
        val topMargin = if (configService.graphSettings.mapPeriod[cscode].isNotNull()
            && configService.graphSettingsOld.period.isNotNull())
            32f.toDpi()
        else
            0f

        val topLimit = mViewPortHandler.contentTop() + topMargin
        var topTextY = pts[1]
        // The box's left edge is taken from rightInfo less heightInfo and 20 px, shifted by
        // contentLeft. addBubble must therefore have run first.
        val leftBox = mViewPortHandler.contentLeft() + rightInfo - heightInfo - 20
        val rightBox = 20f.toDpi() + (infoBoxWidth + leftBox)
        // The height is the sum of all row heights plus (n - 1) gaps, each as high as the first
        // row. Three rows of 30 px starting at y 500 end at 650.
        var bottomBox = pts[1] + Utils.calcTextHeight(infoPaint, info[0].first) * (info.size - 1) + heightInfoBox
        // If the box would pass the content bottom, it is flipped to end at the line. In the
        // example with contentBottom 600, it spans 350 to 500.
        if (bottomBox > mViewPortHandler.contentBottom()) {
            bottomBox = pts[1]
            var topBox = pts[1] - (Utils.calcTextHeight(infoPaint, info[0].first) * (info.size - 1) + heightInfoBox)
            // If the flipped box would rise above topLimit, it is pinned there instead, drawn
            // heightInfoBox * 2 tall, and its rows run downward from topLimit.
            if(topBox < topLimit) {
                canvas.drawRoundRect(leftBox, topLimit, rightBox, topLimit + heightInfoBox * 2, 20f, 20f, mLimitLinePaint)

                topBox = topLimit
                for (i in info) {
                    infoPaint.color = if (i.second.isEmpty()) titleColor else paramNameColor
                    canvas.drawText(
                        i.first,
                        leftBox + 8f.toDpi(),
                        topBox + 8f.toDpi() + Utils.calcTextHeight(infoPaint, i.first),
                        infoPaint
                    )
                    if (i.second.isNotEmpty()) {
                        infoPaint.color = paramValueColor
                        canvas.drawText(
                            i.second,
                            leftBox + (infoBoxWidth - Utils.calcTextWidth(infoPaint, i.first) - Utils.calcTextWidth(infoPaint, i.second)) + 12f.toDpi() + Utils.calcTextWidth(infoPaint, i.first),
                            topBox + 8f.toDpi() + Utils.calcTextHeight(infoPaint, i.first),
                            infoPaint
                        )
                    }
                    // Each row advances by its own name height plus an 8dp gap.
                    topBox += Utils.calcTextHeight(infoPaint, i.first) + 8f.toDpi()
                }
            }
            else {
                canvas.drawRoundRect(leftBox, topBox, rightBox, bottomBox, 20f, 20f, mLimitLinePaint)

                infoPaint.color = R.color.select_color.getResColor()
                for (i in info) {
                    infoPaint.color = if (i.second.isEmpty()) titleColor else paramNameColor
                    canvas.drawText(
                        i.first,
                        leftBox + 8f.toDpi(),
                        topBox + 8f.toDpi() + Utils.calcTextHeight(infoPaint, i.first),
                        infoPaint
                    )
                    if (i.second.isNotEmpty()) {
                        infoPaint.color = paramValueColor
                        canvas.drawText(
                            i.second,
                            leftBox + (infoBoxWidth - Utils.calcTextWidth(infoPaint, i.first) - Utils.calcTextWidth(infoPaint, i.second)) + 12f.toDpi() + Utils.calcTextWidth(infoPaint, i.first),
                            topBox + 8f.toDpi() + Utils.calcTextHeight(infoPaint, i.first),
                            infoPaint
                        )
                    }
                    topBox += Utils.calcTextHeight(infoPaint, i.first) + 8f.toDpi()
                }
            }
        }
        else {
            // In the downward case min and max order the corners, so the rectangle is valid
            // whichever way the values compare.
            canvas.drawRoundRect(
                min(leftBox, rightBox),
                min(topTextY, bottomBox),
                max(leftBox, rightBox),
                max(topTextY, bottomBox),
                20f,
                20f,
                mLimitLinePaint
            )

            for (i in info) {
                infoPaint.color = if (i.second.isEmpty()) titleColor else paramNameColor
                canvas.drawText(
                    i.first,
                    min(leftBox, rightBox) + 8f.toDpi(),
                    topTextY + 8f.toDpi() + Utils.calcTextHeight(infoPaint, i.first),
                    infoPaint
                )
                if (i.second.isNotEmpty()) {
                    infoPaint.color = paramValueColor
                    canvas.drawText(
                        i.second,
                        min(leftBox, rightBox) + (infoBoxWidth - Utils.calcTextWidth(infoPaint, i.first) - Utils.calcTextWidth(infoPaint, i.second)) + 8f.toDpi() + Utils.calcTextWidth(infoPaint, i.first),
                        topTextY + 8f.toDpi() + Utils.calcTextHeight(infoPaint, i.second),
                        infoPaint
                    )
                }
                topTextY += Utils.calcTextHeight(infoPaint, i.first) + 8f.toDpi()
            }
        }
    }

    fun isPressCloseOrder(x: Float, y: Float): Boolean {
        // The point is squared against the close circle of radius height centered at (left - 40,
        // top + height). Example: height 12, left 200, top 88 gives center (160, 100); a tap at
        // (165, 105) gives 50 ≤ 144, a hit, if editable.
        return (x - (left - 40f)).toDouble().pow(2.0) + (y - (top + height)).toDouble().pow(2.0) <= height.toDouble().pow(2.0) && isEditable
    }

    /**
     * Each paint is created on first use from limitLine's text settings, with 11 scaled by
     * fontScale as the text size. The paints are separate objects, so setting a draw color on one
     * does not affect those used to measure text.
     */
    val infoPaint: Paint by lazy {
        val temp = Paint()
        temp.color = limitLine.textColor
        temp.textSize = 11f.toScaled(fontScale)
        temp.pathEffect = null
        temp.typeface = limitLine.typeface
        temp.strokeWidth = 0.5f
        temp.style = limitLine.textStyle
        temp.isAntiAlias = true
        temp
    }

    val analyzeEditBubblePaint: Paint by lazy {
        val temp = Paint()
        temp.color = limitLine.textColor
        temp.textSize = 11f.toScaled(fontScale)
        temp.pathEffect = null
        temp.typeface = limitLine.typeface
        temp.strokeWidth = 0.5f
        temp.style = limitLine.textStyle
        temp.isAntiAlias = true
        temp
    }

    val editBubblePaint: Paint by lazy {
        val temp = Paint()
        temp.color = limitLine.textColor
        temp.textSize = 11f.toScaled(fontScale)
        temp.pathEffect = null
        temp.typeface = limitLine.typeface
        temp.strokeWidth = 0.5f
        temp.style = limitLine.textStyle
        temp.isAntiAlias = true
        temp
    }

    val bubblePaint: Paint by lazy {
        val temp = Paint()
        temp.color = limitLine.textColor
        temp.textSize = 11f.toScaled(fontScale)
        temp.pathEffect = null
        temp.typeface = limitLine.typeface
        temp.strokeWidth = 0.5f
        temp.style = limitLine.textStyle
        temp.isAntiAlias = true
        temp
    }

    val drawEditBubblePaint: Paint by lazy {
        val temp = Paint()
        temp.color = limitLine.textColor
        temp.textSize = 11f.toScaled(fontScale)
        temp.pathEffect = null
        temp.typeface = limitLine.typeface
        temp.strokeWidth = 0.5f
        temp.style = limitLine.textStyle
        temp.isAntiAlias = true
        temp
    }

    /**
     * This paint starts black; drawBubble sets its color to white before drawing the label.
     */
    val drawBubblePaint: Paint by lazy {
        val temp = Paint()
        temp.color = Color.BLACK
        temp.textSize = 11f.toScaled(fontScale)
        temp.pathEffect = null
        temp.typeface = limitLine.typeface
        temp.strokeWidth = 0.5f
        temp.style = limitLine.textStyle
        temp.isAntiAlias = true
        temp
    }

    abstract val clearInfo: String
    abstract val editInfo: String

    companion object {
        /**
         * A touch tolerance of 10dp that widens the hit areas of selected analysis lines in
         * isIncludePointEditRound.
         */
        val SELECT_OFFSET = 10f.toDpi()
    }
}
