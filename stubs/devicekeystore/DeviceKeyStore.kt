// Stand-in for the device's key store (the "AndroidKeyStore" security provider of Android), which a
// JVM host such as Robolectric does not have: own code written from the app's calls (CryptoUtils).
// A provider of that name with a key store kept in memory and an AES key generator that takes the
// app's KeyGenParameterSpec; the keys are real AES keys, used with the JVM's own ciphers. There is no
// secure hardware and no user-authentication gate: the host's part of a run (the finger on the
// sensor) stands for that. The legacy RSA key pair is left out (no job reaches it).
package devicekeystore

import java.security.Key
import java.security.Provider
import java.security.Security
import java.util.concurrent.ConcurrentHashMap

class DeviceKeyStore : Provider(NAME, "1.0", "device key store stand-in (in memory)") {

    /** The device's keys by alias, shared by the key store and the key generator of this provider. */
    private val deviceKeys = ConcurrentHashMap<String, Key>()

    init {
        putService(object : Service(this, "KeyStore", NAME, DeviceKeyStoreSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = DeviceKeyStoreSpi(deviceKeys)
        })
        putService(object : Service(this, "KeyGenerator", "AES", DeviceAesKeyGenerator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = DeviceAesKeyGenerator(deviceKeys)
        })
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** Puts a new, empty key store in place of the one before it, as on a fresh device. */
        fun install() {
            Security.removeProvider(NAME)
            Security.addProvider(DeviceKeyStore())
        }
    }
}
