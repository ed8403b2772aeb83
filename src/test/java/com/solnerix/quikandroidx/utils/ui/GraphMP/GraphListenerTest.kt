/*
 * Checks the candle feed listener against fakes wired through Koin. A transport records every
 * queued outgoing message in sent, a ServerFlow receives the Graph messages the test fires, and a
 * reflective market stream answers getParamValue with 101.25. The test books a security, collects
 * the listener's models while two Graph messages arrive, then unbooks. receive parses the JSON
 * with the app's parser, fires it on the shared flow and drains the main looper, so work the
 * listener hands to the main thread has run before the assertions.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.app.Application
import android.os.Looper
import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.inmessages.common.Graph
import com.solnerix.kmmcore.messageentities.inmessages.common.Sec
import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.messageentities.outmessages.common.StartGraph
import com.solnerix.kmmcore.messageentities.outmessages.common.StopGraph
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.testsupport.unused
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Candle feed: booking sends StartGraph, a Graph message for the booked security fills the
 * model with the last price of the market stream, and unbooking sends StopGraph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphListenerTest {

    /**
     * Filled only by addMessageToSendQueue; messages passed to send are dropped, so the assertions
     * see just what the listener queues.
     */
    private val sent = mutableListOf<QUIKMessageOut>()
    /**
     * The same instance is registered in Koin and fired by receive, which is how test messages
     * reach the listener.
     */
    private val serverFlow = ServerFlow()
    private val secModel = SecModel(ClassModel(TradeClass("EQCL")), Sec("AAA", scale = 0))

    @Before
    fun setUp() {
        // Reports itself connected and authorised, while connect and disconnect do nothing.
        val transport = object : ITransport {
            override val url: String? = null
            override val logon: Logon? = null
            override var auth: Boolean = true
            override val isConnected: Boolean = true
            override fun send(jsonMessage: QUIKMessageOut) {}
            override fun addMessageToSendQueue(message: QUIKMessageOut) { sent.add(message) }
            override fun connect(url: String, logon: Logon?, onError: (Throwable) -> Unit) {}
            override fun disconnect() {}
        }
        // Every call except getParamValue throws UnsupportedOperationException naming the method;
        // that includes toString, equals and hashCode, which a dynamic proxy also routes through
        // this handler.
        val marketStream = Proxy.newProxyInstance(
            IMarketStreamService::class.java.classLoader, arrayOf(IMarketStreamService::class.java)
        ) { _, method, _ -> if (method.name == "getParamValue") 101.25 else throw UnsupportedOperationException(method.name) }
                as IMarketStreamService
        startKoin {
            modules(module {
                single { serverFlow }
                single<ITransport> { transport }
                single { marketStream }
                single<IConfigManagerService> { unused() }
                single<IServerTimeService> { unused() }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun receive(json: String) {
        val graph = JSONParser().jsonTool.decodeFromString(Graph.serializer(), json)
        serverFlow.fire("Graph", MessageItem(newState = graph))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bookedCandlesFillTheModel() {
        val listener = GraphListener()
        // Drains the main looper once after construction, so work the listener schedules there
        // runs before booking.
        shadowOf(Looper.getMainLooper()).idle()
        listener.book(secModel, 5)
        // Booking queues exactly one message, built from the class code, the security code and the
        // 5 passed in.
        assertEquals(StartGraph("EQCL", "AAA", 5), sent.single())

        val models = mutableListOf<GraphModel>()
        // With Dispatchers.Unconfined the collector starts at once on this thread and each
        // emission resumes it inline, so models fills during receive.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { listener.onGraphModel.collect { models.add(it) } }
        // another security and another time frame are left out
        receive("""{"msgid":21016,"graph":{"EQCL,BBB,5":[{"d":"2024-05-15 10:00:00","o":1,"h":1,"l":1,"c":1,"v":1}]}}""")
        // The later candle comes first in this message; the checks below expect the model to hold
        // them in ascending order.
        receive("""{"msgid":21016,"graph":{"EQCL,AAA,5":[
            {"d":"2024-05-15 10:05:00","o":100.5,"h":101.5,"l":100.0,"c":101.0,"v":10},
            {"d":"2024-05-15 10:00:00","o":100.0,"h":101.0,"l":99.8,"c":100.5,"v":12}]}}""")
        // Cancelled before the checks so the collector does not outlive the test.
        collector.cancel()
        // single also proves that the message keyed by BBB produced no model.
        val model = models.single()
        assertEquals(listOf("2024-05-15 10:00:00", "2024-05-15 10:05:00"), model.candles.map { it.mDate })
        assertEquals(listOf(0f, 1f), model.candles.map { it.index })
        // The proxy's 101.25, not the last close 101.0, so the price comes from the market stream.
        assertEquals(101.25, model.lastPrice, 0.0)

        listener.unbook(secModel, 5)
        assertEquals(StopGraph("EQCL", "AAA", 5), sent.last())
    }
}
