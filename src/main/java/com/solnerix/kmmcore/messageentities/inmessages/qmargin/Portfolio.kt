/*
 * Holds one portfolio record of margin and limit figures decoded from a JSON message with
 * kotlinx.serialization. Each @SerialName gives the wire key for a property, and a property
 * without one uses its own name as the key. A key absent from the input leaves its property at the
 * default. A record may carry a second Portfolio nested in edpPortfolio.
 */
package com.solnerix.kmmcore.messageentities.inmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, its equals, hashCode, copy and toString use only firmID, limitKind and ucode,
 * so two records with the same three values compare equal even when every figure in the body
 * differs.
 */
@Serializable
data class Portfolio(
    @SerialName("firmid")
    var firmID: String = "",
    @SerialName("limit_kind")
    var limitKind: Int = 0,
    var ucode: String = ""
) : QUIKMessageIn() {

    /**
     * Fixed at 21013 for this type and declared under the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 21013
    var isEDP = false // Режим ЕDP

    var failed: Int = 0

    @SerialName("client_type")
    var clientType: Int = 0

    @SerialName("InAssets")
    var inAssets: Double = 0.0
    // депозит - по нему считаем %

    @SerialName("Leverage")
    var leverage: Double = 0.0 // плечо

    @SerialName("OpenLimit")
    var openLimit: Double = 0.0 // лимит открытых позиций

    @SerialName("ValShort")
    var valShort: Double = 0.0

    @SerialName("ValLong")
    var valLong: Double = 0.0

    @SerialName("ValLongMargin")
    var valLongMargin: Double = 0.0

    @SerialName("ValLongAsset")
    var valLongAsset: Double = 0.0

    @SerialName("PortfolioValue")
    var portfolioValue: Double = 0.0

    @SerialName("Margin")
    var margin: Double = 0.0

    @SerialName("LimAll")
    var limAll: Double = 0.0

    @SerialName("AvLimAll")
    var avLimAll: Double = 0.0

    @SerialName("LockedBuy")
    var lockedBuy: Double = 0.0

    @SerialName("LockedBuyMargin")
    var lockedBuyMargin: Double = 0.0

    @SerialName("LockedBuyAsset")
    var lockedBuyAsset: Double = 0.0

    @SerialName("LockedSell")
    var lockedSell: Double = 0.0

    @SerialName("LockedValueCoef")
    var lockedValueCoef: Double = 0.0

    @SerialName("InAllAssets")
    var inAllAssets: Double = 0.0

    @SerialName("AllAssets")
    var allAssets: Double = 0.0

    @SerialName("ProfitLoss")
    var profitLoss: Double = 0.0

    @SerialName("LimBuy")
    var limBuy: Double = 0.0

    @SerialName("LimSell")
    var limSell: Double = 0.0

    @SerialName("LimNonMargin")
    var limNonMargin: Double = 0.0

    @SerialName("LimBuyAsset")
    var limBuyAsset: Double = 0.0

    @SerialName("CurLeverage")
    var curLeverage: Double = 0.0

    /**
     * Nullable with a null default, like marginalStatus and uds, so a missing key stays distinct
     * from a zero value.
     */
    @SerialName("FuturesTrdAccId")
    var futuresTrdAccId: String? = null

    @SerialName("GoFoPositions")
    var goFoPositions: Double = 0.0

    @SerialName("GoForOrders")
    var goForOrders: Double = 0.0

    @SerialName("RateFutures100")
    var rateFutures100: Double = 0.0

    @SerialName("VarMargin")
    var varMargin: Double = 0.0

    @SerialName("MarginMin")
    var marginMin: Double = 0.0

    @SerialName("MarginStart")
    var marginStart: Double = 0.0

    @SerialName("MarginCorrected")
    var marginCorrected: Double = 0.0

    @SerialName("StatusCoef")
    var statusCoef: Double = 0.0

    @SerialName("IsDisplayMDParams")
    var isDisplayMDParams: Int = 0

    @SerialName("IsQualifiedClient")
    var isQualifiedClient: Int = 0

    @SerialName("Assets")
    var assets: Double = 0.0

    @SerialName("TotalMoneyBal")
    var totalMoneyBal: Double = 0.0

    @SerialName("MarginalStatus")
    var marginalStatus: Int? = null

    @SerialName("NPR1")
    var npr1: Double = 0.0

    @SerialName("NPR2")
    var npr2: Double = 0.0

    @SerialName("UDS")
    var uds: Double? = null

    /**
     * Defaults to 2 when the key is missing, unlike the other numbers, which default to zero.
     */
    @SerialName("qty_scale")
    var qtyScale: Int = 2

    /**
     * Null unless the input nests an object under edpPortfolio; that object is decoded as a full
     * Portfolio with the same defaults.
     */
    var edpPortfolio: Portfolio? = null
}
