/*
 * Adapts an OkHttp WebSocket into the app's ITransport. connect builds a client and a request,
 * OkHttp then calls this listener back, and each callback hands its event to the current
 * IConnectionState and keeps the state that comes back. Incoming frames are decoded as UTF-8,
 * inflated when they do not start like JSON, and passed to the data reader. Outgoing messages go
 * out at once when ITransport.checkMessage accepts their ID; otherwise they wait in
 * sendOffProcessor.
 */
package com.solnerix.quikandroidx.networks

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.messageentities.outmessages.common.Disconnect
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.networkservice.old_transport.IBackgroundState
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.utils.asyncqueueprocessors.AsyncQueueProcessorWithInterfaceCallback
import com.solnerix.kmmcore.utils.asyncqueueprocessors.IProcessor
import com.solnerix.quikandroidx.di.oldServices.debug
import com.solnerix.quikandroidx.utils.ui.UIHelper

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.zip.DataFormatException

import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.Inflater
import org.koin.core.context.GlobalContext

class WebSocket(
    private val ccs: ICoroutineContextService,
    private val dataReader: IDataReaderService,
    private val eventFlow: AppEventFlow
) : WebSocketListener(), ITransport, IBackgroundState {
    companion object {
        /**
         * Sent by disconnect. WebSocketConnected maps it, like MAX_LIMITS_CODE, to
         * WebSocketDisconnected rather than to a reconnect.
         */
        const val CLOSING_CODE = 1000
        const val MAX_LIMITS_CODE = 3001
    }

    val serviceThread: CoroutineContext
        get() {
            return ccs.getContext(CoroutineContextType.Calculate)
        }

    init {
        mainLooper.post{
            eventFlow.fire(
                AppEvents.ConnectionStatusEvent::class, AppEvents.ConnectionStatusEvent(
                    state = AppEvents.ConnectionState.Disconnected,
                    msg = ""
                )
            )
        }
    }

    /**
     * This is created after the init block above runs, so the Disconnected [0] and
     * AppDataReadyEvent(false) it posts queue behind that block's event.
     */
    private var connectionState: IConnectionState = WebSocketDisconnected(0)
        set(value) {
            field = value
        }

    private var isAuth: Boolean = false

    /**
     * Every assignment, even of the same value, calls clearDataQueue on sendOffProcessor.
     * disconnect resets isAuth directly and so skips that call.
     */
    override var auth: Boolean
        get() = isAuth
        set(value) {
            isAuth = value
            sendOffProcessor.clearDataQueue()
        }

    var fLogon: Logon? = null

    override val logon: Logon?
        get() = fLogon

    /* **************************************************************************************************************** */
    /* [url] getter */
    /* **************************************************************************************************************** */
    var fUrl: String? = null

    override val url: String?
        get() = fUrl

    private var jsonParser: JSONParser = JSONParser()

    /**
     * True from a connect whose request was built until disconnect clears ws. OkHttp close and
     * failure callbacks leave ws set.
     */
    override val isConnected: Boolean
        get() = ws != null

    private var client: OkHttpClient? = null
    private var request: Request? = null
    private var ws: okhttp3.WebSocket? = null
    /**
     * Last close code, handed to the state on failure. connect, onOpen and onFailure reset it to
     * 0, and disconnect sets it to CLOSING_CODE.
     */
    private var code = 0

    private var isBackgroundNow = false
    private var isBackgroundError = false
    private var backgroundErrorCode = 0

    /**
     * Holds the messages that addMessageToSendQueue does not send at once. tryAction sends each
     * one through send on serviceThread, exceptions are only printed, and the predicate callback
     * reports isAuth.
     */
    private val sendOffProcessor = AsyncQueueProcessorWithInterfaceCallback<QUIKMessageOut, Unit>(750, serviceThread, object : IProcessor<QUIKMessageOut, Unit> {
        override fun catchAction(item: QUIKMessageOut?, e: java.lang.Exception) {
            e.printStackTrace()
        }

        override fun changeProcessorPredicateState(): Boolean {
            return isAuth
        }

        override fun tryAction(item: QUIKMessageOut) {
            send(item)
        }
    })

    override fun addMessageToSendQueue(message: QUIKMessageOut) {
        if (ITransport.checkMessage(message.msgID))
            send(message)
        else
            sendOffProcessor.addDataToProcess(message)
    }

    /**
     * When the app returns to the foreground, a failure recorded in the background is replayed
     * only if the state is still WebSocketConnected; for example, code 0 then gives
     * WebSocketReconnecting. In any other state the flag stays set for a later call.
     */
    override fun setBackgroundState(isBackgroundNow: Boolean) {
        this.isBackgroundNow = isBackgroundNow
        if (!isBackgroundNow) {
            (connectionState as? WebSocketConnected)?.let {
                if (isBackgroundError) {
                    isBackgroundError = false
                    connectionState = it.onFailure(backgroundErrorCode)
                    backgroundErrorCode = 0
                }
            }
        }
    }

    private var onError: ((Throwable) -> Unit)? = null
    /**
     * The callback is stored so onFailure can report failures that happen before the socket opens.
     */
    override fun connect(url: String, logon: Logon?, onError: (Throwable) -> Unit) {
        this.onError = onError
        code = 0
        fUrl = url
        fLogon = logon

        client = createClient()
        // Exceptions from createRequest are passed to onError. A socket is opened only when
        // request is non-null.
        try {
            request = createRequest(url)
        } catch (e: Exception) {
            UIHelper.callOnUIThread {
                onError(e)
            }
        }

        ws = request?.let { request ->
            client?.newWebSocket(request, this)
        }
    }

    /**
     * With state WebSocketConnected, onFailure(1000) stops pings and yields
     * WebSocketDisconnected(1000), which posts its events. onClosed(0) on that state then keeps
     * it.
     */
    override fun disconnect() {
            if(isConnected) {
                send(Disconnect())
                code = CLOSING_CODE
                when(val state = connectionState){
                    is WebSocketReconnecting -> {
                        connectionState = state.onFailure(code)
                    }
                    is WebSocketConnected -> {
                        connectionState = state.onFailure(code)
                    }
                }
                connectionState = connectionState.onClosed(0)
                ws?.close(code, "close")

                request = null
                client = null
                ws = null
                isAuth = false
                Thread.sleep(500)
                System.gc()
            }
        }

    override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
        this.code = code
        connectionState = connectionState.onClosed(code)
        super.onClosed(webSocket, code, reason)
    }

    override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
        this.code = code
        connectionState = connectionState.onClosing(code, reason)
        super.onClosing(webSocket, code, reason)
    }

    /**
     * The connect callback gets the error at most once, and only while the state is
     * WebSocketDisconnected. onOpen clears onError, so failures after an open never reach it.
     */
    override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
        if(connectionState is WebSocketDisconnected){
            UIHelper.callOnUIThread{
                onError?.invoke(t)
                onError = null
            }
        }

        // Uses the stored close code: after a plain network drop it is 0, which moves
        // WebSocketConnected to WebSocketReconnecting. In the background, the transition waits for
        // setBackgroundState(false).
        if (!isBackgroundNow) {
            connectionState = connectionState.onFailure(code)
        } else {
            isBackgroundError = true
            backgroundErrorCode = code
        }
        code = 0
        super.onFailure(webSocket, t, response)
    }

    override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
        onMessage(webSocket, text.encodeUtf8())
    }

    override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        var jsonMessage = String(bytes.toByteArray(), Charsets.UTF_8)
        // Inflation is tried only when the first character is not '{' and the second is not '"',
        // so text such as {"id":1} passes straight through. If inflation throws, the plain UTF-8
        // decoding is passed on.
        if (jsonMessage[0] != '{' && jsonMessage[1] != '"') {
            try {
                jsonMessage =
                    String(decompress(bytes.toByteArray()), Charsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: DataFormatException) {
                e.printStackTrace()
            }
        }
        dataReader.addDataToProcess(jsonMessage)
    }

    /**
     * onError is cleared so later failures skip the connect callback. From WebSocketDisconnected,
     * onOpen creates WebSocketConnected, which sends the logon and starts pings.
     */
    override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
        onError = null
        code = 0
        super.onOpen(webSocket, response)
        connectionState = connectionState.onOpen()
    }

    override fun reset() {

    }

    /**
     * Nothing is sent when simpleEncode returns null or ws is null. The JSON goes out as a binary
     * frame of its UTF-8 bytes.
     */
    override fun send(jsonMessage: QUIKMessageOut) {
        this.jsonParser.simpleEncode(jsonMessage)?.let {
            debug(it)
            val bb = ByteBuffer.wrap(it.toByteArray(Charset.forName("UTF-8")));
            ws?.send(bb.toByteString())
        }
    }
}

