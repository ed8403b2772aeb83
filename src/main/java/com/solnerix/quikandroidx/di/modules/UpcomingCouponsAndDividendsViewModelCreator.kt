/*
 * Creates an UpcomingCouponsAndDividendsViewModel for Koin from one String parameter, passed as
 * ucode, and eight services and flows resolved from the scope by the types the constructor
 * declares.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.portfolio.upcomingCouponsAndDividends.UpcomingCouponsAndDividendsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpcomingCouponsAndDividendsViewModelCreator : Function2<Scope, ParametersHolder, UpcomingCouponsAndDividendsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpcomingCouponsAndDividendsViewModel {
        // The first parameter must be a String; the order of the named arguments below does not
        // affect which definitions Koin returns.
        val (accountId: String) = p2
        return UpcomingCouponsAndDividendsViewModel(
            ucode = accountId,
            marketStreamService = p1.get(),
            portfolioAndBookmarkService = p1.get(),
            marketService = p1.get(),
            configManagerService = p1.get(),
            ccs = p1.get(),
            eventFlow = p1.get(),
            serviceFlow = p1.get(),
            serverFlow = p1.get()
        )
    }
}
