// Stand-in for io.insert-koin:koin-androidx-navigation 3.1.x (not served here): own code written
// from the app's calls, on top of koin-android 3.1.5. The Koin scope a fragment resolves from.
package org.koin.androidx.navigation

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The fragment's own scope when it has one, otherwise Koin's root scope. */
@OptIn(KoinInternalApi::class)
fun Fragment.getKoinScope(): Scope = (this as? AndroidScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope
