/*
 * Processor contract: start is required, and stop does nothing unless overridden.
 */
package com.solnerix.kmmcore.services.subscriptionservice

interface IBaseMessageProcessor {
    val subscriber: IBaseMessageSubscriber

    fun start()
    fun stop() {}
}
