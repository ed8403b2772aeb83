package com.solnerix.quikandroidx.ui.main.orders

import java.io.File
import stubserver.StubServer

/**
 * The stand-in server with its prices held still (no market ticks during a test), so values can be
 * checked against figures worked out by hand from stubs/stubserver/stubserver-data.json.
 */
object StillServer {
    fun start(): StubServer {
        val data = File(StubServer.DEFAULT_DATA_PATH).readText()
            .replace(Regex("\"tickMillis\":\\s*\\d+"), "\"tickMillis\": 3600000")
        val file = File.createTempFile("stubserver-still", ".json").apply {
            deleteOnExit()
            writeText(data)
        }
        return StubServer(dataFile = file).useAsJvmTrustStore().start()
    }
}
