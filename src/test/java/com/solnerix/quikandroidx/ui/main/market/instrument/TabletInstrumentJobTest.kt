package com.solnerix.quikandroidx.ui.main.market.instrument

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterGlassBinding
import com.solnerix.quikandroidx.databinding.FragmentGlassBinding
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.market.MarketFragment
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.DialogBookMarks
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam.AddParamFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.InstrumentGraphFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.InstrumentParamDetailsFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentPosDescription.InstrumentPosDescriptionFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes.InstrumentQuotesFragment
import com.solnerix.quikandroidx.ui.main.market.pass
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The instrument screen on a tablet, signed in as demo to the stand-in server with its
 * prices held still: NRGY (a share, type 1) with best bid 284.49 and the public offering PB2029.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class TabletInstrumentJobTest {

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

    @Before
    fun signIn() {
        app = MainScreen(server).signIn()
    }

    @After
    fun tearDown() = app.close()

    private fun open(csCode: String): InstrumentFragment {
        val market = app.screen<MarketFragment>()
        app.waitTicking { market.viewModel.marketService.getSecModelForCSCode(csCode) != null }
        market.goToInstrumentView(csCode)
        return app.screen()
    }

    private inline fun <reified F> InstrumentFragment.child(): F =
        childFragmentManager.fragments.filterIsInstance<F>().single()

    /** Each of [views] shows in the window and ends above the bottom navigation bar. */
    private fun assertAboveBottomBar(vararg views: View) {
        assertInWindow(*views)
        val bar = IntArray(2).also { app.activity.findViewById<View>(R.id.bottom_navigation_view).getLocationInWindow(it) }[1]
        views.forEach { val y = IntArray(2).also { p -> it.getLocationInWindow(p) }[1]; assertTrue("$y + ${it.height} > $bar", y + it.height <= bar) }
    }

    @Test
    fun parametersChosenForSharesFillTheStripBesideTheOverviewAndChart() {
        val instrument = open(NRGY)
        instrument.child<InstrumentGraphFragment>()
        val info = instrument.child<InstrumentTabletFragmentContainer>()
        app.waitTicking { MainScreen.texts(info.view).contains("56 900,00 ₽") }

        // the gear opens the parameter choice for shares; "Best bid" is picked and saved
        instrument.requireView().findViewById<View>(R.id.settingsButton).performClick()
        app.pass(300)
        val choice = instrument.childFragmentManager.fragments.filterIsInstance<DialogBookMarks>().single()
        val all = choice.childFragmentManager.fragments.filterIsInstance<AddParamFragment>().single()
        val rows = all.requireView().findViewById<RecyclerView>(R.id.idAddListParam)
        app.waitTicking { (0 until rows.childCount).any { "Best bid" in MainScreen.texts(rows.getChildAt(it)) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Best bid" in MainScreen.texts(it) }.performClick()
        choice.requireView().findViewById<View>(R.id.save_button).performClick()
        app.pass(300)
        assertEquals(listOf("bid"), GlobalContext.get().get<IConfigManagerService>().instrumentParamsName[1])

        // the strip shows it with its value
        val strip = instrument.child<InstrumentParamDetailsFragment>()
        app.waitTicking { MainScreen.texts(strip.view).contains("284,49") }
        // beside the info pane, not under it
        val (stripRect, paneRect) = listOf(R.id.details_fragment, R.id.instr_info_fragment)
            .map { Rect().apply { instrument.requireView().findViewById<View>(it).getGlobalVisibleRect(this) } }
        assertTrue("$stripRect $paneRect", stripRect.right <= paneRect.left)

        // in the pane's order book a bid of 9 (of 40 at most) has its bar in part of the row,
        // behind a price and an amount that stand apart and read on the rest of the row
        val tabs = info.requireView().findViewById<RadioGroup>(R.id.tabInstr)
        tabs.getChildAt(1).performClick()
        val book = info.childFragmentManager.fragments.filterIsInstance<InstrumentQuotesFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.instrGlass)
        app.waitTicking { MainScreen.texts(book).contains("284,48") }
        // the book ends above the bottom bar, its last row laid out in sight
        assertAboveBottomBar(tabs, book)
        assertInWindow(book.getChildAt(book.childCount - 1))
        val row = AdapterGlassBinding.bind((0 until book.childCount).map { book.getChildAt(it) }.first { "284,48" in MainScreen.texts(it) })
        assertTrue(row.quoteBar.width in 1 until row.quoteBarback.width / 2)
        val (price, amount) = listOf(row.quotePrice, row.quoteAmount).map { Rect().apply { it.getGlobalVisibleRect(this) } }
        assertTrue("$price $amount", !Rect.intersects(price, amount) && MainScreen.texts(row.root).containsAll(listOf("284,48", "9")))
        val back = (row.quoteBarEmpty.background as ColorDrawable).color
        assertTrue(listOf(row.quotePrice, row.quoteAmount).all { ColorUtils.calculateContrast(it.currentTextColor, back) >= 3.0 })
        // the column headers stand in one row above the rows, each with its word over its column
        val header = FragmentGlassBinding.bind(book.parent as View)
        assertInWindow(header.priceTitle, header.qtyTitle)
        assertEquals(header.priceTitle.top, header.qtyTitle.top)
        listOf(Triple(header.priceTitle, R.string.instr_price_header, row.quotePrice), Triple(header.qtyTitle, R.string.instr_count_header, row.quoteAmount))
            .forEach { (title, word, column) ->
                val (t, c) = listOf(title, column).map { Rect().apply { it.getGlobalVisibleRect(this) } }
                assertEquals(book.context.getString(word), title.text.toString())
                assertTrue("$t $c", t.bottom <= c.top && t.centerX() in c.left..c.right)
            }

        // the pane's news page shows its rows
        tabs.getChildAt(tabs.childCount - 1).performClick()
        val news = info.requireView().findViewById<RecyclerView>(R.id.idNewsList)
        app.waitTicking { news.childCount > 0 }
        assertInWindow(news.getChildAt(0))
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp-port")
    fun anOfferingShowsItsDescriptionInPlaceOfTheChart() {
        val instrument = open("PLCM¦PB2029")
        val description = instrument.child<InstrumentPosDescriptionFragment>()
        app.waitTicking { MainScreen.texts(description.view).any { it.startsWith("Book building for the 2029 bond") } }
        // under its title
        assertEquals("О размещении", MainScreen.texts(description.view).first())
        // in portrait: the description under the send button, each parameter of the strip, and
        // the overview under the pane's tab page
        val strip = instrument.child<InstrumentParamDetailsFragment>().requireView() as RecyclerView
        app.waitTicking { strip.childCount > 1 }
        assertInWindow(description.requireView(), instrument.requireView().findViewById(R.id.sendButton),
            *(0 until strip.childCount).map { strip.getChildAt(it) }.toTypedArray(),
            instrument.child<InstrumentTabletFragmentContainer>().requireView().findViewById(R.id.fragment_params))
        assertTrue(instrument.childFragmentManager.fragments.none { it is InstrumentGraphFragment })
        // the pane holds the overview alone: no tabs, no book
        assertFalse(instrument.child<InstrumentTabletFragmentContainer>().requireView().findViewById<View>(R.id.tabInstr).isShown)
        // the send button under the title stands beside the strip, covering none of its parameters
        val (stripRect, send) = listOf(R.id.details_fragment, R.id.sendButton)
            .map { Rect().apply { instrument.requireView().findViewById<View>(it).getGlobalVisibleRect(this) } }
        assertFalse("$stripRect $send", Rect.intersects(stripRect, send))
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp-port")
    fun inPortraitThePaneShowsItsTabsOverItsPagesAboveTheBottomBar() {
        val info = open(NRGY).child<InstrumentTabletFragmentContainer>()
        val tabs = info.requireView().findViewById<RadioGroup>(R.id.tabInstr)
        val book = info.childFragmentManager.fragments.filterIsInstance<InstrumentQuotesFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.instrGlass)
        app.waitTicking { MainScreen.texts(book).contains("284,48") }
        assertAboveBottomBar(tabs, book, info.requireView().findViewById(R.id.fragment_params))
        assertInWindow(book.getChildAt(book.childCount - 1))
        // the news page lists its rows; an item opens in place under its header (back, full screen)
        tabs.getChildAt(tabs.childCount - 1).performClick()
        val news = info.requireView().findViewById<RecyclerView>(R.id.idNewsList)
        app.waitTicking { news.childCount > 0 }
        val back = info.requireView().findViewById<View>(R.id.idTabletHeaderBackButton)
        assertFalse(back.isShown)
        news.getChildAt(0).performClick()
        app.waitTicking { back.isShown }
        assertAboveBottomBar(back, info.requireView().findViewById(R.id.idNewsItemContainer))
        back.performClick()
        app.pass(300)
        assertAboveBottomBar(news.getChildAt(0))
    }
}
