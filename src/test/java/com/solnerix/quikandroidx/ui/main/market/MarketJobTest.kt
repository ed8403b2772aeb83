package com.solnerix.quikandroidx.ui.main.market

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evrencoskun.tableview.GeneralTableView
import com.google.android.material.button.MaterialButton
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper.SortedType
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.dialogs.addSec.AddSecBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.market.addSec.AddSecFragment
import com.solnerix.quikandroidx.ui.main.market.addSec.AddSecViewMode
import com.solnerix.quikandroidx.ui.main.market.bookmarks.BookmarksAdapter
import com.solnerix.quikandroidx.ui.main.market.bookmarks.BookmarksFragment
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.BookmarksParamFragment
import com.solnerix.quikandroidx.ui.main.market.bookmarksSec.BookmarksSecAdapter
import com.solnerix.quikandroidx.ui.main.market.bookmarksSec.BookmarksSecFragment
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam.AddParamFragment
import com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark.CreateNewBookmarkDialogFragment
import com.solnerix.quikandroidx.ui.main.market.entity.CellData
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertSearchFieldReads
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import com.solnerix.quikandroidx.ui.main.assertLeftToRight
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The quotes table, managing, creating and renaming bookmarks and editing their securities, editing
 * the columns and picking parameters, the instrument search, its result actions and adding to
 * favourites from the app's start, signed in as demo to the stand-in server with its
 * prices held still (NRGY: last 284.50, change +2.40, +0.85 %).
 */
@RunWith(RobolectricTestRunner::class)
class MarketJobTest {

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

    @Before
    fun signIn() {
        app = MainScreen(server).signIn()
        app.screen<MarketFragment>()
        // the classes and the public-offering list arrive
        app.waitTicking { GlobalContext.get().get<IMarketService>().getParam("last") != null && bookmarks.size == 2 }
    }

    @After
    fun tearDown() = app.close()

    private val bookmarks get() = GlobalContext.get().get<IConfigManagerService>().getBookmarks()

    private fun table(): GeneralTableView = app.screen<MarketFragment>().requireView().findViewById(R.id.tableView)

