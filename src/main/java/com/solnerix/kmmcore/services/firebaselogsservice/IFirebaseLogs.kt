/*
 * Backend for remote config loading, per-user log setup, log lines and exception reports.
 */
package com.solnerix.kmmcore.services.firebaselogsservice

interface IFirebaseLogs {
    fun initRemoteConfig(onUserLogString: (String) -> Unit)
    fun initUserLogs(uid: String, keys: Map<String, String>)
    fun addLog(message: String)
    fun recordException(error: String)
}
