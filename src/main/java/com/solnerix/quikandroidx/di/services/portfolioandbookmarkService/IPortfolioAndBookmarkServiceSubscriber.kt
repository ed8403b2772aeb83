/*
 * Declares an IBaseMessageSubscriber with one handler per incoming message type. The handlers
 * cover money limits, futures limits and holdings, depo limits, trading accounts, portfolios and
 * public offering answers, plus a no-argument app-data-ready callback.
 */
package com.solnerix.quikandroidx.di.services.portfolioandbookmarkService

import com.solnerix.kmmcore.messageentities.inmessages.common.AnsPublicOffering
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.LimitHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IPortfolioAndBookmarkServiceSubscriber : IBaseMessageSubscriber {

    fun onAppDataReadyEvent1()
    fun onMoneyLimit1(moneyLimit: MoneyLimit)
    fun onFutLimit1(futLimit: FutLimit)
    fun onFutHolding1(futHolding: FutHolding)
    fun onLimitHasReceived1(limitHasReceived: LimitHasReceived)
    fun onDepoLimit1(depoLimit: DepoLimit)
    fun onTrdAcc1(trdAcc: TrdAcc)
    fun onPortfolio1(portfolio: Portfolio)
    /**
     * A second entry point for a Portfolio, separate from onPortfolio1, so an implementation can
     * handle a portfolio arriving by this path differently.
     */
    fun onPortfolioFromService(portfolio: Portfolio)
    fun onAnsPublicOffering1(ansPublicOffering: AnsPublicOffering)
}
