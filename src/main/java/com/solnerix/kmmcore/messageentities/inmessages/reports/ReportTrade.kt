/*
 * Holds one trade report entry decoded with kotlinx.serialization, mapping snake_case keys through
 * SerialName and exposing its trade number through DetailInfoItem.
 */
package com.solnerix.kmmcore.messageentities.inmessages.reports

import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.DetailInfoItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Keys for parameters without defaults, such as number, qty or price, must appear in the input;
 * missing string keys become empty.
 */
@Serializable
data class ReportTrade(
    @SerialName("trade_date_time")
    var tradeDateTime: String = "",
    var number: Long,
    @SerialName("order_num")
    var orderNum: Long,
    @SerialName("ccode")
    var cCode: String = "",
    @SerialName("scode")
    var sCode: String = "",
    @SerialName("short_name")
    var shortName: String = "",
    var side: Int,
    var qty: Double,
    var price: Double,
    var value: Double,
    @SerialName("broker_comission")
    var brokerCommission: Double,
    @SerialName("price_currency")
    var priceCurrency: String = "",
    @SerialName("settle_currency")
    var settleCurrency: String = ""
) : DetailInfoItem {

    /**
     * Never serialized, so it stays empty after decoding; declared outside the constructor, it is
     * also left out of equals and copy.
     */
    @Transient
    var uCode: String = ""

    /**
     * Returns the trade number, not orderNum.
     */
    override val detailInfoNumber: Long
        get() = number
}
