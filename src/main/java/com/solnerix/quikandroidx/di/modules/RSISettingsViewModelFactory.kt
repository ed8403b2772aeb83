/*
 * Builds an RSISettingsViewModel for Koin from a security code passed at injection time and one
 * dependency resolved from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.rsi.RSISettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RSISettingsViewModelFactory:
    Function2<Scope, ParametersHolder, RSISettingsViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RSISettingsViewModel {
        // Expects the String security code as the first injection parameter.
        val (securityCode: String) = params
        return RSISettingsViewModel(
            securityCode,
            scope.get()
        )
    }
}
