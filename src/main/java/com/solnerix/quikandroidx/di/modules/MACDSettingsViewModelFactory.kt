/*
 * Supplies Koin with MACDSettingsViewModel instances built from a security code passed at
 * injection time and one dependency from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.macd.MACDSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MACDSettingsViewModelFactory:
    Function2<Scope, ParametersHolder, MACDSettingsViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MACDSettingsViewModel {
        // Expects the String security code as the first injection parameter.
        val (securityCode: String) = params
        return MACDSettingsViewModel(
            securityCode,
            scope.get()
        )
    }
}
