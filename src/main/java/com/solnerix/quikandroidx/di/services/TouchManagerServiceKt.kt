/*
 * Registers TouchManagerService in Koin as the single ITouchManagerService, using the application
 * context.
 */
package com.solnerix.quikandroidx.di.services

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

fun Module.useTouchManagerService() {
    single<ITouchManagerService> { TouchManagerService(androidApplication(), get()) }
}
