/*
 * Holds one phase's ID plus start and end date strings, each paired with an integer flag.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.Serializable

@Serializable
data class Phase (
    var phasesID: Int = 0,
    var phaseStartDt: String = "",
    var phaseStartDtSetExplicit: Int = 0,
    var phaseEndDt: String = "",
    var phaseEndDtSerExplicit: Int = 0
)
