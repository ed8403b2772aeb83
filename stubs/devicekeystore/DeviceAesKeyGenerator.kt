// Stand-in for the AES key generator of the device's "AndroidKeyStore" provider (see
// DeviceKeyStore): own code written from the app's calls. Initialized with the app's
// KeyGenParameterSpec, it makes a real AES key of the spec's size with the JVM's own AES key
// generator and keeps it in the device key store under the spec's alias.
package devicekeystore

import android.security.keystore.KeyGenParameterSpec
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

class DeviceAesKeyGenerator(private val keys: MutableMap<String, Key>) : KeyGeneratorSpi() {

    private var spec: KeyGenParameterSpec? = null

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = params as? KeyGenParameterSpec
            ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed")
    }

    override fun engineInit(random: SecureRandom?) =
        throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

    override fun engineInit(keysize: Int, random: SecureRandom?) =
        throw UnsupportedOperationException("a KeyGenParameterSpec is needed")

    /** A spec that names no size gets 128 bits, the device's default for AES. */
    override fun engineGenerateKey(): SecretKey {
        val spec = spec ?: throw IllegalStateException("not initialized")
        val key = KeyGenerator.getInstance("AES", "SunJCE")
            .apply { init(spec.keySize.takeIf { it > 0 } ?: 128) }
            .generateKey()
        keys[spec.keystoreAlias] = key
        return key
    }
}
