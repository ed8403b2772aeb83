// Stand-in for the broker's trading server (stubs/stubserver): a TLS listener that upgrades
// requests for one path to WebSockets, served by OkHttp's own WebSocket implementation (as
// mockwebserver does, without its junit base class).
package stubserver

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.SecureRandom
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLContext
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions
import okhttp3.internal.ws.WebSocketProtocol
import okio.buffer
import okio.sink
import okio.source

/**
 * Accepts TLS connections (certificates of [sslContext]) and turns an HTTP/1.1 upgrade request for
 * [path] into a server-side WebSocket whose events go to a listener made by [newListener]. Other
 * requests get 404. No extension (permessage-deflate) is accepted.
 */
class WebSocketServer(
    private val sslContext: SSLContext,
    private val path: String,
    private val newListener: () -> WebSocketListener,
) {
    private var serverSocket: ServerSocket? = null
    private val threads: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "stubserver-connection").apply { isDaemon = true }
    }

    private val connections = java.util.concurrent.ConcurrentHashMap.newKeySet<Socket>()

    val port: Int get() = serverSocket?.localPort ?: -1

    fun start(address: InetAddress, port: Int) {
        val socket = sslContext.serverSocketFactory.createServerSocket(port, 50, address)
        serverSocket = socket
        threads.execute {
            while (!socket.isClosed) {
                val connection = try {
                    socket.accept()
                } catch (e: IOException) {
                    break
                }
                threads.execute { serve(connection) }
            }
        }
    }

    fun shutdown() {
        try {
            serverSocket?.close()
        } catch (e: IOException) {
        }
        threads.shutdownNow()
    }

    /** Closes every open connection at once, with no WebSocket close frame, as a lost network does. */
    fun dropConnections() = connections.forEach {
        try {
            it.close()
        } catch (e: IOException) {
        }
    }

    private fun serve(socket: Socket) {
        connections += socket
        try {
            val source = socket.source().buffer()
            val sink = socket.sink().buffer()
            val requestLine = source.readUtf8LineStrict()
            val headers = Headers.Builder()
            while (true) {
                val line = source.readUtf8LineStrict()
                if (line.isEmpty()) break
                try {
                    headers.add(line)
                } catch (e: IllegalArgumentException) {
                    // a header the model cannot hold is not needed here
                }
            }
            val requestHeaders = headers.build()
            val parts = requestLine.split(' ')
            val target = parts.getOrElse(1) { "" }
            val key = requestHeaders["Sec-WebSocket-Key"]
            if (parts[0] != "GET" || target.substringBefore('?') != path || key == null ||
                !requestHeaders["Upgrade"].equals("websocket", ignoreCase = true)
            ) {
                sink.writeUtf8("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").flush()
                socket.close()
                return
            }
            sink.writeUtf8("HTTP/1.1 101 Switching Protocols\r\n")
                .writeUtf8("Upgrade: websocket\r\n")
                .writeUtf8("Connection: Upgrade\r\n")
                .writeUtf8("Sec-WebSocket-Accept: ${WebSocketProtocol.acceptHeader(key)}\r\n\r\n")
                .flush()
            val request = Request.Builder()
                .url("https://${requestHeaders["Host"] ?: "localhost"}$target")
                .headers(requestHeaders)
                .build()
            val response = Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(101)
                .message("Switching Protocols")
                .build()
            val closed = CountDownLatch(1)
            val streams = object : RealWebSocket.Streams(false, source, sink) {
                override fun close() = closed.countDown()
            }
            val listener = newListener()
            val webSocket = RealWebSocket(TaskRunner.INSTANCE, request, listener, SecureRandom(), 0, WebSocketExtensions(), 0L)
            listener.onOpen(webSocket, response)
            webSocket.initReaderAndWriter("stubserver WebSocket $target", streams)
            try {
                webSocket.loopReader()
                closed.await()
            } catch (e: IOException) {
                webSocket.failWebSocket(e, null)
            }
        } catch (e: Exception) {
            // TLS handshake failures and dropped connections end this connection only
        } finally {
            connections -= socket
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }
    }
}
