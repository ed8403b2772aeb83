/*
 * Keeps a second index of Portfolio items beside the base Storage, keyed by ucode, firmID and
 * limitKind joined together. addItem puts an item in this index only when shouldSave accepts it,
 * and then passes every item to the base class. clearStorage empties both. Reads either return the
 * map directly or fetch it on serviceThread, through a flow or runBlocking.
 */
package com.solnerix.kmmcore.services.storageservice.storages.customstorages

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.storages.Storage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PortfolioStorage(
    private val serviceThread: CoroutineContext,
    notifier: IStorageNotifier
) : Storage<Portfolio>(21013, useDefaultStorage = true, serviceThread = serviceThread, notifier = notifier) {

    private val _portfoliosByParamKey = HashMap<String, Portfolio>()

    override fun clearStorage() {
        super.clearStorage()
        _portfoliosByParamKey.clear()
    }

    /**
     * The three values are joined with no separator, so different triples can give the same key:
     * "AB","C","x" and "A","BC","x" both give "ABCx". A later portfolio with an equal key replaces
     * the earlier one.
     */
    fun getKeyForPortfolio(portfolio: Portfolio) = "${portfolio.ucode}${portfolio.firmID}${portfolio.limitKind}"

    fun getKeyForPortfolio(ucode: String, firmID: String, limitKind: String) = "$ucode$firmID$limitKind"

    fun getPortfolioByParamKeyFlow(ucode: String, firmID: String, limitKind: String) : Flow<Portfolio?> {
        return flow {
            emit(withContext(serviceThread) {
                _portfoliosByParamKey[getKeyForPortfolio(ucode, firmID, limitKind)]
            })
        }
    }
    fun getPortfoliosByParamKey(): Map<String, Portfolio> = _portfoliosByParamKey
    /**
     * runBlocking only switches to serviceThread to fetch the reference; the caller gets the same
     * map object that getPortfoliosByParamKey returns.
     */
    fun getPortfoliosByParamKeySafety(): Map<String, Portfolio> {
        return runBlocking(serviceThread) {
            _portfoliosByParamKey
        }
    }

    /**
     * super.addItem runs whether or not the item entered the key index.
     */
    override fun addItem(item: Portfolio, json: String?) {
        if (shouldSave(item)) {
            _portfoliosByParamKey[getKeyForPortfolio(item)] = item
        }
        super.addItem(item, json)
    }

    /**
     * An item is left out when clientType is 10 or when futuresTrdAccId equals ucode.
     */
    override fun shouldSave(item: Portfolio): Boolean {
        return item.clientType != 10 && item.futuresTrdAccId != item.ucode
    }
}
