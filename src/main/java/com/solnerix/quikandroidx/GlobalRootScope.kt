package com.solnerix.quikandroidx

import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Throws if Koin has not been started.
 */
internal fun GlobalContext.rootScope(): Scope = get().scopeRegistry.rootScope
