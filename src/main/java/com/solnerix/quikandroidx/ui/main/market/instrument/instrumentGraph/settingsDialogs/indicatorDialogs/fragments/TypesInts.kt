/*
 * Integer type codes, with UNKNOWN at -1 outside both real codes.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments

object TypesInts {
    const val UNKNOWN = -1
    const val SIMPLE = 0
    const val EXPONENTIAL = 1
}
