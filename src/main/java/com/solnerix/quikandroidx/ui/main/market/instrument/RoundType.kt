/*
 * Wraps an Int corner-rounding code in an inline value class: 0 for none, 1 for top, -1 for
 * bottom. Values are built through the companion factories and tested with the is properties.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

@JvmInline
value class RoundType(val value: Int) {
    companion object {
        fun no() = RoundType(0)
        fun top() = RoundType(1)
        fun bottom() = RoundType(-1)

        /**
         * Any other value makes isNo, isTop and isBottom all false.
         */
        const val NO_ROUNDED = 0
        const val TOP_ROUNDED = 1
        const val BOTTOM_ROUNDED = -1
    }

    /**
     * Не имеет скругленных углов.
     */
    val isNo: Boolean
        get() = value == NO_ROUNDED

    /**
     * Скруглены только верхние углы.
     */
    val isTop: Boolean
        get() = value == TOP_ROUNDED

    /**
     * Скруглены только нижние углы.
     */
    val isBottom: Boolean
        get() = value == BOTTOM_ROUNDED
}
