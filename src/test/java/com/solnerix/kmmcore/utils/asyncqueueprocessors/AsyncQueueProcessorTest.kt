/*
 * Drives an AsyncQueueProcessorWithInterfaceCallback through an IProcessor whose
 * changeProcessorPredicateState reads a flag. The test expects items to be held while the flag is
 * false and handed to tryAction in the order added once it turns true, and new items to be held
 * again after it goes back to false.
 */
package com.solnerix.kmmcore.utils.asyncqueueprocessors

import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.TradersReq
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.Ping
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.testsupport.TestContexts
import com.solnerix.kmmcore.testsupport.await
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AsyncQueueProcessorTest {
    private val contexts = TestContexts()

    @After
    fun tearDown() = contexts.reset()

    /** The send-off queue as the transport builds it: released while signed in. */
    @Test
    fun sendOffQueueHoldsMessagesUntilSignIn() {
        val signedIn = AtomicBoolean(false)
        val sent = Collections.synchronizedList(mutableListOf<QUIKMessageOut>())
        // tryAction only records the item; the predicate is read on the queue's thread, so the
        // AtomicBoolean makes flips from the test thread visible there.
        val queue = AsyncQueueProcessorWithInterfaceCallback(50, contexts.getContext(CoroutineContextType.Calculate),
            object : IProcessor<QUIKMessageOut, Unit> {
                override fun catchAction(item: QUIKMessageOut?, e: Exception) {}
                override fun changeProcessorPredicateState() = signedIn.get()
                override fun tryAction(item: QUIKMessageOut) {
                    sent.add(item)
                }
            })

        queue.addDataToProcess(CurDataStart())
        queue.addDataToProcess(TradersReq())
        // The sleep lets the queue make several passes while the predicate is false, so an empty
        // list shows that items are held and not just slow.
        Thread.sleep(300)
        assertTrue(sent.isEmpty())

        signedIn.set(true)
        await("released after sign-in") { sent.size == 2 }
        // The msgID values of CurDataStart and TradersReq, in the order they were added.
        assertEquals(listOf(11011, 16001), sent.map { it.msgID })

        // signed out and in again: held again, then released
        signedIn.set(false)
        queue.addDataToProcess(Ping())
        Thread.sleep(300)
        // Still two: the Ping is held while signed out.
        assertEquals(2, sent.size)
        signedIn.set(true)
        await("released after the next sign-in") { sent.size == 3 }
    }
}
