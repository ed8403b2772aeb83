/*
 * Trade history filter state: a text query, plus the operation codes to include, which defaults to
 * both trade directions.
 */
package com.solnerix.quikandroidx.ui.main.more.history.filters

import java.util.HashSet

data class TradeFilters (
    var searchQuery: String = "",
    var operationsFilters: HashSet<String> = hashSetOf("TRADE_BUY", "TRADE_SELL")
)
