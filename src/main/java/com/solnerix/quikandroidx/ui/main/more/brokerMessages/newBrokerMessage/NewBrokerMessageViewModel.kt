/*
 * Holds the state behind the new-message screen: the chosen trader uid and an only-active flag
 * kept in LifetimeProperty, plus the traders storage found by the TRADERS message type. Booking
 * asks the server for traders. getTrader and getTradersList read them back from the storage;
 * getTradersList also filters and sorts them and turns them into list items whose divider flag
 * comes from resolveItemMask. send builds a BrokerMessageAnswer addressed to the current uid.
 */
package com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage

import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMessageAnswer
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Trader
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.Traders
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.TradersReq
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.TradersStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler.TraderContent
import com.solnerix.quikandroidx.ui.main.more.brokerMessages.newBrokerMessage.recycler.TraderItem
import com.solnerix.qutils.isNullOrWholeSpaces
import com.solnerix.qutils.toLowercase

class NewBrokerMessageViewModel(
    storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    //сохраняем параметры по выбранному трейдеру и сортировке
    var uid: LifetimeProperty<Int> = LifetimeProperty("NewBrokerMessageView", "uid", 0)
    var isOnlyActive: LifetimeProperty<Boolean> = LifetimeProperty("isOnlyActive", "isOnlyActive", false)
    val tradersStorage: IStorage<Traders>? = storageService.getStorage(QUIKMessageIn.TRADERS)
    fun Trader.convertToTraderItem(index: Int, listSize: Int): TraderItem {
        val traderItem = TraderItem(TraderContent(fio, uid, active))
        val itemMask = resolveItemMask(index, listSize)

        // Only first and middle items get a divider, so the last row of a list has none.
        traderItem.showDivider = itemMask == 0 || itemMask == 2
        return traderItem
    }
    fun getTrader(uid: Int): Trader? {
        // Returns null when the storage is absent or is not a TradersStorage.
        return (tradersStorage as? TradersStorage)?.getTrader(uid)
    }

    override fun book() {
        super.book()
        // A traders request goes out each time the view model is booked, after the base class has
        // done its setup.
        sendOff(TradersReq())
    }

    /**
     * isOnlyActive true drops traders with active 0, while null or false keeps them. A blank
     * search keeps everyone; otherwise the lowercased fio must contain the search text exactly as
     * passed. For example, Bob (active 1) and anna (active 0), with only-active on and an empty
     * search, yield just Bob, at position 0 with a divider. With no usable storage the result is
     * an empty list.
     */
    fun getTradersList(isOnlyActive: Boolean?, searchString: String): List<TraderItem> =
            (tradersStorage as? TradersStorage)?.traders
                ?.filter { !((isOnlyActive == true) && (it.active == 0)) && (searchString.isNullOrWholeSpaces() || it.fio.toLowercase().contains(searchString)) }  //отбираем активных или неактивных
                ?.sortedBy { it.fio.toLowercase() }
                ?.let{ it.mapIndexed { index, groupOfPortfolios -> run {
                    groupOfPortfolios.convertToTraderItem(index, it.size)
                    } } }  ?: listOf<TraderItem>()

    fun send(text: String) {
        val brokerMsgAnswer = BrokerMessageAnswer()
        // A null uid is sent as 0.
        brokerMsgAnswer.uid = uid.value?: 0
        brokerMsgAnswer.m = text
        sendOff(brokerMsgAnswer)
    }

    // 0 - first item, 2 - middle item, 1 - last item
    fun resolveItemMask(position: Int, listSize: Int): Int =
        when {
            // For a list of 3, positions 0, 1 and 2 give 0, 2 and 1. A one-item list gets 0
            // because this branch is checked first. 3 comes back only for a nonzero position in a
            // one-item list, and -1 for other positions outside the list.
            position == 0 -> 0
            position in 1 until listSize - 1 -> 2
            position == listSize - 1 -> 1
            listSize == 1 -> 3
            else -> -1
        }
}
