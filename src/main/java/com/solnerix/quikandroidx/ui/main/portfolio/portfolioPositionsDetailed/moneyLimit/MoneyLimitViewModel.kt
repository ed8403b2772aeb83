/*
 * Holds one money limit for a detail screen and signals observers when it changes. book() finds
 * the stored limit whose key matches moneyLimitKey, caches it in moneyLimit and posts to
 * updateDataLD if one was found. It then subscribes, in the base class scope, to server updates of
 * money limits. Each update's new state goes to moneyLimitListener, which replaces the cache only
 * when the MID matches.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.moneyLimit

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

import kotlinx.coroutines.flow.onEach

class MoneyLimitViewModel(
    private val moneyLimitKey:String,
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow:ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Carries no data; observers reread moneyLimit when a Unit arrives.
     */
    val updateDataLD = MutableLiveData<Unit>()
    var moneyLimit: MoneyLimit? = null

    /**
     * Nullable: without this storage, book() caches null and posts nothing.
     */
    private val moneyLimitStorage: IStorage<MoneyLimit>? = storageService.getStorage<MoneyLimit>(QUIKMessageIn.MONEY_LIMIT)

    override fun book() {
        super.book()
        val moneyLimitItem = moneyLimitStorage?.items?.firstOrNull { it.compareByKey(moneyLimitKey) }
        moneyLimitItem?.let {
            updateDataLD.postValue(Unit)
        }
        moneyLimit = moneyLimitItem
        serverFlow.onBehaviour(MoneyLimit::class)
            ?.onEach {item->
                item.newState?.let {book-> moneyLimitListener(book) }
            }
            ?.collect(scope)

    }

    /**
     * Matches on MID against the item cached in book(), replaces the cached item with the incoming
     * one and signals.
     */
    fun moneyLimitListener(item: MoneyLimit) {

        // If book() cached nothing, every update is ignored, so moneyLimit stays null.
        moneyLimit?.let {
            if (item.mID == it.mID){
                moneyLimit = item
                updateDataLD.postValue(Unit)
            }
        }
    }


}
