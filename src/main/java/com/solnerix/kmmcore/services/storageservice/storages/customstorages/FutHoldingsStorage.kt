/*
 * Indexes FutHolding records by account, code and firm joined into one key, then passes each one
 * on to the base Storage through addItem. The flow and the Safety getter read the map on
 * serviceThread, while futHoldingsByParamKey returns the live map.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FutHoldingsStorage(private val serviceThread: CoroutineContext,
                         notifier: IStorageNotifier
): Storage<FutHolding>(21007, serviceThread,  notifier, true)  {
    private val _futHoldingsByParamKey = HashMap<String, FutHolding>()

    override fun clearStorage() {
        super.clearStorage()
        _futHoldingsByParamKey.clear()
    }

    /**
     * On each collection, looks the key up on serviceThread and emits the holding once, or null if
     * there is none.
     */
    fun getFutHoldingByKeyFlow(tacc: String, scode: String, firm: String): Flow<FutHolding?> = flow {
        val holding = withContext(serviceThread){
            _futHoldingsByParamKey[getKeyForFutHolding(tacc,scode,firm)]
        }
        emit(holding)
    }

    fun getKeyForFutHolding(tacc: String, scode: String, firm: String): String {
        return tacc + scode + firm
    }

    /**
     * Builds the same key as the three-string overload, so addItem and getFutHoldingByKeyFlow
     * agree.
     */
    fun getKeyForFutHolding(futHolding: FutHolding): String {
        return getKeyForFutHolding(futHolding.tAcc, futHolding.sCode, futHolding.firm)
    }

    override fun addItem(item: FutHolding, json: String?) {
        val key = getKeyForFutHolding(item)
        _futHoldingsByParamKey[key] = item
        super.addItem(item, json)
    }

    val futHoldingsByParamKey: Map<String, FutHolding> get() = _futHoldingsByParamKey
    /**
     * Blocks the caller while the map is copied on serviceThread, giving a snapshot that later
     * updates do not change.
     */
    val futHoldingsByParamKeySafety: Map<String, FutHolding> get() = runBlocking(serviceThread) { _futHoldingsByParamKey.toMap() }
}
