/*
 * The view model keeps one futures holding, found by key, and tells the screen when it changes.
 * book() fills the holding from storage. It then listens for server updates and replaces the
 * holding when an update is for the same position. Each change posts a bare Unit on updateDataLD,
 * so observers re-read futHolding themselves.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.futHolding

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA

import kotlinx.coroutines.flow.onEach

class FutHoldingViewModel(
    val furHoldingKey: String,
    authService: IAuthService,
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    var futHolding: FutHolding? = null
    val updateDataLD = MutableLiveData<Unit>()

    // Storage of futures holdings
    private val futHoldingStorage: IStorage<FutHolding>? = storageService.getStorage<FutHolding>(QUIKMessageIn.FUT_HOLDING)

    override fun book() {
        super.book()

        // The first stored holding that compareByKey accepts is taken. The result is null when
        // there is no storage or no match, and then nothing is posted.
        futHolding = futHoldingStorage?.items?.firstOrNull { it.compareByKey(furHoldingKey) }.also {
            if (it != null) {
                updateDataLD.postValue(Unit)
            }
        }

        // The subscription is collected in scope, and only messages that carry a non-null newState
        // reach the listener.
        serverFlow.onBehaviour(FutHolding::class)?.onEach { messageItem ->
            messageItem.newState?.let {
                futHoldingListener(it)
            }
        }?.collect(scope)
    }

    fun futHoldingListener(newState: FutHolding) {
        // An update is kept only when account, code and firm all equal those of the current
        // holding; a difference in any one drops it.
        if (newState.tAcc != futHolding?.tAcc) return
        if (newState.sCode != futHolding?.sCode) return
        if (newState.firm != futHolding?.firm) return

        // futHolding is replaced with newState, then observers are told to refresh.
        futHolding = newState
        // postValue lets this run off the main thread, and LiveData may merge quick repeated posts
        // into one notice.
        updateDataLD.postValue(Unit)
    }
}
