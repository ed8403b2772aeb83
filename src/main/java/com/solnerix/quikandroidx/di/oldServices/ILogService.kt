package com.solnerix.quikandroidx.di.oldServices

import com.solnerix.kmmcore.services.IService

/**
 * Logging with separate server and debug calls, plus a log message that can be set and read.
 */
interface ILogService : IService {
    fun server(msg: String)
    fun debug(msg: String)

    fun getLogMessage(): String
    fun setLogMessage(msg: String)
}
