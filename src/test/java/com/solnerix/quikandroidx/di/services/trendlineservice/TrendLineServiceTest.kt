/*
 * Tests TrendLineService against an IConfigManagerService built as a java.lang.reflect.Proxy over
 * the stored map. Every getX or setX call reads or writes the entry "X", and saveAdditional only
 * counts calls in saves. Before each test, a Koin context is started that holds only an
 * IAppContextService giving the Robolectric application; it is stopped after the test. The first
 * test walks one line through add, replace, remove, add and clear on one instrument. The second
 * checks what getDefaultLineParams and an unknown uuid give.
 */
package com.solnerix.quikandroidx.di.services.trendlineservice

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.solnerix.quikandroidx.di.oldServices.IAppContextService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters.TrendLineColors
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Trend lines are kept per instrument in the config's trendLines and saved on each change,
 * and a new line takes the colour and width of the last edited one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrendLineServiceTest {

    /**
     * Keys are property names with the get/set prefix cut off. "TrendLines" starts as an empty
     * map, and "LastTrendLineParams" starts as a default LineParams.
     */
    private val stored = mutableMapOf<String, Any?>("TrendLines" to mutableMapOf<String, Any>(), "LastTrendLineParams" to LineParams())
    private var saves = 0
    private val config = Proxy.newProxyInstance(
        IConfigManagerService::class.java.classLoader, arrayOf(IConfigManagerService::class.java)
    ) { _, method, args ->
        when {
            // saveAdditional only bumps the counter; the handler yields Unit, not the counter's
            // old value.
            method.name == "saveAdditional" -> saves++.let { Unit }
            // A getter with no entry in stored returns null.
            method.name.startsWith("get") -> stored[method.name.removePrefix("get")]
            // put returns the previous value, which is thrown away so a setter yields Unit.
            method.name.startsWith("set") -> stored.put(method.name.removePrefix("set"), args[0]).let { Unit }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as IConfigManagerService
    /**
     * Built when JUnit creates the test instance, which happens before setUp, so the constructor
     * runs with no Koin context started.
     */
    private val service = TrendLineService(config)

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single<IAppContextService> {
                    object : IAppContextService {
                        override val appContext = context
                        override fun setNewContext(context: Context) {}
                    }
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun linesArePerInstrumentAndSavedOnEveryChange() {
        val line = TrendLineParams(TrendLineType(TrendLineType.HORIZONTAL))
        service.addTrendLine("EQCL¦AAA", line)
        assertEquals(listOf(line.uuid), service.getTrendLines("EQCL¦AAA").keys.toList())
        assertTrue(service.getTrendLines("EQCL¦BBB").isEmpty())

        // The uuid is set to line's uuid explicitly, so replaceTrendLine targets the same entry as
        // the added line.
        val moved = line.copy().also { it.uuid = line.uuid; it.label = "moved" }
        service.replaceTrendLine("EQCL¦AAA", moved)
        assertEquals("moved", service.getLineParamsByUUID("EQCL¦AAA", line.uuid).label)

        service.removeTrendLine("EQCL¦AAA", moved)
        assertTrue(service.getTrendLines("EQCL¦AAA").isEmpty())
        service.addTrendLine("EQCL¦AAA", line)
        service.clearTrendLines("EQCL¦AAA")
        assertTrue(service.getTrendLines("EQCL¦AAA").isEmpty())
        // One save for each of the five changes: add, replace, remove, add, clear. The reads in
        // between add none.
        assertEquals(5, saves)
    }

    @Test
    fun newLinesTakeTheLastColourAndWidth() {
        service.setLineParams(TrendLineParams(TrendLineType(TrendLineType.VERTICAL)).apply {
            color = TrendLineColors.RED_COLOR_ID
            width = 4
        })
        // The colour and width come from the VERTICAL params set above, even though the type asked
        // for here is TWOPOINT.
        val line = service.getDefaultLineParams(TrendLineType(TrendLineType.TWOPOINT))
        assertEquals(TrendLineColors.RED_COLOR_ID, line.color)
        assertEquals(4, line.width)
        // an unknown uuid gives a new line of undefined type
        assertEquals(TrendLineType.UNDEFINED, service.getLineParamsByUUID("EQCL¦AAA", "none").type.typeID)
    }
}
