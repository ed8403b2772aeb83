/*
 * Holds Bollinger Bands settings as a serializable Indicator subtype, defaulting to a disabled
 * 20-period, 2-deviation band on close.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import kotlinx.serialization.Serializable

@Serializable
data class BollingerBandsFields(
    var type: String = "simple",
    var deviation: Int = 2,
    var period: Int = 20,
    var field: String = "close",
    var enable: Boolean = false
) : Indicator()
