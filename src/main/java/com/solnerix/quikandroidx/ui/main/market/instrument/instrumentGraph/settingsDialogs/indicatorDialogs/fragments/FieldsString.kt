/*
 * Price-field names matched by fieldStrToInt, with "unknown" returned for any unmatched code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments

object FieldsString {
    const val CLOSE = "close"
    const val OPEN = "open"
    const val HIGH = "high"
    const val LOW = "low"
    const val UNKNOWN = "unknown"
}
