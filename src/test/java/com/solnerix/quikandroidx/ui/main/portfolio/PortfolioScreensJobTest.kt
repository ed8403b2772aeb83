package com.solnerix.quikandroidx.ui.main.portfolio

import android.view.View
import android.widget.ScrollView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.QMarginParams
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertSearchFieldReads
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings.AccountSettingsDialog
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.AccountAddParamsFragment
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler.AccountAddParamsAdapter
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.params.AccountParamAdapter
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.params.AccountParamsFragment
import com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.depoLimit.DepoLimitFragment
import com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.futHolding.FutHoldingFragment
import com.solnerix.quikandroidx.ui.main.portfolio.upcomingCouponsAndDividends.UpcomingCouponsAndDividendsFragment
import com.solnerix.quikandroidx.ui.main.portfolio.upcomingCouponsAndDividends.UpcomingCouponsAndDividendsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The account settings, the dashboard parameters and adding to them, the securities and futures
 * position details and the upcoming coupons and dividends from the app's start, signed in as demo
 * (client C001: 200 NRGY at FIRM1 bought at 270.15, 2 USM6 futures at FUTFIRM on account FUT0001).
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioScreensJobTest {

    private val server = StillServer.start()
    private val app = MainScreen(server).signIn()

    @After
    fun tearDown() {
        app.close()
        server.stop()
    }

    private val service get() = GlobalContext.get().get<IPortfolioAndBookmarkService>()

    @Test
    fun accountSettingsChooseTheLimitKindOfTheClientCode() {
        app.openTab(R.id.portfolio_graph)
        val portfolio = app.screen<PortfolioFragment>()
        // the limits come before the client codes' tabs, and the menu opens no dialog while no tab is selected
        app.waitFor {
            service.getLimitKinds("C001", "FIRM1") == listOf("T0", "T2") && portfolio.getClientCode() == NewClientCode("C001", "FIRM1")
        }
        assertEquals(0, service.getLimitKind("C001", "FIRM1"))

        portfolio.onOptionsItemSelected(RoboMenuItem(R.id.id_filter))
        lateinit var dialog: AccountSettingsDialog
        app.waitFor {
            portfolio.childFragmentManager.fragments.filterIsInstance<AccountSettingsDialog>().firstOrNull()
                ?.takeIf { it.view != null }?.also { dialog = it } != null
        }
        // the dialog is wide enough for its title, spinners and buttons, each with its words
        val settings = dialog.requireView()
        assertInWindow(*listOf(R.id.title, R.id.spinnerCurrency, R.id.spinnerLimitKind, R.id.spinnerTag,
            R.id.idBtnCancel, R.id.idBtnOk).map { settings.findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(settings).containsAll(listOf("Настройки", "Период расчётов", "T0", "Отмена", "OK")))
        settings.findViewById<Spinner>(R.id.spinnerLimitKind).apply { setSelection(1); app.idle(); performClick() }
        app.idle()
        // the open list checks the chosen T2 only
        val popup = Shadow.extract<ShadowWindowManagerImpl>(app.activity.windowManager).views.last()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf("T0", "T2").map { kind ->
            ArrayList<View>().also { popup.findViewsWithText(it, kind, View.FIND_VIEWS_WITH_TEXT) }.single()
                .let { (it.parent as View).findViewById<View>(R.id.dropItemCheck).visibility } })
        dialog.requireView().findViewById<android.view.View>(R.id.idBtnOk).performClick()
        app.idle()

        assertEquals(2, service.getLimitKind("C001", "FIRM1"))
        val sent: QMarginParams = service.getQMarginParams()
        assertEquals("SUR", sent.params.first { it.clientCode == "C001" && it.firmId == "FIRM1" }.curr)
    }

    @Test
    fun dashboardParameterAddedIsListedWithTheOthers() {
        app.openTab(R.id.portfolio_graph)
        app.screen<PortfolioFragment>()
        val code = "C001(FIRM1)"
        val config = GlobalContext.get().get<IConfigManagerService>()
        val missing = service.getAllAccountParams().first { it.id !in config.getAccountParams(code) }

        app.navigate(R.id.accountParamsFragment, bundleOf("CLIENT_CODE" to code))
        app.screen<AccountParamsFragment>().requireView().findViewById<View>(R.id.addParam).performClick()
        val choice = app.screen<AccountAddParamsFragment>().requireView().findViewById<RecyclerView>(R.id.rvAccountParams)
        app.waitFor { MainScreen.showsRows(choice) }
        // the search field the menu opens
        shadowOf(app.activity).clickMenuItem(R.id.searchViewMenuItem)
        assertSearchFieldReads(app.screen<AccountAddParamsFragment>().searchView!!)
        val at = (choice.adapter as AccountAddParamsAdapter).currentList.indexOfFirst { it.content.paramId == missing.id }
        choice.scrollToPosition(at)
        app.waitFor { choice.findViewHolderForAdapterPosition(at) != null }
        choice.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        app.activity.onBackPressedDispatcher.onBackPressed()
        val params = app.screen<AccountParamsFragment>()

        assertTrue(config.getAccountParams(code).contains(missing.id))
        val list = params.requireView().findViewById<RecyclerView>(R.id.rvAccountParams)
        app.waitFor { MainScreen.showsRows(list) }
        assertEquals(missing.id, (list.adapter as AccountParamAdapter).items.last().content.paramID)
        // a touch on a row's info mark opens the row's description, as a touch on its name does
        touch(list.getChildAt(0).findViewById(R.id.info))
        app.idle()
        val first = (list.adapter as AccountParamAdapter).items.first().content.caption
        assertTrue(MainScreen.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains(first))
    }

    @Test
    fun securitiesPositionDetailShowsTheLimit() {
        app.openTab(R.id.portfolio_graph)
        app.screen<PortfolioFragment>()
        app.waitFor { service.getDepoLimits().any { it.scode == "NRGY" } }

        app.navigate(R.id.depoLimitFragment, bundleOf("DEPO_LIMIT" to "TR01-0001|FIRM1|0|NRGY|C001"))
        val detail = app.screen<DepoLimitFragment>()

        app.waitFor { MainScreen.texts(detail.view).contains("North Energy (NRGY)") }
        val texts = MainScreen.texts(detail.view)
        assertTrue(texts.toString(), texts.containsAll(listOf("FIRM1", "TR01-0001", "T0", "200")))
        // the header row that opens the instrument holds its name; each value beside its title
        assertInWindow(detail.requireView().findViewById(R.id.depo_limit_go_to_sec), detail.requireView().findViewById(R.id.depo_limit_sec))
        assertEquals("Текущий остаток", texts[texts.indexOf("200") - 1])
        // the rows stand in the order showInfo binds them
        app.assertRowsInOrder(detail.requireView() as ScrollView, listOf(R.id.depo_limit_firm, R.id.depo_limit_clientcode,
            R.id.depo_limit_limitkind, R.id.depo_limit_trdacc, R.id.depo_limit_cbal, R.id.depo_limit_clim, R.id.depo_limit_obal,
            R.id.depo_limit_olim, R.id.depo_limit_block, R.id.depo_limit_avg))
    }

    @Test
    fun futuresPositionDetailShowsTheHolding() {
        app.openTab(R.id.portfolio_graph)
        app.screen<PortfolioFragment>()
        app.waitFor { service.futHoldings.any { it.sCode == "USM6" } }

        app.navigate(R.id.futHoldingFragment, bundleOf("FUT_HOLDING" to "FUT0001|USM6|FUTFIRM"))
        val detail = app.screen<FutHoldingFragment>()

        app.waitFor { MainScreen.texts(detail.view).contains("FUT0001") }
        assertTrue(MainScreen.texts(detail.view).toString(), MainScreen.texts(detail.view).contains("FUTFIRM"))
        assertInWindow(detail.requireView().findViewById(R.id.go_to_sec), detail.requireView().findViewById(R.id.fut_holding_sec))
        val texts = MainScreen.texts(detail.view)
        assertEquals("Торговый счёт", texts[texts.indexOf("FUT0001") - 1])
        // the rows stand in the order showInfo binds them
        app.assertRowsInOrder(detail.requireView() as ScrollView, listOf(R.id.fut_holding_firm, R.id.fut_holding_trd,
            R.id.fut_holding_blpos, R.id.fut_holding_bspos, R.id.fut_holding_bepos, R.id.fut_holding_clopos, R.id.fut_holding_csopos, R.id.fut_holding_cepos,
            R.id.fut_holding_abuy, R.id.fut_holding_asell, R.id.fut_holding_rcepos, R.id.fut_holding_vmpos,
            R.id.fut_holding_cdm, R.id.fut_holding_eppos))
        // no blank row: the row no code binds and the empty rows at the end do not show
        assertFalse(listOf(R.id.fut_holding_pepos, R.id.textView10, R.id.textView26, R.id.textView6).any { detail.requireView().findViewById<View>(it).isShown })
    }

    @Test
    fun upcomingPaymentsListTheHeldSecuritiesWithAPaymentDate() {
        app.openTab(R.id.portfolio_graph)
        app.screen<PortfolioFragment>()
        app.waitFor { service.getDepoLimits().any { it.scode == "NRGY" } }

        app.navigate(R.id.upcomingCouponsAndDividendsFragment, bundleOf("CLIENT_CODE" to "C001(FIRM1)"))
        val table = app.screen<UpcomingCouponsAndDividendsFragment>()
        val bookmark = (table.viewModel as UpcomingCouponsAndDividendsViewModel).bookmarks.single()

        assertEquals(listOf("EQBR¦NRGY", "EQBR¦TLCM", "BOND¦GB26238").sorted(), bookmark.csCodes.sorted())
        // NRGY pays a dividend on 17.07.2026 in the server's data, so its row stays
        app.waitFor { (table.viewModel as UpcomingCouponsAndDividendsViewModel).isValidRow("EQBR¦NRGY") }
        // the table of payments shows, and no empty picture over it
        app.waitTicking { MainScreen.onScreen(table.requireView().findViewById(R.id.view_table)) }
        assertFalse(MainScreen.onScreen(table.requireView().findViewById(R.id.empty_img)))
    }
}

/**
 * Test support: the rows of the detail [screen] whose values have the ids [ids] stand one under
 * another in that order; the first shows at once, the last once the user scrolls to the end.
 */
internal fun MainScreen.assertRowsInOrder(screen: ScrollView, ids: List<Int>) {
    val rows = ids.map { screen.findViewById<View>(it) }
    assertTopToBottom(*rows.toTypedArray())
    assertInWindow(rows.first())
    screen.scrollTo(0, screen.getChildAt(0).height)
    idle()
    assertInWindow(rows.last())
}
