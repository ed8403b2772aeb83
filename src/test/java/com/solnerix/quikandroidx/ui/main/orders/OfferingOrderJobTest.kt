package com.solnerix.quikandroidx.ui.main.orders

import android.graphics.Rect
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.ui.main.market.pass
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentFragment
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.posOrder.PosOrderDetailFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.NewAtPricePosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.NewAtVolumePosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.GeneralNewPosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrdersAdapter
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper
import com.solnerix.qutils.format
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A new public-offering order and its detail from the app's start, signed in as demo: the server offers the bond PB2029 (class
 * PLCM) at 99–101 per cent of its face value; an order for 10 bonds at 100 is sent, its result is
 * shown, and the order then opens from the orders list; Replace there withdraws it. An order by
 * volume for 3 700,00 (a lot costs 1 000,00 at 100) shows and registers 3 whole lots and is listed
 * as a purchase for that amount.
 */
@RunWith(RobolectricTestRunner::class)
class OfferingOrderJobTest {

    private val server = StillServer.start()
    private val app = MainScreen(server).signIn()

    @After
    fun tearDown() {
        app.close()
        server.stop()
    }

    /** The new-order form of the offering PB2029, opened from the orders tab once the server has offered it. */
    private fun offeringForm(): GeneralNewPosOrderFragment {
        app.openTab(R.id.orders_graph)
        // the offering has come from the server
        app.waitFor { GlobalContext.get().get<IPortfolioAndBookmarkService>().getOfferingPrice("PLCM¦PB2029") != null }
        app.navigate(R.id.baseNewPosOrderFragment, bundleOf("CS_CODE" to "PLCM¦PB2029", "IS_OFFERING_SEC" to true, "IS_SHOW_TOOLBAR" to true))
        return app.screen()
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land")
    fun offeringOrderIsSentAndOpensFromTheList() {
        val form = offeringForm()
        app.waitFor { form.childFragmentManager.fragments.any { it is NewAtPricePosOrderFragment && it.view != null } }
        val atPrice = form.childFragmentManager.fragments.filterIsInstance<NewAtPricePosOrderFragment>().single().requireView()
        // the account and client-code spinners stay closed under their summary row until its first tap
        val codes = form.requireView().findViewById<View>(R.id.includeClientCodeAndAccount)
        val spinners = listOf(R.id.newOrderAccount, R.id.newOrderClientCode).map { codes.findViewById<View>(it) }
        assertTrue(spinners.none { it.isShown })
        codes.performClick()
        app.idle()
        assertInWindow(*spinners.toTypedArray())
        // the offering's description first, the order's lifetime last
        assertTopToBottom(*listOf(R.id.includeDescPanel, R.id.newOrderPriceValue, R.id.newOrderQtyValue, R.id.includeDatePanel)
            .map { atPrice.findViewById<View>(it) }.toTypedArray())
        // the price comes preset to the offering price
        assertTrue(MainScreen.texts(atPrice.findViewById(R.id.newOrderPriceValue)).contains(100.0.format(2)))
        atPrice.findViewById<EditTextWithStepper>(R.id.newOrderPriceValue).setText("100")
        atPrice.findViewById<EditTextWithStepper>(R.id.newOrderQtyValue).setText("10")
        app.idle()
        // on a phone in landscape the form scrolls to its quantity and sum
        val sum = atPrice.findViewById<View>(R.id.newOrderSum)
        sum.requestRectangleOnScreen(Rect(0, 0, sum.width, sum.height), true)
        app.idle()
        assertInWindow(app.activity.findViewById(R.id.btn_send), atPrice.findViewById(R.id.newOrderQtyValue), sum)

        val title = App.localeContext.getString(R.string.result_new_order)
        app.activity.findViewById<View>(R.id.btn_send).performClick()
        app.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && MainScreen.texts(it.window!!.decorView).contains(title) } == true }
        val texts = MainScreen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(texts.toString(), texts.any { it.matches(Regex("Offering order \\d+ registered")) })

        // the offering order stands in the orders list and opens its own detail screen
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(com.solnerix.qui.R.id.positiveButton).performClick()
        app.idle()
        app.openTab(R.id.orders_graph)
        val orders = app.screen<OrdersFragment>()
        val posRow = {
            (app.screen<OrdersFragment>().requireView().findViewById<RecyclerView>(R.id.ordersRV).adapter as OrdersAdapter).currentList
                .map { it.content }.filterIsInstance<OrderContent>().firstOrNull { it.isPos }
        }
        app.waitFor { posRow() != null }
        orders.onClick(posRow()!!, 0)
        val detail = app.screen<PosOrderDetailFragment>()
        app.waitFor { MainScreen.texts(detail.view).any { it.contains("PB2029") } }
        assertTrue(MainScreen.texts(detail.view).contains(App.localeContext.getString(R.string.buy)))
        // its rows with their labels, the header row that opens the instrument and Menu in the
        // window; the exchange's side of the order scrolls into it
        val view = detail.requireView()
        assertTrue(MainScreen.texts(view).toString(), MainScreen.texts(view).contains(App.localeContext.getString(R.string.header_order_detail_number)))
        assertInWindow(view.findViewById(R.id.idHeaderItem), view.findViewById(R.id.valueNumber), view.findViewById(R.id.fabclose))
        // after Menu, then Close, its actions are gone and keep no animation, with which they would still take taps
        repeat(2) { view.findViewById<View>(R.id.fabclose).performClick(); app.pass(500) }
        assertFalse(listOf(R.id.fab1, R.id.fab2, R.id.fab3).map { view.findViewById<View>(it) }.any { it.visibility == View.VISIBLE || it.animation != null })
        val exchangeState = view.findViewById<View>(R.id.valueExchangeState)
        exchangeState.requestRectangleOnScreen(Rect(0, 0, exchangeState.width, exchangeState.height), true)
        app.idle()
        assertInWindow(exchangeState)
        // the header row opens the instrument
        view.findViewById<View>(R.id.idHeaderItem).performClick()
        app.idle()
        val instrument = app.screen<InstrumentFragment>()
        assertEquals("PLCM¦PB2029", instrument.requireArguments().getString("CS_CODE"))
        // its header shows the offering price in place of the last price
        app.waitFor { instrument.view?.findViewById<TextView>(R.id.instr_last)?.text?.toString() == 100.0.format(2) }

