/*
 * Forwards stop order items downstream when their new state ties to the selected security by its
 * own code, linked security code or linked class code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem

import kotlinx.coroutines.flow.FlowCollector

class StartBookStopOrderFilterCollector (val downstream : FlowCollector<MessageItem<StopOrder>>, private val viewModel: InstrumentGraphViewModel) : FlowCollector<MessageItem<StopOrder>> {
    override suspend fun emit(value: MessageItem<StopOrder>) {
        // Passes on own security, on linked security within own class, or on linked class
        var bResult:Boolean
        bResult = (value!!.newState as StopOrder?)?.scode?:null == viewModel.secModel?.sec?.scode
        if (!bResult) {
            // Checked only when the own code differs: a stop order on another security linked to
            // the selected one in its trade class passes.
            bResult = (value!!.newState as StopOrder?)?.coSCode?:null == viewModel.secModel?.sec?.scode &&
                    (value!!.newState as StopOrder?)?.ccode?:null == viewModel.secModel?.classModel?.tradeClass?.ccode

            // The linked class code alone suffices; no security is compared.
            if (!bResult) bResult = (value!!.newState as StopOrder?)?.coCCode?:null == viewModel.secModel?.classModel?.tradeClass?.ccode
        }
        if (bResult) downstream.emit (value)
    }

}
