package com.solnerix.quikandroidx.ui.main.market

import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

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
    }

    @After
    fun tearDown() = app.close()

    private fun pause(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { app.idle(); Thread.sleep(50) }
    }

    @Test
    fun explore() {
        val market = app.screen<MarketFragment>()
        pause(3000)
        org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(com.solnerix.quikandroidx.R.id.id_search)
        val search = app.screen<com.solnerix.quikandroidx.ui.main.market.addSec.AddSecFragment>()
        search.viewModel.changeSearchQuery("nrgy")
        pause(2000)
        val rv = search.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.solnerix.quikandroidx.R.id.rv_search_sec_model)
        println("SEARCH " + MainScreen.texts(rv))
        rv.getChildAt(0)?.findViewById<android.view.View>(com.solnerix.quikandroidx.R.id.iv_edit)?.performClick()
        app.activity.onBackPressedDispatcher.onBackPressed()
        pause(3000)
        val m2 = app.screen<MarketFragment>()
        println("TEXTS " + MainScreen.texts(m2.view))
        val table = m2.view!!.findViewById<com.evrencoskun.tableview.GeneralTableView>(com.solnerix.quikandroidx.R.id.table_view)
        println("ROWS " + table.adapter?.rowHeaderItems)
        println("COLS " + table.adapter?.columnHeaderItems)
        println("CELLS " + table.adapter?.cellItems)
        println("BOOKMARKS " + org.koin.core.context.GlobalContext.get().get<com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService>().getBookmarks().map { it.name + it.csCodes })
    }
}
