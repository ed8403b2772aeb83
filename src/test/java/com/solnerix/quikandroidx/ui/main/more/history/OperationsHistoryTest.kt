package com.solnerix.quikandroidx.ui.main.more.history

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.views.calendar.enities.SelectedDays
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.more.history.calendar.HistoryCalendarFragment
import com.solnerix.quikandroidx.ui.main.more.history.entities.OrderHistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.recycler.adapter.HistoryAdapter
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** R5 the operations history of today; R6 choosing a longer period in its calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OperationsHistoryTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().useAsJvmTrustStore().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = MainScreen(server)

    @After
    fun tearDown() = app.close()

    private fun trades(history: OperationsHistoryFragment) =
        (history.view!!.findViewById<RecyclerView>(R.id.historyList).adapter as HistoryAdapter).currentList
            .filterIsInstance<OrderHistoryItem>()

    @Test
    fun showsTodaysTradesThenThoseOfAChosenPeriod() {
        app.signIn().openMoreEntry(2)
        var history = app.screen<OperationsHistoryFragment>()
        // the demo client traded once today
        app.waitFor { trades(history).size == 1 }

        history.view!!.findViewById<View>(R.id.datePeriodTv).performClick()
        val calendar = app.screen<HistoryCalendarFragment>()
        val day = DateTimeFormatter.BASIC_ISO_DATE
        calendar.onDaysSelected(SelectedDays().apply {
            selectDays(LocalDate.now().minusDays(30).format(day).toLong(), LocalDate.now().format(day).toLong())
        })

        history = app.screen()
        // the demo client's six trades of the last thirty days
        app.waitFor { trades(history).size == 6 }
        // in lots, as today's trades show them: 15 lots of NRGY (150 shares) three days ago, in the list's second row of trades
        history.view!!.findViewById<RecyclerView>(R.id.historyList).scrollToPosition(5)
        app.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); MainScreen.texts(history.view).any { it.contains(" 15 ") } }
    }
}
