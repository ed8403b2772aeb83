/*
 * Holds mutable MACD indicator settings as an Indicator subtype, disabled by default.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization can decode input that omits any of
 * these fields.
 */
@Serializable
data class MacdFields(
    var type: String = "simple",
    var shortPeriod: Int = 12,
    var longPeriod: Int = 26,
    var period: Int = 9,
    var field: String = "close",
    var enable: Boolean = false
): Indicator()
