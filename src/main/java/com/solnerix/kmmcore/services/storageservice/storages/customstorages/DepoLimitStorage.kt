/*
 * Indexes DepoLimit records under three concatenated-field keys, then hands each one to the base
 * Storage through addItem. The maps are changed without locks: the Safety members and
 * depoLimitsFlow read them on serviceThread, while the plain getters expose the live maps.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class DepoLimitStorage(private val serviceThread: CoroutineContext,
                       notifier: IStorageNotifier
) : Storage<DepoLimit>(21005, serviceThread,  notifier, true)  {
    private val _depoLimitsByParamKey = HashMap<String, DepoLimit>()
    private val _depoLimitsByParamKey2 = HashMap<String, DepoLimit>()
    /**
     * Groups all limits that share scode, ucode and firmID, so entries that differ only in account
     * or limitKind land in one set.
     */
    private val _depoLimitsByParamKey3 = HashMap<String, HashSet<DepoLimit>>()

    override fun clearStorage() {
        super.clearStorage()
        _depoLimitsByParamKey.clear()
        _depoLimitsByParamKey2.clear()
        _depoLimitsByParamKey3.clear()
    }

    /**
     * Blocks the caller while the lookup runs on serviceThread, and returns null when no limit has
     * that key2.
     */
    fun getDepoFromKeySafety(key: String): DepoLimit? = runBlocking(serviceThread){
        _depoLimitsByParamKey2[key]
    }

    val depoLimitsByParamKey: Map<String, DepoLimit> get() = _depoLimitsByParamKey
    val depoLimitsByParamKey2: Map<String, DepoLimit> get() = _depoLimitsByParamKey2
    val depoLimitsByParamKey3: Map<String, Set<DepoLimit>> get() = _depoLimitsByParamKey3

    /**
     * Copies the map on serviceThread, so the caller gets a snapshot that later addItem calls
     * leave unchanged.
     */
    val depoLimitsByParamKeySafety: Map<String, DepoLimit> get() = runBlocking(serviceThread) { _depoLimitsByParamKey.toMap() }

    fun getKeyForDepoLimit(depoLimit: DepoLimit) : String {
        return depoLimit.tradeAcc + depoLimit.scode + depoLimit.ucode + depoLimit.firmID + depoLimit.limitKind
    }

    fun getKey2ForDepoLimit(depoLimit: DepoLimit) : String {
        // Leaves out tradeAcc, so limits that differ only by account share a key2, and the one
        // added last wins.
        return depoLimit.scode + depoLimit.ucode + depoLimit.firmID + depoLimit.limitKind
    }

    fun getKey3ForDepoLimit(depoLimit: DepoLimit) : String {
        return depoLimit.scode + depoLimit.ucode + depoLimit.firmID
    }

    override fun addItem(item: DepoLimit, json: String?) {
        val key = getKeyForDepoLimit(item)
        _depoLimitsByParamKey[key] = item
        val key2 = getKey2ForDepoLimit(item)
        _depoLimitsByParamKey2[key2] = item
        val key3 = getKey3ForDepoLimit(item)
        _depoLimitsByParamKey3.getOrPut(key3){
            HashSet()
        }.also {
            // HashSet.add keeps the stored element when an equal one exists, so the remove and
            // re-add are needed to store the new instance.
            if(!it.add(item)){
                // An equal element is already present: replace it with the new instance
                _depoLimitsByParamKey3[key3]?.remove(item)
                _depoLimitsByParamKey3[key3]?.add(item)
            }
        }
        super.addItem(item, json)
    }
    /**
     * Each collection reads a fresh list of values on serviceThread, emits it once and then
     * completes.
     */
    val depoLimitsFlow get() = flow {
        val snapshot = withContext(serviceThread){
            _depoLimitsByParamKey.values.toList()
        }
        emit(snapshot)
    }
}
