/*
 * Draws one stop order as a horizontal price line on an MPAndroidChart chart, together with a
 * label bubble and, while the order is being edited, an edit bubble and a value on the Y axis. The
 * takeProfit flag picks which of the order's two prices this entity shows, and init, price,
 * priceInDouble and setPrice all follow that same choice, so one StopOrder can back two entities,
 * one per price. A drag writes the new price back into the order through setPrice, and price reads
 * it from the order again on the next draw. isEditable switches every draw method between its
 * normal and edit variants. editOrder hands the order to ReplaceOrderGraph, while clearInfo,
 * editInfo and info build the text for dialogs and the detail list.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.utils.getStopLimitPrice
import com.solnerix.kmmcore.utils.getTakeProfitPrice
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.StopOrderTypes
import com.solnerix.quikandroidx.utils.QuikUtils.StopOrderUtils.isBuy
import com.solnerix.quikandroidx.utils.QuikUtils.getQty
import com.solnerix.quikandroidx.utils.quikDate
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphApplyScale
import com.solnerix.quikandroidx.utils.ui.GraphMP.ReplaceOrderGraph
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.toLowercase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import java.util.ArrayList
import java.util.Date

import kotlin.math.roundToLong

import org.koin.core.context.GlobalContext

/**
 * Prices are formatted with scale decimal places and the balance with qtyScale places, and both
 * values go through the scaling helpers used below.
 */
