/*
 * Signs in as demo for each test and checks jobs of the main screen itself: going back to a tab's
 * first screen on reselect, the More badge count, the dialog after an order cancel, the one-time
 * biometric advice, and a push forwarded from the launcher screen. One server serves the whole
 * class and is started before any test. Each test gets a fresh MainScreen, which tearDown closes.
 * Dialogs are found through Robolectric's record of shown dialogs, matched by their title text.
 */
package com.solnerix.quikandroidx.ui.main

import android.app.Dialog
import android.content.Intent
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.outmessages.orders.OrderKiller
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.main.market.MarketFragment
import com.solnerix.quikandroidx.ui.main.market.bookmarks.BookmarksFragment
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The main screen's own jobs after signing in as demo to the stand-in server,
 * which holds two unread broker messages and an active buy order of NRGY for demo.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellJobTest {

    /**
     * One server for every test in the class: started before the first test and stopped after the
     * last.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StillServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Nullable, so tearDown skips closing when signIn failed before it could assign a screen.
     */
    private var app: MainScreen? = null

    /**
     * The screen is stored in app before the wait for MarketFragment, so tearDown still closes it
     * if that wait fails.
     */
    private fun signIn(): MainScreen =
        MainScreen(server).signIn().also { app = it; it.screen<MarketFragment>() }

    @After
    fun tearDown() {
        app?.close()
    }

    /**
     * last() throws when no showing dialog has this title, so callers must already know the dialog
     * is up or must wait for it first.
     */
    private fun shownDialog(title: String): Dialog = ShadowDialog.getShownDialogs().last {
        it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == title
    }

    private fun bar(app: MainScreen) = app.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)

    @Test
    fun reselectingATabReturnsToItsFirstScreen() {
        val app = signIn()
        app.navigate(R.id.bookmarksFragment)
        app.screen<BookmarksFragment>()

        // Sets the bar to the tab it already shows, as a tap on that tab would; idle() lets the
        // navigation finish before the destination is read.
        bar(app).selectedItemId = R.id.market_graph
        app.idle()
        assertEquals(R.id.marketFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun moreTabCountsTheUnreadBrokerMessagesAndIdeas() {
        val app = signIn()
        val more = bar(app)
        // the two unread broker messages, then (once the ideas have come, a second later) the two new
        // ideas, whose tab is not in the bar
        app.waitTicking { more.getBadge(R.id.more_graph)?.isVisible == true }
        // The first wait makes sure the badge exists, so the !! here has a badge to read.
        app.waitTicking { more.getBadge(R.id.more_graph)!!.number == 4 }
    }

    @Test
    fun theResultOfACancelIsShownInAMessage() {
        val app = signIn()
        val storage = GlobalContext.get().get<IStorageService>()
        var order: Order? = null
        // Polls the order storage until it holds the active NRGY order (status 1) that the server
        // sends after sign-in.
        app.waitTicking {
            order = (storage.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.items?.firstOrNull { it.scode == "NRGY" && it.status == 1 }
            order != null
        }

        // Asks the server to cancel that order by its number and client code.
        OrderKiller("${order!!.number}", order!!.ccode).sendOff()

        val result = App.localeContext.getString(R.string.result)
        // Waits here because shownDialog would throw before the result dialog appears.
        app.waitTicking { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.title)?.text?.toString() == result } }
        assertTrue(MainScreen.texts(shownDialog(result).window!!.decorView).any { it.contains("${order!!.number}") })
    }

    @Test
    fun biometricAdviceOnFirstEntryIsNotRepeatedOnceDeclined() {
        val app = signIn()
        // Read with no wait: the advice dialog must already be showing once signIn returns.
        val advice = shownDialog(App.localeContext.getString(R.string.touchid_dialog_start_title))
        // the question leads into the server's address and ends after it
        assertTrue(MainScreen.texts(advice.window!!.decorView).any { it.startsWith("Входить по отпечатку пальца в следующий раз на сервер ${server.url}?\n") })

        advice.findViewById<TextView>(R.id.negativeButton).performClick()
        // Declining must clear the view model's flag so the advice is not shown again.
        assertFalse(app.activity.viewModel.isShowAdvice)
    }

    @Test
    fun aPushOpenedFromTheNotificationShadeIsShown() {
        val app = signIn()
        // the notification opens the launcher screen, which hands it on to the main screen
        val launcher = Robolectric.buildActivity(AuthorizationActivity::class.java, Intent()
            .putExtra("NAV_OPEN_NOTIFICATION", true)
            .putExtra("NAV_OPEN_NOTIFICATION_MSG", "NRGY: last is 300.00")).create().get()
        // The Intent the launcher started; the main screen built from it must still carry the push
        // text.
        val forwarded = shadowOf(launcher).nextStartedActivity
        Robolectric.buildActivity(MainActivity::class.java, forwarded).setup()
        app.idle()

        val push = shownDialog(App.localeContext.getString(R.string.result_trans))
        assertTrue(MainScreen.texts(push.window!!.decorView).contains("NRGY: last is 300.00"))
    }
}
