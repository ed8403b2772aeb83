/*
 * Declares the authentication contract: login and logout by URL, trade-access gating through
 * callbacks, and mutable session flags that implementations share with callers.
 */
package com.solnerix.quikandroidx.di.services.authService

import com.solnerix.kmmcore.services.IService

interface IAuthService : IService {
    var url: String

    fun login(url: String)

    fun logout()

    /**
     * onCancel defaults to an empty lambda, so callers may pass only the success callback.
     */
    fun onTradeAccess(onResult: () -> Unit, onCancel: () -> Unit = {})

    fun checkForReconnect()

    fun userId(): Int

    var authMode: Int

    var isNewAskPin: Boolean

    fun isInternetAvailable(): Boolean

    var isTwoFactorPassed: Boolean
    var isForsedChangePassword: Boolean

    var isInBackground: Boolean
    var idleTimeout: Long
    var tradeingDate: Int

    fun resetTradeAccess()

    fun resetTradeAccessFlags()
}
