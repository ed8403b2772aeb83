/*
 * Creates an InstrumentQuotesViewModel for Koin entirely from eight services resolved in the
 * scope, with no caller-supplied values.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes.InstrumentQuotesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as a Function2 of Scope and ParametersHolder so Koin can use it as a definition.
 */
internal object InstrumentQuotesViewModelDefinition : Function2<Scope, ParametersHolder, InstrumentQuotesViewModel> {
    /**
     * paramHolder is not read here, so any parameters a caller passes have no effect; every
     * argument is a scope lookup.
     */
    override fun invoke(scope: Scope, paramHolder: ParametersHolder): InstrumentQuotesViewModel =
            InstrumentQuotesViewModel(
                    configManagerService = scope.get(),
                    marketService = scope.get(),
                    storageService = scope.get(),
                    authService = scope.get(),
                    ccs = scope.get(),
                    eventFlow = scope.get(),
                    serviceFlow = scope.get(),
                    serverFlow = scope.get()
            )
}
