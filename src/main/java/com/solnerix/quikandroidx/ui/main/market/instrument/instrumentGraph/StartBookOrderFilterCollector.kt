/*
 * Forwards order items downstream only when their new state matches both the selected security
 * code and its trade class code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.FlowCollector

class StartBookOrderFilterCollector (val downstream : FlowCollector<MessageItem<Order>>, private val viewModel: InstrumentGraphViewModel) : FlowCollector<MessageItem<Order>>
{
    override suspend fun emit(value: MessageItem<Order>) {
        // An order for the right security under another class code is dropped; the selection is
        // reread on every item.
        if (((value!!.newState as Order?)?.scode?:null == viewModel.secModel?.sec?.scode) &&
            ((value!!.newState as Order?)?.ccode?:null == viewModel.secModel?.classModel?.tradeClass?.ccode)) downstream.emit (value)
    }

}
