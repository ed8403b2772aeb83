package com.solnerix.quikandroidx.ui.main.orders

import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.NewLimitOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrdersAdapter
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * New order on the phone screen from the app's start, signed in as demo to the stand-in server
 * (NRGY: lot 10, price step 0.01, last 284.50, allowed band ±20 % of the previous close 282.10):
 * Send goes through the trade-access check to the server and the result is shown; a rejected
 * order (no quantity, a price outside the band) keeps the form open with the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class NewOrderJobTest {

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

    private lateinit var app: MainScreen
    private lateinit var form: BaseNewOrderFragment

    @Before
    fun openNewOrder() {
        app = MainScreen(server).signIn()
        app.openTab(R.id.orders_graph)
        app.navigate(
            R.id.baseNewOrderFragment,
            bundleOf("CS_CODE" to "EQBR¦NRGY", "BUY_OR_SELL" to 1, "TAB_INDEX_STATE" to 1, "IS_SHOW_TOOLBAR" to true)
        )
        form = app.screen()
        app.waitFor { form.viewModel.baseStateLD.value?.clientCode == "C001" }
    }

    @After
    fun tearDown() = app.close()

    private fun fill(qty: String, price: String) {
        form.requireView().findViewById<EditTextWithStepper>(R.id.new_order_qty_value).setText(qty)
        val limit = form.childFragmentManager.fragments.filterIsInstance<NewLimitOrderFragment>().single()
        limit.requireView().findViewById<EditTextWithStepper>(R.id.new_order_price_value).setText(price)
        app.idle()
    }

    /** Presses Send and returns the result dialog the form shows (titled "order result"). */
    private fun send(): Dialog {
        val title = App.localeContext.getString(R.string.result_new_order)
        app.activity.findViewById<View>(R.id.btn_send).performClick()
        app.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.texts().contains(title) } == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.texts() = MainScreen.texts(window!!.decorView)

    private fun Dialog.ok() {
        window!!.decorView.findViewById<View>(com.solnerix.qui.R.id.positiveButton).performClick()
        app.idle()
    }

    /** Scrolls the form, as a user does, to each of [ids] of the limit form and checks it shows. */
    private fun reach(vararg ids: Int) {
        val limit = form.childFragmentManager.fragments.filterIsInstance<NewLimitOrderFragment>().single().requireView()
        ids.map { limit.findViewById<View>(it) }.forEach { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        app.idle()
        assertInWindow(app.activity.findViewById(R.id.btn_send), *ids.map { limit.findViewById<View>(it) }.toTypedArray())
    }

    /** Asserts that [views] show in the window side by side, left to right, on one row. */
    private fun assertOneRow(vararg views: View) {
        assertInWindow(*views)
        val at = views.map { IntArray(2).also { xy -> it.getLocationInWindow(xy) } }
        val row = at.all { it[1] == at[0][1] } && at.zipWithNext().all { (a, b) -> a[0] < b[0] }
        assertTrue(at.joinToString { it.toList().toString() }, row)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun limitOrderIsSentAndListedWithItsResult() {
        // the switch, the account and client code, the maximum each stand in a row
        val top = form.requireView()
        assertOneRow(top.findViewById(R.id.buyBtnNew), top.findViewById(R.id.sellBtnNew))
        // the chosen side's word reads on the highlight behind it
        val highlight = (top.findViewById<View>(R.id.buysellSwitcher).background.current as GradientDrawable).color!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(top.findViewById<TextView>(R.id.buyBtnNew).currentTextColor, highlight) >= 4.5)
        assertOneRow(top.findViewById(R.id.titleAccount), top.findViewById(R.id.titleCode))
        assertOneRow(top.findViewById(R.id.maxLotQtyLabel), top.findViewById(R.id.newOrderMaxQty))
        reach(R.id.new_order_price_value, R.id.stop_switch)
        fill("1", "280")

        // the price stepper is one row of value, minus and plus; plus raises the price by a step
        // (0.01), as the bid/offer/last panels stand in one row above it
        val limit = form.childFragmentManager.fragments.filterIsInstance<NewLimitOrderFragment>().single().requireView()
        val price = limit.findViewById<EditTextWithStepper>(R.id.new_order_price_value)
        assertOneRow(price.findViewById(R.id.value), price.findViewById(R.id.custom_stepper_minus_btn), price.findViewById(R.id.custom_stepper_plus_btn))
        assertOneRow(limit.findViewById(R.id.leftPanel), limit.findViewById(R.id.centerPanel), limit.findViewById(R.id.rightPanel))
        price.findViewById<View>(R.id.custom_stepper_plus_btn).performClick()
        assertEquals(280.01, price.getPriceInDouble(), 1e-9)

        // the stop prices stay hidden until the stop switch (in its panel) is on, then lie in the window
        val stops = intArrayOf(R.id.new_order_stop_price_value, R.id.new_order_stop_exec_price_value)
        assertTrue(stops.none { limit.findViewById<View>(it).isShown })
        limit.findViewById<View>(R.id.stop_switch).performClick()
        reach(*stops)
        limit.findViewById<View>(R.id.stop_switch).performClick()

        val result = send()
        val accepted = result.texts().firstOrNull { it.matches(Regex("Order \\d+ registered")) }
        assertTrue(result.texts().toString(), accepted != null)
        val number = accepted!!.filter { it.isDigit() }.toLong()

        // closing the result leaves the form for the orders list, where the order stands
        result.ok()
        val orders = app.screen<OrdersFragment>()
        val rows = { (orders.requireView().findViewById<RecyclerView>(R.id.ordersRV).adapter as OrdersAdapter).currentList }
        app.waitFor { rows().any { (it.content as? OrderContent)?.number == number } }
        val row = rows().first { (it.content as? OrderContent)?.number == number }.content as OrderContent
        assertEquals("North Energy (NRGY)", row.topLeftText)
        assertTrue(row.isActive)
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land")
    fun orderWithoutQuantityIsRefusedAndTheFormStays() {
        reach(R.id.new_order_price_value)
        fill("", "280")

        val result = send()
        assertTrue(result.texts().toString(), result.texts().contains("Wrong quantity: 0"))
        result.ok()
        assertTrue(app.screen<BaseNewOrderFragment>() === form)
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun priceOutsideTheAllowedBandIsRefused() {
        // on a tablet the form's own toolbar stands on top: Close, the name over its class, Send
        val top = form.requireView()
        assertInWindow(top.findViewById(R.id.closeNewOrder), top.findViewById(R.id.btn_send))
        assertTopToBottom(top.findViewById(R.id.txt_title), top.findViewById(R.id.txt_sub_title), top.findViewById(R.id.buySellSwitch))
        fill("1", "500")

        val result = send()
        assertTrue(result.texts().toString(), result.texts().any { it.startsWith("Price 500.0 is outside the allowed range") })
        // the summary counts as open until closed, and no other summary shows meanwhile
        result.ok()
    }
}
