/*
 * Koin factory for HelpViewModel; it takes no dependencies and ignores both the scope and any
 * passed parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.more.help.HelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelpViewModelCreator : Function2<Scope, ParametersHolder, HelpViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HelpViewModel {
        return HelpViewModel()
    }
}
