/*
 * Checks the two subscription flows on their own, without services. ServerFlow is keyed by class
 * name: onBehaviour replays the last fired item to a late subscriber, while onPublish delivers
 * only items fired after the subscription. AppEventFlow is checked for reading back an event
 * through both lastEvent and onBehaviour.
 */
package com.solnerix.kmmcore.services.subscriptionservice

import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionFlowsTest {

    @Test
    fun subscribersGetTheLastItemOnBehaviourAndOnlyNewOnesOnPublish() = runBlocking {
        val serverFlow = ServerFlow()
        serverFlow.fire("TranResult", MessageItem(null, TranResult(text = "first")))
        assertEquals("first", serverFlow.onBehaviour<TranResult>()!!.first().newState!!.text)

        // UNDISPATCHED runs the body at once, up to its first suspension, so the onPublish
        // subscription exists before the next fire; with the default start, runBlocking's one
        // thread would fire first and first() would wait forever.
        val published = async(start = CoroutineStart.UNDISPATCHED) { serverFlow.onPublish<TranResult>()!!.first() }
        // The second MessageItem argument is what subscribers read as newState.
        serverFlow.fire("TranResult", MessageItem(TranResult(text = "first"), TranResult(text = "second")))
        assertEquals("second", published.await().newState!!.text)

        // app events are keyed by class, whether fired by type or by instance name
        val events = AppEventFlow()
        events.fire(AppEvents.AppDataReadyEvent(true))
        assertTrue(events.lastEvent<AppEvents.AppDataReadyEvent>()!!.classesLoaded)
        assertTrue(events.onBehaviour<AppEvents.AppDataReadyEvent>()!!.first()!!.classesLoaded)
    }
}
