/*
 * Creates a BollingerBandsSettingsViewModel for a Koin definition. It pairs a security code from
 * the injection parameters with one dependency looked up in the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.bollingerbands.BollingerBandsSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BollingerBandsSettingsViewModelFactory:
    Function2<Scope, ParametersHolder, BollingerBandsSettingsViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): BollingerBandsSettingsViewModel {
        // Destructuring reads the first parameter as a String, so callers must pass the security
        // code in that position.
        val (securityCode: String) = params
        return BollingerBandsSettingsViewModel(
            securityCode,
            scope.get()
        )
    }
}
