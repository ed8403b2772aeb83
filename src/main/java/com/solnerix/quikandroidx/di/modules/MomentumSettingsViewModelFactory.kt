/*
 * Produces a MomentumSettingsViewModel for Koin from a security code given at injection time and
 * one dependency taken from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.momentum.MomentumSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MomentumSettingsViewModelFactory:
    Function2<Scope, ParametersHolder, MomentumSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MomentumSettingsViewModel {
        // The first injection parameter must be the String security code.
        val (securityCode: String) = params
        return MomentumSettingsViewModel(
            securityCode,
            scope.get()
        )
    }
}
