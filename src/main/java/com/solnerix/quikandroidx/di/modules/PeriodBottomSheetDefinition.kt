/*
 * Builds the period bottom-sheet view model with only the configuration manager service from the
 * Koin scope. Passed parameters go unused, and the Function2 shape fits a Koin definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.dialogs.period.PeriodBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PeriodBottomSheetDefinition : Function2<Scope, ParametersHolder, PeriodBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeriodBottomSheetViewModel {
        return PeriodBottomSheetViewModel(
            configManagerService = scope.get<IConfigManagerService>(),)
    }
}
