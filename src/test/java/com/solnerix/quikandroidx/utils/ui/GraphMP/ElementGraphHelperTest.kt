/*
 * Runs the chart's indicator functions from ElementGraphHelper on one fixed list of six candles
 * and compares every emitted point with numbers worked by hand. setUp starts Koin with three
 * services registered and only then builds the GraphModel that some functions take; tearDown stops
 * Koin so the next test can start it again. Each indicator returns chart entries whose x is the
 * candle index, beginning only once its window is full. assertPoints checks those x values exactly
 * and the y values within 0.001.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.app.Application
import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.solnerix.kmmcore.messageentities.inmessages.common.Sec
import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.testsupport.unused
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.AwesomeOscillatorFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.BollingerBandsFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MacdFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MomentumFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MovingAverageFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.RsiFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.StochasticFields
import com.github.mikephil.charting.data.Entry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Indicator values of the chart for six candles with closes 10, 11, 12, 11, 13, 14, highs one
 * above and lows one below. The expected numbers are worked out by hand in the comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ElementGraphHelperTest {

    private val closes = listOf(10.0, 11.0, 12.0, 11.0, 13.0, 14.0)
    /**
     * Every candle shares one timestamp, opens half a unit below its close and ranges from close -
     * 1 to close + 1 with volume 1, so highs are 11, 12, 13, 12, 14, 15 and lows 9, 10, 11, 10,
     * 12, 13.
     */
    private val candles = closes.map { Candle(d = "2024-05-15 10:00:00", o = it - 0.5, c = it, h = it + 1, l = it - 1, v = 1.0) }
    private lateinit var model: GraphModel

    @Before
    fun setUp() {
        startKoin {
            modules(module {
                single<ITrendLineService> { unused() }
                single<IConfigManagerService> { unused() }
                single<IServerTimeService> { unused() }
            })
        }
        // Security AAA in class EQCL with scale 0; built after startKoin, so any Koin lookups the
        // model makes find the registrations.
        model = GraphModel(SecModel(ClassModel(TradeClass("EQCL")), Sec("AAA", scale = 0)), 5)
    }

    /**
     * Koin's global context takes only one startKoin at a time, so it is stopped after every test.
     */
    @After
    fun tearDown() = stopKoin()

    private fun assertPoints(expected: List<Pair<Float, Double>>, actual: List<Entry>) {
        // Comparing the whole x lists first fixes both the number of points and the first index,
        // so the zip below cannot silently skip extra points.
        assertEquals(expected.map { it.first }, actual.map { it.x })
        expected.zip(actual).forEach { (e, a) -> assertEquals(e.second, a.y.toDouble(), 1e-3) }
    }

    /**
     * Both averages begin at x = 2, the first index with three candles behind it; the exponential
     * one uses weight 2 / (3 + 1) = 0.5, so its values at indexes 0 and 1 are computed but not
     * emitted.
     */
    @Test
    fun movingAverages() = with(ElementGraphHelper) {
        // simple, 3: (10+11+12)/3, (11+12+11)/3, (12+11+13)/3, (11+13+14)/3
        assertPoints(
            listOf(2f to 11.0, 3f to 11.333, 4f to 12.0, 5f to 12.667),
            candles.toMovingAverage(MovingAverageFields("simple", 3, "close", true), model)
        )
        // exponential, 3: seeded with 10, (2x + prev*2)/4: 10.5 (hidden), 11.25, 11.125, 12.0625, 13.03125
        assertPoints(
            listOf(2f to 11.25, 3f to 11.125, 4f to 12.0625, 5f to 13.03125),
            candles.toMovingAverage(MovingAverageFields("exponential", 3, "close", true), model)
        )
    }

    @Test
    fun bollingerBands() = with(ElementGraphHelper) {
        // 10, 11, 12: mean 11, population deviation sqrt(2/3) = 0.8165, bands 11 +- 2 * 0.8165
        val bands = candles.toBollinger(BollingerBandsFields("simple", 2, 3, "close", true), model)
        // The middle band is the 3-candle simple average, the same four points as in
        // movingAverages; the numbers show 3 as the window and 2 as the deviation multiplier.
        assertPoints(listOf(2f to 11.0, 3f to 11.333, 4f to 12.0, 5f to 12.667), bands.bollingerList)
        // Only the first point of each outer band is checked.
        assertEquals(12.633, bands.bollingerListUp.first().y.toDouble(), 1e-3)
        assertEquals(9.367, bands.bollingerListLow.first().y.toDouble(), 1e-3)
    }

    /**
     * Momentum 2 traced from x = 2: 12 / 10 = 120, 11 / 11 = 100, 13 / 12 = 108.333 and 14 / 11 =
     * 127.273 percent; RSI also starts at x = 2, where its seed of two changes is complete.
     */
    @Test
    fun oscillators() = with(ElementGraphHelper) {
        // RSI 3: seed ups 1, 1 and no downs gives 100; then (1*2+0)/3 against (0*2+1)/3 gives
        // 66.667, (0.667*2+2)/3 against (0.333*2+0)/3 gives 83.333, and (1.111*2+1)/3 against
        // (0.222*2+0)/3 gives 87.879
        assertPoints(
            listOf(2f to 100.0, 3f to 66.667, 4f to 83.333, 5f to 87.879),
            candles.toRsi(RsiFields(3, "close", true))
        )
        // Momentum 2: close against the close two candles earlier, in percent
        assertPoints(
            listOf(2f to 120.0, 3f to 100.0, 4f to 108.333, 5f to 127.273),
            candles.toMomentum(MomentumFields(2, "close", true), 0)
        )
        // Awesome oscillator 2/3 on the midpoint (= close): SMA2 - SMA3 from candle 3 on
        val ao = candles.toAwesomeOscillator(AwesomeOscillatorFields(true, "simple", 2, 3), model)
        // Unlike the other indicators, this one gives a value for every candle, zero before index
        // 3: at index 2, SMA2 - SMA3 would be 11.5 - 11 = 0.5, yet 0 is expected. Then 11.5 -
        // 11.333 = 0.1667, 12 - 12 = 0 and 13.5 - 12.667 = 0.8333. Values are rounded to four
        // places before the list comparison.
        assertEquals(listOf(0.0, 0.0, 0.0, 0.1667, 0.0, 0.8333), ao.map { Math.round(it.y * 10000) / 10000.0 })
    }

    @Test
    fun stochasticAndMacd() = with(ElementGraphHelper) {
        // %K over 2 candles: (C - min L) / (max H - min L): 2/3, 2/3, 1/3, 3/4, 2/3; %D is the
        // simple mean of two %K values
        val stochastic = candles.toStochastic(StochasticFields("simple", 1, 2, 2, llColor = 0, enable = true))
        // %K traced at index 3: close 11, lowest low of indexes 2..3 is 10, highest high is 13, so
        // (11 - 10) / (13 - 10) = 33.333; it begins at x = 1, the first index with two candles.
        assertPoints(
            listOf(1f to 66.667, 2f to 66.667, 3f to 33.333, 4f to 75.0, 5f to 66.667),
            stochastic.stochasticFieldsListK
        )
        // %D begins one index later: (66.667 + 66.667) / 2, (66.667 + 33.333) / 2 = 50, (33.333 +
        // 75) / 2 = 54.167 and (75 + 66.667) / 2 = 70.833.
        assertPoints(listOf(2f to 66.667, 3f to 50.0, 4f to 54.167, 5f to 70.833), stochastic.stochasticFieldsListD)
        // MACD 2/3/2: SMA2 - SMA3 = 0.5, 0.1667, 0, 0.8333; signal = mean of two of them
        val macd = candles.toMACD(MacdFields("simple", 2, 3, 2, "close", true), 0)
        // Traced at index 3: (12 + 11) / 2 - (11 + 12 + 11) / 3 = 11.5 - 11.333 = 0.1667; MACD
        // begins at x = 2, where the 3-candle window is first full.
        assertPoints(listOf(2f to 0.5, 3f to 0.1667, 4f to 0.0, 5f to 0.8333), macd.macdFieldsListMacd)
        // The signal needs two MACD values, so it begins at x = 3: (0.5 + 0.1667) / 2 = 0.3333,
        // (0.1667 + 0) / 2 = 0.0833 and (0 + 0.8333) / 2 = 0.4167.
        assertPoints(listOf(3f to 0.3333, 4f to 0.0833, 5f to 0.4167), macd.macdFieldsListSignal)
    }
}
