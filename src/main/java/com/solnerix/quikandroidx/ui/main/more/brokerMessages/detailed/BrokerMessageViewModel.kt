/*
 * Serves a detail screen for one broker message. setMessageId looks the message up in the user's
 * broker-message database storage by id and posts the result to the message LiveData. The other
 * methods answer the screen's lookups: traders come from the traders storage, the current user id
 * from the auth service, and read marking is delegated to the broker message service. Both
 * storages are resolved once, when the view model is built.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.detailed

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Trader
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Traders
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.databaseservice.storages.BaseDBStorage
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradersStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

class BrokerMessageViewModel(
    private val authService: IAuthService,
    private val brokerMsgService: IBrokerMsgService,
    databaseService: IDatabaseService,
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Written only by setMessageId through postValue, so it may be filled from a background
     * thread; it receives null when no stored message matches.
     */
    val message = MutableLiveData<BrokerMsg>()

    // Storage ids: 21008 - broker messages, 26001 - traders
    private val brokerMessageStorage: BaseDBStorage<*, BrokerMsg>? = databaseService.getUserDatabaseStorage(21008)
    /**
     * The cast is what exposes getTrader; it throws ClassCastException during construction if the
     * storage under TRADERS is of another type.
     */
    private val tradersStorage = storageService.getStorage<Traders>(QUIKMessageIn.TRADERS) as TradersStorage

    fun setMessageId(messageId: Long) {
        // Scans every stored item in turn; a missing storage or no matching messageID yields null,
        // and that null is still posted.
        val message = brokerMessageStorage?.getItems()?.find {
            (it as BrokerMsg).messageID == messageId
        }
        this.message.postValue(message)
    }

    fun getTrader(to_uid: Int): Trader {
        // Reads straight from the traders storage resolved at construction; nothing is cached
        // here.
        return this.tradersStorage.getTrader(to_uid)
    }

    fun getUserId(): Int = this.authService.userId()

    fun markMsgRead(id: Long) {
        // Only forwards the id; the message LiveData is not refreshed here.
        brokerMsgService.markMsgRead(id)
    }
}
