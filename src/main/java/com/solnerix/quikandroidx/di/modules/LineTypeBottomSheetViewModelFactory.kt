/*
 * Builds a LineTypeBottomSheetViewModel for Koin with no dependencies. Both the scope and the
 * parameters are ignored, so each call constructs a new instance.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.lineType.LineTypeBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LineTypeBottomSheetViewModelFactory: (Scope, ParametersHolder) -> LineTypeBottomSheetViewModel = { _,
                                                                                                       _ ->
    LineTypeBottomSheetViewModel()
}
