package com.solnerix.quikandroidx

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.MainHelper
import com.solnerix.quikandroidx.ui.main.ScreenType
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentHelper
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.GraphMP.ElementGraphHelper
import com.solnerix.quikandroidx.utils.ui.GraphMP.ReplaceOrderGraph
import com.solnerix.qutils.CryptoUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import org.koin.core.context.GlobalContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import sun.misc.Unsafe

/**
 * A real start of the app is a new process, but Robolectric runs every test class in one class
 * loader, so the app's process-wide state (its Kotlin objects and top-level variables) would pass
 * from one test to the next. Before each test sets up its application, that state is put back as a
 * new process has it (registered in META-INF/services). Objects never touched yet are left alone:
 * they start fresh anyway.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        // Objects that take a Koin service when first touched would keep the first test's one (with
        // its closed connection and old data): they get the service of the running Koin instead.
        followKoin(QuikUtils::class.java, "marketService", IMarketService::class.java)
        followKoin(QuikUtils::class.java, "smFinder", IUtilsService::class.java)
        followKoin(InstrumentHelper::class.java, "serverTimeService", IServerTimeService::class.java)
        followKoin(ElementGraphHelper::class.java, "trendLineService", ITrendLineService::class.java)

        // the count of open message boxes
        ifTouched(MsgBox::class.java) { set(it, "openCount", 0) }
        // the pending order replacement of the chart
        ifTouched(ReplaceOrderGraph::class.java) {
            set(it, "onTranResultAction", null)
            set(it, "isStop", false)
        }
        // the key store and cipher of the legacy encryption
        ifTouched(CryptoUtils::class.java) {
            set(it, "sKeyStore", null)
            set(it, "sKeyPairGenerator", null)
            set(it, "sCipher", null)
        }
        // the cache of decoded images
        ifTouched(Class.forName("com.solnerix.qutils.QUtilsKt", false, javaClass.classLoader)) {
            set(it, "mapImgs", mutableMapOf<String, Any>())
        }
        // the menus: the More list is built again on the next start, every entry with its first flags
        ifTouched(MainHelper::class.java) {
            set(it, "isNeedToInit", true)
            MainHelper.moreMenuItems.removeAll { item ->
                item.screenType in listOf(ScreenType.WEB, ScreenType.HELP, ScreenType.EXIT)
            }
            (MainHelper.currentMenuItems + MainHelper.moreMenuItems).forEach { item ->
                item.countMessage = 0
                item.isPrimaryScreen = true
                item.isEnable = true
            }
        }
    }

    /** Runs [reset] only when [type] was initialized by an earlier test. */
    private fun ifTouched(type: Class<*>, reset: (Class<*>) -> Unit) {
        if (!unsafe.shouldBeInitialized(type)) reset(type)
    }

    private fun set(type: Class<*>, name: String, value: Any?) {
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }

    /**
     * Replaces the static final [name] of [type], once, by a [service] that resolves the service
     * from the running Koin on every call.
     */
    private fun followKoin(type: Class<*>, name: String, service: Class<*>) = ifTouched(type) {
        val field = type.getDeclaredField(name)
        val base = unsafe.staticFieldBase(field)
        val offset = unsafe.staticFieldOffset(field)
        if (Proxy.isProxyClass(unsafe.getObject(base, offset)?.javaClass ?: return@ifTouched)) return@ifTouched
        val running = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            try {
                method.invoke(GlobalContext.get().get<Any>(service.kotlin), *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        unsafe.putObject(base, offset, running)
    }

    private companion object {
        val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as Unsafe
    }
}
