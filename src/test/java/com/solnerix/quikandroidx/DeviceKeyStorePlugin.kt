package com.solnerix.quikandroidx

import devicekeystore.DeviceKeyStore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The device's key store, which Robolectric leaves out: the stand-in "AndroidKeyStore" provider
 * (stubs/devicekeystore), new and empty before each test as on a fresh device, in every Robolectric
 * run (registered in META-INF/services), StartApp's too.
 */
class DeviceKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = DeviceKeyStore.install()
}
