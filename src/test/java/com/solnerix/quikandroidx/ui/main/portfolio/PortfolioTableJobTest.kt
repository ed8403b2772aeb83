package com.solnerix.quikandroidx.ui.main.portfolio

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import com.solnerix.quikandroidx.ui.main.portfolio.portfolioPositionsDetailed.futHolding.FutHoldingFragment
import org.koin.core.context.GlobalContext
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.ui.main.orders.newOrder.NewOrderDialogFragment
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionAdapter
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionDepoContent
import com.solnerix.quikandroidx.ui.main.portfolio.table.PortfolioTableFragment
import com.solnerix.quikandroidx.utils.ui.UIExtension.dpToPx
import com.solnerix.quikandroidx.ui.main.at
import com.solnerix.qutils.format
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The portfolio table on a tablet in landscape, signed in as demo: C001 trades at three firms, so the table holds
 * three portfolios side by side, each a third of the width less 20 dp shared out, and the FIRM1 one
 * values NRGY (200 at last 284.50) at 56 900.00.
 */
@RunWith(RobolectricTestRunner::class)
// a Robolectric sandbox of its own (its instrumented packages differ from the phone tests'): MainHelper
// builds the bottom bar, phone or tablet, once per sandbox
@Config(
    qualifiers = "sw800dp-w1280dp-h800dp-land",
    instrumentedPackages = ["com.solnerix.quikandroidx.ui.main.portfolio.table"]
)
class PortfolioTableJobTest {

    private val server = StillServer.start()
    private val app = MainScreen(server).signIn()

    @After
    fun tearDown() {
        app.close()
        server.stop()
    }

    @Test
    fun oneAccountPortfolioStandsBesideAnotherForEachFirm() {
        app.openTab(R.id.portfolio_tablet_graph)
        val table = app.screen<PortfolioTableFragment>()
        val accounts = { table.childFragmentManager.fragments.filterIsInstance<PortfolioFragment>() }
        app.waitFor { accounts().size == 3 }
        assertEquals(
            listOf("FIRM1", "FUTFIRM", "FXFIRM"),
            accounts().map { it.requireArguments().getString(PortfolioTableFragment.FIRM_TABLE) }.sorted()
        )
        val width = table.resources.displayMetrics.widthPixels / 3 - dpToPx(20) / 3
        accounts().forEach { assertEquals(width, it.requireView().layoutParams.width) }

        val firm1 = accounts().first { it.requireArguments().getString(PortfolioTableFragment.FIRM_TABLE) == "FIRM1" }
        val nrgy = {
            (firm1.requireView().findViewById<RecyclerView>(R.id.rv_portfolio_position).adapter as PortfolioPositionAdapter)
                .currentList.map { it.content }.filterIsInstance<PortfolioPositionDepoContent>()
                .firstOrNull { it.secName.contains("(NRGY)") && it.changeValue.isNotEmpty() }
        }
        app.waitFor { nrgy()?.secValue == 56_900.0.format(2) + " ₽" }
        // the column's header: each value under its caption, the two side by side
        val (caption1, value1, caption2, value2) = listOf(R.id.headerCaptionFirst, R.id.headerValueFirst,
            R.id.headerCaptionSecond, R.id.headerValueSecond).map { firm1.requireView().findViewById<View>(it) }
        assertInWindow(caption1, value1, caption2, value2)
        assertTopToBottom(caption1, value1)
        assertTopToBottom(caption2, value2)
        assertTrue(at(caption1)[0] == at(value1)[0] && at(caption2)[0] == at(value2)[0] && at(caption1)[0] < at(caption2)[0])
        // the columns stand 5 dp apart and from the window's edges, the room setSizes leaves them
        val lefts = accounts().map { at(it.requireView())[0] }.sorted()
        assertEquals(listOf(1, 2, 3).map { it * dpToPx(5) + (it - 1) * width }, lefts)

        // a swipe to the left on the TLCM row opens the order that closes the position
        val list = firm1.requireView().findViewById<RecyclerView>(R.id.rv_portfolio_position)
        swipeLeft((0 until list.childCount).map(list::getChildAt).first { MainScreen.texts(it).contains("Telecom One (TLCM)") })
        val orders = { firm1.childFragmentManager.fragments.filterIsInstance<NewOrderDialogFragment>().filter { it.dialog?.isShowing == true } }
        app.waitTicking { orders().isNotEmpty() }
        // that order put away, a swipe on the NRGY row opens the order that closes NRGY, not TLCM's again
        orders().forEach { it.dismiss() }
        app.idle()
        swipeLeft((0 until list.childCount).map(list::getChildAt).first { MainScreen.texts(it).contains("North Energy (NRGY)") })
        app.waitTicking { orders().isNotEmpty() }
        assertEquals(listOf("EQBR¦NRGY"), orders().map { it.requireArguments().getString("CS_CODE") })
    }

    @Test
    fun futuresPositionDetailFollowsTheDealThatClosesIt() {
        app.openTab(R.id.portfolio_tablet_graph)
        app.screen<PortfolioTableFragment>()
        app.waitFor { GlobalContext.get().get<IPortfolioAndBookmarkService>().futHoldings.any { it.sCode == "USM6" } }
        app.navigate(R.id.futHoldingFragment, bundleOf("FUT_HOLDING" to "FUT0001|USM6|FUTFIRM"))
        val detail = app.screen<FutHoldingFragment>()
        val position = detail.requireView().findViewById<TextView>(R.id.fut_holding_cepos)
        app.waitFor { position.text.toString() == "2" }

        // the close item opens the order over the detail; its deal sells both contracts
        app.activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.close, 0)
        lateinit var form: BaseNewOrderFragment
        app.waitTicking {
            detail.childFragmentManager.fragments.filterIsInstance<NewOrderDialogFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<BaseNewOrderFragment>()
                .firstOrNull { it.viewModel.baseStateLD.value?.qty == "2" }?.also { form = it } != null
        }
        form.btnSendOrder!!.performClick()
        // the detail, still open under the order, shows the position the deal left
        app.waitTicking { position.text.toString() == "0" }
    }

    /** A user's leftward swipe over most of [row], sent through its window as the finger moves. */
    private fun swipeLeft(row: View) {
        val box = Rect().also { assertTrue(row.getGlobalVisibleRect(it)) }
        val start = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val x = box.right - dpToPx(10) - step * box.width() * 0.08f
            row.rootView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, box.exactCenterY(), 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }
}
