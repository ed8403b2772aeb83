package com.solnerix.quikandroidx.di.services.brokerMsgService

import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.services.IService

/**
 * Keeps which broker messages the user has read.
 */
interface IBrokerMsgService : IService {
    /**
     * Messages received by the user that are not marked read.
     */
    val unreadCount: Int

    /**
     * The user's own messages count as read.
     */
    fun isMsgRead(msg: BrokerMsg): Boolean

    fun markMsgRead(id: Long)
}