/**
 * Builds a new client for each connect, with 10-second connect, read and write timeouts and no
 * HTTP cache, then applies sslSocketFactoryWithHandshakeCertificates to the builder.
 */
fun createClient(): OkHttpClient {
    val client = OkHttpClient.Builder().apply {
        followRedirects(true)
        followSslRedirects(true)
        retryOnConnectionFailure(true)
        cache(null)
        connectTimeout(10, TimeUnit.SECONDS)
        writeTimeout(10, TimeUnit.SECONDS)
        readTimeout(10, TimeUnit.SECONDS)
        sslSocketFactoryWithHandshakeCertificates()
    }

    return client.build()
}

/**
 * Inflates zlib-wrapped data in 1 KB steps into a buffer that starts at the input size and grows.
 * If a step yields nothing while the inflater needs input or a dictionary, it throws
 * DataFormatException instead of looping forever; end() frees the inflater's native memory.
 */
fun decompress(compressedData: ByteArray, off: Int, len: Int): ByteArray {
    val decompressor = Inflater()
    decompressor.setInput(compressedData, off, len)
    val outputStream = ByteArrayOutputStream(compressedData.size)

    val tempArray = ByteArray(1024)
    try {
        while (!decompressor.finished()) {
            val read = decompressor.inflate(tempArray)
            if (read == 0 && (decompressor.needsInput() || decompressor.needsDictionary()))
                throw DataFormatException("Incomplete compressed data")
            outputStream.write(tempArray, 0, read)
        }
    } finally {
        decompressor.end()
    }

    outputStream.close()
    return outputStream.toByteArray()
}

fun decompress(compressedData: ByteArray): ByteArray = decompress(compressedData, 0, compressedData.size)

fun createRequest(url: String): Request {
    return Request.Builder()
        .url("wss://$url/quik")
        .addHeader("Origin", url)
        .build()
}
val mainLooper by lazy { Handler(Looper.getMainLooper()) }

/**
 * The same as message.sendOff(), for callers that pass the message as an argument.
 */
@JvmName("sendOffMessage")
fun sendOff(message: QUIKMessageOut) = message.sendOff()

/**
 * Resolves ITransport from Koin on every call. When it is not connected, the message is dropped
 * and only logged through debug.
 */
fun QUIKMessageOut.sendOff() {

    val transport = GlobalContext.get().get<ITransport>()
    if (transport.isConnected) {
        transport.addMessageToSendQueue(this)
    } else {
        debug("App is not connected to a server. Error: $this")
    }
}
