/*
 * Indexes the BuySell records that the base Storage saves into two maps, one keyed by the three
 * codes and one also keyed by firm and limit kind. onSaved fills both maps and clearStorage
 * empties both. Each lookup comes in three forms: a direct call, a flow that reads on
 * serviceThread, and a blocking call on serviceThread.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext

class BuySellStorage(val serviceThread: CoroutineContext, notifier: IStorageNotifier) : Storage<BuySell>(21012,serviceThread, notifier) {

    override fun clearStorage() {
        super.clearStorage()
        buySellByCsCode.clear()
        buySellByUCSFL.clear()
    }

    val buySellByCsCode = mutableMapOf<String, BuySell>()
    /**
     * The key is the three codes joined with no separator, so a later record with the same key
     * replaces the earlier one.
     */
    fun getBuySell(ucode: String, ccode: String, scode: String): BuySell? = buySellByCsCode[ucode + ccode + scode]
    fun getBuySellFlow(ucode: String, ccode: String, scode: String) = flow{emit(withContext(serviceThread) {getBuySell(ucode, ccode, scode)})}
    /**
     * runBlocking holds the calling thread until the lookup on serviceThread returns.
     */
    @Throws(InterruptedException::class)
    fun getBuySellSafety(ucode: String, ccode: String, scode: String): BuySell? = runBlocking(serviceThread) {getBuySell(ucode, ccode, scode)}

    var buySellByUCSFL = mutableMapOf<String, BuySell>()
    /**
     * With entries of limit kind 0 and 1 and a request for 2, the entry with kind 1 is returned;
     * with no matching codes and firm, null is returned.
     */
    fun getBuySell(ucode: String, ccode: String, scode: String, firm: String, limitKind: Int): BuySell? {
        // Without an exact match, take the entry with the highest limit kind for the same codes and firm
        return buySellByUCSFL[ucode + ccode + scode + firm + limitKind] ?:
            buySellByUCSFL.values
                .filter { it.uc==ucode && it.cn==ccode && it.sn==scode && it.f==firm }
                .maxByOrNull { it.lk }
    }
    fun getBuySellFlow(ucode: String, ccode: String, scode: String, firm: String, limitKind: Int) = flow{emit(withContext(serviceThread) {getBuySell(ucode, ccode, scode, firm, limitKind)})}
    @Throws(InterruptedException::class)
    fun getBuySellSafety(ucode: String, ccode: String, scode: String, firm: String, limitKind: Int): BuySell? = runBlocking(serviceThread) {getBuySell(ucode, ccode, scode, firm, limitKind)}

    override fun onSaved(oldState: BuySell?, newState: BuySell?) {
        newState?.let {
            // A record with a null secType or failed equal to 1 is not indexed, and super.onSaved
            // is not called for it.
            if (newState.secType!=null && newState.failed!=1) {
                var key = newState.uc + newState.cn + newState.sn
                buySellByCsCode[key] = newState
                key += newState.f +  newState.lk
                buySellByUCSFL[key] = newState
                super.onSaved(oldState, newState)
            }
        }
    }
}
