/*
 * Signs in on the main screen through MainScreen against a StubServer shared by the class, then
 * presses back at a tab root. That raises a close-app dialog, found among Robolectric's shown
 * dialogs by its localized title. Confirming it must leave the transport from Koin disconnected
 * and the current process recorded as killed by ShadowProcess.
 */
package com.solnerix.quikandroidx.ui.main

import android.os.Process
import android.widget.TextView
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import stubserver.StubServer

/**
 * Leaving the app from the main screen (back at a tab root) logs out and ends the process.
 * The More menu's exit restarts the app through Runtime.exit, which no in-process run can show.
 */
@RunWith(RobolectricTestRunner::class)
class ExitTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().useAsJvmTrustStore().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Lazy, so tearDown closes the screen built by the test, or builds and closes one if the test
     * never used it.
     */
    private val main by lazy { MainScreen(server) }

    @After
    fun tearDown() = main.close()

    @Test
    fun backAtATabRootLogsOutAndEnds() {
        main.signIn()
        // Back at a tab root does not leave at once; it must bring up the close-app dialog.
        main.activity.onBackPressed()

        val title = App.localeContext.getString(R.string.nav_close_app)
        // last throws, failing the test, when no showing dialog has the close-app title.
        val ask = ShadowDialog.getShownDialogs().last {
            it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == title
        }
        ask.findViewById<TextView>(R.id.positiveButton).performClick()

        assertFalse(GlobalContext.get().get<ITransport>().isConnected)
        // No process really ends here; ShadowProcess records the kill of this pid, and the test
        // checks that record.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