    /** Types [query] into the search screen and returns its list once a security row shows. */
    private fun search(query: String): RecyclerView {
        val search = app.screen<AddSecFragment>()
        // the search field is built with the screen's menu
        app.pass(500)
        search.searchView!!.setQuery(query, false)
        val list = search.requireView().findViewById<RecyclerView>(R.id.rv_search_sec_model)
        app.waitTicking { rows(list).isNotEmpty() }
        return list
    }

    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.ivEdit) != null }

    private inline fun <reified D : DialogFragment> sheet(host: androidx.fragment.app.Fragment): D {
        app.pass(300)
        return host.childFragmentManager.fragments.filterIsInstance<D>().single()
    }

    @Test
    fun searchAddsASecurityToTheBookmarkAndTheTableQuotesIt() {
        // the demo's first list is empty: its empty state shows, with the control that makes a new list
        val market = app.screen<MarketFragment>().requireView()
        app.waitTicking { MainScreen.onScreen(market.findViewById(R.id.tvEmpty)) }
        assertInWindow(market.findViewById(R.id.imageView2), market.findViewById(R.id.viewCreateNewBookmark))

        shadowOf(app.activity).clickMenuItem(R.id.id_search)
        val row = rows(search("nrgy")).single()
        assertSearchFieldReads(app.screen<AddSecFragment>().searchView!!)
        // the icon, the short name first, then the class and the full name, More at the row's end
        assertEquals(listOf("North Energy (NRGY)", "Shares", "North Energy plc ord."), MainScreen.texts(row))
        val (icon, top, more) = listOf(R.id.ivEdit, R.id.tvTopValue, R.id.ibMore).map { row.findViewById<View>(it) }
        assertLeftToRight(icon, top, more)
        assertTopToBottom(top, row.findViewById(R.id.tvMiddleValue), row.findViewById(R.id.tvBottomValue))

        row.findViewById<View>(R.id.ivEdit).performClick()
        assertEquals(listOf("EQBR¦NRGY"), bookmarks[0].csCodes.toList())

        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitTicking { table().adapter?.cellItems?.firstOrNull()?.firstOrNull()?.let { (it as CellData).paramValue } == "284,50" }
        @Suppress("UNCHECKED_CAST")
        val cells = table().adapter!!.cellItems.single() as List<CellData>
        assertEquals(listOf("last" to "284,50", "change" to "+2,40"), cells.take(2).map { it.paramName to it.paramValue })
        // the quoted list hides its empty state
        app.waitTicking { MainScreen.onScreen(table()) }
        assertFalse(MainScreen.onScreen(app.screen<MarketFragment>().requireView().findViewById(R.id.tvEmpty)))

        // the name column is titled; a column's sort arrow stands after its name, and a tap on the
        // arrow sorts as one on the name does
        assertEquals("Инструмент", MainScreen.texts(table()).first())
        val quotes = app.screen<MarketFragment>().viewModel
        (table().findViewById<View>(R.id.column_header_textView).parent as View).performClick()
        app.waitTicking { quotes.currentBookmark?.sortedType == SortedType.ASCENDING && table().findViewById<View>(R.id.column_header_sort_imageButton).isShown }
        val arrow = table().findViewById<View>(R.id.column_header_sort_imageButton)
        assertLeftToRight(table().findViewById(R.id.column_header_textView), arrow)
        touch(arrow)
        app.waitTicking { quotes.currentBookmark?.sortedType == SortedType.DESCENDING }
    }

    @Test
    fun theOfferingTableShowsATwoLineNameWhole() {
        val tabs = app.screen<MarketFragment>().requireView().findViewById<RadioGroup>(R.id.rgBookmarks)
        app.waitTicking { tabs.childCount == 2 }
        tabs.getChildAt(1).performClick()
        app.waitTicking { MainScreen.texts(table()).contains("Placement bond 2029") }
        // both lines of the name show in its row, level with the row's cells
        val row = table().cellRecyclerView.getChildAt(0)
        val name = row.findViewById<TextView>(R.id.row_header_textview)
        // (the test's text measure keeps it on one line, so the room for two is checked)
        assertTrue(name.height >= 2 * name.lineHeight && name.height == row.findViewById<View>(R.id.cell_data).height)
    }

    @Test
    fun listsMadeFromTheEmptyListAreReachedInTheScrollingTabs() {
        val market = app.screen<MarketFragment>()
        val create = market.requireView().findViewById<View>(R.id.viewCreateNewBookmark)
        app.waitTicking { MainScreen.onScreen(create) }
        for (name in listOf("Облигации", "Акции", "Фьючерсы", "Валюта", "Металлы")) {
            create.performClick()
            val dialog = sheet<CreateNewBookmarkDialogFragment>(market)
            dialog.requireView().findViewById<EditText>(R.id.etName).setText(name)
            dialog.requireView().findViewById<View>(R.id.acceptBSD).performClick()
            app.pass(300)
        }
        // seven lists, more than the strip holds: it scrolls to the last tab, which opens its list
        val tabs = market.requireView().findViewById<RadioGroup>(R.id.rgBookmarks)
        app.waitTicking { tabs.childCount == 7 }
        // as a swipe of the strip to its end does
        market.requireView().findViewById<HorizontalScrollView>(R.id.viewTab).scrollTo(tabs.width, 0)
        app.idle()
        assertInWindow(tabs.getChildAt(6))
        tabs.getChildAt(6).performClick()
        app.waitTicking { market.viewModel.currentBookmark?.name == "Металлы" }
    }

    @Test
    fun bookmarkListsAreCreatedAndADuplicateNameIsRefused() {
        shadowOf(app.activity).clickMenuItem(R.id.id_list)
        val lists = app.screen<BookmarksFragment>()
        val rows = lists.requireView().findViewById<RecyclerView>(R.id.idAddCurList)
        app.waitTicking { MainScreen.showsRows(rows) }

        fun create(name: String, button: View = lists.requireView().findViewById(R.id.idAddElem)): CreateNewBookmarkDialogFragment {
            button.performClick()
            val dialog = sheet<CreateNewBookmarkDialogFragment>(lists)
            dialog.requireView().findViewById<EditText>(R.id.etName).setText(name)
            dialog.requireView().findViewById<View>(R.id.acceptBSD).performClick()
            app.pass(300)
            return dialog
        }

        create("Bonds")
        assertTrue(bookmarks.any { it.name == "Bonds" && it.paramNames.containsAll(listOf("last", "change", "lastchange")) })
        app.waitTicking { rows.childCount == 3 && MainScreen.showsRows(rows) }

        val again = create("Bonds")
        assertEquals(View.VISIBLE, again.requireView().findViewById<TextView>(R.id.tvError).visibility)
        // the refusal and both buttons show with their words
        val form = again.requireView()
        assertInWindow(*listOf(R.id.tvTitle, R.id.etName, R.id.tvError, R.id.cancelBSD, R.id.acceptBSD)
            .map { form.findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(form).containsAll(listOf("Новый список", "Введите название, которого нет у других списков", "Отмена", "Создать")))
        assertEquals(1, bookmarks.count { it.name == "Bonds" })

        // renaming the list: a blank name is refused, its own name is kept
        again.requireView().findViewById<View>(R.id.cancelBSD).performClick()
        fun edit(): View {
            val at = (rows.adapter as BookmarksAdapter).items.indexOfFirst { it.content.name == "Bonds" }
            return rows.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(R.id.ivEdit)
        }
        // each list's name, its pencil at the row's end
        val pencil = edit()
        assertLeftToRight((pencil.parent as View).findViewById(R.id.tvCaption), pencil)
        val blank = create("", edit())
        assertEquals(View.VISIBLE, blank.requireView().findViewById<TextView>(R.id.tvError).visibility)
        blank.requireView().findViewById<View>(R.id.cancelBSD).performClick()
        assertTrue(create("Bonds", edit()).view == null)
        assertEquals(1, bookmarks.count { it.name == "Bonds" })
    }

    @Test
    fun aSwipedSecurityLeavesTheBookmarkOnceConfirmed() {
        bookmarks[0].csCodes.addAll(listOf("EQBR¦NRGY", "EQBR¦TLCM"))
        shadowOf(app.activity).clickMenuItem(R.id.id_edit)
        val edit = app.screen<BookmarksSecFragment>()
        val list = edit.requireView().findViewById<RecyclerView>(R.id.idEditCurList)
        app.waitTicking { list.childCount == 2 && MainScreen.showsRows(list) }
        // each security's name over its class
        assertEquals(listOf("North Energy (NRGY)", "Shares"), MainScreen.texts(list.getChildAt(0)))

        // what the list's swipe does
        (list.adapter as BookmarksSecAdapter).onSwiped(0)
        val delete = ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<MaterialButton>(R.id.positiveButton)
        // the red word reads on the button's tint over the dialog's white
        val tint = ColorUtils.compositeColors(delete.backgroundTintList!!.defaultColor, Color.WHITE)
        assertTrue(ColorUtils.calculateContrast(delete.currentTextColor, tint) > 3)
        delete.performClick()
        app.idle()
        assertEquals(listOf("EQBR¦TLCM"), bookmarks[0].csCodes.toList())
    }

    @Test
    fun aPickedParameterBecomesAColumnOfTheTable() {
        bookmarks[0].csCodes.add("EQBR¦NRGY")
        shadowOf(app.activity).clickMenuItem(R.id.id_params)
        val columns = app.screen<BookmarksParamFragment>().requireView()
        app.waitTicking { MainScreen.showsRows(columns.findViewById(R.id.idParamCurList)) }
        columns.findViewById<View>(R.id.idAddElem).performClick()
        val pick = app.screen<AddParamFragment>()
        val list = pick.requireView().findViewById<RecyclerView>(R.id.idAddListParam)
        app.waitTicking { MainScreen.texts(list).contains("Best bid") }
        shadowOf(app.activity).clickMenuItem(R.id.searchViewMenuItem)
        pick.searchView!!.setQuery("bid", false)
        assertSearchFieldReads(pick.searchView!!)
        app.waitTicking { MainScreen.texts(list).none { it == "Last" } }
        val bid = (0 until list.childCount).map { list.getChildAt(it) }.first { MainScreen.texts(it).contains("Best bid") }
        // the checkbox, then the short name over the full one
        assertEquals(listOf("Bid (bid)", "Best bid"), MainScreen.texts(bid))
        assertLeftToRight(bid.findViewById(R.id.chbChecked), bid.findViewById(R.id.tvTop))
        bid.performClick()

        // back to the columns, then to the table; the choice is saved as the picker closes
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(bookmarks[0].paramNames.contains("bid"))
        // the toolbar names the market, not the picker searched in
        app.pass(500)
        assertEquals(listOf(app.activity.getString(R.string.nav_bottom_market)), MainScreen.texts(app.activity.findViewById(R.id.toolbar)))
        app.waitTicking { MainScreen.texts(table()).containsAll(listOf("Last", "Change", "Change %", "Bid")) }
        app.waitTicking { MainScreen.texts(table()).contains("284,49") }
    }

    @Test
    fun searchFromTheStopOrdersOpensTheStopOrderTab() {
        app.openTab(R.id.orders_graph)
        app.navigate(R.id.addSecFragment, Bundle().apply {
            putSerializable("VIEW_MODE", AddSecViewMode.Order)
            putBoolean("IS_STOP_ORDER", true)
        })
        rows(search("nrgy")).single().findViewById<View>(R.id.ivEdit).performClick()

        val order = app.screen<BaseNewOrderFragment>()
        assertEquals(2, order.viewModel.tabIndexState)
        assertEquals("EQBR¦NRGY", order.viewModel.csCode)
    }

    @Test
    fun resultActionsAddTheSecurityToAChosenList() {
        shadowOf(app.activity).clickMenuItem(R.id.id_search)
        val search = app.screen<AddSecFragment>()
        val list = search("nrgy")
        rows(list).single().findViewById<View>(R.id.ibMore).performClick()

        val actions = sheet<AddSecBottomSheetDialogFragment>(search)
        val items = actions.requireView().findViewById<RecyclerView>(com.solnerix.qui.R.id.rvBSD)
        assertEquals(4, items.childCount)
        // each action's icon beside its caption, on one line
        val (icon, caption) = listOf(R.id.ivIcon, R.id.tvCaption).map { items.getChildAt(0).findViewById<View>(it) }
        assertLeftToRight(icon, caption)
        assertTrue(caption.top < icon.bottom)
        items.getChildAt(3).performClick()

        val lists = sheet<AddToFavoriteBottomSheetDialogFragment>(search)
        val first = lists.requireView().findViewById<RecyclerView>(com.solnerix.qui.R.id.rvBSD).getChildAt(0)
        first.findViewById<View>(R.id.checkbox).performClick()
        app.pass(300)
        assertEquals(listOf("EQBR¦NRGY"), bookmarks[0].csCodes.toList())
        // the search, shown again, keeps its last row (not only its header), now with its star lit
        fun lit(row: View) = shadowOf(row.findViewById<ImageView>(R.id.ivEdit).drawable).createdFromResId == R.drawable.icon_favorites_on
        app.waitTicking { rows(list).let { it.isEmpty() || lit(it.single()) } }
        assertTrue(rows(list).any(::lit))
    }
}
