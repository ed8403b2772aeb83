package com.solnerix.kmmcore.services.firebaselogsservice

import com.solnerix.kmmcore.messageentities.sysmessages.userLogs.EventId
import com.solnerix.kmmcore.services.IService

interface IFirebaseLogsService: IService {
    /**
     * The default empty message logs only the message type.
     */
    fun addMessageToLog(eventId: EventId, messageType: String, message: String = "")
}
