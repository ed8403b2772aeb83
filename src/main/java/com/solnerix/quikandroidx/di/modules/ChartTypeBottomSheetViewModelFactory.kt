/*
 * Builds a ChartTypeBottomSheetViewModel for Koin. It supplies the config manager from the
 * requesting scope and discards any parameters the caller passes.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.chartType.ChartTypeBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChartTypeBottomSheetViewModelFactory: (Scope, ParametersHolder) -> ChartTypeBottomSheetViewModel = { scope,
                                                                                                          _ ->
    ChartTypeBottomSheetViewModel(
        configManagerService = scope.get()
    )
}
