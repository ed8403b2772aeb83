/*
 * Koin definition that assembles an AppSettingService from three dependencies resolved in the
 * calling scope: the Android Context, the app context service and the database service. The scope
 * lookup throws if any of them is missing, and the parameters are unused.
 */
package com.solnerix.quikandroidx.di.modules

import android.content.Context

import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.quikandroidx.di.oldServices.AppSettingService
import com.solnerix.quikandroidx.di.oldServices.IAppContextService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseAppSettingService : Function2<Scope, ParametersHolder, IAppSettingsService> {
    override fun invoke(scope: Scope, params: ParametersHolder): IAppSettingsService {
        return AppSettingService(
            scope.get(Context::class),
            scope.get(IAppContextService::class),
            scope.get(IDatabaseService::class)
        )
    }
}
