package com.solnerix.quikandroidx.ui.main.market.instrument

import android.os.Bundle
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.market.pass
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.InstrumentGraphFragment
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.utils.ui.GraphMP.PriceGraph
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class InstrumentJobTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("stubserver.verbose", "true")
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

    private fun chart(): InstrumentGraphFragment {
        app.screen<com.solnerix.quikandroidx.ui.main.market.MarketFragment>()
        app.pass(2000)
        app.navigate(R.id.instrumentFragment, Bundle().apply { putString("CS_CODE", "EQBR¦NRGY"); putBoolean("RESET_TAB_INSTRUMENT", true) })
        val instrument = app.screen<InstrumentFragment>()
        app.pass(1000)
        instrument.onTabSelected(1)
        app.pass(3000)
        return instrument.childFragmentManager.fragments.filterIsInstance<InstrumentGraphFragment>().single()
    }

    private fun pick(graph: InstrumentGraphFragment, row: Int) {
        app.pass(500)
        val sheet = graph.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        val rv = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.solnerix.qui.R.id.rvBSD)
        println("SHEET " + sheet.javaClass.simpleName + " " + MainScreen.texts(sheet.requireView()))
        rv.getChildAt(row).performClick()
        app.pass(1500)
    }

    @Test
    fun exploreLines() {
        val graph = chart()
        val price = graph.requireView().findViewById<PriceGraph>(R.id.price_graph)
        println("SIZE " + price.width + "x" + price.height + " content " + price.viewPortHandler.contentRect)
        println("ENTITIES " + price.graphHelper.entityList.map { it.javaClass.simpleName + ":" + it.priceInDouble })
        graph.requireView().findViewById<android.view.View>(R.id.isTrendLine).performClick()
        pick(graph, 1)
        val t = android.os.SystemClock.uptimeMillis()
        val cx = price.viewPortHandler.contentRect.centerX(); val cy = price.viewPortHandler.contentRect.centerY()
        price.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, cx, cy, 0))
        price.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, cx, cy, 0))
        app.pass(1000)
        val service = org.koin.core.context.GlobalContext.get().get<com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService>()
        println("LINES " + service.getTrendLines("EQBR¦NRGY").values.map { it.type.typeID.toString() + ":" + it.firstPoint })
        println("ENTITIES2 " + price.graphHelper.entityList.map { it.javaClass.simpleName + ":" + it.priceInDouble })
        println("FRAGS " + graph.childFragmentManager.fragments.map { it.javaClass.simpleName })
        graph.requireView().findViewById<android.view.View>(R.id.isShowOrder).performClick()
        app.pass(500)
        val sheet = graph.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        sheet.dismiss()
        app.pass(1000)
        println("ENTITIES3 " + price.graphHelper.entityList.map { it.javaClass.simpleName + ":" + it.priceInDouble })
        println("MAP " + price.entitiesMap.mapValues { it.value.size })
        val cfg = org.koin.core.context.GlobalContext.get().get<com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService>().graphSettingsOld
        println("CFG " + cfg.lastIndexShowOrder + " " + cfg.showOrder + cfg.showStopOrder + cfg.showDepoLimit + cfg.showTrade)
        println("AXIS " + price.axisRight.axisMinimum + ".." + price.axisRight.axisMaximum)
    }

    @Test
    fun exploreChart() {
        val graph = chart()
        val price = graph.requireView().findViewById<PriceGraph>(R.id.price_graph)
        println("PRICE " + price.data?.dataSets?.map { it.label + ":" + it.entryCount + ":" + it.javaClass.simpleName })
        graph.requireView().findViewById<android.view.View>(R.id.timeFrameView).performClick()
        pick(graph, 6)
        println("PRICE2 " + price.data?.dataSets?.map { it.label + ":" + it.entryCount + ":" + it.javaClass.simpleName })
        println("GTEXTS " + MainScreen.texts(graph.view))
        graph.requireView().findViewById<android.view.View>(R.id.typeGraphView).performClick()
        pick(graph, 1)
        println("PRICE3 " + price.data?.dataSets?.map { it.label + ":" + it.entryCount + ":" + it.javaClass.simpleName })
        graph.requireView().findViewById<android.view.View>(R.id.selectTimePeriod).performClick()
        pick(graph, 1)
        println("PRICE4 " + price.data?.dataSets?.map { it.label + ":" + it.entryCount + ":" + it.javaClass.simpleName })
        graph.requireView().findViewById<android.view.View>(R.id.isShowOrder).performClick()
        pick(graph, 0)
        graph.requireView().findViewById<android.view.View>(R.id.graph_select_indicator).performClick()
        app.pass(1000)
        println("FRAGS " + graph.childFragmentManager.fragments.map { it.javaClass.simpleName })
    }

    @Test
    fun explore() {
        app.screen<com.solnerix.quikandroidx.ui.main.market.MarketFragment>()
        app.pass(2000)
        app.navigate(R.id.instrumentFragment, Bundle().apply { putString("CS_CODE", "EQBR¦NRGY"); putBoolean("RESET_TAB_INSTRUMENT", true) })
        val instrument = app.screen<InstrumentFragment>()
        app.pass(4000)
        println("TEXTS " + MainScreen.texts(instrument.view))
        println("TOOLBAR " + MainScreen.texts(app.activity.window.decorView))
        instrument.onTabSelected(1)
        app.pass(5000)
        val graph = instrument.childFragmentManager.fragments.filterIsInstance<InstrumentGraphFragment>().single()
        println("GTEXTS " + MainScreen.texts(graph.view))
        val price = graph.view!!.findViewById<PriceGraph>(R.id.price_graph)
        println("PRICE " + price?.data?.entryCount + " " + price?.data?.dataSets?.map { it.label + ":" + it.entryCount })
    }
}
