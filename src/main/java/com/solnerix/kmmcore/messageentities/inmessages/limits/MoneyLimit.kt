/*
 * Holds an inbound money limit message whose five constructor fields identify the limit; they can
 * be joined into a pipe-separated key, matched against such a key, or concatenated into a storage
 * key.
 */
package com.solnerix.kmmcore.messageentities.inmessages.limits

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoneyLimit(
    @SerialName("valut") var valut:String,
    @SerialName("tag") var tag:String,
    @SerialName("ucode") var ucode:String,
    @SerialName("firmid") var firmID:String,
    @SerialName("limit_kind") var limitKind:Int,
):QUIKMessageIn() {

    @SerialName("msgid") override val msgID = 21004
    var block = 0.0
    var status:Int = 0
    @SerialName("mid") var mID:Int = 0
    @SerialName("cbal") var cBal = 0.0
    @SerialName("clim") var cLim = 0.0
    @SerialName("obal") var oBal = 0.0
    @SerialName("olim") var oLim = 0.0
    @SerialName("qty_scale") var qtyScale = 2

    fun compareByKey(key:String):Boolean {
        val keys = key.split("|")
        // A key without exactly five parts never matches, and a non-numeric fifth part makes toInt
        // throw.
        if (keys.size != 5) return false
        return ((valut == keys[0]) && (tag == keys[1]) && (ucode == keys[2]) && (firmID == keys[3]) && (limitKind == keys[4].toInt()))
    }

    /**
     * Produces the format that compareByKey parses, in the same field order.
     */
    fun makeKey():String { return valut+"|"+tag+"|"+ucode+"|"+firmID+"|"+limitKind }
    /**
     * Unlike makeKey, this puts ucode last and uses no separators.
     */
    fun makeStorageKey():String { return valut+tag+firmID+limitKind+ucode }
}
