/*
 * Builds a SelectTimePeriodViewModel from a security code passed at injection time and two
 * dependencies resolved from the Koin scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.selecttimeperioddialog.SelectTimePeriodViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectTimePeriodViewModelFactory:
    Function2<Scope, ParametersHolder, SelectTimePeriodViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SelectTimePeriodViewModel {
        // The first parameter must be a String security code.
        val (securityCode: String) = params
        // Each scope.get() infers its type from the matching constructor parameter.
        return SelectTimePeriodViewModel(
            securityCode,
            scope.get(),
            scope.get()
        )
    }
}
