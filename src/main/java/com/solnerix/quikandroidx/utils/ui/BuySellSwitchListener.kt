/*
 * Callback for BuySellSwitch; newState is 1 for buy and 2 for sell.
 */
package com.solnerix.quikandroidx.utils.ui

interface BuySellSwitchListener {
    fun onStateChanged(newState: Int)
}
