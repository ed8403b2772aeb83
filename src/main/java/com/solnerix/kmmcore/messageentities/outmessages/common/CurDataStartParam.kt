/*
 * Parameter entry serialized under key quikname; equal names merge in CurDataStart's set.
 */
package com.solnerix.kmmcore.messageentities.outmessages.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurDataStartParam(
    @SerialName("quikname")
    val quikName: String)
