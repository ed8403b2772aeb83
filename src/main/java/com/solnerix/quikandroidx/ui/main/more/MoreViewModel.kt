/*
 * Feeds the More screen. On book it builds the menu rows once, then rebuilds them on every
 * emission of the ideas-access, local idea parameter, broker-message-count, history-enabled and
 * instruction flows. Each rebuild refreshes MainHelper's shared menu items and badge counters,
 * then maps the items to MoreItem rows posted to showData.
 */
package com.solnerix.quikandroidx.ui.main.more

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.BrokerMessageCount
import com.solnerix.quikandroidx.di.services.commonnotifyservice.IdeasAccess
import com.solnerix.quikandroidx.di.services.commonnotifyservice.LocalIdeaParams
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.entity.BadgeCounters
import com.solnerix.quikandroidx.ui.main.MainHelper
import kotlinx.coroutines.flow.onEach

/**
 * Rows of the More list, built from MainHelper.moreMenuItems. Rebuilt when the ideas or history
 * access changes and when a badge counter may have changed.
 */
class MoreViewModel(
    private val ideasService: IInvestIdeasService,
    private val operationsHistoryService: IOperationsHistoryService,
    private val brokerMsgService: IBrokerMsgService,
    private val storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Filled with postValue, which delivers on the main thread; several posts made before delivery
     * collapse into the last list.
     */
    val showData = MutableLiveData<ArrayList<MoreItem>>()

    /**
     * Computed on each read rather than cached, so it always asks the service for its current
     * answer.
     */
    val isAccessToHistory: Boolean
        get() = operationsHistoryService.isOperationHistoryAvailable()

    val isAccessToIdeas: Boolean
        get() = ideasService.isInvestIdeasAvailable

    /**
     * showItems runs before any flow is collected, so the list is filled even if no flow ever
     * emits. listOfNotNull skips any flow that is null. Each flow is collected separately in
     * scope, and every emission from any of them triggers a full rebuild.
     */
    override fun book() {
        super.book()
        showItems()
        listOfNotNull(
            serviceFlow.onBehaviour(IdeasAccess::class),
            serviceFlow.onBehaviour(LocalIdeaParams::class),
            serviceFlow.onBehaviour(BrokerMessageCount::class),
            eventFlow.onBehaviour(AppEvents.HistoryEnabled::class),
            serverFlow.onBehaviour(Instruction::class)
        ).forEach { flow ->
            flow.onEach { showItems() }.collect(scope)
        }
    }

    /**
     * Runs on the main thread (the VM scope), where MainActivity also changes the menu items.
     */
    private fun showItems() {
        // Rebuilt first, so the mapping below reads the current items.
        MainHelper.reInitMoreMenuItems()
        // All counters are read again from the services on every call. The instruction count falls
        // back to 0 when no instruction storage exists.
        MainHelper.updateCount(BadgeCounters().apply {
            brokerMessageCounter = brokerMsgService.unreadCount
            ideaCounter = ideasService.unreadIdeas
            // Instructions waiting for an SMS confirmation, counted as MainViewModel does.
            instructionCounter = storageService.getStorage<Instruction>(QUIKMessageIn.INSTRUCTION)?.items
                ?.count { it.waitConfirmOTP == 1L && it.status == 0L } ?: 0
        })
        // A new ArrayList is built for every post, so observers never receive the list object they
        // got last time.
        showData.postValue(ArrayList(MainHelper.moreMenuItems.map {
            MoreItem(MoreContent(it.screenType, it.name, it.iconId, it.isEnable, it.countMessage))
        }))
    }
}
