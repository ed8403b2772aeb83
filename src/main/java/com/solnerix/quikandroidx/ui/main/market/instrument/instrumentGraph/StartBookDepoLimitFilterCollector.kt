/*
 * Forwards depo limit items downstream only when their new state carries the view model's selected
 * security code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.FlowCollector

class StartBookDepoLimitFilterCollector (val downstream : FlowCollector<MessageItem<DepoLimit>>, private val viewModel: InstrumentGraphViewModel) : FlowCollector<MessageItem<DepoLimit>> {
    override suspend fun emit(value: MessageItem<DepoLimit>) {
        // Two nulls compare equal, so an item without a security code passes when no security is
        // selected.
        if ((value.newState as DepoLimit?)?.scode?:null == viewModel.secModel?.sec?.scode) downstream.emit (value)
    }

}
