/*
 * Holds mutable, serializable sets of string filter keys and an ideas search query, each starting
 * from preset defaults.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

import kotlinx.serialization.Serializable

@Serializable
class ConfigFilters : BaseConfigSettings() {
    /**
     * JvmField makes each property a public Java field with no getter or setter.
     */
    @JvmField
    var orderFilter = hashSetOf(
        "ORDER_ACTIVE",
        "ORDER_EXECUTED",
        "ORDER_CANCELED",
        "ORDER_BUY",
        "ORDER_SELL"
    )
    @JvmField
    var stopOrderFilter = hashSetOf(
        "STOP_ORDER_ACTIVE",
        "STOP_ORDER_EXECUTED",
        "STOP_ORDER_CANCELED",
        "STOP_ORDER_BUY",
        "STOP_ORDER_SELL"
    )
    @JvmField
    var tradeFilter = hashSetOf("TRADE_SELL", "TRADE_BUY")
    /**
     * Starts with the same keys as tradeFilter but is a separate HashSet.
     */
    @JvmField
    var reportTradeFilter = hashSetOf("TRADE_SELL", "TRADE_BUY")
    @JvmField
    var notificationFilter = hashSetOf(
        "NOTIFICATION_ACTIVE",
        "NOTIFICATION_CANCELED",
        "NOTIFICATION_EXECUTED"
    )
    /**
     * Shares three ORDER_ keys with orderFilter, yet editing either set leaves the other
     * unchanged.
     */
    @JvmField
    var instructionFilter = hashSetOf(
        "ORDER_ACTIVE",
        "ORDER_EXECUTED",
        "ORDER_CANCELED",
        "INSTRUCTION_WAITING_CONFIRM",
        "INSTRUCTION_CANCEL_REQUESTED"
    )
    @JvmField
    var ideasFilters = hashSetOf(
        "IDEA_FILTER_1",
        "IDEA_FILTER_2"
    )

    @JvmField
    var ideasSearchQuery = ""
}
