package com.solnerix.quikandroidx.networks

import android.os.Handler
import android.os.Looper
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.quikandroidx.di.oldServices.debug
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.Inflater
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext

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

fun decompress(compressedData: ByteArray, off: Int, len: Int): ByteArray {
    val decompressor = Inflater()
    decompressor.setInput(compressedData, off, len)
    val outputStream = ByteArrayOutputStream(compressedData.size)

    val tempArray = ByteArray(1024)
    while (!decompressor.finished()) {
        val read = decompressor.inflate(tempArray)
        outputStream.write(tempArray, 0, read)
    }
    decompressor.end()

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

fun QUIKMessageOut.sendOff() {

    val transport = GlobalContext.get().get<ITransport>()
    if (transport.isConnected) {
        transport.addMessageToSendQueue(this)
    } else {
        debug("App is not connected to a server. Error: $this")
    }
}
