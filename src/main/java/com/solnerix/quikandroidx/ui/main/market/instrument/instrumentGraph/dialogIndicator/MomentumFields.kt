/*
 * Holds mutable momentum indicator settings, defaulting to period 5 on the close field, disabled.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import kotlinx.serialization.Serializable

@Serializable
data class MomentumFields(
    var period: Int = 5,
    var field: String = "close",
    var enable: Boolean = false
) : Indicator()
