/*
 * Forwards to downstream only those BuySell updates whose class, security and client codes match
 * the view model's current ones.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.FlowCollector

class BookFilterCollector (
    val downstream: FlowCollector<MessageItem<BuySell>>,
    val viewModel: BaseNewOrderViewModel
) : FlowCollector<MessageItem<BuySell>> {


    override suspend fun emit(it: MessageItem<BuySell>) {

        val buySellOrder = it.newState

        val classCode = buySellOrder?.cn
        val secCode = buySellOrder?.sn

        val ucode = buySellOrder?.uc

        // нет смысла по другим заявкам обновлять контролы
        val isCodesEquals = classCode == viewModel.secModel?.classModel?.tradeClass?.ccode
                && secCode == viewModel.secModel?.sec?.scode
                && ucode == viewModel.baseStateLD.value?.clientCode
                && buySellOrder?.secType == null

        // The view model is read on every emit, so a new instrument or client applies to later
        // items; a null newState passes only when those three view-model codes are null too.
        if (isCodesEquals ) {
            downstream.emit(it)
        }
    }
}
