/*
 * Mutable payload for a depo-limit row. It holds the source DepoLimit, string fields for client
 * code, quantity, price, volume, change, symbol and currency, and an integer text color.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit

data class InstrumentDepoLimitContent(
        var depoLimit: DepoLimit,
        var clientCode: String,
        var qty: String,
        var price: String,
        var volume: String,
        var change: String,
        var symbol: String,
        var textColor: Int,
        var curr: String
): CommonInstrumentParamContent()
