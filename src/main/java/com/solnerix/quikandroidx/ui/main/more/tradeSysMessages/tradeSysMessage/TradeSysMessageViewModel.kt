/*
 * Finds one server message by key in the shared message storage and exposes it as LiveData for the
 * detail screen. The key comes in through the constructor. The lookup runs in book, after the base
 * class's book work, and posts at most one value.
 */
package com.solnerix.quikandroidx.ui.main.more.tradeSysMessages.tradeSysMessage

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.common.ServerMessage
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

class TradeSysMessageViewModel(
    private val systemMessageKey: String,
    storageService: IStorageService, ccs: ICoroutineContextService,
    eventFlow: AppEventFlow, serviceFlow: ServiceFlow, serverFlow: ServerFlow
) :
    QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    val sysMessageLD = MutableLiveData<ServerMessage>()

    // storage of system messages
    private val systemMessageStorage: IStorage<ServerMessage>? = storageService
        .getStorage<ServerMessage>(QUIKMessageIn.SERVER_MESSAGE)

    /**
     * If the storage is missing or no item matches the key, nothing is posted and observers get no
     * value.
     */
    override fun book() {
        super.book()
        systemMessageStorage?.items
            ?.firstOrNull { it.compareByKey(systemMessageKey) }
            ?.let {
                // postValue allows a call off the main thread and delivers the value to observers
                // on it.
                sysMessageLD.postValue(it)
            }

    }
}
