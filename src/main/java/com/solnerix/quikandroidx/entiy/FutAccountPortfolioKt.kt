/*
 * Converts a futures account portfolio into a Portfolio, optionally linked to an EDP portfolio.
 * Identity fields are set first. Then each money field is copied across, except that under EDP any
 * field the EDP portfolio already holds as nonzero is zeroed.
 */
@file:JvmName("FutAccountPortfolioKt")

package com.solnerix.quikandroidx.entiy

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio

fun FutAccountPortfolio.convertToPortfolio(edpPortfolio: Portfolio? = null): Portfolio {
    val result = Portfolio().apply {
        clientType = 99
        // A null ucode or firm becomes the text "null" here, while futuresTrdAccId keeps the null
        // itself.
        ucode = this@convertToPortfolio.ucode.toString()
        firmID = this@convertToPortfolio.firm.toString()
        futuresTrdAccId = this@convertToPortfolio.ucode
        if (edpPortfolio != null) {
            isEDP = true
            this.edpPortfolio = edpPortfolio
        }
    }
    // Example: under EDP, if edpPortfolio.marginCorrected is 3.0 the result gets 0.0, and if it is
    // 0.0 the result gets corrMargin. Every field below follows the same rule.
    result.marginCorrected =
        if (result.isEDP && edpPortfolio?.marginCorrected != 0.0) 0.0 else corrMargin
    result.goFoPositions =
        if (result.isEDP && edpPortfolio?.goFoPositions != 0.0) 0.0 else posMargin
    result.goForOrders =
        if (result.isEDP && edpPortfolio?.goForOrders != 0.0) 0.0 else ordersMargin
    result.marginStart = if (result.isEDP && edpPortfolio?.marginStart != 0.0) 0.0 else initMargin
    result.varMargin = if (result.isEDP && edpPortfolio?.varMargin != 0.0) 0.0 else varMargin
    result.lockedValueCoef =
        if (result.isEDP && edpPortfolio?.lockedValueCoef != 0.0) 0.0 else lockedBuyNonMargin
    result.profitLoss = if (result.isEDP && edpPortfolio?.profitLoss != 0.0) 0.0 else profitLoss
    result.portfolioValue =
        if (result.isEDP && edpPortfolio?.portfolioValue != 0.0) 0.0 else portfolioValue
    result.allAssets = if (result.isEDP && edpPortfolio?.allAssets != 0.0) 0.0 else allAssets
    result.limNonMargin =
        if (result.isEDP && edpPortfolio?.limNonMargin != 0.0) 0.0 else limitForNonMargin
    result.inAllAssets = if (result.isEDP && edpPortfolio?.inAllAssets != 0.0) 0.0 else inAllAssets
    return result
}
