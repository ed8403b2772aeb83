/*
 * Builds an IndicatorSettingsViewModel from a security code passed as an injection parameter and
 * the config manager service resolved from the Koin scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.IndicatorSettingsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IndicatorSettingsViewModelFactory:
    Function2<Scope, ParametersHolder, IndicatorSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): IndicatorSettingsViewModel {
        // The first parameter must be the String security code, or destructuring fails before
        // construction.
        val (securityCode: String) = params
        // The explicit IConfigManagerService type argument fixes which binding is requested for
        // the second constructor argument.
        return IndicatorSettingsViewModel(
            securityCode,
            scope.get<IConfigManagerService>()
        )
    }
}
