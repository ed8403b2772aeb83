/*
 * Holds the trade search text and the operation kinds to show; both sell and buy are shown by
 * default.
 */
package com.solnerix.kmmcore.services.operationhistoryservice

data class TradeFilters(
    var searchQuery: String = "",
    var operationsFilters: MutableList<String> = arrayListOf(TRADE_SELL, TRADE_BUY)
) {
    companion object {
        const val TRADE_BUY = "TRADE_BUY"
        const val TRADE_SELL = "TRADE_SELL"
    }
}
