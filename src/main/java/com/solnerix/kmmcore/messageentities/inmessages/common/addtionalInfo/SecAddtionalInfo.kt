/*
 * One security's entry in the additional-info list; none of the four fields has a default, so each
 * must be present when decoding.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SecAddtionalInfo(
    @SerialName(value = "buybackdate")
    var buyBackDate: Int,
    @SerialName(value = "settle_date")
    var settleDate: Int,
    var ccode: String,
    var scode: String
)
