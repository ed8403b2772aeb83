/*
 * Holds one incoming record whose fields are filled by kotlinx.serialization decoding, and tags it
 * with a fixed message ID through the QUIKMessageIn base. Properties with @SerialName are read
 * from the capitalised key given; the rest use their own property names as keys. All fields are
 * mutable vars.
 */
package com.solnerix.kmmcore.messageentities.inmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so the generated serializer treats every key as
 * optional: an absent key leaves an empty string, zero, or null for secType and positionPrice.
 */
@Serializable
data class BuySell(
    var curr: String = "",
    var f: String = "",
    var lk: Int = 0,
    var cn: String = "",
    var sn: String = "",
    var uc: String = "",
    var failed: Int = 0,
    @SerialName("sec_type")
    var secType: Int? = null,
    @SerialName("BalanceEx")
    var balanceEx: Long = 0,
    @SerialName("Value")
    var value: Double = 0.0,
    @SerialName("BuyEx")
    var buyEx: Long = 0,
    @SerialName("SellEx")
    var sellEx: Long = 0,
    @SerialName("OpenValue")
    var openValue: Double = 0.0,
    @SerialName("Share")
    var share: Double = 0.0,
    @SerialName("LimShort")
    var limShort: Double = 0.0,
    @SerialName("LimLong")
    var limLong: Double = 0.0,
    @SerialName("ShortCoef")
    var shortCoef: Double = 0.0,
    @SerialName("LongCoef")
    var longCoef: Double = 0.0,
    @SerialName("ValueCoef")
    var valueCoef: Double = 0.0,
    @SerialName("OpenValueCoef")
    var openValueCoef: Double = 0.0,
    @SerialName("LongWAPrice")
    var longWAPrice: Double = 0.0,
    @SerialName("ShortWAPrice")
    var shortWAPrice: Double = 0.0,
    @SerialName("ProfitLoss")
    var profitLoss: Double = 0.0,
    @SerialName("LongDiscount")
    var longDiscount: Double = 0.0,
    @SerialName("MinLongDiscount")
    var minLongDiscount: Double = 0.0,
    @SerialName("ShortDiscount")
    var shortDiscount: Double = 0.0,
    @SerialName("MinShortDiscount")
    var minShortDiscount: Double = 0.0,
    @SerialName("PositionPrice")
    var positionPrice: Double? = null,
    @SerialName("QtyScale")
    var qtyScale: Int = 0,
    @SerialName("PositionWAPCurrency")
    var positionWAPCurrency: String = ""
) : QUIKMessageIn() {
    // Declared in the body rather than the constructor, so it is the same 21012 for every instance
    // and is left out of the data class's equals, hashCode, toString and copy.
    override val msgID: Int = 21012
}
