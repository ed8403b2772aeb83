/*
 * Keeps received money limits in two in-memory indexes, one by mID and one by a composite string
 * key, on top of the base Storage. Each item passed to addItem goes into both maps before the base
 * class handles it, and clearStorage empties both maps before deferring to the base. Callers can
 * read the raw maps, read them through serviceThread, or collect flows that snapshot the values on
 * serviceThread.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class MoneyLimitStorage(private val serviceThread : CoroutineContext, notifier: IStorageNotifier) :
    Storage<MoneyLimit>(21004, serviceThread, notifier, true) {

    private val _moneyLimitByID : MutableMap<Int, MoneyLimit> = mutableMapOf()
    private val _moneyLimitsByKey : MutableMap<String, MoneyLimit> = mutableMapOf()


    override fun clearStorage() {
        _moneyLimitByID.clear()
        _moneyLimitsByKey.clear()

        super.clearStorage()
    }

    /**
     * Joins the five fields with no separator, so a later limit with equal fields replaces the
     * earlier one in _moneyLimitsByKey.
     */
    private fun getKeyForMoneyLimits(moneyLimit: MoneyLimit): String =
        "${moneyLimit.valut}${moneyLimit.tag}${moneyLimit.firmID}${moneyLimit.limitKind}${moneyLimit.ucode}"

    val moneyLimitByID get() = _moneyLimitByID
    /**
     * Blocks the caller until serviceThread runs the block, then returns the same mutable map, not
     * a copy.
     */
    val moneyLimitByIDSafety get() = runBlocking(serviceThread) {
        _moneyLimitByID
    }
    val moneyLimitsByIDFlow: Flow<List<MoneyLimit>> get() = flow {
        // Every collection copies the values on serviceThread, so the emitted list is a snapshot.
        emit(withContext(serviceThread) {
            _moneyLimitByID.values.toList()
        })
    }
    val moneyLimitsByKey get() = _moneyLimitsByKey
    val moneyLimitsByKeyFlow: Flow<List<MoneyLimit>> get() = flow {
        emit(withContext(serviceThread) {
            _moneyLimitsByKey.values.toList()
        })
    }
    val moneyLimitsByKeySafety get() = runBlocking(serviceThread) {
        _moneyLimitsByKey
    }

    override fun addItem(item: MoneyLimit, json: String?) {
        // A repeated mID overwrites the earlier entry.
        _moneyLimitByID[item.mID] = item
        _moneyLimitsByKey[getKeyForMoneyLimits(item)] = item

        super.addItem(item, json)
    }

}
