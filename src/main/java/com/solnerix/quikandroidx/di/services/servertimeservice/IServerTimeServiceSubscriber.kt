/*
 * Subscriber contract through which LinkStatusRes messages, which carry the server time, reach the
 * server time service.
 */
package com.solnerix.quikandroidx.di.services.servertimeservice

import com.solnerix.kmmcore.messageentities.inmessages.common.LinkStatusRes
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface IServerTimeServiceSubscriber : IBaseMessageSubscriber {
    fun onLinkStatusRes(linkStatusRes: LinkStatusRes)
}
