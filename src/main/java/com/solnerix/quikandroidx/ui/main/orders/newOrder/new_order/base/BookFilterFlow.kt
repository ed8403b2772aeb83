/*
 * Wraps a source flow so each collector receives only the items a BookFilterCollector lets through
 * for the given view model.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BookFilterFlow (
    val list: Flow<MessageItem<BuySell>>,
    val viewModel: BaseNewOrderViewModel
) : Flow<MessageItem<BuySell>> {

    override suspend fun collect(collector: FlowCollector<MessageItem<BuySell>>) {

        // Each collect call wraps its own collector and collects list again.
        list.collect(BookFilterCollector(
                downstream = collector,
                viewModel = viewModel
        ))
    }

}
