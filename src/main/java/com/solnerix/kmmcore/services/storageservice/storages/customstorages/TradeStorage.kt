/*
 * Keeps trades in a map by number and a map by doOrderKey, next to the base Storage. addItem fills
 * both maps and then calls the base addItem. clearStorage clears the base first and then both
 * maps. Callers read the live maps directly or through the blocking Safety getters.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Trade
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class TradeStorage(private val serviceThread: CoroutineContext, notifier: IStorageNotifier) : Storage<Trade>(21003, serviceThread, notifier, true) {

    private val _orderByNumber: MutableMap<Long, Trade> = HashMap()
    private val _ordersByNumberAndCCode: MutableMap<String, Trade> = HashMap()

    override fun clearStorage() {
        super.clearStorage()
        _orderByNumber.clear()
        _ordersByNumberAndCCode.clear()
    }

    val orderByNumber get() = _orderByNumber
    val orderByNumberFlow
        get() = flow { emit(_orderByNumber.values.toList()) }.flowOn(serviceThread)

    val orderByNumberSafety
        get() = runBlocking(serviceThread) { _orderByNumber }

    val ordersByNumberAndCCode get() = _ordersByNumberAndCCode
    /**
     * The copy into a list runs inside the flow on serviceThread, so collectors get a snapshot
     * that later additions do not change.
     */
    val ordersByNumberAndCCodeFlow
        get() = flow { emit(_ordersByNumberAndCCode.values.toList()) }.flowOn(serviceThread)
    val ordersByNumberAndCCodeSafety
        get() = runBlocking(serviceThread) { _ordersByNumberAndCCode }

    /**
     * Two trades with equal number replace each other in the first map, so the two maps can differ
     * in size.
     */
    override fun addItem(item: Trade, json: String?) {
        _orderByNumber[item.number] = item
        _ordersByNumberAndCCode[item.doOrderKey()] = item
        super.addItem(item, json)
    }
}
