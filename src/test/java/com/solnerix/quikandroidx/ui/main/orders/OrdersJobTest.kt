package com.solnerix.quikandroidx.ui.main.orders

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import android.widget.RadioGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.dialogs.orderAction.OrderActionBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.ui.main.dialogs.ordersFilters.OrdersFiltersBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.market.pass
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.generalOrder.OrderDetailFragment
import com.solnerix.quikandroidx.ui.main.orders.detailed.stopOrderDetailed.StopOrderDetailFragment
import com.solnerix.quikandroidx.ui.main.orders.detailed.tradeDetailed.TradeDetailFragment
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.CreateOrderNotificationDialogFragment
import com.solnerix.quikandroidx.ui.main.orders.orderHelper.OrderHelper
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderData
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataAdapter
import com.solnerix.quikandroidx.ui.main.orders.detailed.recycler.orderData.OrderDataHeader
import com.solnerix.quikandroidx.ui.main.orders.recycler.CommonOrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.OrdersAdapter
import com.solnerix.quikandroidx.ui.main.orders.recycler.StopOrderContent
import com.solnerix.quikandroidx.ui.main.orders.recycler.TradeContent
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.qutils.format
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The orders list, acting on an order, the order, stop-order and trade details, order alerts, the
 * order actions sheet and the order filters from the app's start, signed in as demo: the server's data file gives C001
 * an active buy order of 5 NRGY at 270.00, a stop order to sell 10 NRGY at 254.00 when the price
 * falls to 255.00, and today's trade of 5 NRGY at 283.10.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersJobTest {

    // a server for each test: the cancel test kills the order the others open
    private lateinit var server: StubServer
    private lateinit var app: MainScreen
    private lateinit var orders: OrdersFragment

    @Before
    fun openOrders() {
        server = StillServer.start()
        app = MainScreen(server).signIn()
        app.openTab(R.id.orders_graph)
        orders = app.screen()
    }

    @After
    fun tearDown() {
        app.close()
        server.stop()
    }

    private fun rows(): List<CommonOrderContent> =
        (orders.requireView().findViewById<RecyclerView>(R.id.ordersRV).adapter as OrdersAdapter).currentList.map { it.content }

    private fun showTab(index: Int) {
        orders.requireView().findViewById<RadioGroup>(R.id.orderTypeSelector).getChildAt(index).performClick()
        app.idle()
    }

    /** The labels' values and headers the detail screen lists (its order data rows). */
    private fun detailValues(screen: Fragment): List<String> {
        val lists = mutableListOf<RecyclerView>()
        fun find(v: View) {
            if (v is RecyclerView) lists.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(screen.requireView())
        val adapters = lists.mapNotNull { it.adapter }.flatMap { (it as? ConcatAdapter)?.adapters ?: listOf(it) }
        return adapters.filterIsInstance<OrderDataAdapter>().flatMap { it.currentList }.mapNotNull {
            when (it) {
                is OrderData -> it.rightValue
                is OrderDataHeader -> it.name
                else -> null
            }
        }
    }

    /** The text views under [view]. */
    private fun textViews(view: View): List<TextView> =
        listOfNotNull(view as? TextView) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textViews(g.getChildAt(it)) } } ?: emptyList())

    /** A user's touch on the Open arrow at the end of the list's row of [content]. */
    private fun touchArrowOf(content: CommonOrderContent) {
        val rv = orders.requireView().findViewById<RecyclerView>(R.id.ordersRV)
        val row = { rv.findViewHolderForAdapterPosition((rv.adapter as OrdersAdapter).currentList.indexOfFirst { it.content == content })?.itemView }
        app.waitFor { row()?.let { MainScreen.onScreen(it) } == true }
        touch(row()!!.findViewById(R.id.arrowButton))
        app.idle()
    }

    /** Scrolled to its end, [list]'s last row (Статус: Активна on the order) lies whole in the window, clear of Menu over the list. */
    private fun assertLastRowClearOfMenu(list: RecyclerView, screen: Fragment) {
        list.scrollBy(0, 100_000)
        app.idle()
        val last = (0 until list.childCount).map { list.getChildAt(it) }.filter { MainScreen.texts(it).isNotEmpty() }.maxBy { it.bottom }
        val (row, menu) = listOf(last, screen.requireView().findViewById(R.id.fabclose)).map { Rect().apply { assertTrue(it.getGlobalVisibleRect(this)) } }
        assertTrue("${MainScreen.texts(last)} $row under $menu", row.height() == last.height && !Rect.intersects(row, menu))
    }

    private fun nrgyOrder(): OrderContent? =
        rows().filterIsInstance<OrderContent>().firstOrNull { it.topLeftText == "North Energy (NRGY)" && it.isActive && !it.isSell }

    @Test
    fun orderFromTheListOpensItsDetail() {
        app.waitFor { nrgyOrder() != null }
        // the listed orders hide the empty state ("Нет заявок")
        app.waitFor { MainScreen.showsRows(orders.requireView().findViewById(R.id.ordersRV)) }
        assertFalse(MainScreen.onScreen(orders.requireView().findViewById(R.id.tvEmpty)))
        assertFalse(MainScreen.onScreen(orders.requireView().findViewById(R.id.imageView2)))
        // an order's row: the Open arrow at the row's end, the status on the name's line
        val rv = orders.requireView().findViewById<RecyclerView>(R.id.ordersRV)
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<View>(R.id.topRightTV) != null }
        assertTrue(row.findViewById<View>(R.id.arrowButton).right == row.width && row.findViewById<View>(R.id.topRightTV).top == row.findViewById<View>(R.id.topLeftTV).top)
        // the search's Clear shows only while the field holds text, at the field's end on its line
        val search = orders.requireView().findViewById<EditText>(R.id.searchOrderET)
        val clear = orders.requireView().findViewById<View>(R.id.searchClear)
        assertFalse(clear.isShown)
        search.setText("N")
        app.idle()
        assertInWindow(clear)
        assertTrue(clear.left >= search.right && clear.top < search.bottom && search.top < clear.bottom)
        search.setText("")

        // a touch on the row's Open arrow opens the order (the arrow leaves the tap to its row)
        touchArrowOf(nrgyOrder()!!)

        val detail = app.screen<OrderDetailFragment>()
        app.waitFor { detailValues(detail).contains(270.0.format(2)) }
        app.waitFor { MainScreen.showsRows(detail.requireView().findViewById(R.id.rvOrderDetailed)) }
        assertTrue(detailValues(detail).toString(), detailValues(detail).any { it.startsWith("North Energy") })
        // each value stands on its label's line, at its end
        val value = textViews(detail.requireView()).first { it.id == R.id.orderDataRightValue && it.text.isNotBlank() }
        val label = (value.parent as View).findViewById<View>(R.id.orderDataLeftValue)
        assertTrue(label.top == value.top && label.right <= value.left)
        // the instrument's header row ends with its Open arrow
        val arrow = detail.requireView().findViewById<View>(R.id.imageButton)
        assertTrue(arrow.right == (arrow.parent as View).width)
        assertLastRowClearOfMenu(detail.requireView().findViewById(R.id.rvOrderDetailed), detail)
    }

    @Test
    fun menuOnTheDetailOpensItsActionsAboveCloseAndCancelKillsTheOrder() {
        // the sign-in's alerts first: each that comes redraws the detail and closes its actions
        app.waitFor { nrgyOrder() != null && GlobalContext.get().get<INotificationService>().notifications.isNotEmpty() }
        orders.onClick(nrgyOrder()!!, 0)
        val detail = app.screen<OrderDetailFragment>()
        app.waitFor { MainScreen.showsRows(detail.requireView().findViewById(R.id.rvOrderDetailed)) }
        app.pass(300)

        // after Menu the four actions stand apart, one above another over Close
        detail.requireView().findViewById<View>(R.id.fabclose).performClick()
        app.pass(500)
        val buttons = listOf(R.id.fab1, R.id.fab2, R.id.fab3, R.id.fab4, R.id.fabclose).map { detail.requireView().findViewById<View>(it) }
        assertInWindow(*buttons.toTypedArray())
        assertNull("Close shows its own picture, untinted", (buttons.last() as FloatingActionButton).imageTintList)
        // each picture draws at 1.25 times its size or more, so its word (9.4 sp in the picture) reads at about 12 sp
        buttons.map { it as FloatingActionButton }.forEach { fab ->
            val drawn = RectF(fab.drawable.bounds).also { fab.imageMatrix.mapRect(it) }
            assertTrue("$drawn of ${fab.drawable.bounds}", drawn.width() >= 1.25f * fab.drawable.intrinsicWidth)
        }
        val rects = buttons.map { Rect().apply { it.getGlobalVisibleRect(this) } }
        val (actions, close) = rects.dropLast(1) to rects.last()
        actions.forEachIndexed { i, r ->
            assertTrue("$r over $close", r.bottom <= close.top)
            actions.drop(i + 1).forEach { assertFalse("$r, $it", Rect.intersects(r, it)) }
        }
        // after Close the actions are gone and keep no animation (with one a gone view still takes taps:
        // ViewGroup.canViewReceivePointerEvents); a tap where Cancel stood opens no dialog
        buttons.last().performClick()
        app.pass(500)
        assertFalse(buttons.dropLast(1).any { it.visibility == View.VISIBLE || it.animation != null })
        val shown = ShadowDialog.getLatestDialog()
        touch(detail.requireView(), rects[2])
        app.pass(300)
        assertSame(shown, ShadowDialog.getLatestDialog())
        buttons.last().performClick()
        app.pass(500)

        buttons[2].performClick()
        app.waitFor { proceed() != null }
        proceed()!!.performClick()
        val canceled = App.localeContext.getString(R.string.order_status_canceled)
        app.waitFor { detailValues(detail).contains(canceled) }
    }

    private fun proceed(): View? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findViewById(com.solnerix.qui.R.id.positiveButton)

    @Test
    fun longPressOffersActionsAndCancelAsksBeforeKillingTheOrder() {
        app.waitFor { nrgyOrder() != null }
        val order = nrgyOrder()!!

        orders.onLongClick(order, 0)
        app.waitFor { orders.childFragmentManager.fragments.any { it is OrderActionBottomSheetDialogFragment } }
        val sheet = orders.childFragmentManager.fragments.filterIsInstance<OrderActionBottomSheetDialogFragment>().single()
        app.waitFor(5) { "Снять заявку" in MainScreen.texts(sheet.view) }

        // the order actions sheet hands the choice back to the list: 3 = cancel, asked for confirmation first
        orders.onOrderActionClick(3, order.number, 1)
        app.waitFor { proceed() != null }
        proceed()!!.performClick()

        app.waitFor { rows().filterIsInstance<OrderContent>().any { it.number == order.number && !it.isActive } }
        assertFalse(rows().filterIsInstance<OrderContent>().first { it.number == order.number }.isActive)
    }

    @Test
    fun alertSetFromTheOrderActionsStandsOnTheOrder() {
        app.waitFor { nrgyOrder() != null }
        val number = nrgyOrder()!!.number

        // an order alert through the order actions sheet: item 1 of an order's actions sets an alert on it
        orders.onOrderActionClick(1, number, 1)
        app.waitFor { orders.childFragmentManager.fragments.any { it is CreateOrderNotificationDialogFragment && it.view != null } }
        val alert = orders.childFragmentManager.fragments.filterIsInstance<CreateOrderNotificationDialogFragment>().single()
        app.waitFor { alert.requireView().findViewById<View>(R.id.acceptBSD).hasOnClickListeners() }
        // the choices, the date row with its label and both buttons show with their words
        val form = alert.requireView()
        assertInWindow(*listOf(R.id.radioTrade, R.id.radioComplete, R.id.dateContainer, R.id.textDate, R.id.switchLim,
            R.id.cancelBSD, R.id.acceptBSD).map { form.findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(form).containsAll(listOf("Действует до", "Сегодня", "Отмена", "Создать")))
        alert.requireView().findViewById<View>(R.id.acceptBSD).performClick()

        val order = { orders.viewModel.getOrderWrapper(number, 1).order as Order }
        app.waitFor { OrderHelper.hasActiveNotification(order()) }
    }

    @Test
    fun filterOffBuyHidesTheBuyOrders() {
        app.waitFor { nrgyOrder() != null }
        app.waitFor { app.activity.findViewById<View>(R.id.spinnerFilterOrder) != null }
        app.activity.findViewById<View>(R.id.spinnerFilterOrder).performClick()
        app.idle()

        // the orders' filter lines are active, executed, canceled, buy, sell; buy is turned off
        val filters = orders.childFragmentManager.fragments.filterIsInstance<OrdersFiltersBottomSheetDialogFragment>().single()
        val lines = filters.requireView().findViewById<RecyclerView>(com.solnerix.qui.R.id.rvBSD)
        app.waitFor { lines.findViewHolderForAdapterPosition(3) != null }
        lines.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.checkbox).performClick()

        app.waitFor { nrgyOrder() == null }
        assertTrue(rows().filterIsInstance<OrderContent>().any { it.isSell && it.topLeftText.contains("GB26238") })
    }

    /** Opens the stop orders' tab and taps its first stop order's arrow; gives its detail screen. */
    private fun openTheStopOrder(): StopOrderDetailFragment {
        showTab(1)
        app.waitFor { rows().any { it is StopOrderContent } }
        touchArrowOf(rows().first { it is StopOrderContent })
        return app.screen()
    }

    @Test
    fun stopOrderFromItsTabOpensItsDetail() {
        val detail = openTheStopOrder()
        app.waitFor { detailValues(detail).contains(255.0.format(2)) }
        app.waitFor { MainScreen.showsRows(detail.requireView().findViewById(R.id.rvStopOrderDetail)) }
        assertTrue(detailValues(detail).toString(), detailValues(detail).contains(254.0.format(2)))
        assertLastRowClearOfMenu(detail.requireView().findViewById(R.id.rvStopOrderDetail), detail)
    }

    @Test
    fun cancelFromTheStopOrderMenuClosesTheMenu() {
        val detail = openTheStopOrder()
        app.waitFor { MainScreen.showsRows(detail.requireView().findViewById(R.id.rvStopOrderDetail)) }
        detail.requireView().findViewById<View>(R.id.fabclose).performClick()
        app.pass(500)
        detail.requireView().findViewById<View>(R.id.fab3).performClick()
        app.waitFor { proceed() != null }
        proceed()!!.performClick()

        // the canceled stop order leaves no actions standing (new order, replace, cancel, alert)
        app.waitFor { detail.viewModel.showStopOrderLD.value?.let { QuikUtils.StopOrderUtils.isActive(it) } == false }
        app.pass(500)
        val actions = listOf(R.id.fab1, R.id.fab2, R.id.fab3, R.id.fab4).map { detail.requireView().findViewById<View>(it) }
        assertFalse(actions.any { it.visibility == View.VISIBLE || it.animation != null })
    }

    @Test
    fun tradeFromItsTabOpensItsDetail() {
        showTab(2)
        app.waitFor { rows().any { it is TradeContent } }

        touchArrowOf(rows().first { it is TradeContent })

        val detail = app.screen<TradeDetailFragment>()
        app.waitFor { detailValues(detail).contains(283.1.format(2)) }
        // the trade's order under its header, its quantity and price above its time
        val list = detail.requireView().findViewById<RecyclerView>(R.id.rvTradeDetailed)
        val header = { textViews(list).firstOrNull { it.text.toString() == App.localeContext.getString(R.string.orders_tab) } }
        app.waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); header() != null }
        val order = textViews(list).first { it.id == R.id.idName }
        assertTopToBottom(header()!!, order, (order.parent as View).findViewById(R.id.idTime))
    }
}
