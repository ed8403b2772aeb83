/*
 * Serializable record of a class identified by ccode, holding its firm, hashes, behavior and
 * permission flags, and lists of Param and Sec entries; the extension joins ccode with a Sec's
 * scode through makeCSCode.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import com.solnerix.kmmcore.services.marketservice.makeCSCode
import java.util.ArrayList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ccode has no default, so decoding requires it; enableLimit defaults to 1, and every other
 * field defaults to zero, false, an empty string or a new empty list.
 */
@Serializable
data class TradeClass (
    val ccode: String,
    @SerialName("firmid") var firmID: String = "",
    @SerialName("secs_hash") var secsHash: Long = 0,
    @SerialName("pars_hash") var parsHash: Long = 0,
    @SerialName("common_behavior") var commonBehavior: Long = 0,
    var cname: String = "",
    var paramList: ArrayList<Param> = ArrayList(),
    var secList: ArrayList<Sec> = ArrayList(),
    var isFutures: Int = 0,
    var isOffering: Boolean = false,
    var isRepo: Int = 0,
    var isNegot: Int = 0,
    var isObligation: Int = 0,
    var isCurrency: Int = 0,
    var enableQuotes: Int = 0,
    var enableTran: Int = 0,
    var enableStop: Int = 0,
    var enableStopPeriod: Int = 0,
    var type: Int = 0,
    var subType: Int = 0,
    var perms: Long = 0,
    var tranAvailable: Int = 0,
    var enableLimit: Int = 1,
)

fun TradeClass.getCSCode(sec : Sec) = makeCSCode(ccode,sec.scode)
