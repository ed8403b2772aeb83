/*
 * Callback through which a news subscriber learns that application data is ready.
 */
package com.solnerix.quikandroidx.di.services.newsService

import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface INewsServiceSubscriber : IBaseMessageSubscriber {

    fun onAppDataReadyEvent()
}
