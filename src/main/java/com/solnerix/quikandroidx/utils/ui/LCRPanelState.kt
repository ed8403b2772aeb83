/*
 * Wraps the panel mode as an Int in an inline value class. It provides constants and factory
 * functions for the disabled, active and dark-active modes that LCRPanel checks.
 */
package com.solnerix.quikandroidx.utils.ui

@JvmInline
value class LCRPanelState(val value: Int) {
    companion object {
        const val DISABLE_STATE = 0
        const val ACTIVE_STATE = 1
        const val ACTIVE_DARK_STATE = 2

        fun disableState() = LCRPanelState(DISABLE_STATE)
        fun activeState() = LCRPanelState(ACTIVE_STATE)
        fun activeDarkState() = LCRPanelState(ACTIVE_DARK_STATE)
    }
}
