/*
 * Subscriber to data-reader messages that also receives a database-initialized callback.
 */
package com.solnerix.kmmcore.services.datareaderservice

import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IDataReaderSubscriber: IBaseMessageSubscriber {
    fun onDBInit()
}
