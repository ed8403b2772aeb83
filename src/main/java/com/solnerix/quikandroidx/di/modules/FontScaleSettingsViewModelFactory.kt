/*
 * Koin definition for the font-size settings view model: the object has the shape Koin expects of
 * a definition, scope and parameters in, instance out.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.settings.fontscalesettings.FontScaleSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes no parameters; only the config manager is needed.
 */
object FontScaleSettingsViewModelFactory : Function2<Scope, ParametersHolder, FontScaleSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FontScaleSettingsViewModel {
        // get() resolves the service by the type of the constructor parameter.
        return FontScaleSettingsViewModel(
            configManagerService = scope.get()
        )
    }
}
