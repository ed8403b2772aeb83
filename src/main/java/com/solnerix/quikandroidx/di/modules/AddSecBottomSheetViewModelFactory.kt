package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.addSec.AddSecBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are positional: firm id first, then the multiple-firms flag. Swapping them breaks the
 * typed destructuring.
 */
val AddSecBottomSheetViewModelFactory: (scope: Scope, parameterList: ParametersHolder) -> AddSecBottomSheetViewModel =
    { _, parameterList ->
        val (firmId: String, hasMultipleFirms: Boolean) = parameterList
        AddSecBottomSheetViewModel(
            firmId = firmId,
            hasMultipleFirms = hasMultipleFirms
        )
    }
