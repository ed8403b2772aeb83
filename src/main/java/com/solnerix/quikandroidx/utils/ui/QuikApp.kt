package com.solnerix.quikandroidx.utils.ui

import android.app.Application

/**
 * Base Application of the app. onCreate prepares the locale context, starts the services (Koin)
 * and then lets the subclass act on the started services, in that order.
 */
abstract class QuikApp : Application() {

    override fun onCreate() {
        super.onCreate()
        initLocaleContext()
        configureServices()
        onServicesCreated()
    }

    /** Sets the context used for localized resources before any service starts. */
    abstract fun initLocaleContext()

    /** Starts the dependency container with the app's modules. */
    abstract fun configureServices()

    /** Called once the services are started. */
    open fun onServicesCreated() {
    }

    /** Rebuilds the localized context after the app language has changed. */
    abstract fun reInitLocaleContext()

    abstract fun isDebug(): Boolean
}
