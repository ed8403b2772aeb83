/*
 * Shows one limit order as a horizontal line on an MPAndroidChart chart, labelled with its price
 * and remaining balance, and lets the user drag it to a new price. The displayed price is always
 * read from order.price through QGraphApplyScale(scale). setPrice writes a dragged value back into
 * the order, so price, the bubbles and editInfo follow the drag. startPrice is set once, when
 * limitLine is first built, and keeps the price from that moment. isEditable switches between the
 * plain bubble and the edit bubble, and in edit mode it also adds price labels on the axis. The
 * dialog texts come from string resources, QuikUtils and the Koin-provided market service.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphApplyScale
import com.solnerix.quikandroidx.utils.ui.GraphMP.ReplaceOrderGraph
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.quikTimeString
import com.solnerix.qutils.toLowercase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.roundToLong
import org.koin.core.context.GlobalContext

class LimitOrderEntity(
    val order: Order,
    val scale: Int,
    axis: YAxis,
    val qty_scale: Int
) : DrawableBubble(axis) {
    // Building the line also stores the start price and the label text width
    override val limitLine by lazy {
        // Because of lazy, this block runs once, on first access. Later price changes do not
        // rebuild the line here.
        LimitLine(price, "").apply {
            lineWidth = 1f
            // The gap length is 0, so the 20-pixel dashes join and the line draws solid.
            enableDashedLine(20f, 0f, 0f)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            textSize = 11f.toScaled(fontScale)
            lineColor = color
            textColor = color
            startPrice = order.price.QGraphApplyScale(scale)

            // This separate Paint copies the label's size, typeface and style, so calcTextWidth
            // measures the text at the width it will be drawn.
            val paint = Paint()
            paint.color = textColor
            paint.textSize = 11f.toScaled(fontScale)
            paint.pathEffect = null
            paint.typeface = typeface
            paint.strokeWidth = 0.5f
            paint.style = textStyle
            width_2 = Utils.calcTextWidth(
                    paint, (price.toDouble().format(scale) + " - " + order.balance)
            )
        }
    }
    /**
     * The plain bubble gets the order's own class-and-security code, built with makeCSCode, in
     * place of the cscode argument. The edit bubble takes no code.
     */
    override fun drawBubble(
        canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint,
        pts: FloatArray, mTrans: Transformer, limitLinePath: Path, testLabel: String, cscode: String
    ) {
        // Uses the same "price - balance" layout as drawLine, with the balance scaled by qty_scale
        // and formatted to that many digits.
        val s = (price.toDouble().format(scale) + " - " + order.balance.applyScale(qty_scale).format(qty_scale))
        if (!isEditable) {
            super.drawBubble(
                canvas, mLimitLineClippingRect, mViewPortHandler, mLimitLinePaint, pts,
                mTrans, limitLinePath, s, order.ccode.makeCSCode(order.scode)
            )
        } else {
            super.drawEditBubble(
                canvas, mLimitLineClippingRect, mViewPortHandler, mLimitLinePaint, pts,
                mTrans, limitLinePath, s
            )
        }
    }

    /**
     * Label width in pixels. It stays 0 until limitLine is first accessed.
     */
    var width_2 = 0
    override val width: Float
        get() = 1f

    /**
     * The base line is drawn with the order's own code rather than the cscode argument. The text
     * bubble is decided afterwards.
     */
    override fun drawLine(
        canvas: Canvas, mLimitLineClippingRect: RectF, mViewPortHandler: ViewPortHandler, mLimitLinePaint: Paint,
        pts: FloatArray, mTrans: Transformer, limitLinePath: Path, cscode: String
    ) {
        super.drawLine(
            canvas, mLimitLineClippingRect, mViewPortHandler,
            mLimitLinePaint, pts, mTrans, limitLinePath, order.ccode.makeCSCode(order.scode)
        )

        val text = price.toDouble().format(scale) + " - " + order.balance.applyScale(qty_scale).format(qty_scale)
        // A plain bubble is added only when pts[1], the line's vertical pixel position, is above
        // the content bottom. In edit mode the edit bubble is added at any position. Otherwise no
        // bubble is drawn.
        if (mViewPortHandler.contentBottom() > pts[1] && !isEditable) {
            addBubble(
                canvas, mLimitLineClippingRect, mViewPortHandler, mLimitLinePaint, pts, mTrans,
                limitLinePath, text
            )
        } else {
            if (isEditable) {
                addEditBubble(canvas, mViewPortHandler, mLimitLinePaint, pts, text)
            }
        }
    }

    /**
     * The base labels are always drawn. Only in edit mode are price values added on the axis.
     * Float.MAX_VALUE replaces the bottom argument there, so that bound sets no lower limit.
     */
    override fun drawYLabels(
        canvas: Canvas, fixedPosition: Float, mYAxis: YAxis,
        mAxisLabelPaint: Paint, mTrans: Transformer, limitLinePath: Path, mLimitLinePaint: Paint, bottom: Float
    ) {
        super.drawYLabels(canvas, fixedPosition, mYAxis, mAxisLabelPaint, mTrans, limitLinePath, mLimitLinePaint, bottom)
        if (isEditable) {
            drawValuesOnYAxis(
                canvas, fixedPosition, mYAxis, mAxisLabelPaint,
                mTrans, limitLinePath, mLimitLinePaint, Float.MAX_VALUE, scale
            )
        }
    }

    /**
     * Computed on every read from order.price, so a setPrice call shows up on the next draw.
     */
    override val price: Float
        get() = order.price.QGraphApplyScale(scale).toFloat()
    /**
     * Never null here, even though the base type allows it.
     */
    override val priceInDouble: Double?
        get() = order.price.QGraphApplyScale(scale)
    override var isEditable: Boolean = false

    /**
     * The order is registered with ReplaceOrderGraph before the base edit step runs.
     */
    override fun editOrder() {
        ReplaceOrderGraph.newOrder(order)
        super.editOrder()
    }

    /**
     * Scaling by -scale undoes the QGraphApplyScale(scale) used by price. roundToLong drops any
     * digits beyond that scale before the value is stored as the order's integer price.
     */
    override fun setPrice(price: Double) {
        order.price = price.applyScale(-scale).roundToLong()
    }

    /**
     * sell == 0 means a buy order. Any other value gets the sell colour. limitLine captures this
     * colour only once.
     */
    override val color: Int
        get() {
            return if (order.sell == 0) getResColor(R.color.chart_order_buy)
            else getResColor(R.color.chart_order_sell)
        }
    /**
     * Cancel-confirmation text: side, the security's short name and code, full quantity
     * (order.qty), price at startPrice, and the close prompt.
     */
    override val clearInfo: String
        get() {
            return (UIExtension.getResString(R.string.order_header) +
                    " ${if (order.sell == 0) UIExtension.getResString(R.string.edit_dialog_message1) else UIExtension.getResString(
                        R.string.edit_dialog_sell
                    )}\n" +
                    "${GlobalContext.get().get<IMarketService>().getSecModel(order.ccode, order.scode)?.sec?.sname} (${order.scode})\n" +
                    "${QuikUtils.getQty(order.ccode, order.scode, order.qty)} ${QuikUtils.getQty(order.ccode, order.scode, order.qty)
                            .replace(" ", "")
                            .replace(",", ".")
                            .toDouble().toInt().run {
                                App.localeContext.resources.getQuantityString(R.plurals.lot, this)
                            }}\n" +
                    "${UIExtension.getResString(R.string.fragment_new_order_price).toLowercase()} ${startPrice.format(
                        scale
                    )}\n" +
                    "${UIExtension.getResString(R.string.edit_dialog_close)}\n")
        }

    /**
     * Replace-confirmation text. It uses the remaining balance instead of the full quantity, shows
     * the old startPrice and then the new price, and ends with the confirmation question. After a
     * drag from 100.00 to 101.50, both values appear.
     */
    override val editInfo: String
        get() {
            return (UIExtension.getResString(R.string.order_header) +
                    " ${if (order.sell == 0) UIExtension.getResString(R.string.edit_dialog_message1) else UIExtension.getResString(
                        R.string.edit_dialog_sell
                    )}\n" +
                    "${GlobalContext.get().get<IMarketService>().getSecModel(order.ccode, order.scode)?.sec?.sname} (${order.scode})\n" +
                    "${QuikUtils.getQty(order.ccode, order.scode, order.balance)} ${QuikUtils.getQty(order.ccode, order.scode, order.balance)
                            .replace(" ", "")
                            .replace(",", ".")
                            .toDouble().toInt().run {
                                App.localeContext.resources.getQuantityString(R.plurals.lot, this)
                            }}\n" +
                    "${UIExtension.getResString(R.string.fragment_new_order_price).toLowercase()} ${startPrice.format(
                        scale
                    )}\n" +
                    "${UIExtension.getResString(R.string.edit_dialog_replaced)}\n" +
                    "${UIExtension.getResString(R.string.edit_dialog_new)}" +
                    " ${UIExtension.getResString(R.string.fragment_new_order_price).toLowercase()} ${price.toDouble().format(
                        scale
                    )}\n\n" +
                    "${UIExtension.getResString(R.string.order_detail_replace_confirm_dialog_message)}\n")
        }

    /**
     * Detail rows as label-value pairs. The side and time rows carry an empty value.
     */
    override val info: List<Pair<String, String>>
        get() {
            return ArrayList<Pair<String, String>>().apply {
                // The volume is scaled by the settlement currency, or by the price currency when
                // the settlement currency is empty.
                val valueScale = QuikUtils.getValueScale(
                    if (order.settleCurrency.isNotEmpty()) order.settleCurrency
                    else order.priceCurrency
                )
                add(
                    (if (order.sell == 0) UIExtension.getResString(R.string.buy) else UIExtension.getResString(
                        R.string.sell
                    )) to ""
                )
                add(order.qtime.quikTimeString() to "")
                add(UIExtension.getResString(R.string.instr_price_header) to price.toDouble().format(scale))
                add(
                    UIExtension.getResString(R.string.instr_count_header) to QuikUtils.getQty(
                        order.ccode,
                        order.scode, order.qty
                    )
                )
                // Shows the remaining balance, scaled by qty_scale. The row above shows the full
                // quantity formatted by QuikUtils.
                add(
                    UIExtension.getResString(R.string.header_order_detail_ost) to order.balance.applyScale(
                        qty_scale
                    ).format(qty_scale)
                )
                // The order volume is converted with the currency's value scale from above and
                // shown with that many digits.
                add(
                    UIExtension.getResString(R.string.header_order_detail_size) to QuikUtils.applyScale(
                        order.volume,
                        valueScale
                    ).format(valueScale)
                )
                add(UIExtension.getResString(R.string.header_order_detail_ucode) to order.ucode)
                add(UIExtension.getResString(R.string.header_order_detail_number) to order.number.toString())
            }
        }
}
