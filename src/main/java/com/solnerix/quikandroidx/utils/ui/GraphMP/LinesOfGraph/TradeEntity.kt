/*
 * Draws a chart marker for a group of trades at one point. drawLine converts the point (xItem,
 * yItem) from chart values to pixels, fills a small white triangle there and stores its three
 * corners in x1..y3. isIncludePoinInfoRound reuses those stored corners for touch hit testing, so
 * its answer follows the last drawLine call. When showInfo is set, drawInfo draws a rounded box
 * beside the triangle with the rows from info, which groups the trades by side, then by ucode,
 * then lists or sums them. Price values come from the first trade, scaled by scale.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.toDpi
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphApplyScale
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.isNotNull
import com.solnerix.qutils.quikTimeString
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

import org.koin.core.context.GlobalContext

class TradeEntity(
    val trade : ArrayList<Trade>,
    val scale : Int,
    axis: YAxis,
    var xItem: Float, var yItem: Float, val isSell: Boolean): DrawableEntity(axis) {
    /**
     * Both services are resolved from the global Koin context when the object is built, so Koin
     * must already be started before any TradeEntity is created.
     */
    private val tradeSettingsService: IPortfolioAndBookmarkService = GlobalContext.get().get()
    private val configService: IConfigManagerService = GlobalContext.get().get()
    /**
     * Pixel corners of the last drawn triangle: (x1, y1) is the apex at the trade point and (x2,
     * y2), (x3, y3) are the base ends. All six stay 0 until drawLine runs, so the hit test's x
     * range is empty and it returns false.
     */
    var x1: Float = 0f
    var x2: Float = 0f
    var x3: Float = 0f
    var y1: Float = 0f
    var y2: Float = 0f
    var y3: Float = 0f

    override var isEditable: Boolean = false

    private val transformPoint: FloatArray = FloatArray(4)
    val path: Path = Path()
    val paint: Paint = Paint()

    override val width get() = 1f

    override val color get() = Color.GRAY

    /**
     * Left empty because the price is always read from the first trade, so there is nothing to
     * store.
     */
    override fun setPrice(price: Double) {
    }

    /**
     * Reads trade[0], so the trade list must not be empty.
     */
    override val price: Float get() = QGraphApplyScale(trade[0].price, scale).toFloat()

    override val priceInDouble: Double? get() = QGraphApplyScale(trade[0].price, scale)

    override fun drawLine(
        canvas: Canvas,
        mLimitLineClippingRect : RectF,
        mViewPortHandler: ViewPortHandler,
        mLimitLinePaint: Paint,
        pts: FloatArray,
        mTrans: Transformer,
        limitLinePath: Path,
        cscode: String
    ) {
        // Only the first pair, the trade point, is used after the transform below.
        transformPoint[0] = xItem
        transformPoint[1] = yItem
        transformPoint[2] = (xItem + 1)
        transformPoint[3] = yItem

        // The save and restore limit the clip to the triangle; drawInfo runs after the restore and
        // sets up its own canvas state.
        val clipRestoreCount = canvas.save()

            // make sure the lines don't do shitty things outside
            // bounds
            mLimitLineClippingRect.set(mViewPortHandler.contentRect)
            // A negative inset grows the clip rectangle by the line width at the top and bottom,
            // so shapes at the edge of the content area are not cut off.
            mLimitLineClippingRect.inset(0f, -limitLine.lineWidth)
            canvas.clipRect(mLimitLineClippingRect)

            mTrans.pointValuesToPixel(transformPoint)

            path.reset()
            paint.strokeWidth = 3f
            paint.style = Paint.Style.FILL
            paint.color = Color.WHITE
            path.moveTo(transformPoint[0], transformPoint[1])
            x1 = transformPoint[0]
            y1 = transformPoint[1]
            // The triangle is equilateral, with side triangleSize, and its height is sqrt(s^2 -
            // (s/2)^2). If 12f.toDpi() gives 24 px, the base is 24 px wide and lies about 20.8 px
            // from the apex.
            val triangleSize = 12f.toDpi()
            // sell trades point up, buy trades point down
            if(isSell) {
                // Canvas y grows downward, so for sells the base is drawn above the apex and x2 is
                // the left base end.
                path.lineTo(transformPoint[0] - triangleSize / 2, transformPoint[1] - sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat())
                x2 = transformPoint[0] - triangleSize / 2
                y2 = transformPoint[1] - sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat()
                path.lineTo(transformPoint[0] + triangleSize / 2, transformPoint[1] - sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat())
                x3 = transformPoint[0] + triangleSize / 2
                y3 = transformPoint[1] - sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat()
            }
            else{
                // For buys the base lies below the apex and x2 is the right base end, so the hit
                // test swaps x2 and x3.
                path.lineTo(transformPoint[0] + triangleSize / 2, transformPoint[1] + sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat())
                x2 = transformPoint[0] + triangleSize / 2
                y2 = transformPoint[1] + sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat()
                path.lineTo(transformPoint[0] - triangleSize / 2, transformPoint[1] + sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat())
                x3 = transformPoint[0] - triangleSize / 2
                y3 = transformPoint[1] + sqrt(triangleSize.toDouble().pow(2) - (triangleSize / 2).toDouble().pow(2)).toFloat()
            }

            path.close()

            canvas.drawPath(path, paint)

        canvas.restoreToCount(clipRestoreCount)

        if(showInfo) drawInfo(canvas, mViewPortHandler, mLimitLinePaint, cscode)
    }

    override fun drawYLabels(
        canvas: Canvas,
        fixedPosition: Float,
        mYAxis: YAxis,
        mAxisLabelPaint: Paint,
        mTrans: Transformer,
        limitLinePath: Path,
        mLimitLinePaint: Paint,
        bottom: Float) {
    }

    /**
     * Trades with sell == 0 get the R.string.buy caption and those with sell == 1 the
     * R.string.sell caption, and the buy rows come first. Every pair carries an empty second
     * value.
     */
    override val info: List<Pair<String, String>> get() = groupingBuySell(trade, 0, R.string.buy) + groupingBuySell(trade, 1, R.string.sell)

    /**
     * The test accepts points strictly between the base ends horizontally, with 12dp of extra room
     * above and below the triangle vertically. It uses the corners stored by the last drawLine
     * call.
     */
    override fun isIncludePoinInfoRound(x: Float, y: Float): Boolean {
            if(isSell) {
                if ((x > x2 && x < x3)) {
                    if (y < y1 + ( 12f).toDpi()) {
                        if (y > y2 - ( 12f).toDpi()) {
                            return true
                        }
                    }
                }
            }
            else{
                if ((x > x3 && x < x2)) {
                    if (y < y2 + ( 12f).toDpi()) {
                        if (y > y1 - ( 12f).toDpi()) {
                            return true
                        }
                    }
                }
            }


            return false
    }

    /**
     * Keeps only the trades whose sell field equals the sell argument. Their distinct ucodes keep
     * the order in which they first appear. Nothing is added for a side with no trades.
     */
    fun groupingBuySell(trade: ArrayList<Trade>, sell: Int, operationCaption: Int): ArrayList<Pair<String,String>> {
        val stringBuilder = ArrayList<String>()
        val tradeOfSelling = ArrayList<Trade>().apply { trade.forEach { if (it.sell == sell) add(it) } }
        if(tradeOfSelling.isNotEmpty()) {
            var ucodesTrade = tradeOfSelling.map { it.ucode }.distinct()
            stringBuilder.addAll(groupingUcode(ucodesTrade, tradeOfSelling, UIExtension.getResString(operationCaption)))
        }

        return ArrayList(stringBuilder.map { Pair(it, "") })
    }

    /**
     * Appends to listInfo and returns that same list. With up to three trades it writes one row
     * per trade. With more it writes a summary: the count, the earliest to latest time, the total
     * quantity, the average price weighted by quantity and the total volume. Example: quantities
     * 1, 1, 1, 2 at raw prices 100, 100, 100, 110 give priceQty 520 and qty 5, so the average is
     * 104 before scaling.
     */
    fun groupingCount(tradeOfUcode: List<Trade>, listInfo: ArrayList<String>): ArrayList<String> {
        if(tradeOfUcode.count() <= 3) {
            tradeOfUcode.forEach {
                // The value scale comes from the settlement currency, or from the price currency
                // when that is empty.
                val  valScale = QuikUtils.getValueScale(it.settleCurrency.ifEmpty { it.priceCurrency })
                val vol = it.volume.applyScale(valScale).format(valScale)
                val tradeInfo = "${it.qtime.quikTimeString()}  ${QuikUtils.getQty(it.ccode, it.scode, it.qty)}x ${QGraphApplyScale(it.price, scale).format(scale)} ($vol)"
                listInfo.add(tradeInfo)
            }
        }
        else{
            // In the summary, the first trade's currency and its ccode/scode set the scale and
            // quantity format for the whole group.
            val valScale = QuikUtils.getValueScale(tradeOfUcode[0].settleCurrency.ifEmpty { tradeOfUcode[0].priceCurrency })
            var qty = 0L
            var priceQty = 0L
            var volume = 0.0
            tradeOfUcode.forEach {
                qty += it.qty
                priceQty += it.qty*it.price
                volume += it.volume.applyScale(valScale)
            }
            // volume-weighted average price
            val price = QGraphApplyScale((priceQty.toDouble()/qty).roundToInt(), scale).format(scale)
            val vol = volume.format(valScale)
            listInfo.add("${tradeOfUcode.size} ${App.localeContext.resources.getQuantityString(R.plurals.trade, tradeOfUcode.size)}")

            var intervalTime = tradeOfUcode.sortedBy{ it.qtime }.let{"${it.first().qtime.quikTimeString()} - ${it.last().qtime.quikTimeString()}"}
            listInfo.add(intervalTime)

            val qtyString = QuikUtils.getQty(tradeOfUcode[0].ccode, tradeOfUcode[0].scode, qty)

            listInfo.add("${qtyString}x $price ($vol)")

        }
        // The "endl" marker ends each ucode group. drawInfo draws it as a blank row.
        listInfo.add("endl")


        return listInfo
    }

    /**
     * For each ucode it adds a header row and then that ucode's trade rows. The display name is
     * always looked up with the firm of the first trade passed in.
     */
    fun groupingUcode(ucodesTrade: List<String>, trade: List<Trade>, sellOrBuy: String): ArrayList<String> {
        var stringBuilder = ArrayList<String>()
        ucodesTrade.forEach { bu ->
            stringBuilder.add("${shortName(tradeSettingsService.getDisplayName(bu, trade[0].firm))} - ${sellOrBuy}")
            val  currentTradeForUcode = ArrayList<Trade>()
            trade.forEach { tradeFor -> if (tradeFor.ucode == bu) currentTradeForUcode.add(tradeFor);}
            stringBuilder = groupingCount(currentTradeForUcode, stringBuilder)
        }
        return stringBuilder
    }

    /**
     * Names longer than 15 characters keep their first 15 characters plus "...", so a 20-character
     * name becomes 18 characters.
     */
    private fun shortName(name: String): String = if (name.length > 15) "${name.subSequence(0, 15)}..." else name

    private fun drawInfo(canvas: Canvas, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint, cscode: String) {
        // The top limit for the box moves down by 32dp when both period settings exist for cscode.
        val positionTop = mViewPortHandler.contentTop() + if(configService.graphSettings.mapPeriod.get(cscode).isNotNull() && configService.graphSettingsOld.period.isNotNull()) (32f).toDpi() else 0f
        val saveState = canvas.save()
        val paint = Paint().apply {
            color = limitLine.textColor
            textSize = 11f.toScaled(fontScale)
            pathEffect = null
            typeface = limitLine.typeface
            strokeWidth = 0.5f
            style = limitLine.textStyle
        }

        // Every row has the height of the first row's text plus 2dp. The width is measured on the
        // row with the most characters, plus 16dp for 8dp of padding on each side.
        val info = info
        val lineSpasing = 2f.toDpi()
        val h = Utils.calcTextHeight(paint, info.first().first) + lineSpasing
        val infoHeight = info.size * h
        val infoWidth = Utils.calcTextWidth(paint, info.maxByOrNull { it.first.length }?.first) + 16f.toDpi()

        // The caller's mLimitLinePaint is changed here and is not reset afterwards.
        mLimitLinePaint.style = Paint.Style.FILL
        mLimitLinePaint.color = getResColor(R.color.background_info_graph)
        mLimitLinePaint.strokeWidth = limitLine.lineWidth
        mLimitLinePaint.pathEffect = limitLine.dashPathEffect

        // Local copies let the box be moved without changing the stored triangle corners that the
        // hit test reads.
        var y1 = y1
        // By default the box grows up and to the left from the triangle apex.
        var y2 = y1 - infoHeight
        var x1 = x1
        var x2 = x1 - infoWidth

        // keep the info box inside the content area
        if(min(x1,x2) < mViewPortHandler.contentLeft()){
            x1 = mViewPortHandler.contentLeft()
            x2 = x1 + infoWidth
        }
        // If the box would rise above positionTop, its top is pinned to positionTop and it keeps
        // its height.
        if(min(y2,y1) < positionTop){
            y1 = positionTop + infoHeight
            y2 = positionTop
        }

        canvas.drawRoundRect(min(x1,x2), min(y2,y1), max(x1,x2), max(y2,y1), 20f, 20f, mLimitLinePaint)

        // The first baseline sits 16dp below the box top, and each following row moves down by h.
        var posinoY = min(y2,y1) + 16f.toDpi()

        paint.color = getResColor(R.color.chart_select_title)
        for ((index,item) in info.withIndex()) {
            val text: String = if (item.first == "endl" || item.second == "endl") " " else item.first
            // Only the first row, the first header, uses the plain typeface; every other row is
            // bold.
            paint.typeface = if (index == 0) Typeface.SANS_SERIF else Typeface.DEFAULT_BOLD
            canvas.drawText(text, min(x1,x2) + (8f).toDpi(), posinoY, paint)

            posinoY += h
        }

        canvas.restoreToCount(saveState)
    }

}
