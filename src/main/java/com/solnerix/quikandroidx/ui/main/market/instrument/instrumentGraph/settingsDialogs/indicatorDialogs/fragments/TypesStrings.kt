/*
 * Text names pairing by constant name with the TypesInts codes.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments

object TypesStrings {
    const val UNKNOWN = "unknown"
    const val SIMPLE = "simple"
    const val EXPONENTIAL = "exponential"
}
