// Stand-in for the broker's trading server (stubs/stubserver): its self-signed TLS certificate for
// localhost and the trust store a run hands to the app's JVM.
package stubserver

import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * A self-signed certificate for localhost / 127.0.0.1, kept (with its key) in [dir] so that a
 * trust store written once stays valid when the server restarts. The trust store
 * (PKCS12, password [TRUST_STORE_PASSWORD]) holds only this certificate; the app trusts it through
 * its platform trust (-Djavax.net.ssl.trustStore=…).
 */
class ServerCertificate(private val dir: File) {
    val pemFile = File(dir, "stubserver-cert.pem")
    val trustStore = File(dir, "stubserver-truststore.p12")

    val held: HeldCertificate = load() ?: create()

    /** What the server presents in the TLS handshake. */
    fun serverCertificates(): HandshakeCertificates = HandshakeCertificates.Builder().heldCertificate(held).build()

    private fun load(): HeldCertificate? = try {
        if (pemFile.isFile && trustStore.isFile) HeldCertificate.decode(pemFile.readText()) else null
    } catch (e: Exception) {
        null
    }

    private fun create(): HeldCertificate {
        dir.mkdirs()
        val certificate = HeldCertificate.Builder()
            .commonName("localhost")
            .addSubjectAlternativeName("localhost")
            .addSubjectAlternativeName("127.0.0.1")
            .duration(3650, TimeUnit.DAYS)
            .build()
        pemFile.writeText(certificate.certificatePem() + certificate.privateKeyPkcs8Pem())
        val store = KeyStore.getInstance("PKCS12")
        store.load(null, null)
        store.setCertificateEntry("stubserver", certificate.certificate)
        trustStore.outputStream().use { store.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        return certificate
    }

    companion object {
        const val TRUST_STORE_PASSWORD = "changeit"
    }
}
