/*
 * Mutable settings for one Indicator subtype: an enable flag, a type string, and periods
 * defaulting to 5 and 34.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, kotlinx.serialization can decode input that omits any of
 * these fields.
 */
@Serializable
data class AwesomeOscillatorFields(
    var enable: Boolean = false,
    var type: String = "simple",
    var shortPeriod: Int = 5,
    var longPeriod: Int = 34
) : Indicator()
