/*
 * Mutable serializable record; every field has a default, so input missing any key still decodes.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.Serializable

@Serializable
data class Candle(
    var d: String = "",
    var o: Double = 0.0,
    var c: Double = 0.0,
    var h: Double = 0.0,
    var l: Double = 0.0,
    var v: Double = 0.0,
    var tf: Int? = null
)
