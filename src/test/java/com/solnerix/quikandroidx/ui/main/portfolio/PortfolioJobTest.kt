/*
 * Robolectric tests that drive the portfolio screen through a MainScreen helper against a
 * StubServer whose prices hold still. Before each test a fresh server starts, the app signs in on
 * it and opens the portfolio tab; after it the app closes and the server stops. Server data
 * reaches the screen asynchronously, so every test polls with waitFor until the expected entry or
 * text appears, then asserts. Row content is read from the position adapter's currentList through
 * positions and depoRow, while layout checks use the laid-out views and their places in the
 * window.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import android.view.View
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.moneyLimit.MoneyLimitFragment
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionAdapter
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionDepoContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionDepoItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionFutContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionFutItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionHeaderContent
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionMoneyContent
import com.solnerix.quikandroidx.ui.main.assertLeftToRight
import com.solnerix.quikandroidx.ui.main.at
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.solnerix.qutils.format
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The portfolio on a phone and the money position detail from the app's start, signed in as demo
 * (client C001) to the stand-in server with its
 * prices held still. Figures worked out by hand from the server's data file:
 * - NRGY: 200 pieces at last 284.50 = 56 900.00; bought at 270.15, so the profit is
 *   (284.50 - 270.15) × 200 = 2 870.00, 2 870 / 54 030 = 5.3 % of the cost.
 * - C001 at FXFIRM holds 250 000.00 SUR and 2 000.00 USD; at the USD cross rate 92.105 the money
 *   group is 250 000 + 2 000 × 92.105 = 434 210.00 roubles.
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioJobTest {

    // a server for each test: the swipe test sells the position the others value
    private lateinit var server: StubServer
    private lateinit var app: MainScreen

    @Before
    fun signIn() {
        // The server comes first, because MainScreen is built on the running server and signs in
        // to it.
        server = StillServer.start()
        app = MainScreen(server).signIn()
        app.openTab(R.id.portfolio_graph)
    }

    @After
    fun tearDown() {
        // Set-up undone in reverse: the app is closed before its server is stopped.
        app.close()
        server.stop()
    }

    /**
     * Reads the list submitted to the adapter, not the rows laid out, and drops every entry that
     * is not a PortfolioPositionItem.
     */
    private fun positions(fragment: PortfolioFragment): List<PortfolioPositionItem> =
        ((fragment.requireView().findViewById<RecyclerView>(R.id.rv_portfolio_position).adapter as PortfolioPositionAdapter)
            .currentList.filterIsInstance<PortfolioPositionItem>())

    /**
     * The parentheses match the code as it stands after the name, and the non-empty changeValue
     * skips a row not yet priced; until both hold it returns null, which is what waitFor polls on.
     */
    private fun depoRow(fragment: PortfolioFragment, scode: String): PortfolioPositionDepoItem? =
        positions(fragment).filterIsInstance<PortfolioPositionDepoItem>()
            .firstOrNull { it.content.secName.contains("($scode)") && it.content.changeValue.isNotEmpty() }

    @Test
    fun positionsShowValueAndProfitOfTheClientCode() {
        val fragment = app.screen<PortfolioFragment>()
        app.waitFor { depoRow(fragment, "NRGY") != null }

        val nrgy = depoRow(fragment, "NRGY")!!.content as PortfolioPositionDepoContent
        assertEquals("200", nrgy.qty)
        // Expected text is built with the same format call plus the rouble sign, so it does not
        // depend on how separators are written.
        assertEquals(56_900.0.format(2) + " ₽", nrgy.secValue)
        assertEquals("+" + 2_870.0.format(2) + " ₽", nrgy.changeValue)
        // 2 870 / 54 030 = 0.0531, which one decimal gives as 5.3.
        assertEquals(5.3.format(1) + "%", nrgy.percentChangeValue)

        // the header: each value under its caption, the two side by side
        val header = listOf(R.id.headerCaptionFirst, R.id.headerValueFirst, R.id.headerCaptionSecond, R.id.headerValueSecond)
            .map { fragment.requireView().findViewById<TextView>(it) }
        // The header texts arrive after the rows, so they are polled before positions are checked.
        app.waitFor { header.all { it.text.isNotEmpty() } }
        assertInWindow(*header.toTypedArray())
        assertTopToBottom(header[0], header[1])
        assertTopToBottom(header[2], header[3])
        assertEquals(listOf(at(header[0])[0], at(header[2])[0]), listOf(at(header[1])[0], at(header[3])[0]))
        assertTrue(at(header[0])[0] < at(header[2])[0])

        // the row: the name on top, then "200 шт. по 270,15 ₽" on the line below
        // (the header and the dashboard scroll away as a user scrolls down to it)
        fragment.requireView().findViewById<AppBarLayout>(R.id.dashboardAppBar).setExpanded(false, false)
        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.rv_portfolio_position)
        val at = positions(fragment).indexOf<PortfolioPositionItem>(depoRow(fragment, "NRGY")!!)
        // Scrolling lays rows out later, so the view holder is polled rather than read straight
        // away.
        rows.scrollToPosition(at)
        app.waitFor { rows.findViewHolderForAdapterPosition(at) != null }
        val row = rows.findViewHolderForAdapterPosition(at)!!.itemView
        val (name, qty, label, price) = listOf(R.id.secName, R.id.qty, R.id.priceLabel, R.id.priceValue).map { row.findViewById<TextView>(it) }
        assertInWindow(name, qty, label, price)
        assertTopToBottom(name, qty)
        // Quantity and its label are separate TextViews, with the price value in a third to their
        // right.
        assertEquals(listOf("200", "шт. по"), listOf(qty, label).map { it.text.toString() })
        assertLeftToRight(qty, label, price)
    }

    @Test
    fun moneyGroupAddsForeignCurrencyAtItsCrossRate() {
        val fragment = app.screen<PortfolioFragment>()
        val tabs = fragment.requireView().findViewById<RadioGroup>(R.id.tabPort)
        // tabs: C001 at FIRM1, C001 at FXFIRM, futures account FUT0001
        app.waitFor { tabs.childCount == 3 }
        // Lets layout finish so the tabs have places in the window before they are checked.
        app.idle()
        assertInWindow(tabs.getChildAt(1), tabs.getChildAt(2))
        // Child 1 is the FXFIRM tab, whose money group holds both currencies.
        tabs.getChildAt(1).performClick()

        val expected = 434_210.0.format(2) + " ₽"
        // singleOrNull gives null while there is no header, or more than one, and that keeps
        // waitFor polling.
        val header = { positions(fragment).map { it.content }.filterIsInstance<PortfolioPositionHeaderContent>().singleOrNull() }
        app.waitFor { header()?.volume == expected }
        // The same check is asserted once more, so a timeout in the wait still fails with the
        // values shown.
        assertEquals(expected, header()?.volume)
    }

    @Test
    fun swipeClosesAPositionWithAMarketOrderOfItsWholeBalance() {
        val fragment = app.screen<PortfolioFragment>()
        app.waitFor { depoRow(fragment, "NRGY") != null }

        // Called directly on the fragment instead of through a swipe gesture; it opens the order
        // form for the row.
        fragment.closeDepoPositionBySwipe(depoRow(fragment, "NRGY")!!)

        val order = app.screen<BaseNewOrderFragment>()
        app.waitFor { order.viewModel.baseStateLD.value?.qty == "20" }
        // 200 pieces are 20 lots of 10; a long position is closed by selling
        assertEquals(2, order.viewModel.baseStateLD.value?.buyOrSell)
        // The form opens on its first tab.
        assertEquals(0, order.viewModel.tabIndexState)
    }

    @Test
    fun swipeClosesAFuturesPositionOfItsAccount() {
        val fragment = app.screen<PortfolioFragment>()
        val tabs = fragment.requireView().findViewById<RadioGroup>(R.id.tabPort)
        app.waitFor { tabs.childCount == 3 }
        // Child 2 is the futures account FUT0001.
        tabs.getChildAt(2).performClick()
        // A lambda, so each call reads the current list afresh.
        val usm6 = { positions(fragment).filterIsInstance<PortfolioPositionFutItem>().firstOrNull { it.content.secName.contains("USM6") } }
        app.waitFor { usm6() != null }

        fragment.closeFutHoldingPositionBySwipe(usm6()!!)
        val order = app.screen<BaseNewOrderFragment>()
        app.waitFor { order.viewModel.baseStateLD.value?.qty == "2" }
        app.activity.findViewById<View>(R.id.btn_send).performClick()
        // orEmpty covers the time before any dialog exists; the wait ends when a text of the
        // latest dialog ends with "registered".
        app.waitFor { ShadowDialog.getLatestDialog()?.let { MainScreen.texts(it.window!!.decorView) }.orEmpty().any { it.endsWith("registered") } }
        // The portfolio is opened again and a new fragment fetched, and the futures tab is
        // selected once more on it.
        app.openTab(R.id.portfolio_graph)
        val portfolio = app.screen<PortfolioFragment>()
        portfolio.requireView().findViewById<RadioGroup>(R.id.tabPort).getChildAt(2).performClick()
        // the tab lists what the app holds at once: USM6 stays listed unless the deal closed it
        app.pause(1000)
        // Checks that no futures content is left at all, not only USM6.
        assertTrue(positions(portfolio).none { it.content is PortfolioPositionFutContent })
    }

    @Test
    fun moneyRowOpensTheMoneyLimit() {
        val fragment = app.screen<PortfolioFragment>()
        app.waitFor {
            // The safe cast gives null on non-money rows, so they never match.
            positions(fragment).any { (it.content as? PortfolioPositionMoneyContent)?.secName == "RUB" }
        }
        val money = positions(fragment).first { (it.content as? PortfolioPositionMoneyContent)?.secName == "RUB" }

        // The row's limitKey chooses which limit the detail screen shows.
        fragment.onMoneyLimitClick(money.limitKey)

        val detail = app.screen<MoneyLimitFragment>()
        // The balance is polled because the detail fills in after it opens.
        app.waitFor { MainScreen.texts(detail.view).contains(1_000_000.0.format(2)) }
        assertTrue(MainScreen.texts(detail.view).contains("RUB"))
        // each value beside its title, the rows in the order showMoneyLimit binds them
        val texts = MainScreen.texts(detail.view)
        // MainScreen.texts lists texts in screen order, so the entry just before each value is its
        // title, e.g. "Валюта" before "RUB".
        assertEquals(listOf("Валюта", "Текущий остаток"), listOf("RUB", 1_000_000.0.format(2)).map { texts[texts.indexOf(it) - 1] })
        // Checks the rows from top to bottom, then scrolls to the end to check that the last one
        // shows.
        app.assertRowsInOrder(detail.requireView() as ScrollView, listOf(R.id.money_limit_firmid, R.id.money_limit_clientcode,
            R.id.money_limit_limitkind, R.id.money_limit_valut, R.id.money_limit_tag, R.id.money_limit_cbal, R.id.money_limit_clim, R.id.money_limit_obal,
            R.id.money_limit_olim, R.id.money_limit_block, R.id.money_limit_balance, R.id.money_limit_avalible,
            R.id.money_limit_total))
    }
}
