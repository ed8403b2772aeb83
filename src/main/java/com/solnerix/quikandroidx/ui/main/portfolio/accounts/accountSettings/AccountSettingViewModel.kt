/*
 * Exposes one account's settings, identified by ucode and firm, to the settings dialog. The margin
 * parameter object is fetched once at construction, while every list and the limit kind go back to
 * the portfolio, bookmark or cross-rate service on each access. Callers edit the margin parameter
 * in place and then call sendQMarginParams.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.QMarginParam
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.crossrateservice.ICrossRateService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService

class AccountSettingViewModel(
    private val ucode: String,
    private val firm: String,
    configManagerService: IConfigManagerService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val crossRateService: ICrossRateService
) :
    BaseViewModel() {

    /**
     * May be null; the same instance is kept for the model's lifetime, so field edits made by the
     * dialog persist here.
     */
    public val qMarginParam: QMarginParam? =
        configManagerService.getQMarginParam(ucode, firm)

    /**
     * Re-fetched and sorted alphabetically on every read.
     */
    public val crossRateCurrencies: List<String>
        get() = crossRateService.getCrossRateCurrencies().sortedBy { it }

    public val currencies: List<String>
        get() = portfolioAndBookmarkService.getCurrencies(ucode, firm)

    /**
     * No backing field: reads and writes go straight to the service for this ucode and firm.
     */
    public var limitKind: Int
        get() = portfolioAndBookmarkService.getLimitKind(ucode, firm)
        set(value) {
            portfolioAndBookmarkService.setLimitKind(ucode, firm, value)
        }

    public val limitKinds: List<String>
        get() = portfolioAndBookmarkService.getLimitKinds(ucode, firm)

    public val tags: List<String>
        get() = portfolioAndBookmarkService.getTags(ucode, firm)

    public fun sendQMarginParams() =
        portfolioAndBookmarkService.sendQMarginParams()
}
