package com.solnerix.quikandroidx.di.services.brokerMsgService

import com.solnerix.kmmcore.INotifier

/**
 * Told the number of unread broker messages whenever it may have changed.
 */
interface IBrokerMsgServiceNotifier : INotifier {
    fun fireBrokerMessageCountChanged(count: Int)
}
