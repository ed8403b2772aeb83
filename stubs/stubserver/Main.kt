// Stand-in for the broker's trading server (stubs/stubserver): the command that starts it.
package stubserver

import java.io.File

/**
 * Starts the stand-in server and keeps it running: `main [port] [data file]` (port 8443 by
 * default). Prints the address to type in the app and the trust store to give its JVM.
 */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: StubServer.DEFAULT_PORT
    val server = StubServer(port, args.getOrNull(1)?.let { File(it) }).start()
    println("Stand-in trading server: enter ${server.url} as the server address")
    println("Trust store: -Djavax.net.ssl.trustStore=${server.trustStore.absolutePath} " +
        "-Djavax.net.ssl.trustStorePassword=${StubServer.TRUST_STORE_PASSWORD} -Djavax.net.ssl.trustStoreType=PKCS12")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
