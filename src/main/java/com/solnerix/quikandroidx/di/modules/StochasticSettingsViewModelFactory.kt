/*
 * Creates a StochasticSettingsViewModel for a Koin definition from a security code in the
 * injection parameters and one dependency looked up in the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.stochastic.StochasticSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StochasticSettingsViewModelFactory:
    Function2<Scope, ParametersHolder, StochasticSettingsViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): StochasticSettingsViewModel {
        // Destructuring reads the first parameter as a String, so callers must put the security
        // code there.
        val (securityCode: String) = params
        return StochasticSettingsViewModel(
            securityCode,
            scope.get()
        )
    }

}
