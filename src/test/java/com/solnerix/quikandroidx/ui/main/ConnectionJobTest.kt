package com.solnerix.quikandroidx.ui.main

import android.view.View
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.startSlowServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The main screen's connection jobs: the busy state until the classes arrive and the
 * reconnect panel while the server is lost, against a stand-in server that sends its data
 * 3 s after each sign-in, as a slow server does.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionJobTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startSlowServer(6000)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private var app: MainScreen? = null

    @After
    fun tearDown() {
        app?.close()
    }

    private fun loaderShown() =
        ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.progressBar2) != null }

    @Test
    fun theLoaderStaysUntilTheClassesArrive() {
        val app = MainScreen(server).signIn().also { app = it }
        assertTrue(loaderShown())
        // the classes come 6 s after sign-in: 2 s on (with room for a loaded machine), the loader is still up
        app.pause(2000)
        assertTrue(loaderShown())

        app.waitFor { !loaderShown() }
    }

    @Test
    fun aLostServerShowsTheReconnectPanelUntilTheAppIsSignedInAgain() {
        val app = MainScreen(server).signIn().also { app = it }
        app.waitFor { !loaderShown() }
        val panel = app.activity.findViewById<View>(R.id.panel_reconnect)!!
        assertEquals(View.GONE, panel.visibility)

        server.dropConnections()
        app.waitFor { panel.visibility == View.VISIBLE }

        // the first attempt comes 10 s after the loss
        app.waitFor(30) { panel.visibility == View.GONE }
        assertFalse(app.activity.isFinishing)
    }
}
