/*
 * Serializable pair of ccode and scode strings, stored as securs entries in CurDataStop.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import kotlinx.serialization.Serializable

@Serializable
data class CurDataStartSec(
    val ccode: String,
    val scode: String
)
