/*
 * Builds a TrendLineSettingsViewModel from two ordered String parameters, the first as cscode and
 * the second as uuid, with three services resolved from the Koin scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.trendLineSettings.TrendLineSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrendLineSettingsViewModelCreator : Function2<Scope, ParametersHolder, TrendLineSettingsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TrendLineSettingsViewModel {
        val (instrumentId: String) = p2
        // Index 1 is read explicitly, so both Strings must be passed, in this order.
        val drawId = p2.elementAt<String>(1, String::class)
        return TrendLineSettingsViewModel(
            cscode = instrumentId,
            uuid = drawId,
            trendLineService = p1.get(),
            marketService = p1.get(),
            serverTimeService = p1.get()
        )
    }
}
