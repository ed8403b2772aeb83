/*
 * Keeps a LiveData copy of every stored server message and refreshes it each time the server flow
 * emits a ServerMessage. book sets up the subscription, and each emission rereads the whole
 * storage instead of appending the emitted item.
 */
package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.qutils.getDateTimeFormatted
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class TradeSysMessagesViewModel(
    private val storageService: IStorageService,
    cs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(cs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Holds the messages sorted ascending by formatted date-time; the fragment reverses this list
     * for display.
     */
    var serverMessagesLD: MutableLiveData<ArrayList<ServerMessage>> = MutableLiveData()

    override fun book() {
        super.book()
        // If onBehaviour returns null, no collection starts and the LiveData keeps no value.
        serverFlow.onBehaviour(ServerMessage::class)?.run {
            onEach {
                // postValue is used because this runs on serviceThread, off the main thread. A
                // missing storage posts an empty list, and the sort compares the formatted date
                // strings, so the order follows their text.
                serverMessagesLD.postValue(
                    ArrayList(
                        storageService.getStorage<ServerMessage>(QUIKMessageIn.SERVER_MESSAGE)?.items.orEmpty()
                            .sortedBy { it.datetime.getDateTimeFormatted() }
                    )
                )
            }.flowOn(serviceThread).collect(scope)
        }
    }
}
