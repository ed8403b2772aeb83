/*
 * Int codes for price fields, used as fieldButtons keys, with -1 for unrecognized.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments

object FieldsInts {
    const val CLOSE = 0
    const val OPEN = 1
    const val HIGH = 2
    const val LOW = 3
    const val UNKNOWN = -1
}
