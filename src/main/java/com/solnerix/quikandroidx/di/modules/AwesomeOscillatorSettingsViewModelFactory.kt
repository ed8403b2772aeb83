/*
 * Builds an AwesomeOscillatorSettingsViewModel for Koin from a caller-supplied security code plus
 * one dependency resolved from the scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.awesomeoscillator.AwesomeOscillatorSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AwesomeOscillatorSettingsViewModelFactory:
    Function2<Scope, ParametersHolder, AwesomeOscillatorSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AwesomeOscillatorSettingsViewModel {
        // The first injection parameter must be a String security code. If it is missing or has
        // another type, resolution fails before the view model is built.
        val (securityCode: String) = params
        return AwesomeOscillatorSettingsViewModel(
            securityCode,
            scope.get()
        )
    }
}
