/*
 * Builds an AddToFavoriteBottomSheetViewModel for Koin. Its first positional parameter is a String
 * that becomes csCode, and the config manager is resolved from the requesting scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed destructuring reads the first parameter as a String, so a call that passes no parameters
 * or a non-String value fails to resolve.
 */
val AddToFavoriteBottomSheetViewModelFactory: (Scope, ParametersHolder) -> AddToFavoriteBottomSheetViewModel = { scope,
                                                                                                                 (filterType: String) ->
    AddToFavoriteBottomSheetViewModel(
        csCode = filterType,
        configManagerService = scope.get()
    )
}
