/*
 * Declares an INotifier whose methods each broadcast one kind of update: client codes ready, depo
 * limits, futures holdings, public offering state, bookmarks, portfolios and single client codes.
 */
package com.solnerix.quikandroidx.di.services.portfolioandbookmarkService

import com.solnerix.kmmcore.INotifier
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.entiy.NewClientCode

/**
 * firePublicOffering carries no payload, while firePublicOfferingBookmark carries a
 * MarketBookmark. Portfolios have single, list and last-portfolio variants.
 */
interface IPortfolioAndBookmarkServiceNotifier : INotifier {
    fun fireClientCodesReadyEvent(event: AppEvents.ClientCodesReadyEvent)
    fun fireDepoLimits(depoLimits: List<DepoLimit>)
    fun fireFutHoldings(futHoldings: List<FutHolding>)
    fun firePublicOffering()
    fun firePublicOfferingBookmark(marketBookmark: MarketBookmark)
    fun firePortfolioBookmark(marketBookmark: MarketBookmark)
    fun firePortfolio(portfolio: Portfolio)
    fun firePortfolios(portfolios: List<Portfolio>)
    fun fireLastPortfolio(portfolio: Portfolio)
    fun fireClientCode(clientCode: NewClientCode)

}
