package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Graph(
    var graph: Map<String, ArrayList<Candle>> = emptyMap()
) : QUIKMessageIn() {
    /**
     * Serialized under the key "msgid"; every Graph instance carries the fixed value 21016.
     */
    @SerialName("msgid")
    override val msgID = 21016

    // The no-argument form starts with a mutable map rather than the empty default.
    constructor() : this(LinkedHashMap())
}
