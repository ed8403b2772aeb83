/*
 * Base service contract where every member has a default: the methods do nothing and subscriber
 * and scope return null, so implementers override only what they need.
 */
package com.solnerix.kmmcore.services

import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber
import kotlinx.coroutines.CoroutineScope

interface IService {

    fun start() {}
    fun init() {}
    fun setProcessor(processor: IBaseMessageProcessor) {}
    fun reset() {}
    fun killService() {}
    val subscriber: IBaseMessageSubscriber?
        get() = null
    val scope: CoroutineScope?
        get() = null


}
