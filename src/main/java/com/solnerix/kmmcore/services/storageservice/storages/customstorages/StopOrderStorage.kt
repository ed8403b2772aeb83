/*
 * Indexes stop orders by number and by doOrderKey in two maps kept beside the base Storage.
 * addItem writes both maps before handing the item to the base class, and clearStorage empties
 * them after the base clears. The flow getters emit one list copied from the values on
 * serviceThread.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class StopOrderStorage(private val serviceThread: CoroutineContext, notifier: IStorageNotifier) : Storage<StopOrder>(21002, serviceThread, notifier, true) {

    private val _orderByNumber: MutableMap<Long, StopOrder> = HashMap()
    private val _ordersByNumberAndCCode: MutableMap<String, StopOrder> = HashMap()

    override fun clearStorage() {
        super.clearStorage()
        _orderByNumber.clear()
        _ordersByNumberAndCCode.clear()
    }

    val orderByNumber get() = _orderByNumber
    val orderByNumberFlow
        get() = flow { emit( _orderByNumber.values.toList()) }.flowOn(serviceThread)

    /**
     * Blocks the caller until serviceThread runs the block, then returns the same mutable map, not
     * a copy.
     */
    val orderByNumberSafety
        get() = runBlocking(serviceThread) { _orderByNumber }

    val ordersByNumberAndCCode get() = _ordersByNumberAndCCode
    val ordersByNumberAndCCodeFlow
        get() = flow { emit(_ordersByNumberAndCCode.values.toList()) }.flowOn(serviceThread)
    val ordersByNumberAndCCodeSafety
        get() = runBlocking(serviceThread) { _ordersByNumberAndCCode }

    override fun addItem(item: StopOrder, json: String?) {
        // A repeated number or key overwrites the earlier entry, so each map holds the last item
        // added under it.
        _orderByNumber[item.number] = item
        _ordersByNumberAndCCode[item.doOrderKey()] = item
        super.addItem(item, json)
    }
}
