/*
 * Holds one order row's number, type, side, quantity, price and volume as text, plus an orderType
 * code that defaults to ORDER.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities

// Контент данных для адаптера заявок
data class InstrumentOrderContent(
    var number: Long,
    var type: Int,
    var buyOrSell: String,
    var qty: String,
    var price: String,
    var volume: String,
    var orderType:Int=0,
) : CommonInstrumentParamContent() {
    /**
     * Allowed orderType codes; the default of 0 matches ORDER.
     */
    object OrderType {
        const val ORDER = 0
        const val POS_ORDER = 1
        const val STOP_ORDER = 2
    }
}
