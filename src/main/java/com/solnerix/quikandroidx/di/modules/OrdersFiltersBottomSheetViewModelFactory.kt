/*
 * Builds an OrdersFiltersBottomSheetViewModel for Koin from one positional Int, passed on as
 * ordersFiltersType, together with the config manager from the requesting scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters.OrdersFiltersBottomSheetViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first parameter must be an Int: a Long or String value fails the typed destructuring.
 */
val OrdersFiltersBottomSheetViewModelFactory: (Scope, ParametersHolder) -> OrdersFiltersBottomSheetViewModel = { scope,
                                                                                                                 (ordersType: Int) ->
    OrdersFiltersBottomSheetViewModel(
        ordersFiltersType = ordersType,
        configManagerService = scope.get()
    )
}
