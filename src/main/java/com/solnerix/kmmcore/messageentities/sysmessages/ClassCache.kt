/*
 * Cache entry for one trade class. Only ccode, secs_hash and pars_hash are serialized; the
 * @Transient runtime fields are skipped and take their initializers again on decode.
 */
package com.solnerix.kmmcore.messageentities.sysmessages

import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ClassCache(
    val ccode: String
) {
    var secs_hash: Long = 0
    var pars_hash: Long = 0
    @Transient var classObj: TradeClass? = null
    @Transient var valid = false
    @Transient var processed = false
    @Transient var enableQuotes = 0
    @Transient var enableTran = 0
    @Transient var notForSave = false
    @Transient var enableStop = 0
    @Transient var enableStopPeriod = 0
    @Transient var enableLimit = 0
    @Transient var tranAvailable = 0
    @Transient var firm = ""

    @Transient var getClassFromStr: TradeClass? = null
}
