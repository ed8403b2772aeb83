/*
 * Thin view model over the auth and config services that passes its other dependencies to
 * QxViewModel. keepScreenOnEnable reads config on every access. isInBackground keeps no state of
 * its own and lives in the auth service.
 */
package com.solnerix.quikandroidx.ui.login

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.base.QxViewModel

class AuthorizationViewModel(
    private val authService: IAuthService,
    private val configManagerService: IConfigManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow) : QxViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    val keepScreenOnEnable: Boolean
        get() = configManagerService.keepScreenOnEnable

    var isInBackground: Boolean
        get() = authService.isInBackground
        set(value) {
            authService.isInBackground = value
            // Every write, even of an unchanged value, asks for a reconnect check, so each onPause
            // and onResume of the activity triggers one.
            authService.checkForReconnect()
        }
}
