/*
 * Feeds raw server strings into a DataReaderService built over a real StorageService and
 * DatabaseService, then checks what reaches the RecordingNotifier and, through it, the ServerFlow.
 * The first test expects dispatch by priority, not by arrival: the transaction result and the
 * quotes fire first, and the class list is held until startProcessAddClasses. The second test
 * expects a broker message that arrives while no user database is open to wait in
 * unprocessedMessages until onDBInit, and expects broker messages and futures to be stored in the
 * file of one login and server. All services share one TestContexts thread.
 */
package com.solnerix.kmmcore.services.datareaderservice

import android.app.Application
import com.solnerix.kmmcore.messageentities.inmessages.common.Quotes
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.BrokerMsg
import com.solnerix.kmmcore.services.databaseservice.DatabaseService
import com.solnerix.kmmcore.services.databaseservice.storages.FuturesDbItem
import com.solnerix.kmmcore.services.firebaselogsservice.FirebaseLogsService
import com.solnerix.kmmcore.services.storageservice.StorageService
import com.solnerix.kmmcore.testsupport.JdbcUserDatabaseFactory
import com.solnerix.kmmcore.testsupport.RecordingNotifier
import com.solnerix.kmmcore.testsupport.TestContexts
import com.solnerix.kmmcore.testsupport.await
import com.solnerix.kmmcore.testsupport.unused
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class DataReaderServiceTest {
    /**
     * Each test gets a new directory for its database files, so rows written by one test are never
     * seen by the next.
     */
    @get:Rule
    val dir = TemporaryFolder()

    private val contexts = TestContexts()
    private val notifier = RecordingNotifier()
    /**
     * The storage and database services share this notifier, so every fired class name lands in
     * one ordered list.
     */
    private val databaseService = DatabaseService(contexts, notifier)
    /**
     * The second FirebaseLogsService argument is an unused() proxy, so any call the reader makes
     * on it throws UnsupportedOperationException and fails the test.
     */
    private val reader = DataReaderService(
        StorageService(notifier, contexts), databaseService, FirebaseLogsService(contexts, unused(), false), contexts
    )

    @After
    fun tearDown() {
        // The reader's queues are stopped before the shared executor is shut down, and Koin is
        // stopped so that the next test can start it again.
        reader.killService()
        contexts.reset()
        stopKoin()
    }

    @Test
    fun serverMessagesReachStorageAndSubscribersInPriorityOrder() {
        // The class list is queued first, but the assertions further down expect it to fire last.
        reader.addDataToProcess("""{"msgid":21000,"classList":[{"ccode":"TQBR"}]}""")
        reader.addDataToProcess("""{"msgid":26000}""")
        reader.addDataToProcess("""{"msgid":21009,"status":3,"request":4,"text":"Order 7 accepted"}""")
        // The quote book is keyed by class and security code joined with ¦; the inner key "25010"
        // is read back later as the Long 25010.
        reader.addDataToProcess("""{"msgid":21014,"quotes":{"TQBR¦SBER":{"lines":{"25010":{"b":5}}}}}""")
        reader.addDataToProcess("not json")

        // The fixed sleep after the wait gives the queues several more passes, so the exact-list
        // check also shows that neither the 26000 message nor "not json" has fired anything and
        // the class list is still held.
        await("the high-priority queue runs") { notifier.fired.size == 2 }
        Thread.sleep(600)
        // the class list waits for sign-in
        assertEquals(listOf("TranResult", "Quotes"), notifier.fired.toList())

        // Releases the held class list, which the test expects to fire AddClasses and then
        // ClassesHasReceived.
        reader.startProcessAddClasses()
        await("the class queue runs after sign-in") { notifier.fired.size == 4 }
        assertEquals(listOf("AddClasses", "ClassesHasReceived"), notifier.fired.subList(2, 4).toList())

        // first() suspends, so it needs a coroutine; onBehaviour replays the last item, which lets
        // it be read after the fire.
        runBlocking {
            assertEquals("Order 7 accepted", notifier.serverFlow.onBehaviour<TranResult>()!!.first().newState!!.text)
            val book = notifier.serverFlow.onBehaviour<Quotes>()!!.first().newState!!
            assertEquals(5L, book.quotes.getValue("TQBR¦SBER").lines.getValue(25010L).b)
        }
    }

    @Test
    fun brokerMessagesAndFuturesAreKeptPerLoginAndServer() {
        // The mid 11 becomes the storage key: the message is read back below with read(11L).
        reader.addDataToProcess(
            """{"msgid":21008,"mid":11,"uid":5,"from_uid":9,"from_name":"Desk","to_uid":5,""" +
                """"datetime":"2024-03-01 10:00:00","text":"Margin call"}"""
        )
        // With no user database open, the message stays in the reader's unprocessed list instead
        // of being stored.
        await("kept while no user database is open") { reader.unprocessedMessages.size == 1 }

        val context = RuntimeEnvironment.getApplication()
        // Each call opens the named file in dir and then sets up its storages, always in that
        // order.
        fun openUser(name: String) {
            databaseService.initUserDatabase(JdbcUserDatabaseFactory(context, name, dir.root))
            databaseService.initUserDatabaseStorages()
        }
        fun storedTexts() = databaseService.getUserDatabaseStorage<BrokerMsg>(21008)!!.getItems().map { it.text }
        fun futures() = databaseService.getUserDatabaseStorage<FuturesDbItem>(2)!!

        openUser("loginA-server1")
        // onDBInit drains the held message into the database that is now open and fires BrokerMsg.
        reader.onDBInit()
        assertTrue(reader.unprocessedMessages.isEmpty())
        assertEquals(listOf("Margin call"), storedTexts())
        assertTrue("BrokerMsg" in notifier.fired)
        // Written into the loginA-server1 file only.
        futures().create(FuturesDbItem("SPBFUT¦SiH5", "Futures", "Si-3.25", 20250320, "SPBFUT", "Si"))

        // A different login's file is opened: both storages come up empty, which shows that
        // nothing is shared between files.
        openUser("loginB-server1")
        assertEquals(emptyList<String>(), storedTexts())
        assertTrue(futures().getItems().isEmpty())
        // Reopening the first file finds the future again, because the file stays in dir between
        // opens.
        openUser("loginA-server1")
        assertEquals(20250320, futures().read("SPBFUT¦SiH5")!!.expDate)
        val stored = databaseService.getUserDatabaseStorage<BrokerMsg>(21008)!!.read(11L)!!
        // Checks that uid, from_uid, to_uid and from_name each land in their own field.
        assertEquals(listOf(5L, 9L, 5L, "Desk"), listOf(stored.uid, stored.fromUID, stored.toUID, stored.fromName))
    }
}
