/*
 * Checks MarketService's class cache and MarketStreamService's current-data handling over a real
 * general database file in a temporary folder. Each call to session() builds a new DatabaseService
 * and MarketService over the same file name, so a second session sees what the first one stored,
 * as an app restart would. The first test expects classes received with their security and
 * parameter lists to be stored, offered again as class hashes, and read back by class code when a
 * later session receives the same class without lists. The second test wires a MarketStreamService
 * to the market and checks which values it keeps, how extra computed parameters answer, and what
 * subscription messages reach RecordingTransport.
 */
package com.solnerix.kmmcore.services.marketservice

import android.app.Application
import com.solnerix.kmmcore.messageentities.inmessages.common.AddClasses
import com.solnerix.kmmcore.messageentities.inmessages.common.ClassesHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.common.CurData
import com.solnerix.kmmcore.messageentities.inmessages.common.Param
import com.solnerix.kmmcore.messageentities.inmessages.common.Sec
import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.messageentities.outmessages.auth.ClassHash
import com.solnerix.kmmcore.messageentities.outmessages.common.AddtionalInfoRequest
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartParam
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.messageentities.outmessages.common.StartQuote
import com.solnerix.kmmcore.services.databaseservice.DatabaseService
import com.solnerix.kmmcore.services.marketstreamservice.MarketStreamService
import com.solnerix.kmmcore.testsupport.JdbcGeneralDatabaseFactory
import com.solnerix.kmmcore.testsupport.RecordingNotifier
import com.solnerix.kmmcore.testsupport.RecordingTransport
import com.solnerix.kmmcore.testsupport.TestContexts
import com.solnerix.kmmcore.testsupport.await
import com.solnerix.kmmcore.testsupport.unused
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketServiceTest {
    /**
     * Holds the "general" database file that successive sessions of one test reopen.
     */
    @get:Rule
    val dir = TemporaryFolder()

    private val contexts = TestContexts()
    private val notifier = RecordingNotifier()
    private val transport = RecordingTransport()

    @After
    fun tearDown() {
        // Shuts down the shared executor and stops Koin so that the next test can start it again.
        contexts.reset()
        stopKoin()
    }

    /** A new app session: the services over the general database file. */
    private fun session(): MarketService {
        // A new DatabaseService per session, but with the same notifier and contexts.
        val database = DatabaseService(contexts, notifier)
        // jdbcDriver creates the schema only when the file does not exist yet, so a second session
        // opens the tables and rows left by the first.
        database.initGeneralDatabase(JdbcGeneralDatabaseFactory(RuntimeEnvironment.getApplication(), "general", dir.root))
        database.initGeneralDatabaseStorages()
        // The four unused() proxies throw on any call, so the paths these tests drive must not
        // touch those dependencies; initClassCache runs before the session is returned, and the
        // classHashes check of the next session relies on what it loaded.
        return MarketService(database, unused(), unused(), transport, unused(), unused(), contexts, notifier)
            .also { it.initClassCache() }
    }

    /**
     * The hashes 11 and 12 are the values expected back as ClassHash("TQBR", 11, 12); with
     * withLists false, only the class code and hashes are sent, so the lists have to come from the
     * database.
     */
    private fun tqbr(withLists: Boolean) = TradeClass("TQBR", secsHash = 11, parsHash = 12).apply {
        if (withLists) {
            secList = arrayListOf(Sec("SBER", longName = "Sberbank", scale = 2, lot = 10, expDate = 20251219))
            // status gets type 2 and two enum captions, which the second session is expected to
            // read back unchanged.
            paramList = arrayListOf(Param("last").apply { scale = 2 }, Param("status").apply {
                type = 2
                enumDesc = arrayListOf("closed", "open")
            })
        }
    }

    @Test
    fun classesAreCachedInTheGeneralDatabaseAndReadBackByClassCode() {
        val first = session()
        // The class list is handed over first and the end-of-list message second, and the SecModel
        // is read only after both.
        first.onAddClasses(AddClasses(classList = listOf(tqbr(withLists = true))))
        first.onClassesHasReceived(ClassesHasReceived())
        assertEquals("Sberbank", first.getSecModel("TQBR", "SBER")!!.sec.longName)
        // Once the classes are in, the last message the market has queued is an
        // AddtionalInfoRequest.
        assertEquals(AddtionalInfoRequest::class, transport.queued.last()::class)

        // next start: the Logon offers the cached hashes, and a class sent without lists comes from the database
        val next = session()
        assertEquals(listOf(ClassHash("TQBR", 11, 12)), next.classHashes)
        // This time the class has no lists, so lot, expDate and the enum captions checked below
        // can only have come from the cached rows.
        next.onAddClasses(AddClasses(classList = listOf(tqbr(withLists = false))))
        next.onClassesHasReceived(ClassesHasReceived())
        val sec = next.getSecModel("TQBR", "SBER")!!.sec
        assertEquals(listOf(10, 20251219), listOf(sec.lot, sec.expDate))
        assertEquals(listOf("closed", "open"), next.getClassParam("TQBR", "status")!!.enumDesc)
    }

    @Test
    fun marketStreamKeepsDeclaredParametersExtraParamsAndBooksQuotes() {
        val market = session()
        market.onAddClasses(AddClasses(classList = listOf(tqbr(withLists = true))))
        market.onClassesHasReceived(ClassesHasReceived())
        // The stream is built after the classes are in, so it knows which parameters TQBR
        // declares.
        val stream = MarketStreamService(market, contexts, transport, notifier)

        // The data for TQBR¦SBER carries the declared "last" and the undeclared "volume".
        stream.onCurData(CurData(mapOf("TQBR¦SBER" to mapOf("last" to 250.1, "volume" to 3.0))))
        assertEquals(250.1, stream.getSecParamValue("TQBR", "SBER", "last")!!, 0.0)
        // only the parameters the class declares are kept and reported
        assertNull(stream.getSecParamValue("TQBR", "SBER", "volume"))
        // Only "last" is reported to the notifier.
        assertEquals(listOf("last"), notifier.curDataInfos.map { it.param.quikName })
        // The market answers the same value by the joined key, so the stream's data is readable
        // through the market too.
        assertEquals(250.1, market.getSecParam("TQBR¦SBER")!!.getValue("last")!!, 0.0)

        // An extra parameter computed from a SecModel and not sent by the server, with a fixed
        // text and numeric value.
        val spread = object : IFakeParam {
            override val caption = "Spread"
            override val quikName = "fake-spread"
            override fun getParamValue(secModel: SecModel) = "0.20"
            override fun getParamDoubleValue(secModel: SecModel) = 0.2
        }
        // Added to both services: the stream answers its value through getParamDoubleValue, and
        // the market reports its caption as the parameter name.
        stream.addExtraParams(spread)
        market.addExtraParams(spread)
        assertEquals(0.2, stream.getSecParamValue("TQBR", "SBER", "fake-spread")!!, 0.0)
        assertEquals("Spread", market.getParam("fake-spread")!!.name)

        // Asking for the quote book queues a StartQuote for the class and security code pair.
        stream.bookQuotes("TQBR", "SBER")
        assertEquals(StartQuote(c = "TQBR", s = "SBER"), transport.queued.last())

        // booking the same pair twice sends one start
        val start = CurDataStart(listOf(CurDataStartSec("TQBR", "SBER")), listOf(CurDataStartParam("last")))
        stream.book(start)
        stream.book(start)
        await("the start is queued") { transport.queued.any { it is CurDataStart } }
        // The extra wait gives a wrongly queued second start time to show up before the count is
        // checked.
        Thread.sleep(200)
        assertEquals(1, transport.queued.count { it is CurDataStart })
    }
}
