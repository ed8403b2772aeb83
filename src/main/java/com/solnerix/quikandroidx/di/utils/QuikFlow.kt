/*
 * Fetches IService implementations from Koin's root scope, either at once or through a lazy
 * delegate.
 */
package com.solnerix.quikandroidx.di.utils

import com.solnerix.kmmcore.services.IService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
inline fun <reified T:IService> resolveService(): T = GlobalContext.get().scopeRegistry.rootScope.get<T>()

/**
 * The lookup runs on first read and is then cached, so the definition must be registered by then.
 */
@OptIn(KoinInternalApi::class)
inline fun <reified T:IService> resolver() = lazy {
    GlobalContext.get().scopeRegistry.rootScope.get<T>()
}
