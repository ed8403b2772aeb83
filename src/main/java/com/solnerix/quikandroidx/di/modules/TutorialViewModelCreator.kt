/*
 * Koin factory for TutorialViewModel that reads no parameters and resolves its two dependencies,
 * the app settings and market services, from the scope by constructor type.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.tutorial.TutorialViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TutorialViewModelCreator : Function2<Scope, ParametersHolder, TutorialViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TutorialViewModel {
        return TutorialViewModel(
            appSettingsService = p1.get(),
            marketService = p1.get()
        )
    }
}
