/*
 * Shows one depo limit chosen by key: when booked, it subscribes to server updates for DepoLimit,
 * then looks the limit up in the local storage and signals the screen through updateDataLD. Later
 * updates replace the held limit only when their dID equals that of the limit already found. While
 * depoLimit is null, incoming updates are dropped, so an update that arrives before the lookup
 * finishes is lost. The remaining methods pass lookups straight to the portfolio and market
 * services.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.depoLimit

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import kotlinx.coroutines.flow.onEach

/**
 * Вью модель для отображения депо-лимита
 */
class DepoLimitViewModel(
    private val depoLimitKey: String,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val marketService: IMarketService,
    authService: IAuthService,
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {
    /**
     * Null when the storage service has no storage for this message type; then book() finds
     * nothing and never posts.
     */
    private val depoLimitStorage: IStorage<DepoLimit>? = storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT)
    /**
     * Stays null when no stored item matches depoLimitKey.
     */
    var depoLimit: DepoLimit? = null
    /**
     * Carries no data: observers read depoLimit on each signal, and postValue lets the listener
     * fire from a background thread.
     */
    val updateDataLD = MutableLiveData<Unit>()

    override fun book() {
        super.book()
        // Updates whose newState is null are skipped; if onBehaviour returns null, no subscription
        // is made.
        serverFlow.onBehaviour(DepoLimit::class)?.onEach { item: MessageItem<DepoLimit> ->
            item.newState?.let(::depoLimitListener)
        }?.collect(scope)

        // Takes the first match, so duplicates beyond it are ignored.
        depoLimit = depoLimitStorage?.getItems()
            ?.firstOrNull { it.compareByKey(depoLimitKey) }

        depoLimit?.run {
            updateDataLD.postValue(Unit)
        }
    }

    /**
     * Сообщает об обновлении, если пришло изменение текущего лимита
     */
    fun depoLimitListener(newState: DepoLimit) {
        // A null depoLimit means nothing has been found, so every update is ignored.
        depoLimit?.run {
            // Matches by DID only. depoLimit is replaced with newState, then observers are told
            // to refresh.
            if (newState.dID == dID) {
                depoLimit = newState
                updateDataLD.postValue(Unit)
            }
        }
    }

    /**
     * Plain delegation, so the screen needs only this view model for these lookups.
     */
    fun getDisplayName(ucode: String, firmId: String): String {
        return portfolioAndBookmarkService.getDisplayName(ucode, firmId)
    }

    fun getTrdAcc(trdAcc: String, firmId: String): TrdAcc? {
        return portfolioAndBookmarkService.getTrdAcc(trdAcc, firmId)
    }

    fun getSecModel(coCode: String, sCode: String): SecModel? {
        return marketService.getSecModel(coCode, sCode)
    }
}
