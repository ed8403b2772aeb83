// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which no
// registry serves here: own code written from the app's calls. There is no remote here: fetching
// activates nothing and every value is the default (an empty string).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    /** Nothing is fetched, so the settings change nothing; the returned task is already complete. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Completes at once with false: no remote values were fetched or activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** The default value of [key]: no defaults are set, so always an empty string. */
    fun getString(key: String): String = ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
