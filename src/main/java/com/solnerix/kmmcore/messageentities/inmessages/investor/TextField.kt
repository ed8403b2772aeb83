/*
 * Holds a named text entry as a serializable name and text pair, both defaulting to empty.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

@Serializable
data class TextField(
    var name: String = "",
    var text:String = "",
){
    /**
     * Four-letter string constants on the companion, reachable through TextField without an
     * instance.
     */
    companion object{
        const val TEXT_FIELD_TEXT ="TEXT"
        const val TEXT_FIELD_REPT ="REPT"
        const val TEXT_FIELD_TITL ="TITL"
        const val TEXT_FIELD_HELO ="HELO"
        const val TEXT_FIELD_LINK ="LINK"
        const val TEXT_FIELD_AGAN ="AGAN"
    }
}
