/*
 * Builds the change-language bottom-sheet view model from one caller-supplied parameter. Being a
 * Function2 of Scope and ParametersHolder, it can serve as a Koin definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage.ChangeLanguageBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeLanguageBottomSheetDefinition : Function2<Scope, ParametersHolder, ChangeLanguageBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeLanguageBottomSheetViewModel {
        // Destructuring reads parameter 0 as an Int, so the caller must pass an Int first.
        val (currTabIndex: Int) = parameters
        return ChangeLanguageBottomSheetViewModel(
            numberLanguage = currTabIndex
        )
    }
}
