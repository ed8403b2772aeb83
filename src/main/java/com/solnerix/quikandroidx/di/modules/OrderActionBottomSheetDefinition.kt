/*
 * Builds the order-action bottom-sheet view model from two positional caller parameters and the
 * storage service in the Koin scope. It is a Function2 usable as a Koin definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.ui.main.dialogs.orderAction.OrderActionBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderActionBottomSheetDefinition : Function2<Scope, ParametersHolder, OrderActionBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderActionBottomSheetViewModel {
        // Order matters: parameter 0 is the Int tab index, passed as orderType, and parameter 1 is
        // the Long order number.
        val (portfolioTabIndex: Int, orderNumber: Long) = parameters
        return OrderActionBottomSheetViewModel(
            orderType = portfolioTabIndex,
            orderNumber = orderNumber,
            storageService = scope.get<IStorageService>(),
        )
    }
}
