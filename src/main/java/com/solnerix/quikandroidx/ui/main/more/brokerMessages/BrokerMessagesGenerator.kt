/*
 * Turns raw broker messages into list items for the signed-in user, returned newest first. It
 * keeps only messages the user sent or received. Each kept message is wrapped in a
 * BrokerMessageItem that records whether it is mine, the counterpart's name and the read state.
 * The services and the traders storage are fetched from the Koin global context when the generator
 * is constructed, so Koin must be started before one is created.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages

import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Trader
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Traders
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradersStorage
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.entities.BrokerMessageItem
import com.solnerix.qutils.getDateTimeFormatted
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat

class BrokerMessagesGenerator {

    val authService: IAuthService = GlobalContext.get().get()

    val brokerMessageService: IBrokerMsgService = GlobalContext.get().get()

    var tradersStorage: TradersStorage = GlobalContext.get().get<IStorageService>().getStorage<Traders>(QUIKMessageIn.TRADERS) as TradersStorage

    fun getBrokerMessages(messages: List<BrokerMsg>) : List<Any>{

        val list = mutableListOf<Any>()

        val uid = authService.userId()

        // Messages between other users are dropped, and the user id is widened with toLong to
        // match the UID fields.
        messages.filter {
            it.toUID == uid.toLong() || it.fromUID == uid.toLong()
        }.run {

            for (it in this) {

                val item = BrokerMessageItem()

                val isMine = (authService.userId().toLong() == it.fromUID)

                item.apply {
                    message = it
                    this.isMine = isMine
                    // For an outgoing message the name shown is the recipient's, looked up in the
                    // traders storage by toUID; for an incoming one it is the sender name carried
                    // in the message.
                    fio = if (isMine) tradersStorage.getTrader(it.toUID.toInt()).fio else it.fromName
                    isReady = brokerMessageService.isMsgRead(it)
                }

                list.add(item)
            }
        }

        val dateFormatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")

       // Items are ordered newest first by parsing each formatted timestamp back into epoch
       // milliseconds, which relies on getDateTimeFormatted producing the dd.MM.yyyy HH:mm:ss
       // pattern.
       return list.sortedByDescending {
            dateFormatter.parse((it as BrokerMessageItem).message?.datetime?.let { datetime -> datetime.getDateTimeFormatted() } ?: "")?.time
        }
    }
}
