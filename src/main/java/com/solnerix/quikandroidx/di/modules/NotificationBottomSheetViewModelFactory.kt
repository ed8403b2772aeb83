/*
 * Builds a NotificationBottomSheetViewModel for a given instrument id, with one further dependency
 * resolved from the Koin scope.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.notifications.dialog.NotificationBottomSheetViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationBottomSheetViewModelFactory: Function2<Scope, ParametersHolder, NotificationBottomSheetViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationBottomSheetViewModel {
        // Unlike the security-code factories, this one requires the first parameter to be a Long
        // instrument id.
        val (instrumentId: Long) = params
        return NotificationBottomSheetViewModel(
            instrumentId,
            scope.get()
        )
    }

}
