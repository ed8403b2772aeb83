/*
 * Holds the Android Context handed out to other services and lets callers swap it at runtime.
 */
package com.solnerix.quikandroidx.di.oldServices

import android.content.Context

class AppContextService(private var ctx: Context) : IAppContextService {

    override val appContext: Context
        get() = ctx

    /**
     * Leaves the context in place, so only setNewContext replaces it.
     */
    override fun reset() {
    }

    override fun setNewContext(context: Context) {
        ctx = context
    }
}
