/*
 * Contract for a service that exposes and replaces the app's Android Context.
 */
package com.solnerix.quikandroidx.di.oldServices

import android.content.Context

import com.solnerix.kmmcore.services.IService

interface IAppContextService : IService {
    fun setNewContext(context: Context)
    val appContext: Context
}
