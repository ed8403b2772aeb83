/*
 * Checks whether a typed price is a whole multiple of the security's price step. Empty input, a
 * null model, or a missing step or scale all count as valid.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble

object NewOrderUtils {
    const val ALMOST_EQ = "≈"

    fun checkPriceForStep(
        secModel: SecModel?,
        strValue: String,
    ): Boolean {
        if (strValue.isEmpty()) return true
        val value = strValue.parseDouble()
        return secModel?.let {
            val step = it.sec?.step ?: return@let true
            val scale = it.sec?.scale ?: return@let true

            fun isNumberControl(): Boolean {
                // With scale 0 the value is truncated to Int before the remainder test, so with
                // step 10 the value 25.0 gives 5 and fails, while 30.7 gives 0 and passes.
                return if (scale == 0) value.toInt() % step == 0
                else {
                    val preStep = value / step.toDouble().applyScale(scale)
                    // The quotient is formatted to scale digits and parsed again before the
                    // fractional check, which limits floating-point noise from the division; any
                    // fraction left means the price is off-step.
                    val preStWithScale = preStep.format(scale).parseDouble()
                    !(preStWithScale > preStWithScale.toLong())
                }
            }
            if (!isNumberControl()) { false } else { true }
        } ?: true
    }
}
