/*
 * Builds the ideas-filters bottom-sheet view model from the configuration manager service resolved
 * in the Koin scope. Caller parameters are ignored, and the object fits Koin's definition lambda
 * type.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters.IdeasFiltersBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdeasFiltersBottomSheetDefinition : Function2<Scope, ParametersHolder, IdeasFiltersBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IdeasFiltersBottomSheetViewModel {
        return IdeasFiltersBottomSheetViewModel(
            configManagerService = scope.get<IConfigManagerService>(),)
    }
}
