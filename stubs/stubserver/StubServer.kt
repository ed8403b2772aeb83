// Stand-in for the broker's trading server (stubs/stubserver): a WebSocket server over TLS at
// wss://localhost:<port>/quik, built on OkHttp and okhttp-tls, that speaks the app's protocol.
package stubserver

import java.io.File
import java.net.InetAddress
import stubserver.data.ServerData

/**
 * The stand-in server. [start] opens it on [requestedPort] (0 = any free port) and returns it;
 * [url] is what the user types as the server ("localhost:<port>"). Answers come from [dataFile]
 * (by default stubs/stubserver/stubserver-data.json under the working directory, else the class
 * path resource stubserver/stubserver-data.json). The certificate and [trustStore] live in
 * [storeDir].
 */
class StubServer(
    private val requestedPort: Int = 0,
    private val dataFile: File? = null,
    val storeDir: File = File(System.getProperty("stubserver.dir") ?: (System.getProperty("java.io.tmpdir") + "/stubserver")),
    private val verbose: Boolean = System.getProperty("stubserver.verbose") == "true",
) {
    private var exchange: Exchange? = null

    val certificate = ServerCertificate(storeDir)

    private var server: WebSocketServer? = null

    /** The PKCS12 trust store holding the server certificate (password [TRUST_STORE_PASSWORD]). */
    val trustStore: File get() = certificate.trustStore

    val port: Int get() = server?.port ?: requestedPort

    /** "localhost:<port>", the server address as the app's login screen takes it. */
    val url: String get() = "localhost:$port"

    fun start(): StubServer {
        val data = loadData()
        val ex = Exchange(data, verbose)
        exchange = ex
        val listener = WebSocketServer(certificate.serverCertificates().sslContext(), "/quik") { Session(ex, ex.newSessionId()) }
        listener.start(InetAddress.getByName("localhost"), requestedPort)
        server = listener
        ex.start()
        ex.log("listening on wss://$url/quik (trust store ${trustStore.absolutePath}, password $TRUST_STORE_PASSWORD)")
        return this
    }

    fun stop() {
        exchange?.stop()
        exchange = null
        server?.shutdown()
        server = null
    }

    /** Drops the open connections abruptly (no close frame), so the app loses and then regains the server. */
    fun dropConnections() {
        server?.dropConnections()
    }

    /**
     * Makes this JVM trust the server (javax.net.ssl.trustStore…), for runs that start the app and
     * the server in one process.
     */
    fun useAsJvmTrustStore(): StubServer {
        System.setProperty("javax.net.ssl.trustStore", trustStore.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        return this
    }

    private fun loadData(): ServerData {
        val text = dataFile?.readText()
            ?: System.getProperty("stubserver.data")?.let { File(it).readText() }
            ?: File(DEFAULT_DATA_PATH).takeIf { it.isFile }?.readText()
            ?: StubServer::class.java.getResource("/stubserver/stubserver-data.json")?.readText()
            ?: error("stand-in server data file not found: $DEFAULT_DATA_PATH")
        return wireJson.decodeFromString(ServerData.serializer(), text)
    }

    companion object {
        const val DEFAULT_PORT = 8443
        const val DEFAULT_DATA_PATH = "stubs/stubserver/stubserver-data.json"
        const val TRUST_STORE_PASSWORD = ServerCertificate.TRUST_STORE_PASSWORD
    }
}
