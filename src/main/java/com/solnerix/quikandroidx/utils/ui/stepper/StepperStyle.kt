/*
 * Wraps an Int style code in an inline value class, with factories for codes 0 and 1 and four
 * drawable ids for dark backgrounds.
 */
package com.solnerix.quikandroidx.utils.ui.stepper

import com.solnerix.quikandroidx.R

@JvmInline
value class StepperStyle(val value: Int) {

    companion object {
        const val DEFAULT = 0
        const val DARK = 1

        fun default() = StepperStyle(DEFAULT)
        fun dark() = StepperStyle(DARK)

        val DARK_TR_BG = R.drawable.new_order_element_top_round_bg
        val DARK_NR_BG = R.drawable.new_order_element_no_round_bg
        val DARK_BR_BG = R.drawable.new_order_element_bottom_round_bg
        val DARK_AR_BG = R.drawable.new_order_element_all_round_bg
    }
}
