/*
 * Sends log lines, the user id, custom keys and error reports to Firebase Crashlytics, and reads
 * one string setting from Firebase Remote Config. initRemoteConfig creates the config client, sets
 * how often it may fetch, and passes the value of the userLogs key to its callback once the fetch
 * finishes.
 */
package com.solnerix.quikandroidx.di.services.firebaseLogsService

import com.solnerix.kmmcore.services.firebaselogsservice.IFirebaseLogs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseLogs : IFirebaseLogs {
    private var remoteConfig: FirebaseRemoteConfig? = null

    private val USER_LOGS = "userLogs"

    override fun addLog(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun initUserLogs(uid: String, keys: Map<String, String>) {
        FirebaseCrashlytics.getInstance().setUserId(uid)
        keys.forEach {
            FirebaseCrashlytics.getInstance().setCustomKey(it.key, it.value)
        }
    }

    override fun recordException(error: String) {
        // The message is wrapped in a new Throwable, so the recorded stack trace is that of this
        // call.
        FirebaseCrashlytics.getInstance().recordException(Throwable(error))
    }

    override fun initRemoteConfig(onUserLogString: (String) -> Unit) {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Within 3600 seconds of the last fetch, fetched values are reused instead of being
        // fetched again.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig?.setConfigSettingsAsync(configSettings)

        val task = remoteConfig?.fetchAndActivate()
        // The listener runs whether the fetch succeeds or fails, so the callback may get a cached
        // or default value.
        task?.addOnCompleteListener {
            onUserLogString.invoke(remoteConfig?.getString(USER_LOGS) ?: "")
        }
    }
}
