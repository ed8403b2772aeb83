/*
 * Serializable begin and end time strings; empty defaults let either key be absent when decoding.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

@Serializable
data class ClosedTime(
    var beginTime: String = "",
    var endTime: String = ""
)
