package com.solnerix.quikandroidx.di.oldServices

import com.solnerix.kmmcore.services.IService

/**
 * Logging with separate server and debug calls, plus a mutable logMessage.
 */
interface ILogService : IService {
    fun server(msg: String)
    fun debug(msg: String)

    var logMessage: String
}
