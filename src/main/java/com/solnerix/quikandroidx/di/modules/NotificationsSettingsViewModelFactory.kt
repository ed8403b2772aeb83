/*
 * Builds a NotificationsSettingsViewModel for Koin. Its sole dependency is the notification
 * service resolved from the requesting scope, and call parameters are never read.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings.NotificationsSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NotificationsSettingsViewModelFactory: (Scope, ParametersHolder) -> NotificationsSettingsViewModel = { scope,
                                                                                                           _ ->
    NotificationsSettingsViewModel(
        notificationService = scope.get()
    )
}
