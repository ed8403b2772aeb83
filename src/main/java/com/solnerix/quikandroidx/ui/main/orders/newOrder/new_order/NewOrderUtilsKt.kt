/*
 * Snaps the price fields of new-order forms down to the security's step, addressing each field by
 * an integer index. For either form state, the adjustment reads the indexed field, parses it,
 * floors it to a step multiple through getAdjustedPrice, swaps in the default locale's decimal
 * separator and writes the result back into the same state object. Empty fields and unknown
 * indices leave the state unchanged.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.BaseNewPosOrderState
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import kotlin.math.pow

/**
 * A missing model, step or scale defaults to 1. With scale 0 the price is truncated to a multiple
 * of step, so 37.9 with step 5 gives 7 steps and 35.
 */
fun Double.getAdjustedPrice(secModel: SecModel?): String {
    val step = secModel?.sec?.step ?: 1
    val scale = secModel?.sec?.scale ?: 1
    return if (scale == 0) (this / step).toInt().times(step).toString()
    else {
        val preStWithStep = step.toDouble().applyScale(scale)
        // BigDecimal division with FLOOR counts whole steps exactly, instead of flooring a Double
        // quotient. The product is then formatted to scale digits to trim the error from
        // multiplying Doubles.
        BigDecimal.valueOf(this).divide(BigDecimal.valueOf(preStWithStep), 0, RoundingMode.FLOOR).toLong().times(preStWithStep).let {
            it.format(scale).parseDouble().toString()
        }
    }
}

/**
 * Indices 1 to 6 map to price, stop-limit, execution, take-profit price, offset and spread; any
 * other index, or a null state, gives an empty string.
 */
fun Int.getOrderStepperValue(state: BaseNewOrderState?): String =
    state?.let { state ->
        when (this) {
            1 -> state.price
            2 -> state.stopLimitPrice
             3 -> state.executionPrice
            4 -> state.takeProfitPrice
            5 -> state.takeProfitOffset
            6 -> state.takeProfitSpread
            else -> ""
        }
    } ?: ""

/**
 * Uses the same index map and returns the state itself, or null when state is null; an unknown
 * index writes nothing.
 */
fun Int.setOrderStepperValue(state: BaseNewOrderState?, text: String) =
    state?.let {
        when (this) {
            1 -> it.price = text
            2 -> it.stopLimitPrice = text
            3 -> it.executionPrice = text
            4 -> it.takeProfitPrice = text
            5 -> it.takeProfitOffset = text
            6 -> it.takeProfitSpread = text
            else -> null
        }
        it
    }

fun Int.orderPriceAdjustment(secModel: SecModel?, state: BaseNewOrderState?): BaseNewOrderState? =
    getOrderStepperValue(state).let {
        if (it.isEmpty()) state
        else {
            val adjustedValue = it.parseDouble().getAdjustedPrice(secModel)
            // Double.toString produces '.', so both separators are replaced by the locale's one,
            // which turns 12.5 into 12,5 under a comma locale.
            val decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
            setOrderStepperValue(state, adjustedValue.replace(',', decimalSeparator).replace('.', decimalSeparator))
        }
    }

/**
 * Step divided by 10^scale, so step 5 with scale 2 gives 0.05.
 */
fun SecModel.getSafetyStepValue(): Double =
    (sec.step / 10.0.pow(sec.scale)).let {
        // A zero or negative step falls back to one unit of the last digit, for example 0.01 at
        // scale 2.
        if (it <= 0) 10.0.pow(-sec.scale.toDouble()) else it
    }

fun Int.getPosOrderStepperValue(state: BaseNewPosOrderState?): String =
    state?.let { state ->
        when (this) {
            1 -> state.price
            2 -> state.volume
            else -> ""
        }
    } ?: ""

/**
 * Position-form counterpart of setOrderStepperValue: index 1 is price and 2 is volume; it returns
 * the state, or null when state is null.
 */
fun Int.setPosOrderStepperValue(state: BaseNewPosOrderState?, text: String) =
        state?.also {
            when (this) {
                1 -> it.price = text
                2 -> it.volume = text
                else -> null
            }
        }

/**
 * Volume at index 2 also goes through getAdjustedPrice, so it is floored to the price step as
 * well.
 */
fun Int.posOrderPriceAdjustment(secModel: SecModel?, state: BaseNewPosOrderState?): BaseNewPosOrderState? =
    getPosOrderStepperValue(state).let {
        if (it.isEmpty()) state
        else {
            val adjustedValue = it.parseDouble().getAdjustedPrice(secModel)
            val decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
            setPosOrderStepperValue(state, adjustedValue.replace(',', decimalSeparator).replace('.', decimalSeparator))
        }
    }
