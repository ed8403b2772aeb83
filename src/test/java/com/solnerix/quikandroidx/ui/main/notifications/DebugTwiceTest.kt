package com.solnerix.quikandroidx.ui.main.notifications

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class DebugTwiceTest {
    private val server = StubServer().useAsJvmTrustStore().start()
    private val app = MainScreen(server)
    @After fun tearDown() { app.close(); server.stop() }
    private fun check(n: String) {
        app.signIn()
        val end = System.currentTimeMillis() + 6000
        while (System.currentTimeMillis() < end) { app.idle(); Thread.sleep(50) }
        val dr = GlobalContext.get().get<com.solnerix.kmmcore.services.datareaderservice.IDataReaderService>() as com.solnerix.kmmcore.services.datareaderservice.DataReaderService
        val ac = dr.acProcessor
        val f = ac.javaClass.getDeclaredField("dataQueue").apply { isAccessible = true }
        val j = ac.javaClass.getDeclaredField("processorJob").apply { isAccessible = true }
        val st = ac.javaClass.getDeclaredField("processorWasStarted").apply { isAccessible = true }
        println("DBG $n classes=" + GlobalContext.get().get<IMarketService>().allClasses.size + " acQueue=" + (f.get(ac) as Collection<*>).size + " pred=" + ac.processorAdditionalPredicate + " job=" + (j.get(ac) as kotlinx.coroutines.Job).isActive + " started=" + st.get(ac) + " flow=" + GlobalContext.get().get<com.solnerix.kmmcore.services.subscriptionservice.ServerFlow>().onBehaviour<com.solnerix.kmmcore.messageentities.inmessages.common.AddClasses>()?.replayCache?.size + " chr=" + GlobalContext.get().get<com.solnerix.kmmcore.services.subscriptionservice.ServerFlow>().onBehaviour<com.solnerix.kmmcore.messageentities.inmessages.common.ClassesHasReceived>()?.replayCache?.size)
    }
    @Test fun a() = check("a")
    @Test fun b() = check("b")
    @Test fun c() = check("c")
    @Test fun d() = check("d")
    @Test fun e() = check("e")
}
