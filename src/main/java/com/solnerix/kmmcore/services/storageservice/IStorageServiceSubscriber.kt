/*
 * Base message subscriber extended with a callback invoked on disconnect.
 */
package com.solnerix.kmmcore.services.storageservice

import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IStorageServiceSubscriber: IBaseMessageSubscriber {

    fun onDisconnect()
}
