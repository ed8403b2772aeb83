/*
 * ILogService variant that only reports server messages through sendOff, in LogService's
 * "(prefix-version):msg" form and without Crashlytics; its debug and setLogMessage do nothing.
 */
package com.solnerix.quikandroidx.di.oldServices

import com.solnerix.kmmcore.messageentities.outmessages.common.LogError
import com.solnerix.quikandroidx.networks.sendOff

class NoLogService(val prefix: String): ILogService {
    private val version: String = getApkVersion()
    override fun server(msg: String) {
        sendOff(LogError("($prefix-$version):$msg"))
    }

    override fun debug(msg: String) {}
    override fun getLogMessage(): String = "1"
    override fun setLogMessage(msg: String) {}
}
