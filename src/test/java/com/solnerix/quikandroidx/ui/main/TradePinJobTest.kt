/*
 * Signs in as trader by driving the sign-in screen directly, then opens a new limit order for NRGY
 * and sends it twice: first with a wrong trading PIN, then with the right one. The order of steps
 * matters. The sign-in screen is destroyed before trading, the form's client code is awaited
 * before its fields are filled, and each send opens a fresh PIN prompt that sendWithPin fills in
 * and submits. The server lives for the class, and each test's screen is closed in tearDown.
 */
package com.solnerix.quikandroidx.ui.main

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.solnerix.quikandroidx.App
import com.google.android.material.textfield.TextInputLayout
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.NewLimitOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorDialogFragment
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * Signed in as trader (no code at sign-in, trading PIN 1357), the first order asks for
 * the PIN on the main screen; a wrong PIN closes the prompt and sends nothing, the right one lets
 * the order go.
 */
@RunWith(RobolectricTestRunner::class)
class TradePinJobTest {

    /**
     * Started once before the class's tests and stopped after them.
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
     * Nullable, so tearDown does nothing when sign-in failed before assigning a screen.
     */
    private var app: MainScreen? = null

    @After
    fun tearDown() {
        app?.close()
    }

    /**
     * As MainScreen.signIn, but the sign-in screen, which finishes itself, is also destroyed as
     * Android would; left alive, its own PIN listener would answer the trading prompt too.
     */
    private fun signIn(): MainScreen {
        val app = MainScreen(server)
        val auth = Robolectric.buildActivity(AuthorizationActivity::class.java).setup()
        auth.get().findViewById<TextInputLayout>(R.id.dropList).editText!!.setText(server.url)
        auth.get().findViewById<TextInputLayout>(R.id.idLogin).editText!!.setText("trader")
        auth.get().findViewById<TextInputLayout>(R.id.idPassword).editText!!.setText("trader123")
        // Moves the main looper's clock by 1 s so the filled fields settle; pause then adds more
        // time before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.pause(1000)
        auth.get().findViewById<View>(R.id.sign_in_button).performClick()
        // Waits until the sign-in screen has started its next activity, whose Intent builds the
        // main screen below.
        app.waitFor { shadowOf(auth.get()).peekNextStartedActivity() != null }
        // Assigned so that every MainScreen helper from here on acts on the new main activity.
        app.activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(auth.get()).nextStartedActivity).setup().get()
        assertTrue(auth.get().isFinishing)
        auth.pause().stop().destroy()
        return app
    }

    /**
     * Finished prompts can stay in the fragment list, so only one that is added and still has a
     * binding counts; null when there is none.
     */
    private fun pinPrompt(app: MainScreen): TwoFactorDialogFragment? =
        app.activity.supportFragmentManager.fragments.filterIsInstance<TwoFactorDialogFragment>()
            .firstOrNull { it.isAdded && it.binding != null }

    private fun sendWithPin(app: MainScreen, pin: String) {
        app.activity.findViewById<View>(R.id.btn_send).performClick()
        app.waitFor { pinPrompt(app) != null }
        val prompt = pinPrompt(app)!!
        // Lets 100 ms of layout run so that the position checks below measure real bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // the PIN field, under the server's prompt, is the one that shows (not the scratch code's)
        prompt.binding!!.run {
            assertInWindow(idTitle, idPin)
            assertTopToBottom(idTitle, idPin)
            assertFalse(MainScreen.onScreen(idInputLeft))
        }
        prompt.binding!!.idPin.setText(pin)
        // The toolbar's save button submits the PIN typed above.
        prompt.binding!!.dialogToolbar.dialogSaveParamButton.performClick()
    }

    @Test
    fun firstOrderAsksForTheTradingPin() {
        // Kept in the field too, so tearDown closes it.
        val app = signIn().also { app = it }
        app.openTab(R.id.orders_graph)
        app.navigate(
            R.id.baseNewOrderFragment,
            bundleOf("CS_CODE" to "EQBR¦NRGY", "BUY_OR_SELL" to 1, "TAB_INDEX_STATE" to 1, "IS_SHOW_TOOLBAR" to true)
        )
        val form = app.screen<BaseNewOrderFragment>()
        // Quantity and price are typed only after the form has loaded the client code C002.
        app.waitFor { form.viewModel.baseStateLD.value?.clientCode == "C002" }
        form.requireView().findViewById<EditTextWithStepper>(R.id.new_order_qty_value).setText("1")
        // The price field belongs to the limit-order child fragment, and single() fails unless
        // exactly one is present.
        val limit = form.childFragmentManager.fragments.filterIsInstance<NewLimitOrderFragment>().single()
        limit.requireView().findViewById<EditTextWithStepper>(R.id.new_order_price_value).setText("280")
        app.idle()

        val title = App.localeContext.getString(R.string.result_new_order)
        // Checks only the most recent dialog: it must be showing and contain the new-order result
        // title.
        val resultShown = {
            ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && MainScreen.texts(d.window!!.decorView).contains(title) } == true
        }

        sendWithPin(app, "0000")
        app.waitFor { pinPrompt(app) == null }
        // After the wrong PIN closes the prompt, 500 ms gives any order reply time to arrive
        // before the test asserts that none did.
        app.pause(500)
        assertFalse("an order went without the PIN", resultShown())
        assertFalse("a wrong trading PIN signed the user out", app.activity.isFinishing)

        sendWithPin(app, "1357")
        app.waitFor { resultShown() }
        val texts = MainScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // With the right PIN, the result dialog must report an order number, for example "Order 42
        // registered".
        assertTrue(texts.toString(), texts.any { it.matches(Regex("Order \\d+ registered")) })
    }
}
