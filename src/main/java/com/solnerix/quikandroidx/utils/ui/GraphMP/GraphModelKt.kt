package com.solnerix.quikandroidx.utils.ui.GraphMP

import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.solnerix.qutils.applyScale
import com.github.mikephil.charting.data.CandleEntry

/**
 * Thin inline wrapper; the suppression silences the warning about inlining bringing no gain.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Double.QGraphApplyScale(scale: Int): Double = applyScale(scale)

@Suppress("NOTHING_TO_INLINE")
inline fun Long.QGraphApplyScale(scale: Int): Double = applyScale(scale)

/**
 * The call form most chart code uses: QGraphApplyScale(price, scale) for a Double, Long or Int
 * price.
 */
fun QGraphApplyScale(value: Number, scale: Int): Double = value.toDouble().QGraphApplyScale(scale)

/**
 * CandleEntry takes x, high, low, open, close in this order.
 */
fun Candle.toCandleEntry(index: Float, scale:Int) = CandleEntry(index,
    h.QGraphApplyScale(scale).toFloat(),
    l.QGraphApplyScale(scale).toFloat(),
    o.QGraphApplyScale(scale).toFloat(),
    c.QGraphApplyScale(scale).toFloat())
