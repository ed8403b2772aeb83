/*
 * Builds a ChartOrderTypeBottomSheetViewModel for Koin with only the config manager from the
 * requesting scope, and it ignores any call parameters.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.chartorderstype.ChartOrderTypeBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChartOrderTypeBottomSheetViewModelFactory: (Scope, ParametersHolder) -> ChartOrderTypeBottomSheetViewModel =
    { scope,
      _ ->
        ChartOrderTypeBottomSheetViewModel(
            configManagerService = scope.get()
        )
    }
