/*
 * Supplies the broker message list to its screen. On book it loads the stored messages once, then
 * reloads them whenever the server flow reports BrokerMsg activity, and it publishes each load
 * through showBrokerMessagesLD.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import kotlinx.coroutines.flow.onEach

class BrokerMessagesViewModel(
    val databaseService: IDatabaseService, ccs: ICoroutineContextService, eventFlow: AppEventFlow, serviceFlow: ServiceFlow, serverFlow: ServerFlow) : QBaseViewModel(ccs, eventFlow,  serviceFlow, serverFlow){


    val showBrokerMessagesLD = MutableLiveData<List<BrokerMsg>>()

    override fun book() {
        super.book()

        loadBrokerMessages()

        // When onBehaviour returns null no live reload is set up and only the initial load
        // happens; otherwise collection runs in the view model's scope.
        serverFlow.onBehaviour(BrokerMsg::class)
            ?.onEach { loadBrokerMessages() }
            ?.collect(scope)
    }

    fun loadBrokerMessages() {

        // 21008 is the broker messages storage id
        val data = databaseService.getUserDatabaseStorage<BrokerMsg>(21008)

        // postValue may be called from any thread, so reloads triggered by the flow publish
        // correctly; a missing storage yields an empty list instead of null.
        showBrokerMessagesLD.postValue(data?.getItems() ?: listOf())
    }
}
