package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TouchPointPixels
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.helpers.calcAngle
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import org.koin.core.context.GlobalContext
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Abstract class for entity which will be drawn on the graph
 */
abstract class DrawableEntity (
    /**
     * YAxis
     */
    val axis: YAxis
){
    /** Min X zone range */
    var bx1: Float = 0f
    /** Max X zone range */
    var bx2: Float = 0f
    /** Min Y zone range */
    var by1: Float = 0f
    /** Max Y zone range */
    var by2: Float = 0f


    /** The width of line */
    abstract val width : Float
    /** The price of line */
    abstract val price : Float
    /** The LimitLine which will be drawn among other lines on the graph */
    private var ll : LimitLine? = null
    /** Color of the line */
    abstract val color : Int

    var visible : Boolean = true


    /**
     * Show the line on the graph
     */
    fun show(){
        // Keep the exact instance added, so hide() removes the same one. Calling hide() before any
        // show() passes null.
        ll = limitLine
        axis.addLimitLine(ll)
    }

    var padding = 1
    /**
     * Hide the line from graph
     */
    fun hide(){
        axis.removeLimitLine(ll)
    }

    //Параметры левого и правого края рисуемых бабблов
    var leftDepo = 0f;
    var righDepo = 0f;

    var topDepo = 0f
    var bottDepo = 0f

    var paddingEdit = 2.0

    var startPrice: Double = 0.0

    /** Instrument price  */
    abstract fun setPrice(price: Double)
    /** Instrument price as Double, if the entity has it */
    open val priceInDouble: Double?
        get() = null

    /**
     * Flag for editable line
     */
    abstract var isEditable: Boolean

    var showInfo: Boolean = false

    /**
     * The base entity has no info point, so this returns false for every touch.
     */
    open fun isIncludePoinInfoRound(x: Float, y: Float): Boolean = false

    /**
     * The base entity reports no info rows.
     */
    open val info : List<Pair<String, String>>
        get() = listOf()

    /** Font scale of the app config */
    val fontScale: QFontScale = GlobalContext.get().get<IConfigManagerService>().fontScale

    /**
     * The LimitLine which will be drawn among other lines on the graph
     */
    open val limitLine : LimitLine by lazy {
        // Built on first access, so the price and color read now stay fixed in this LimitLine;
        // later changes to price do not move it.
        LimitLine(price, "").apply {
            this.lineWidth = 1f
            this.enableDashedLine(20f, 10f, 0f)
            this.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            // The text size follows the app font-scale setting.
            this.textSize = 11f.toScaled(fontScale)
            this.lineColor = color
            this.textColor = color
        }
    }

    /**
     * The LimitLine which will be drawn among other lines on the graph
     */
    open val trendLine : LimitLine by lazy {
        LimitLine(price, "").apply {
            this.lineWidth = width
            this.disableDashedLine()
            this.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            this.textSize = 11f.toScaled(fontScale)
            this.lineColor = color
            this.textColor = getResColor(R.color.default_white)
        }
    }

    /**
     * The LimitLine which will helper line for drawing trend line
     */
    val helpLine : LimitLine by lazy {
        LimitLine(0f, "").apply {
            this.lineWidth = 1f
            this.enableDashedLine(20f, 10f, 0f)
            this.lineColor = color
        }
    }

    /**
     * Paint for labels of xAxis
     */
    open val xLabelsPaint : Paint by lazy {
        Paint().apply {
            color = getResColor(R.color.tutor_black)
            textSize = 11f.toScaled(fontScale)
            pathEffect = null
            // Reading limitLine here creates it if it doesn't exist yet, which fixes its price at
            // that moment.
            typeface = limitLine.typeface
            strokeWidth = 0.5f
            style = limitLine.textStyle
            isAntiAlias = true
        }
    }
    /**
     * Paint for labels of lines
     */
    open val lineLabelPaint : Paint by lazy {
        Paint().apply {
            textSize = 11f.toScaled(fontScale)
            color = getResColor(R.color.default_white)
            pathEffect = null
            typeface = limitLine.typeface
            strokeWidth = 0.5f
            style = limitLine.textStyle
            isAntiAlias = true
        }
    }


    /**
     * Paint for bubbles on yAxis
     */
    open val yAxisBubblePaint : Paint by lazy {
        Paint().apply {
            textSize = 11f.toScaled(fontScale)
            pathEffect = null
            typeface = limitLine.typeface
            strokeWidth = 0.5f
            style = limitLine.textStyle
            isAntiAlias = true
        }
    }




    /**
     * Prepares the line paint for the Y labels
     *
     * **/
    open fun drawYLabels(canvas: Canvas, fixedPosition: Float, mYAxis: YAxis, mAxisLabelPaint: Paint,
                    mTrans: Transformer, limitLinePath: Path, mLimitLinePaint: Paint,
                    bottom: Float
    ) {
        // This only prepares mLimitLinePaint with this line's stroke and clears the label, and
        // only for OUTSIDE_CHART; nothing is drawn here.
        when(mYAxis.labelPosition){
            YAxis.YAxisLabelPosition.OUTSIDE_CHART -> {
                // pts[0] stays 0; only the price's Y is converted to pixels.
                val pts = FloatArray(2)
                pts[1] = price
                limitLine.setLabel("")
                mTrans.pointValuesToPixel(pts)
                mLimitLinePaint.style = Paint.Style.STROKE
                mLimitLinePaint.color = color
                mLimitLinePaint.strokeWidth = limitLine.lineWidth
                mLimitLinePaint.pathEffect = limitLine.dashPathEffect
            }
            else -> {}
        }
    }

    /**
     * Привязка значения цены линии в прямоугольное поле - для рисования на Y значения
     *fixedPosition - рассчитанное положение центра но оси Х для данной цены
     * bottom - координаты нижней границы графика
     *
     */
    open fun draw2PointYBubbleWithValue(
        canvas: Canvas, fixedPosition: Float, mYAxis: YAxis, mAxisLabelPaint: Paint,
        mTrans: Transformer, limitLinePath: Path, mLimitLinePaint: Paint,
        bottom: Float, scale : Int, price : Float = 0f
    ) {
        /** use the pointValuesToPixel transformation method with it's relevant line data */
        val pts = FloatArray(2)
        val line = this.limitLine



        //Чтобы задать цвет трендовых линий - открываем настройщки для надписи по оси Y доступные
        mAxisLabelPaint.textSize = 11f.toScaled(fontScale)
        mAxisLabelPaint.pathEffect = null
        mAxisLabelPaint.typeface = line.typeface
        mAxisLabelPaint.style = line.textStyle
        mAxisLabelPaint.isAntiAlias = true

        // This is the price parameter (0 by default), not this.price; it shadows the property. The
        // edge height further down still measures this.price.
        pts[1] = price
        // The limit line carries no text of its own; the value is drawn in the bubble here
        // instead.
        line.label = ""

        mTrans.pointValuesToPixel(pts)
        val label: String = price.toDouble().format(scale)

        val hightVal = Utils.calcTextHeight(mAxisLabelPaint, label)
        // Y of the text: the price point shifted down by half of the text height
        val textY = pts[1] + hightVal / 2

        val valueHeight = Utils.calcTextHeight(mAxisLabelPaint, label)
        val textWidth = Utils.calcTextWidth(mAxisLabelPaint, label)

        //По умолчанию - Будем привязывать к правому краю оси Y
        var fixedPosition2 = fixedPosition - textWidth + mYAxis.xOffset

        if(mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART){
            fixedPosition2 = fixedPosition - mYAxis.xOffset
        }


        //Устанавливаем левый и правый края рисуемых бабблов - для определения фокуса
        righDepo = if(mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            textWidth + fixedPosition2
        }else{
            fixedPosition2
        }

        // Screen Y grows downward, so the bubble is drawn only when the price's pixel is at or
        // above the chart bottom. The focus edges below are updated even when nothing is drawn.
        if(bottom >= pts[1]){
            mAxisLabelPaint.color = getResColor(R.color.tutor_black)
            //Draw the bubble-border
            val halfHeight = valueHeight / 2
            // The outer rect is the 2 px border; the inner bubble pads the text by 5 px on every
            // side. A 14 px text gives a 24 px inner and 28 px outer height. The outer corner
            // radius is 22 against 20.
            val border = 2f  // Ширина контура
            val bubbleLeft = fixedPosition2 - 5f
            val textRight = fixedPosition2 + textWidth
            val bubbleRight = textRight + 5f

            canvas.drawRoundRect(bubbleLeft - border, pts[1] - halfHeight - 5f - border, bubbleRight + border,
                pts[1] + halfHeight + 5f + border, 22f, 22f, mAxisLabelPaint)

            //Внутренний бабл
            mAxisLabelPaint.color = color
            canvas.drawRoundRect(bubbleLeft, pts[1] - halfHeight - 5f, bubbleRight, pts[1] + halfHeight + 5f,
                20f, 20f, mAxisLabelPaint)

            // дефолт белый, для черного лайма
            mAxisLabelPaint.color = if (color != getResColor(R.color.trend_line_color_5)) getResColor(R.color.default_white)
            else getResColor(R.color.tutor_black)

            if (mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                canvas.drawText(label, fixedPosition2, textY, mAxisLabelPaint)
            } else {
                canvas.drawText(label, textRight, textY, mAxisLabelPaint)
            }
        }

        leftDepo = fixedPosition2
        // Inside the chart, the edges were computed in reverse order, so swap them to keep
        // leftDepo as the smaller X.
        if(mYAxis.labelPosition != YAxis.YAxisLabelPosition.OUTSIDE_CHART){
            leftDepo = righDepo
            righDepo = fixedPosition2 + textWidth
        }

        // The vertical focus extent runs from the text baseline up one text height.
        bottDepo = textY
        topDepo = textY - Utils.calcTextHeight(mAxisLabelPaint, this.price.toDouble().format(scale))
    }

    /**
     * Draw the price value of the line on yAxis
     * @param isAnalyzeLine The flag for analyze line, then [price] is used instead of the line price
     */
    open fun drawValuesOnYAxis(
        canvas: Canvas, fixedPosition: Float, mYAxis: YAxis, mAxisLabelPaint: Paint,
        mTrans: Transformer, limitLinePath: Path, mLimitLinePaint: Paint,
        bottom: Float, scale: Int, isAnalyzeLine: Boolean = false, price: Float = 0f
    ) {
        val pts = FloatArray(2)
        val line = this.limitLine

        // Analyze lines get white text, except black on trend_line_color_5; other lines reuse the
        // limit line's text color.
        mAxisLabelPaint.color = if (!isAnalyzeLine) line.textColor
        else if (color != getResColor(R.color.trend_line_color_5)) getResColor(R.color.default_white)
        else getResColor(R.color.tutor_black)
        mAxisLabelPaint.textSize = 11f.toScaled(fontScale)
        mAxisLabelPaint.pathEffect = null
        mAxisLabelPaint.typeface = line.typeface
        mAxisLabelPaint.style = line.textStyle

        // Plain lines place the value at their own price; analyze lines use the passed price.
        pts[1] = if (!isAnalyzeLine) this.price else price
        line.label = ""

        // Prefers the full-precision Double. Otherwise it falls back to the price the text is
        // placed at.
        val label: String = (priceInDouble ?: pts[1].toDouble()).format(scale)
        mTrans.pointValuesToPixel(pts)

        val textHeight = Utils.calcTextHeight(mAxisLabelPaint, label)
        val halfHeight = (textHeight / 2).toFloat()
        val textY = pts[1] + halfHeight

        val textX = if (mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            fixedPosition - mYAxis.xOffset
        } else {
            mYAxis.xOffset + fixedPosition
        }

        // The width is measured on this.price's text, which may differ from label when
        // priceInDouble or the parameter is used.
        righDepo = if (mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            Utils.calcTextWidth(mAxisLabelPaint, this.price.toDouble().format(scale)) + textX
        } else {
            textX - Utils.calcTextWidth(mAxisLabelPaint, this.price.toDouble().format(scale))
        }

        if (bottom >= pts[1]) {
            if (isAnalyzeLine) {
                canvas.drawText(label, textX, textY, mAxisLabelPaint)
            } else {
                // Plain lines lift the text by half its height plus 4 px so it sits above the line
                // instead of centered on it.
                canvas.drawText(label, textX, textY - halfHeight - 4, mAxisLabelPaint)
            }
        }

        leftDepo = textX
        if (mYAxis.labelPosition != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            leftDepo = righDepo
            righDepo = textX
        }

        bottDepo = textY
        topDepo = textY - Utils.calcTextHeight(mAxisLabelPaint, this.price.toDouble().format(scale))
    }

    /**
     * Draw the bubble of the line price on yAxis
     */
    open fun drawYAxisBubble(canvas: Canvas, mLimitLinePaint: Paint, mYAxis: YAxis, fixedPosition: Float,
                             mTrans: Transformer, scale: Int = 0) {
        val linePrice = this.price
        val pts = FloatArray(2)
        pts[1] = linePrice
        mTrans.pointValuesToPixel(pts)

        val label: String = linePrice.toDouble().format(scale)
        val textHeight = Utils.calcTextHeight(yAxisBubblePaint, label)
        val textWidth = Utils.calcTextWidth(yAxisBubblePaint, label)

        val textX = if (mYAxis.labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            fixedPosition - mYAxis.xOffset
        } else {
            // Inside the chart, the text ends at fixedPosition and is then moved by xOffset. The
            // bubble pads it by 10 px horizontally.
            mYAxis.xOffset + (fixedPosition - textWidth)
        }

        // Рамка бабла
        yAxisBubblePaint.color = getResColor(R.color.tutor_black)
        val bubbleLeft = textX - 10f
        val border = 2f
        val halfHeight = textHeight / 2
        val bubbleRight = textX + textWidth + 10f
        canvas.drawRoundRect(bubbleLeft - border, pts[1] - halfHeight - 5f - border, bubbleRight + border,
            pts[1] + halfHeight + 5f + border, 20f, 20f, yAxisBubblePaint)

        //Внутренний бабл
        yAxisBubblePaint.color = color
        canvas.drawRoundRect(bubbleLeft, pts[1] - halfHeight - 5f, bubbleRight, pts[1] + halfHeight + 5f,
            20f, 20f, yAxisBubblePaint)
    }

    /**
     * Draw the vertical line
     * @param canvas The canvas context of chart
     * @param mLimitLineClippingRect The clipping rect of line
     * @param mViewPortHandler The entity responsible for keeping track of the Viewport
     * @param mLimitLinePaint The Paint entity for the line
     * @param xPos The X position of vertical line
     * @param yTop The top of line
     * @param yBot The bottom of line
     * @param limitLinePath The path of the line
     */
    open fun drawVerticalLine(canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler,
                              mLimitLinePaint: Paint, xPos: Float, yTop: Float, yBot: Float, limitLinePath: Path) {

        // Every save is paired with restoreToCount, so the clip doesn't leak into later drawing on
        // the shared canvas.
        val clipRestoreCount: Int = canvas.save()
        mLimitLineClippingRect.set(mViewPortHandler.contentRect)
        // A negative inset grows the clip vertically by the line width, so a line at the very top
        // or bottom edge isn't cut in half.
        mLimitLineClippingRect.inset(0f, -limitLine.lineWidth)
        canvas.clipRect(mLimitLineClippingRect)

        mLimitLinePaint.style = Paint.Style.STROKE
        mLimitLinePaint.color = color
        // Vertical, two-point and horizontal lines take the solid style and width of trendLine,
        // not the dashed limitLine.
        mLimitLinePaint.strokeWidth = trendLine.lineWidth
        mLimitLinePaint.pathEffect = trendLine.dashPathEffect

        limitLinePath.moveTo(xPos, yTop)
        limitLinePath.lineTo(xPos, yBot)

        bx1 = xPos
        bx2 = xPos
        // The hit box stops 80 px short of the content top and bottom edges.
        by1 = mViewPortHandler.contentTop() + 80f// берем с небольшим отступом от края
        by2 = mViewPortHandler.contentBottom() - 80f// берем с небольшим отступом от края

        canvas.drawPath(limitLinePath, mLimitLinePaint)
        // The path is a buffer shared with the caller, so it must be emptied before the next line
        // uses it.
        limitLinePath.reset()

        canvas.restoreToCount(clipRestoreCount)
    }

    /**
     * Draw the trend line
     * Двухконечный (линейное) изображение, тренд, тольшина и стиль задаются в trendLine
     * @param canvas The canvas context of chart
     * @param mLimitLineClippingRect The clipping rect of line
     * @param mViewPortHandler The entity responsible for keeping track of the Viewport
     * @param mLimitLinePaint The Paint entity for the line
     * @param pts The first and the second points
     * @param mTrans The graph Transformer
     * @param limitLinePath The path of the line
     * @param isSelected The flag for selected line
     */
    open fun drawTwoPointLine(canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler,
                         mLimitLinePaint: Paint,
                         pts: Pair<TouchPointPixels, TouchPointPixels>,
                         mTrans: Transformer, limitLinePath: Path, isSelected: Boolean) {
        val clipRestoreCount: Int = canvas.save()
        mLimitLineClippingRect.set(mViewPortHandler.contentRect)
        mLimitLineClippingRect.inset(0f, -limitLine.lineWidth)
        canvas.clipRect(mLimitLineClippingRect)

        mLimitLinePaint.style = Paint.Style.STROKE
        mLimitLinePaint.color = color
        mLimitLinePaint.strokeWidth = trendLine.lineWidth
        mLimitLinePaint.pathEffect = trendLine.dashPathEffect

        limitLinePath.moveTo(pts.first.x, pts.first.y)
        limitLinePath.lineTo(pts.second.x, pts.second.y)

        canvas.drawPath(limitLinePath, mLimitLinePaint)

        /**
         * For TrendLine - making the Box around the line
         */
        bx1 = pts.first.x
        // The box keeps the points in drawing order; bx1 may be greater than bx2 and by1 greater
        // than by2.
        bx2 = pts.second.x
        by1 = pts.first.y
        by2 = pts.second.y

        // Helper lines run from each end point down to the content bottom and right to the content
        // edge, dashed like helpLine.
        if(isSelected) {
            mLimitLinePaint.pathEffect = helpLine.dashPathEffect
            mLimitLinePaint.strokeWidth = helpLine.lineWidth

            // x-координата точки1 --> нижняя ось
            limitLinePath.moveTo(pts.first.x, pts.first.y)
            limitLinePath.lineTo(pts.first.x, mViewPortHandler.contentBottom())
            canvas.drawPath(limitLinePath, mLimitLinePaint)

            // y-коорданиата точки1 --> прав ось Y
            limitLinePath.moveTo(pts.first.x, pts.first.y)
            limitLinePath.lineTo(mViewPortHandler.contentRight(), pts.first.y)
            canvas.drawPath(limitLinePath, mLimitLinePaint)

            // x-координата точки2 --> нижняя ось
            limitLinePath.moveTo(pts.second.x, pts.second.y)
            limitLinePath.lineTo(pts.second.x, mViewPortHandler.contentBottom())
            canvas.drawPath(limitLinePath, mLimitLinePaint)

            // y-коорданиата точки2 --> прав ось Y
            limitLinePath.moveTo(pts.second.x, pts.second.y)
            limitLinePath.lineTo(mViewPortHandler.contentRight(), pts.second.y)
            canvas.drawPath(limitLinePath, mLimitLinePaint)
        }
        limitLinePath.reset()
        canvas.restoreToCount(clipRestoreCount)
    }

    /**
     * Draw the horizontal line
     * @param canvas The canvas context of chart
     * @param mLimitLineClippingRect The clipping rect of line
     * @param mViewPortHandler The entity responsible for keeping track of the Viewport
     * @param mLimitLinePaint The Paint entity for the line
     * @param pts The points buffer for transformation
     * @param mTrans The graph Transformer
     * @param limitLinePath The path of the line
     * @param isLocked The flag for locked line
     */
    open fun drawHorizontalLine(canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler,
                              mLimitLinePaint: Paint, pts: FloatArray , mTrans: Transformer,
                         limitLinePath: Path, isLocked: Boolean) {
        val xOffset = this.price
        val clipRestoreCount: Int = canvas.save()
        mLimitLineClippingRect.set(mViewPortHandler.contentRect)
        mLimitLineClippingRect.inset(0f, -limitLine.lineWidth)
        canvas.clipRect(mLimitLineClippingRect)

        mLimitLinePaint.style = Paint.Style.STROKE
        mLimitLinePaint.color = color
        mLimitLinePaint.strokeWidth = trendLine.lineWidth
        mLimitLinePaint.pathEffect = trendLine.dashPathEffect


        // xOffset holds the line price; only the Y value is converted to pixels.
        pts[1] = xOffset
        mTrans.pointValuesToPixel(pts)

        limitLinePath.moveTo(mViewPortHandler.contentLeft(), pts[1])
        limitLinePath.lineTo(mViewPortHandler.contentRight(), pts[1])
        canvas.drawPath(limitLinePath, mLimitLinePaint)

        // A horizontal line's hit box spans the full content width at a single Y.
        bx1 = mViewPortHandler.contentLeft()
        bx2 = mViewPortHandler.contentRight()
        by1 = pts[1]
        by2 = pts[1]

        limitLinePath.reset()
        canvas.restoreToCount(clipRestoreCount)
    }

    /**
     * Draw the dashed line of the price
     * @param canvas The canvas context of chart
     * @param mLimitLineClippingRect The clipping rect of line
     * @param mViewPortHandler The entity responsible for keeping track of the Viewport
     * @param mLimitLinePaint The Paint entity for the line
     * @param pts The points buffer for transformation
     * @param mTrans The graph Transformer
     * @param limitLinePath The path of the line
     * @param cscode The instrument code
     */
    open fun drawLine(canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler,
                      mLimitLinePaint: Paint, pts: FloatArray, mTrans: Transformer,
                      limitLinePath: Path, cscode: String) {
        val clipRestoreCount: Int = canvas.save()
        mLimitLineClippingRect.set(mViewPortHandler.contentRect)
        mLimitLineClippingRect.inset(0f, -limitLine.lineWidth)
        canvas.clipRect(mLimitLineClippingRect)

        mLimitLinePaint.style = Paint.Style.STROKE
        mLimitLinePaint.color = color
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        // Price lines keep the dashed 1 px style from limitLine.
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect

        pts[1] = price
        mTrans.pointValuesToPixel(pts)

        limitLinePath.moveTo(mViewPortHandler.contentLeft(), pts[1])
        limitLinePath.lineTo(mViewPortHandler.contentRight(), pts[1])
        canvas.drawPath(limitLinePath, mLimitLinePaint)

        limitLinePath.reset()
        canvas.restoreToCount(clipRestoreCount)
    }

    /**
     * Draw the label bubble on xAxis
     * @param canvas The canvas context of chart
     * @param label The label of chart
     * @param xPos The X position of the bubble center
     * @param yPos The Y position of the bubble top
     */
    open fun drawXAxisLabels(canvas: Canvas, label: String, xPos: Float, yPos: Float) {

        val widthTxt  = Utils.calcTextWidth(xLabelsPaint, label).toFloat()
        val hightTxt  = Utils.calcTextHeight(xLabelsPaint, label).toFloat()

        val top = yPos - 5f
        // The bubble is 1.5 text heights tall from 5 px above yPos. With yPos 100 and text height
        // 12: top 95, bottom 113, radius 9, giving fully rounded ends.
        val bottom = hightTxt / 2f + (top + hightTxt) //точка на Y конца бабла - вниз
        val radius = (bottom - top) / 2f // Радиус закругления углов

        val halfWidth = widthTxt / 2f
        val left = xPos - halfWidth - 10f
        val right = xPos + halfWidth + 10f
        // The outer radius grows by the same 2 px as the border, so both corners stay concentric.
        val outerRadius = radius + 2f

        //Рамка бабла
        xLabelsPaint.color = getResColor(R.color.tutor_black)
        canvas.drawRoundRect(left - 2f, top - 2f, right + 2f, bottom + 2f, outerRadius, outerRadius, xLabelsPaint)

        //Внутренний бабл
        xLabelsPaint.color = color
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, xLabelsPaint)


        //Draw text. Центрируем по всем осям
        // Цвет может быть дейфолт белым, а может - черным. Зависит от цвета линии.
        xLabelsPaint.color = if (color != getResColor(R.color.trend_line_color_5)) getResColor(R.color.default_white)
        else getResColor(R.color.tutor_black)
        // Anchor (0.5, 0.5) centers the text on the bubble center.
        Utils.drawXAxisValue(canvas, label, xPos, (bottom + top) / 2f,
            xLabelsPaint, MPPointF(0.5f,0.5f), 0f)
    }

    /**
     * Draw the line Label
     * @param canvas The canvas context of chart
     * @param label The label of line
     * @param type The type of line
     * @param mLimitLineClippingRect The clipping rect of line
     */
    open fun drawLineLabel(
        canvas: Canvas, label: String, x1: Float, x2: Float, y1: Float, y2: Float, type: TrendLineType,
        mLimitLineClippingRect: RectF
    ) {
        val clipRestoreCount: Int = canvas.save()
        canvas.clipRect(mLimitLineClippingRect)

        val widthTxt = Utils.calcTextWidth(lineLabelPaint, label)
        val hightTxt  = Utils.calcTextHeight(lineLabelPaint, label)

        // The angle is in degrees; the sin and cos below convert it with PI / 180.
        val angle = calcAngle(x1,y1,x2,y2)

        /**
         * Type ID for Vertical line type
         */
        val VERTICAL_LINE_TYPE_ID = 0
        /**
         * Type ID for line type with label at the center of the segment
         */
        val CENTERED_LABEL_TYPE_ID = 2

        /**
         * label Position for Vertical line type- относительно концов линии
         */
        val VERTICAL_LABEL_LINE_POSITION = Pair(-40f, 0f)

        /**
         * label Position for Other line type - относительно концов линии
         */
        val OTHER_LABEL_LINE_POSITION = Pair(0f, -40f)

        /**
         * label Position - центр отрезка
         */
        //Calculate offset for label Placement close to center
        val CENTER_LABEL_LINE_POSITION = Pair((if (!(45f <= angle && angle <= 135f ) &&
                !(-135f <= angle && angle <= -45f ) ) (x1+x2) / 2 - sin(angle * PI / 180)*(hightTxt)
        else  (x1+x2) / 2 + sin(angle * PI / 180)*(hightTxt)).toFloat(),
            (if (!(45f <= angle && angle <= 135f ) &&
                !(-135f <= angle && angle <= -45f ) ) (y1+y2) / 2 - cos(angle * PI / 180)*(hightTxt)
            else (y1+y2) / 2 + cos(angle * PI / 180)*(hightTxt)).toFloat())// точка в центре

        // Only type IDs 0 and 2 have their own placement; every other type uses the offset 40 px
        // above the midpoint.
        val linePosition = when(type.typeID) {

            VERTICAL_LINE_TYPE_ID -> {// 0
                VERTICAL_LABEL_LINE_POSITION
            }

            CENTERED_LABEL_TYPE_ID -> {
                CENTER_LABEL_LINE_POSITION
            }

            else -> {
                OTHER_LABEL_LINE_POSITION
            }

        }

        when(type.typeID) {
            VERTICAL_LINE_TYPE_ID -> {
                // The text is shifted so its center lands on the midpoint, then 40 px to the left
                // for vertical lines.
                Utils.drawXAxisValue(canvas, label, (x1+x2)/2 - hightTxt / 2 + linePosition.first, (y1+y2)/2 - widthTxt / 2 + linePosition.second,
                    lineLabelPaint, MPPointF(0f,0f), angle)
            }

            CENTERED_LABEL_TYPE_ID -> {
                // Anchor (0.5, 1) puts the bottom center of the text on the offset point.
                Utils.drawXAxisValue(canvas, label, linePosition.first, linePosition.second,
                    lineLabelPaint, MPPointF(0.5f,1f), angle)
            }

            else -> {
                Utils.drawXAxisValue(canvas, label, (x1+x2)/2 - widthTxt / 2 + linePosition.first, (y1+y2)/2 - hightTxt / 2 + linePosition.second,
                    lineLabelPaint, MPPointF(0f,0f), angle)
            }
        }
        canvas.restoreToCount(clipRestoreCount)
    }


    /**
     * Colors of the title and parameters of the selected line info
     */
    val titleColor: Int = getResColor(R.color.chart_select_title)
    val paramNameColor: Int = getResColor(R.color.chart_select_param_name)
    val paramValueColor: Int = getResColor(R.color.chart_select_param_value_white)
}
