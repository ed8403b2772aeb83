/*
 * Exposes the root scope of Koin's global context, which needs the internal-API opt-in.
 */
package com.solnerix.quikandroidx

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
internal fun GlobalContext.rootScope(): Scope = get().scopeRegistry.rootScope
