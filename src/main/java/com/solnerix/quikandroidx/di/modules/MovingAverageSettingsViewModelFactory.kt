/*
 * Creates a MovingAverageSettingsViewModel for a Koin definition, combining a security code from
 * the injection parameters with one dependency resolved in the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.movingaverage.MovingAverageSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MovingAverageSettingsViewModelFactory:
    Function2<Scope, ParametersHolder, MovingAverageSettingsViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MovingAverageSettingsViewModel {
        // Destructuring takes the first parameter as a String, so the security code must be passed
        // first.
        val (securityCode: String) = params
        return MovingAverageSettingsViewModel(
            securityCode,
            scope.get()
        )
    }
}
