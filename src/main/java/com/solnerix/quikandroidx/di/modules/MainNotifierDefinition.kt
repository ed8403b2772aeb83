/*
 * Builds the common notify service from three flows resolved by type from the Koin scope. Several
 * other definitions here resolve it and downcast it to narrower notifier interfaces.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.commonnotifyservice.CommonNotifyService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainNotifierDefinition : (Scope, ParametersHolder) -> ICommonNotifyService {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ICommonNotifyService = CommonNotifyService(
        serverFlow = koinScope.get(),
        serviceFlow = koinScope.get(),
        appEventFlow = koinScope.get()
    )
}
