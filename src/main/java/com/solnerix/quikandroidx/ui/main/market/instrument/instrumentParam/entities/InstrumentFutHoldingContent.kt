/*
 * Mutable row data pairing a FutHolding with client code, quantity, price and change strings and a
 * text color.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding

data class InstrumentFutHoldingContent(
    var futHolding: FutHolding,
    var clientCode: String,
    var qty: String,
    var price: String,
    var change: String,
    var textColor: Int
): CommonInstrumentParamContent()
