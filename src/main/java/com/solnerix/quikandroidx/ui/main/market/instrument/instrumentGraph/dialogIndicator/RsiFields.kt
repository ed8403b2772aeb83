/*
 * Serializable Indicator subtype holding a period, source field and enable flag, defaulting to 14,
 * "close" and disabled.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import kotlinx.serialization.Serializable

@Serializable
data class RsiFields(
    var period: Int = 14,
    var field: String = "close",
    var enable: Boolean = false
) : Indicator()
