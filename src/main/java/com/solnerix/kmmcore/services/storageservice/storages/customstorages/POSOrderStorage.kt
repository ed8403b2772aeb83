/*
 * Mirrors OrderStorage for POSOrder items under code 21030, with two maps keyed by number and by
 * doOrderKey. addItem writes both maps and then calls Storage, and clearStorage clears Storage and
 * then the maps. The Flow getters emit list snapshots built on serviceThread, while the Safety
 * getters return the maps themselves.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext


class POSOrderStorage(
    private val serviceThread: CoroutineContext,
    notifier: IStorageNotifier
    ):Storage<POSOrder>(21030, serviceThread, notifier, true) {

    private val _orderByNumber = mutableMapOf<Long, POSOrder>()
    val orderByNumber get() = _orderByNumber

    private val _ordersByNumberAndCCode = mutableMapOf<String, POSOrder>()
    val ordersByNumberAndCCode get() = _ordersByNumberAndCCode

    val orderByNumberFlow get() = flow { emit(_orderByNumber.values.toList()) }.flowOn(serviceThread)

    /**
     * Blocks the calling thread until serviceThread runs the block, then returns the live map, not
     * a copy.
     */
    val orderByNumberSafety get() = runBlocking(serviceThread) { _orderByNumber }

    val ordersByNumberAndCCodeFlow get() = flow { emit(_ordersByNumberAndCCode.values.toList()) }.flowOn(serviceThread)

    val ordersByNumberAndCCodeSafety get() = runBlocking(serviceThread) { _ordersByNumberAndCCode }


    override fun addItem(item: POSOrder, json: String?) {
        // Both maps hold the item before super.addItem runs, and a repeated number overwrites the
        // earlier order in this map only.
        _orderByNumber[item.number] = item
        _ordersByNumberAndCCode[item.doOrderKey()] = item
        super.addItem(item, json)
    }

    override fun clearStorage() {
        super.clearStorage()
        _orderByNumber.clear()
        _ordersByNumberAndCCode.clear()
    }
}
