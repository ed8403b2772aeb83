/*
 * Callbacks that refresh an instrument's parameters and its depo limits separately.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

interface InstrumentUpdateListener {
    fun updateParams()
    fun updateDepoLimits()
}
