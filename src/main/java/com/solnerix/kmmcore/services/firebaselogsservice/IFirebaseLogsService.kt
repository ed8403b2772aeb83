package com.solnerix.kmmcore.services.firebaselogsservice

import com.solnerix.kmmcore.services.IService

interface IFirebaseLogsService: IService {
    /**
     * The default empty fullMessage logs only the message id.
     */
    fun addMessageToLog(eventId: String, messageId: String, fullMessage: String = "")
}
