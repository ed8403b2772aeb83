// Stand-in for the key store of the device's "AndroidKeyStore" provider (see DeviceKeyStore): own
// code written from the app's calls. It holds the keys its key generator made, by alias, in memory;
// loading reads nothing, and the members the app never calls are not supported.
package devicekeystore

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date

class DeviceKeyStoreSpi(private val keys: MutableMap<String, Key>) : KeyStoreSpi() {

    /** The device's store needs no stream or password: there is nothing to read. */
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit

    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]

    override fun engineDeleteEntry(alias: String) {
        keys.remove(alias)
    }

    override fun engineContainsAlias(alias: String) = keys.containsKey(alias)

    override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys.toList())

    override fun engineSize() = keys.size

    override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)

    override fun engineIsCertificateEntry(alias: String) = false

    override fun engineGetCertificate(alias: String): Certificate? = null

    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

    override fun engineGetCertificateAlias(cert: Certificate): String? = null

    override fun engineGetCreationDate(alias: String): Date? = null

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException("keys come from the key generator")

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
        throw UnsupportedOperationException("keys come from the key generator")

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
        throw UnsupportedOperationException("no certificates")

    override fun engineStore(stream: OutputStream?, password: CharArray?) =
        throw UnsupportedOperationException("the device's keys never leave it")
}
