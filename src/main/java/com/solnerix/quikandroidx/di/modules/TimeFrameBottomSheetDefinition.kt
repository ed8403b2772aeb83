/*
 * Builds the time-frame bottom-sheet view model with only the configuration manager service from
 * the Koin scope. Passed parameters go unused, and its Function2 shape fits a Koin definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.dialogs.timeframe.TimeFrameBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeFrameBottomSheetDefinition : Function2<Scope, ParametersHolder, TimeFrameBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeFrameBottomSheetViewModel {
        return TimeFrameBottomSheetViewModel(
            configManagerService = scope.get<IConfigManagerService>(),)
    }
}
