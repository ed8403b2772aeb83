/*
 * Builds the notification-action bottom-sheet view model from one Long parameter plus the market
 * service and ServiceFlow resolved in the Koin scope. It is shaped as a Function2 usable as a Koin
 * definition.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.ui.main.dialogs.notificationAction.NotificationActionBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationActionBottomSheetDefinition : Function2<Scope, ParametersHolder, NotificationActionBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationActionBottomSheetViewModel {
        // Parameter 0 must be a Long, and it is passed on as notificationNumber.
        val (currNotificationId: Long) = parameters
        return NotificationActionBottomSheetViewModel(
            notificationNumber = currNotificationId,
            marketService = scope.get<IMarketService>(),
            serviceFlow = scope.get<ServiceFlow>(),
        )
    }
}
