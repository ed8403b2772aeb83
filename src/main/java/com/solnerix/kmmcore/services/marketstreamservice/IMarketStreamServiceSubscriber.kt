/*
 * Subscribers get incoming CurData messages through onCurData and a connection callback through
 * onConnect.
 */
package com.solnerix.kmmcore.services.marketstreamservice

import com.solnerix.kmmcore.messageentities.inmessages.common.CurData
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IMarketStreamServiceSubscriber : IBaseMessageSubscriber {
    fun onCurData(curData: CurData)
    fun onConnect()
}
