package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.solnerix.qutils.applyScale
import com.github.mikephil.charting.data.CandleEntry

/**
 * A real price (candles and the values worked out from them arrive in real units, protocol §5)
 * is already on the chart's scale, so it is returned as it is; [scale] is the security's.
 */
@Suppress("UNUSED_PARAMETER", "NOTHING_TO_INLINE")
inline fun Double.QGraphApplyScale(scale: Int): Double = this

/**
 * A fixed-point price of the order and trade tables (×10^scale) in real units.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Long.QGraphApplyScale(scale: Int): Double = applyScale(scale)

/**
 * The call form most chart code uses: QGraphApplyScale(price, scale). Whole numbers (Long, Int)
 * are fixed-point table prices and are scaled; a Double is a real price and stays as it is.
 */
fun QGraphApplyScale(value: Number, scale: Int): Double = when (value) {
    is Long, is Int -> value.toLong().QGraphApplyScale(scale)
    else -> value.toDouble().QGraphApplyScale(scale)
}

/**
 * CandleEntry takes x, high, low, open, close in this order.
 */
fun Candle.toCandleEntry(index: Float, scale:Int) = CandleEntry(index,
    h.QGraphApplyScale(scale).toFloat(),
    l.QGraphApplyScale(scale).toFloat(),
    o.QGraphApplyScale(scale).toFloat(),
    c.QGraphApplyScale(scale).toFloat())