class StopOrderEntity(
    val stopOrder: StopOrder,
    val scale: Int,
    axis: YAxis,
    val qtyScale: Int,
    val takeProfit: Boolean = false
) : DrawableBubble(axis) {
    /**
     * Pixel width of the label text. It is measured once in init, can be replaced through
     * setWidth, and is read back through width_2.
     */
    private var textWidth = 0
    /**
     * Starts false. While true, drawBubble, drawLine and drawYLabels draw their edit variants
     * instead of the normal ones.
     */
    override var isEditable: Boolean = false

    init {
        // startPrice keeps the price at creation. The edit texts show it as the old price, next to
        // price as the new one after a drag.
        startPrice = QGraphApplyScale(
            if (takeProfit) stopOrder.getTakeProfitPrice() else stopOrder.getStopLimitPrice(),
            scale
        )
        // This paint is used only to measure text, never to draw. It copies the limit line's text
        // color, typeface and style and uses a size of 11 scaled by fontScale.
        val paint = Paint().apply {
            color = limitLine.textColor
            textSize = 11f.toScaled(fontScale)
            pathEffect = null
            typeface = limitLine.typeface
            strokeWidth = 0.5f
            style = limitLine.textStyle
        }
        // The measured string has the form "price - balance". For example, a price of 101.5 with
        // scale 2 and a balance of 10 measures "101.50 - 10".
        textWidth = Utils.calcTextWidth(
            paint,
            "${price.toDouble().format(scale)} - ${stopOrder.balance}"
        )
    }

    override fun drawBubble(
        canvas: Canvas,
        mLimitLineClippingRect: RectF,
        mViewPortHandler: ViewPortHandler,
        mLimitLinePaint: Paint,
        pts: FloatArray,
        mTrans: Transformer,
        limitLinePath: Path,
        testLable1: String,
        cscode: String,
    ) {
        // The text is rebuilt from the current price on every draw, so after a drag the bubble
        // shows the new price. The balance is scaled by qtyScale first.
        val text = "${price.toDouble().format(scale)} - ${stopOrder.balance.applyScale(qtyScale).format(qtyScale)}"
        // The testLable1 and cscode arguments are ignored. The text built above and a code made
        // from the order's ccode and scode are passed instead.
        if(!isEditable) {
            super.drawBubble(
                canvas,
                mLimitLineClippingRect,
                mViewPortHandler,
                mLimitLinePaint,
                pts,
                mTrans,
                limitLinePath,
                text,
                makeCSCode(stopOrder.ccode,stopOrder.scode)
            )
        } else {
            super.drawEditBubble(
                canvas,
                mLimitLineClippingRect,
                mViewPortHandler,
                mLimitLinePaint,
                pts,
                mTrans,
                limitLinePath,
                text
            )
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
        cscode: String,
    ) {
        // The line is drawn with the order's own code made by makeCSCode, not with the cscode
        // argument.
        super.drawLine(
            canvas,
            mLimitLineClippingRect,
            mViewPortHandler,
            mLimitLinePaint,
            pts,
            mTrans,
            limitLinePath,
            makeCSCode(stopOrder.ccode,stopOrder.scode)
        )
        val text = "${price.toDouble().format(scale)} - ${stopOrder.balance.applyScale(qtyScale).format(qtyScale)}"
        // pts[1] is the line's y pixel. The normal bubble is added only while the line is above
        // the content bottom. In edit mode the edit bubble is added wherever the line is. When the
        // entity is not editable and the line is at or below the bottom, no bubble is added.
        if (mViewPortHandler.contentBottom() > pts[1] && !isEditable){
            addBubble(
                canvas,
                mLimitLineClippingRect,
                mViewPortHandler,
                mLimitLinePaint,
                pts,
                mTrans,
                limitLinePath,
                text,
            )
        } else if(isEditable){
            addEditBubble(
                canvas,
                mViewPortHandler,
                mLimitLinePaint,
                pts,
                text
            )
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
        // The extra Y-axis values are drawn only in edit mode. They are passed Float.MAX_VALUE as
        // the bottom instead of the given bottom.
        if (isEditable) {
            drawValuesOnYAxis(
                canvas = canvas,
                fixedPosition = fixedPosition,
                mYAxis = mYAxis,
                mAxisLabelPaint = mAxisLabelPaint,
                mTrans = mTrans,
                limitLinePath = limitLinePath,
                mLimitLinePaint = mLimitLinePaint,
                bottom = Float.MAX_VALUE,
                scale = scale
            )
        }
    }

    /**
     * The coOrderPrice is formatted by QuikUtils.getPrice, its spaces are removed so parseDouble
     * can read it, and then it is handed to ReplaceOrderGraph together with the order.
     * super.editOrder runs only after that.
     */
    override fun editOrder() {
        ReplaceOrderGraph.newStopOrder(
            stopOrder,
            QuikUtils.getPrice(stopOrder.ccode,stopOrder.scode,stopOrder.coOrderPrice).replace(" ","").parseDouble(),
        )
        super.editOrder()
    }

    /**
     * This text describes the order as it stood before any drag. It uses startPrice, not the
     * current price, and ends with the close message.
     */
    override val clearInfo: String get() {
        val sb = StringBuilder()
        sb.append(getResString(R.string.stop_order_header))

        sb.append(" ")
        if (isBuy(stopOrder)) sb.append(getResString(R.string.edit_dialog_message1))
        else sb.append(getResString(R.string.edit_dialog_sell))
        sb.append("\n")
        val secName = GlobalContext.get().get<IMarketService>().getSecModel(stopOrder.ccode,stopOrder.scode)?.sec?.sname
        sb.append(secName)
        sb.append(" (${stopOrder.scode})")
        sb.append("\n")
        // The quantity text is appended as formatted. The copy below is cleaned only to choose the
        // plural form.
        sb.append(getQty(stopOrder.ccode,stopOrder.scode,stopOrder.balance))
        sb.append(" ")
        // getQuantityString needs an Int, so spaces are removed, the comma becomes a dot, and the
        // value is parsed and truncated. For example, "1 250,5" becomes 1250.5 and then 1250.
        sb.append(
            App.localeContext.resources.getQuantityString(
                R.plurals.lot,
                getQty(stopOrder.ccode,stopOrder.scode,stopOrder.balance).replace(" ", "").replace(",", ".").toDouble()
                    .toInt()
            )
        )
        sb.append("\n")
        // Take-profit wording is used when this entity shows the take-profit price or when the
        // order itself is of the TakeProfit type. Otherwise the limit-price wording is used.
        if (takeProfit || stopOrder.stopOrderType == StopOrderTypes.TakeProfit.type)
            sb.append(getResString(R.string.stop_order_type_6).toLowercase()).append(" ")
                .append(getResString(R.string.edit_dialog_price))
        else
            sb.append(getResString(R.string.header_stop_order_detail_limit_price).toLowercase())
        sb.append(" ").append(startPrice.format(scale))
        sb.append("\n")
        sb.append("${getResString(R.string.edit_dialog_close)}\n")

        return sb.toString()
    }

    /**
     * The color follows the order's direction: buy orders get the buy chart color and all others
     * the sell color.
     */
    override val color: Int get() = if (isBuy(stopOrder)) getResColor(R.color.chart_order_buy)
    else getResColor(R.color.chart_order_sell)

    /**
     * This is confirmation text that sets the old startPrice against the new current price. It
     * uses the same take-profit or limit-price wording rule as clearInfo.
     */
    override val editInfo: String get() {
        val sb = StringBuilder()
        sb.append(getResString(R.string.stop_order_header))
        sb.append(" ")
        if (isBuy(stopOrder)) sb.append(getResString(R.string.edit_dialog_message1))
        else sb.append(getResString(R.string.edit_dialog_sell))
        sb.append("\n")
        val secName = GlobalContext.get().get<IMarketService>().getSecModel(stopOrder.ccode,stopOrder.scode)?.sec?.sname
        sb.append(secName)
        sb.append(" (${stopOrder.scode})")
        sb.append("\n")
        sb.append(getQty(stopOrder.ccode,stopOrder.scode,stopOrder.balance))
        sb.append(" \n")
        if (takeProfit || stopOrder.stopOrderType == StopOrderTypes.TakeProfit.type) {
            sb.append(getResString(R.string.stop_order_type_6).toLowercase()).append(" ")
                .append(getResString(R.string.edit_dialog_price)).append(" ")
                .append(startPrice.format(scale)).append("\n")
                .append(getResString(R.string.edit_dialog_replaced)).append("\n")
                .append(getResString(R.string.edit_dialog_new)).append(" ")
                .append(getResString(R.string.stop_order_type_6).toLowercase()).append(" ")
                .append(getResString(R.string.edit_dialog_price))
                .append(" ").append(price.toDouble().format(scale)).append("\n\n")
        } else {
            sb.append(getResString(R.string.header_stop_order_detail_limit_price).toLowercase()).append(" ")
                .append(startPrice.format(scale)).append("\n")
                .append(getResString(R.string.edit_dialog_replaced)).append("\n")
                .append(getResString(R.string.edit_dialog_new)).append(" ")
                .append(getResString(R.string.header_stop_order_detail_limit_price).toLowercase())
                .append(" ")
                .append(price.toDouble().format(scale)).append("\n\n")
        }
        sb.append("${getResString(R.string.stop_order_detail_replace_confirm_dialog_message)}\n")
        return sb.toString()
    }

    /**
     * Types 9 keep their two prices the other way round: there condPrice is the take-profit price
     * and conditionPrice2 the stop-limit price, while every other type stores them swapped. Each
     * value is stored as a whole number, undoing the display scaling that price applies through
     * QGraphApplyScale.
     */
    override fun setPrice(price: Double) {
        if (takeProfit) {
            if (stopOrder.stopOrderType == 9)
                stopOrder.condPrice = price.applyScale(-scale).roundToLong()
            else
                stopOrder.conditionPrice2 = price.applyScale(-scale).roundToLong()
        } else
            if (stopOrder.stopOrderType == 9)
                stopOrder.conditionPrice2 = price.applyScale(-scale).roundToLong()
            else
                stopOrder.condPrice = price.applyScale(-scale).roundToLong()
    }

    /**
     * Builds the rows of the detail list as label and value pairs. The first two rows carry only a
     * label and an empty value.
     */
    override val info: List<Pair<String, String>> get() {
        val list: MutableList<Pair<String, String>> = ArrayList()
        // The date is shown only when the order's date differs from today's. An order placed on an
        // earlier day shows "dd.MM.yyyy time", and one placed today shows only the time.
        val str = (if (stopOrder.qdate != Date().getQuikDate())
            "${stopOrder.qdate.quikDate("dd.MM.yyyy")} "
        else "") + stopOrder.qtime.quikTimeString()
        list.add(Pair((if (isBuy(stopOrder)) getResString(R.string.buy) else getResString(R.string.sell)),""))
        list.add(Pair(str,""))
        list.add(Pair(getResString(R.string.header_stop_order_detail_type),StopOrderUtils.getStopOrderTypeName(stopOrder)))

        val type = StopOrderUtils.getStopOrderType(stopOrder.stopOrderType)
        var price = ""
        // The combined take-profit and stop-limit types read conditionPrice2, and every other type
        // reads condPrice. A stored zero leaves price empty.
        if (type == StopOrderTypes.TakeProfitAndStopLimit
            || type == StopOrderTypes.TakeProfitAndStopLimitAtOrder) {
            if(stopOrder.conditionPrice2 != 0L)
                price = QuikUtils.getPrice(stopOrder.ccode,stopOrder.scode,stopOrder.conditionPrice2)
        } else {
            if(stopOrder.condPrice != 0L)
                price =
                    if(type ==  StopOrderTypes.StopPriceForAnotherInstrument){
                        QuikUtils.getPrice(stopOrder.coCCode,stopOrder.coSCode,stopOrder.condPrice)
                    } else {
                        QuikUtils.getPrice(stopOrder.ccode,stopOrder.scode,stopOrder.condPrice)
                    }
        }
        // A TakeProfit-type order always gets its price row, even when price is empty. Any other
        // type gets a row only when a price was found.
        if (stopOrder.stopOrderType == StopOrderTypes.TakeProfit.type)
            list.add(
                Pair(
                    (getResString(R.string.stop_order_type_6) + " " + getResString(R.string.edit_dialog_price)),
                    price
                )
            )
        else if (price != "")
            list.add(
                Pair(
                    getResString(R.string.header_stop_order_detail_limit_price),
                    price
                )
            )

        // For TakeProfitAndStopLimit, condPrice is listed as a second, take-profit row next to the
        // conditionPrice2 row added above.
        if (stopOrder.condPrice != 0L && stopOrder.stopOrderType == StopOrderTypes.TakeProfitAndStopLimit.type)
            list.add(
                Pair(
                    (getResString(R.string.stop_order_type_6) + " " + getResString(R.string.edit_dialog_price)),
                    QuikUtils.getPrice(stopOrder.ccode,stopOrder.scode,stopOrder.condPrice)
                )
            )
        list.add(
            Pair(
                getResString(R.string.header_stop_order_detail_count),
                getQty(stopOrder.ccode,stopOrder.scode,stopOrder.qty)
            )
        )
        list.add(Pair(getResString(R.string.header_order_detail_ucode),stopOrder.ucode))
        list.add(Pair(getResString(R.string.header_order_detail_number),stopOrder.number.toString()))
        return list
    }

    /**
     * This always returns 1, whatever text was measured. The measured text width is exposed by
     * width_2.
     */
    override val width: Float get() = 1F
    val width_2: Int get() = textWidth
    /**
     * The price is recomputed from the order on every read, so a call to setPrice shows up on the
     * next draw without any cached copy. priceInDouble does the same without narrowing the value
     * to Float.
     */
    override val price: Float get() =  QGraphApplyScale(
        if (takeProfit) stopOrder.getTakeProfitPrice() else stopOrder.getStopLimitPrice(),
        scale
    ).toFloat()
    override val priceInDouble: Double get() = QGraphApplyScale(
        if (takeProfit)  stopOrder.getTakeProfitPrice() else stopOrder.getStopLimitPrice(),
        scale
    )

    /**
     * Orders of type 2 never report a hit on the edit handle and return null as the second value.
     * All other types defer to the base check.
     */
    override fun isIncludePointEditRound(
        x: Float,
        y: Float,
        viewPortHandler: ViewPortHandler
    ): Pair<Boolean, Int?> {
        return if (stopOrder.stopOrderType == 2) false to null
        else super.isIncludePointEditRound(x, y, viewPortHandler)
    }

    /**
     * This overwrites only the stored text width read by width_2. The width property keeps
     * returning 1.
     */
    fun setWidth(width: Int) {
        this.textWidth = width
    }
}
