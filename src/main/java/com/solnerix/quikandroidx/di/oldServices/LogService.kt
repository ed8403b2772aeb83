/*
 * Writes timestamped debug lines to Logcat. server also sends messages to Crashlytics and to
 * sendOff, tagged with prefix and app version, and the service keeps one settable log message.
 */
package com.solnerix.quikandroidx.di.oldServices

import android.util.Log
import com.solnerix.kmmcore.messageentities.outmessages.common.LogError
import com.solnerix.quikandroidx.networks.sendOff
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogService(val prefix: String): ILogService {

    /**
     * Resolved once at construction; "unknown" if Koin or package lookup fails.
     */
    private val version: String = getApkVersion()
    private var logMsg: String = ""
    private val fmt = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())

    override fun debug(msg: String) {
        Log.i(LogEvent.AppDebug.toString(), fmt.format(Date()) + ": " + msg)
    }

    override fun server(msg: String) {
        FirebaseCrashlytics.getInstance().log(msg)
        // With prefix "app" and version "1.2", msg "x" goes out as "(app-1.2):x".
        sendOff(LogError("($prefix-$version):$msg"))
        debug("FOR SERVER: $msg")
    }

    override fun setLogMessage(msg: String) {
        logMsg = msg
    }

    override fun getLogMessage(): String {
        return logMsg
    }
}