        // Menu, then Replace (confirmed): the order is withdrawn as the form for its replacement opens
        app.activity.onBackPressedDispatcher.onBackPressed()
        val again = app.screen<PosOrderDetailFragment>().requireView()
        again.findViewById<View>(R.id.fabclose).performClick()
        app.idle()
        val before = ShadowDialog.getLatestDialog()
        again.findViewById<View>(R.id.fab2).performClick()
        val proceed = { ShadowDialog.getLatestDialog().takeIf { it != before && it.isShowing }?.findViewById<View>(com.solnerix.qui.R.id.positiveButton) }
        app.waitFor { proceed() != null }
        proceed()!!.performClick()
        app.screen<GeneralNewPosOrderFragment>()
        app.openTab(R.id.orders_graph)
        app.waitFor { posRow()?.isActive == false }
    }

    @Test
    @Config(qualifiers = "w320dp-h569dp")
    fun offeringOrderByVolumeShowsItsLotsUnderTheirTitleAndListsItsAmount() {
        val form = offeringForm()
        app.waitFor { form.childFragmentManager.fragments.any { it is NewAtVolumePosOrderFragment && it.view != null } }
        touch(form.requireView().findViewById<RadioGroup>(R.id.newOrderTab).getChildAt(1))
        app.idle()
        val byVolume = form.childFragmentManager.fragments.filterIsInstance<NewAtVolumePosOrderFragment>().single().requireView()
        byVolume.findViewById<EditTextWithStepper>(R.id.newOrderVolumeValue).setText("3700")
        app.idle()
        // the lots under their title (Количество, лотов), the offering price under its own, then the volume
        val rows = listOf(R.id.newOrderMaxLotTitle, R.id.newOrderQtyLot, R.id.newOrderPriceTitle, R.id.newOrderPrice, R.id.newOrderVolumeValue)
            .map { byVolume.findViewById<View>(it) }.toTypedArray()
        assertInWindow(*rows)
        assertTopToBottom(*rows)
        // the whole lots that 3 700,00 buys
        assertEquals("3", byVolume.findViewById<TextView>(R.id.newOrderQtyLot).text.toString())

        app.activity.findViewById<View>(R.id.btn_send).performClick()
        val title = App.localeContext.getString(R.string.result_new_order)
        app.waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && MainScreen.texts(it.window!!.decorView).contains(title) } == true }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(com.solnerix.qui.R.id.positiveButton).performClick()
        app.idle()
        // the orders list reads the order as a purchase for its money amount
        app.openTab(R.id.orders_graph)
        val list = app.screen<OrdersFragment>().requireView().findViewById<RecyclerView>(R.id.ordersRV)
        val row = { (0 until list.childCount).map { MainScreen.texts(list.getChildAt(it)) }.firstOrNull { "Placement bond 2029 (PB2029)" in it } }
        app.waitFor { row() != null }
        assertTrue(row().toString(), "Купить на ${3700.0.format(2)}" in row()!!)
        // the registered order holds the lots the form showed
        assertEquals(listOf(3L), GlobalContext.get().get<IStorageService>().getStorage<POSOrder>(QUIKMessageIn.POS_ORDER)?.items.orEmpty().map { it.qty })
    }

    @Test
    fun registeredOfferingOrderKeepsItsPriceCurrency() {
        val form = offeringForm()
        app.waitFor { form.childFragmentManager.fragments.any { it is NewAtPricePosOrderFragment && it.view != null } }
        val atPrice = form.childFragmentManager.fragments.filterIsInstance<NewAtPricePosOrderFragment>().single().requireView()
        atPrice.findViewById<EditTextWithStepper>(R.id.newOrderQtyValue).setText("10")
        app.idle()
        app.activity.findViewById<View>(R.id.btn_send).performClick()
        val stored = { GlobalContext.get().get<IStorageService>().getStorage<POSOrder>(QUIKMessageIn.POS_ORDER)?.items.orEmpty() }
        app.waitFor { stored().isNotEmpty() }
        // the detail screens scale the order's volume by this currency
        assertEquals(listOf("SUR"), stored().map { it.priceCurrency })
    }
}
