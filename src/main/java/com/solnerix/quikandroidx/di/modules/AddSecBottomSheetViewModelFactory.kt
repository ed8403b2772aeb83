package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.addSec.AddSecBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are positional: the instrument's cscode first, then the in-favourites flag. Swapping
 * them breaks the typed destructuring.
 */
val AddSecBottomSheetViewModelFactory: (scope: Scope, parameterList: ParametersHolder) -> AddSecBottomSheetViewModel =
    { _, parameterList ->
        val (csCode: String, isAddToFavorite: Boolean) = parameterList
        AddSecBottomSheetViewModel(
            csCode = csCode,
            isAddToFavorite = isAddToFavorite
        )
    }
