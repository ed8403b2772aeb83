package com.solnerix.quikandroidx

import android.provider.Settings
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The part of a device that Robolectric leaves out: its id (Settings.Secure.ANDROID_ID), which every
 * device has and which the app reads in App.onCreate. Set before the host creates the app, in every
 * Robolectric run (registered in META-INF/services). A Koin left started by a test that failed before
 * its own stopKoin() is stopped here too, so that App.onCreate can start it again for the next test.
 */
class DeviceIdPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE_ID)
        stopKoin()
    }

    companion object {
        const val DEVICE_ID = "9774d56d682e549c"
    }
}
