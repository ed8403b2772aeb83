/*
 * These Robolectric tests drive the instrument screen as a user would. One server is shared by the
 * whole class and runs from before the first test to after the last. Each test signs in afresh,
 * opens NRGY from the market and closes the app in tearDown. A test taps views, switches tabs or
 * types text, then polls with waitTicking until the expected text or state appears, and only then
 * asserts. The checks cover the header and toolbar counts, the overview list and its mini-chart,
 * the order book, the favourites star and the parameter choice dialog.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.market.MarketFragment
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.DialogBookMarks
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.InstrumentParamFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes.InstrumentQuotesFragment
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphBrowse
import com.solnerix.quikandroidx.ui.main.at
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
import stubserver.StubServer

/**
 * The instrument screen with its overview and order book, the choice of its parameters and the
 * mini-chart from the app's start, signed in as demo (client C001) to the stand-in server with
 * its prices held still. NRGY: last 284.50, best bid 284.49; C001 holds 200 bought at 270.15
 * (56 900.00 at the last price), has a buy order of 5 at 270.00, a stop order at 255.00 and an
 * alert "last >= 300". PB2029 is a public offering with a description.
 */
@RunWith(RobolectricTestRunner::class)
class InstrumentJobTest {

    companion object {
        private const val NRGY = "EQBR¦NRGY"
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
    private lateinit var instrument: InstrumentFragment

    @Before
    fun openNrgyFromTheMarket() {
        app = MainScreen(server).signIn()
        val market = app.screen<MarketFragment>()
        // Opening the instrument waits until the market service has a model for NRGY, so
        // goToInstrumentView is called only once the security is known.
        app.waitTicking { market.viewModel.marketService.getSecModelForCSCode(NRGY) != null }
        // what a tap on the security's row does
        market.goToInstrumentView(NRGY)
        instrument = app.screen()
    }

    @After
    fun tearDown() = app.close()

    /**
     * Only the children the RecyclerView has laid out are returned. Rows scrolled out of sight are
     * not in the list, so searches by text cover visible rows only.
     */
    private fun rowsOf(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun headerShowsThePriceAndTheCountsOfOrdersAndAlerts() {
        val last = instrument.requireView().findViewById<TextView>(R.id.instr_last)
        // The price is shown with a comma as the decimal separator, so the server's 284.50 reads
        // "284,50".
        app.waitTicking { last.text.toString() == "284,50" }
        assertEquals("North Energy (NRGY)", instrument.requireView().findViewById<TextView>(R.id.idTitle).text.toString())

        val toolbar = app.activity.window.decorView
        // The toolbar badges are looked up in the whole window's view tree. The New order badge
        // counts the two orders, the buy and the stop. The alert badge below counts the one alert.
        app.waitTicking { toolbar.findViewById<TextView>(R.id.add_count)?.text?.toString() == "2" }
        assertEquals("1", toolbar.findViewById<TextView>(R.id.notification_count).text.toString())

        // the alert and New order actions and the title all fit in the toolbar
        assertInWindow(toolbar.findViewById(R.id.menu_notif), toolbar.findViewById(R.id.menu_add), toolbar.findViewById(R.id.txt_title))
        toolbar.findViewById<View>(R.id.menu_add).performClick()
        val order = app.screen<BaseNewOrderFragment>()
        assertEquals(NRGY, order.viewModel.csCode)
        // The order screen must open for the same security and on the tab at index 1.
        assertEquals(1, order.viewModel.tabIndexState)
    }

    @Test
    fun overviewListsThePositionOrdersAndAlertAndOpensAnOrder() {
        val overview = instrument.childFragmentManager.fragments.filterIsInstance<InstrumentParamFragment>().single()
        val list = overview.requireView().findViewById<RecyclerView>(R.id.recyclerView_instrumentParamView)
        // The position's value is the holding times the last price: 200 × 284.50 = 56 900.00,
        // shown as "56 900,00 ₽".
        app.waitTicking { MainScreen.texts(list).containsAll(listOf("56 900,00 ₽", "13 500,00", "25 400,00", ">= 300,00")) }
        // the orders' and the parameters' headers say so, an order row reads "Buy 5 at 270.00", the
        // position "200 pcs at 270.15"; the
        // parameters' gear ends its header's line, each value stands on its parameter's line
        app.waitTicking { MainScreen.texts(list).containsAll(listOf("Заявки", "Параметры", "Покупка 5 по 270,00", "200 шт. по 270,15 ₽")) }
        // The header row is found by its visible word, not by its position in the list.
        val header = rowsOf(list).first { "Параметры" in MainScreen.texts(it) }
        val (name, gear) = listOf(R.id.group_name, R.id.btnSettings).map { header.findViewById<View>(it) }
        // The gear starts right of the name and begins above the name's bottom, so the two share
        // one line.
        assertTrue(gear.left >= name.right && gear.top < name.bottom)
        // The first row that has a paramPrice view is taken as a parameter row.
        val param = rowsOf(list).first { it.findViewById<View>(R.id.paramPrice) != null }
        assertTrue(param.findViewById<View>(R.id.paramPrice).left >= param.findViewById<View>(R.id.paramName).right)

        // the mini-chart holds the candles; its axis words (white, as the chart code sets them) read on it
        val mini = overview.requireView().findViewById<QGraphBrowse>(R.id.graph_browse)
        // A null data set counts as zero entries, so the wait goes on until candles arrive.
        app.waitTicking { (mini.data?.entryCount ?: 0) > 0 }
        // If the chart has no plain colour background, white is assumed.
        val back = (mini.background as? ColorDrawable)?.color ?: Color.WHITE
        // Both the axis text colour and the resource label colour must reach a contrast of at
        // least 3:1.
        assertTrue(listOf(mini.xAxis.textColor, mini.context.getColor(R.color.charts_xaxis_main_label))
            .all { ColorUtils.calculateContrast(it, back) >= 3.0 })

        rowsOf(list).first { MainScreen.texts(it).contains("13 500,00") }.performClick()
        app.waitTicking { app.navController.currentDestination?.id == R.id.orderDetailFragment }
        assertEquals(R.id.orders_graph, app.navController.currentDestination?.parent?.id)
    }

    @Test
    fun anOfferingsOverviewOnAPhoneShowsItsDescription() {
        // Goes back to the market so that the offering can be opened from there.
        app.navController.popBackStack()
        val market = app.screen<MarketFragment>()
        app.waitTicking { market.viewModel.marketService.getSecModelForCSCode("PLCM¦PB2029") != null }
        market.goToInstrumentView("PLCM¦PB2029")
        val overview = app.screen<InstrumentFragment>().childFragmentManager.fragments.filterIsInstance<InstrumentParamFragment>().single()
        val description = overview.requireView().findViewById<TextView>(R.id.container_pos_description)
        app.waitTicking { description.text.startsWith("Book building for the 2029 bond") }
        assertInWindow(description)
    }

    @Test
    fun tappingABidInTheOrderBookStartsASellOrderAtItsPrice() {
        // Tab 2 is the one that hosts the InstrumentQuotesFragment found below.
        instrument.onTabSelected(2)
        val book = instrument.childFragmentManager.fragments.filterIsInstance<InstrumentQuotesFragment>().single()
        val list = book.requireView().findViewById<RecyclerView>(R.id.instrGlass)
        app.waitTicking { MainScreen.texts(list).contains("284,49") }

        rowsOf(list).first { MainScreen.texts(it).contains("284,49") }.performClick()
        val order = app.screen<BaseNewOrderFragment>()
        // The test expects a tapped bid to give buyOrSell 2, and the price of 284,49 to be carried
        // into the form.
        assertEquals(2, order.viewModel.baseStateLD.value?.buyOrSell)
        assertTrue(MainScreen.texts(order.view).contains("284,49"))
    }

    @Test
    fun theStarOfAnInstrumentOpenedByItsCodeAddsItToAList() {
        // as the order and trade details open it: by the security code alone
        app.navController.popBackStack()
        // Only the bare code "NRGY" is passed here, together with RESET_TAB_INSTRUMENT, rather
        // than the full code used elsewhere in the class.
        app.navigate(R.id.instrumentFragment, bundleOf("S_CODE" to "NRGY", "RESET_TAB_INSTRUMENT" to true))
        val shown = app.screen<InstrumentFragment>()
        val toolbar = app.activity.window.decorView
        // A hidden badge counts as 0, so the first addition to a list still shows as a rise of
        // one.
        val stars = { toolbar.findViewById<TextView>(R.id.star_count).let { if (it.isShown) it.text.toString().toInt() else 0 } }
        app.waitTicking { toolbar.findViewById<View>(R.id.menu_star) != null }
        val before = stars()

        toolbar.findViewById<View>(R.id.menu_star).performClick()
        app.waitTicking { shown.childFragmentManager.fragments.any { it is AddToFavoriteBottomSheetDialogFragment && it.view != null } }
        val lists = shown.childFragmentManager.fragments.filterIsInstance<AddToFavoriteBottomSheetDialogFragment>().single().requireView()
        // Picks the first enabled list that is not yet ticked, so the tap adds the instrument
        // rather than removing it.
        lists.allViews.filterIsInstance<CheckBox>().first { it.isEnabled && !it.isChecked }.performClick()
        // The badge must rise by exactly one.
        app.waitTicking { stars() == before + 1 }
    }

    /**
     * Phone portrait size, 411 × 891 dp.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theGearListsTheParametersAndAPickedOneJoinsTheChosen() {
        instrument.requireView().findViewById<View>(R.id.settingsButton).performClick()
        app.waitTicking { instrument.childFragmentManager.fragments.any { it is DialogBookMarks && it.view != null } }
        val choice = instrument.childFragmentManager.fragments.filterIsInstance<DialogBookMarks>().single().requireView()
        val all = choice.findViewById<RecyclerView>(R.id.idAddListParam)
        val chosen = choice.findViewById<RecyclerView>(R.id.idParamCurList)
        app.waitTicking { MainScreen.showsRows(all) }
        // all parameters at the left, the chosen ones level with them at the right, each half titled
        assertTrue(MainScreen.texts(choice).containsAll(listOf("Все параметры", "Выбранные параметры")))
        val (allAt, chosenAt) = listOf(all, chosen).map { at(it) }
        assertTrue(allAt[0] < chosenAt[0] && allAt[1] == chosenAt[1])

        // Typing into the search field filters the full list, and the wait below lasts until "Best
        // bid" appears in it.
        choice.findViewById<EditText>(R.id.allParamsSearch).setText("bid")
        app.waitTicking { rowsOf(all).any { "Best bid" in MainScreen.texts(it) } }
        rowsOf(all).first { "Best bid" in MainScreen.texts(it) }.performClick()
        // The picked row must show up in the chosen list.
        app.waitTicking { MainScreen.showsRows(chosen) && rowsOf(chosen).any { "Best bid" in MainScreen.texts(it) } }
        // The save button must stay on screen once the chosen list has grown.
        assertTrue(MainScreen.onScreen(choice.findViewById(R.id.save_button)))
    }
}
