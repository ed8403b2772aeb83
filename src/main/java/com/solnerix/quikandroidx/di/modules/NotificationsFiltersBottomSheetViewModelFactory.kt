/*
 * Builds a NotificationsFiltersBottomSheetViewModel for Koin with the config manager from the
 * requesting scope, and any call parameters are ignored.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters.NotificationsFiltersBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotificationsFiltersBottomSheetViewModelFactory: (Scope, ParametersHolder) -> NotificationsFiltersBottomSheetViewModel =
    { scope,
      _ ->
    NotificationsFiltersBottomSheetViewModel(
        configManagerService = scope.get()
    )
}
