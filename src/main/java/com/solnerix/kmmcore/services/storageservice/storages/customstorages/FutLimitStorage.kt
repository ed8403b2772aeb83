/*
 * Keeps futures limit records in the base Storage and also indexes each one in a map under a key
 * joined from its lid, firm and tAcc. Additions and clears update that index together with the
 * base storage. Reads can take a copy of the index on serviceThread, or look up one key inside a
 * flow.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutLimit
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class FutLimitStorage(
    private val serviceThread: CoroutineContext,
    notifier: IStorageNotifier
) : Storage<FutLimit>(
    21006,
    serviceThread,
    notifier,
    useDefaultStorage = true
) {
    private val _futLimitsByKey = HashMap<String, FutLimit>()

    /**
     * Blocks the caller until serviceThread hands back a copy, so the returned map does not change
     * with later additions.
     */
    val futLimitsByKeySafety: Map<String, FutLimit> get() = runBlocking { withContext(serviceThread) { HashMap(_futLimitsByKey) } }

    override fun clearStorage() {
        super.clearStorage()
        _futLimitsByKey.clear()
    }

    fun getFutLimitByKeyFlow(
        lid: String,
        firm: String,
        tacc: String
    ): Flow<FutLimit?> {
        // The lookup runs on serviceThread only when the flow is collected and emits one value,
        // null if no limit has that key.
        return flow { emit(withContext(serviceThread) { futLimitsByKey[getKeyForFutLimit(lid, firm, tacc)] }) }
    }

    val futLimitsByKey: Map<String, FutLimit> get() = _futLimitsByKey

    fun getKeyForFutLimit(
        lid: String,
        firm: String,
        tacc: String
    ): String {
        // Parts are joined with no separator, so lid "A", firm "B" and tacc "C" give "ABC".
        return "$lid$firm$tacc"
    }

    fun getKeyForFutLimit(futLimit: FutLimit): String {
        return "${futLimit.lid}${futLimit.firm}${futLimit.tAcc}"
    }

    override fun addItem(
        item: FutLimit,
        json: String?
    ) {
        // A later item with the same key replaces the earlier one in the index.
        _futLimitsByKey[getKeyForFutLimit(item)] = item
        super.addItem(item, json)
    }
}
