package com.solnerix.quikandroidx.ui.main.orders

import java.io.File
import stubserver.StubServer

/**
 * The stand-in server with its prices held still (no market ticks during a test), so values can be
 * checked against figures worked out by hand from stubs/stubserver/stubserver-data.json.
 */
object StillServer {
    fun start(): StubServer =
        startEditedServer("still") { it.replace(Regex("\"tickMillis\":\\s*\\d+"), "\"tickMillis\": 3600000") }
}

/** The stand-in server sending its data (classes, accounts, ...) [delayMillis] after each sign-in, as a slow server does. */
fun startSlowServer(delayMillis: Long): StubServer =
    startEditedServer("slow") { it.replaceFirst("\"settings\": {", "\"settings\": {\"bootstrapDelayMillis\": $delayMillis, ") }

/** The stand-in server on a copy of stubs/stubserver/stubserver-data.json that [edit] changes. */
private fun startEditedServer(name: String, edit: (String) -> String): StubServer {
    val file = File.createTempFile("stubserver-$name", ".json").apply {
        deleteOnExit()
        writeText(edit(File(StubServer.DEFAULT_DATA_PATH).readText()))
    }
    return StubServer(dataFile = file).useAsJvmTrustStore().start()
}
