/*
 * Serializable holder of four Long fields, each defaulting to zero and given its own name as
 * serial name.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuoteLine(

    @SerialName("b")
    var b: Long = 0L,

    @SerialName("s")
    var s: Long = 0L,

    @SerialName("by")
    var by: Long = 0L,

    @SerialName("sy")
    var sy: Long = 0L

)
