package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.GridView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.MaterialDatePicker
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.assertInWindow
import com.solnerix.quikandroidx.ui.main.assertLeftToRight
import com.solnerix.quikandroidx.ui.main.assertTopToBottom
import com.solnerix.quikandroidx.ui.main.market.MarketFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.macd.MACDSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.movingaverage.MovingAverageSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog.IndicatorsDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.selecttimeperioddialog.SelectTimePeriodDialog
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.trendLineSettings.TrendLineSettingsDialog
import com.solnerix.quikandroidx.ui.main.market.pass
import com.solnerix.quikandroidx.ui.main.market.waitTicking
import com.solnerix.quikandroidx.ui.main.more.MainScreen
import com.solnerix.quikandroidx.ui.main.orders.StillServer
import com.solnerix.quikandroidx.ui.main.touch
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.lines.HorizontalAnalyzeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.DepoLimitEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.LimitLineEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.LimitOrderEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.StopOrderEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.TradeEntity
import com.solnerix.quikandroidx.utils.ui.GraphMP.PriceGraph
import com.solnerix.quikandroidx.utils.ui.GraphMP.QGraphIndicator
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The chart of NRGY from the app's start, signed in as demo to the
 * stand-in server with its prices held still: 240 five-minute candles around 285, a buy order
 * of 5 at 270.00, a stop order at 255.00, a position of 200 bought at 270.15 and a trade at
 * 283.10.
 */
@RunWith(RobolectricTestRunner::class)
class ChartJobTest {

    companion object {
        private const val NRGY = "EQBR¦NRGY"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StillServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var app: MainScreen
    private lateinit var chart: InstrumentGraphFragment
    private lateinit var price: PriceGraph

    @Before
    fun openTheChartTab() {
        app = MainScreen(server).signIn()
        val market = app.screen<MarketFragment>()
        app.waitTicking { market.viewModel.marketService.getSecModelForCSCode(NRGY) != null }
        market.goToInstrumentView(NRGY)
        val instrument = app.screen<InstrumentFragment>()
        instrument.onTabSelected(1)
        app.idle()
        chart = instrument.childFragmentManager.fragments.filterIsInstance<InstrumentGraphFragment>().single()
        price = chart.requireView().findViewById(R.id.price_graph)
        app.waitTicking { candles()?.entryCount == 240 }
    }

    @After
    fun tearDown() = app.close()

    private val config get() = GlobalContext.get().get<IConfigManagerService>()

    private fun candles() = price.data?.dataSets?.filterIsInstance<CandleDataSet>()?.singleOrNull()

    private fun click(id: Int) {
        chart.requireView().findViewById<View>(id).performClick()
        app.pass(300)
    }

    /** Taps row [row] of the bottom sheet the chart has just opened, once its words are checked. */
    private fun pick(row: Int) {
        val sheet = chart.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        assertSheetReads(sheet.requireView())
        val list = sheet.requireView().findViewById<RecyclerView>(com.solnerix.qui.R.id.rvBSD)
        // scrolled to first, as a user does on a short screen
        list.scrollToPosition(row)
        app.pass(100)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        app.pass(500)
    }

    private fun textViews(view: View): List<TextView> =
        (view as? TextView)?.let { listOf(it) } ?: (view as? ViewGroup)?.children?.flatMap { textViews(it) }?.toList().orEmpty()

    /** Whether [color] reads on [background]: the contrast of large text, at least 3:1. */
    private fun reads(color: Int, background: Int) = ColorUtils.calculateContrast(color, background) >= 3.0

    /** The sheet shows none of the buttons no list sheet binds, and its rows' words read on the rows. */
    private fun assertSheetReads(sheet: View) {
        assertTrue(listOf(com.solnerix.qui.R.id.acceptBSD, com.solnerix.qui.R.id.cancelBSD).none { sheet.findViewById<View>(it).isShown })
        sheet.findViewById<RecyclerView>(com.solnerix.qui.R.id.rvBSD).children.forEach { row ->
            val back = (row.background as? ColorDrawable)?.color ?: Color.WHITE
            textViews(row).forEach { assertTrue(it.text.toString(), reads(it.currentTextColor, back)) }
        }
    }

    /** The colour's name by its hue; white when it has next to no saturation. */
    private fun named(color: Int) = FloatArray(3).also { Color.colorToHSV(color, it) }.let { (hue, saturation) ->
        if (saturation < 0.1f) "white"
        else listOf(15f to "red", 45f to "orange", 70f to "yellow", 170f to "green", 260f to "blue", 330f to "purple", 360f to "red")
            .first { hue < it.first }.second
    }

    private fun touch(action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        price.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * Lets [millis] of app time pass, drawing the chart before each main-thread message as a device
     * draws it after each change: a chart update from the server rebuilds the lines, which know
     * where they are on screen only once drawn.
     */
    private fun holdDrawing(millis: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() < end) {
            draw()
            if (looper.nextScheduledTaskTime.toMillis() in 1..end) looper.runOneTask()
            else looper.idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()))
        }
    }

    /** Draws the chart once, as the screen would, so its bubbles know where they are. */
    private fun draw() {
        price.draw(Canvas(Bitmap.createBitmap(price.width, price.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun aTimeFrameChoiceRebooksTheCandles() {
        val first = candles()!!.getEntryForIndex(0)
        assertTrue("prices in real units", first.high in 250f..320f)

        click(R.id.timeFrameView)
        pick(TimeFrameTitle.H1.ordinal)

        app.waitTicking { chart.viewModel.graphModelLiveData.value?.timeFrame == 60 }
        assertEquals("H1", chart.requireView().findViewById<TextView>(R.id.timeFrameView).text.toString())
        assertEquals(TimeFrameTitle.H1, config.graphSettings.mapLastIndexTimeFrame[NRGY])
        app.waitTicking { candles()?.entryCount == 240 }
    }

    @Test
    fun chartTypeLineDrawsTheCloses() {
        val closes = candles()!!.let { c -> List(c.entryCount) { c.getEntryForIndex(it).run { x to close } } }
        click(R.id.typeGraphView)
        pick(1)

        val line = price.data!!.dataSets.filterIsInstance<LineDataSet>().single()
        assertEquals(closes, List(line.entryCount) { line.getEntryForIndex(it).run { x to y } })
        assertEquals(1, config.graphSettingsOld.lastIndexTypeGraph)
    }

    @Test
    fun ordersPositionAndTradeAreDrawnAtTheirPricesAndFollowTheChoice() {
        click(R.id.isShowOrder)
        // the sheet of what the chart shows opens with everything shown; its first row turns the orders off and on again
        val sheet = chart.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        assertSheetReads(sheet.requireView())
        val orders = boxes(sheet)[0]
        orders.performClick()
        app.pass(300)
        assertTrue(price.graphHelper.entityList.any { it is StopOrderEntity })
        assertTrue(price.graphHelper.entityList.none { it is LimitOrderEntity })

        orders.performClick()
        app.pass(300)
        val drawn: Map<Class<*>, Double?> = price.graphHelper.entityList.associate { it.javaClass to it.priceInDouble }
        assertEquals(270.0, drawn[LimitOrderEntity::class.java])
        assertEquals(255.0, drawn[StopOrderEntity::class.java])
        assertEquals(270.15, drawn[DepoLimitEntity::class.java])
        assertEquals(283.1, drawn[TradeEntity::class.java])
        // the axis takes in the stop order, the lowest of them
        app.pass(300)
        assertTrue(price.axisRight.axisMinimum < 255f)

        // Positions off, Trades off, Positions on: only Trades stays off, also once reopened
        listOf(2, 3, 2).forEach { boxes(sheet)[it].performClick(); app.pass(300) }
        assertEquals(listOf(true, true, true, false), boxes(sheet).map { it.isChecked })
        // the button turns the orders off, then on again and reopens the sheet
        sheet.dismiss()
        repeat(2) { click(R.id.isShowOrder) }
        assertEquals(listOf(true, true, true, false), boxes(chart.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()).map { it.isChecked })
    }

    private fun boxes(sheet: DialogFragment) = sheet.requireView().findViewById<RecyclerView>(com.solnerix.qui.R.id.rvBSD)
        .children.sortedBy { it.top }.map { it.findViewById<CheckBox>(R.id.checkbox) }.toList()

    @Test
    fun aHorizontalLineIsPlacedWhereTappedAndDeletedOnceSelected() {
        click(R.id.isTrendLine)
        pick(1)
        val content = price.viewPortHandler.contentRect
        touch(MotionEvent.ACTION_DOWN, content.centerX(), content.centerY())
        touch(MotionEvent.ACTION_UP, content.centerX(), content.centerY())

        val lines = GlobalContext.get().get<ITrendLineService>().getTrendLines(NRGY)
        val line = lines.values.single()
        val tapped = price.getValuesByTouchPoint(content.centerX(), content.centerY(), price.axisRight.axisDependency).y
        assertEquals(tapped, line.firstPoint.y.toDouble(), 0.01)

        // a long press on the line opens its settings with the five colours in a row
        draw()
        touch(MotionEvent.ACTION_DOWN, content.centerX(), content.centerY())
        holdDrawing(700)
        touch(MotionEvent.ACTION_UP, content.centerX(), content.centerY())
        val settings = chart.childFragmentManager.fragments.filterIsInstance<TrendLineSettingsDialog>().single()
        val colours = settings.requireView().findViewById<RecyclerView>(R.id.lineColorRV)
        assertEquals(5, colours.childCount)
        val swatches = (0 until 5).map { colours.getChildAt(it).findViewById<MaterialCardView>(R.id.colorCard) }
        assertInWindow(*swatches.toTypedArray())
        // in the order TrendLineColors names them; the white one's edge shows on the dialog's white
        assertEquals(listOf("blue", "yellow", "green", "red", "white"), swatches.map { named(it.cardBackgroundColor.defaultColor) })
        assertTrue(reads(swatches[4].strokeColor, Color.WHITE))
        settings.dismiss()
        app.pass(300)

        // a tap on the line selects it and offers to delete it
        draw()
        touch(MotionEvent.ACTION_DOWN, content.centerX(), content.centerY())
        touch(MotionEvent.ACTION_UP, content.centerX(), content.centerY())
        app.pass(400)
        val delete = chart.requireView().findViewById<View>(R.id.deleteLineBtn)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        assertTrue(GlobalContext.get().get<ITrendLineService>().getTrendLines(NRGY).isEmpty())
        assertTrue(price.graphHelper.entityList.none { it is HorizontalAnalyzeEntity })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aWeekPeriodShowsThePanelAndKeepsHalfHourCandles() {
        click(R.id.selectTimePeriod)
        pick(1)

        // on a phone in portrait the menu's controls and the panel's figures show; the
        // instrument's title and prices only in landscape
        val view = chart.requireView()
        // the panel's figures come with the period's candles
        app.waitTicking { view.findViewById<TextView>(R.id.maxPrise).text.isNotEmpty() }
        assertInWindow(*listOf(R.id.price_graph, R.id.timeFrameView, R.id.typeGraphView, R.id.selectTimePeriod,
            R.id.graph_select_indicator, R.id.volumeGraph, R.id.isShowOrder, R.id.isEditOrder, R.id.isTrendLine,
            R.id.graphIsPading, R.id.countDays, R.id.maxPrise, R.id.minPrise).map { view.findViewById<View>(it) }.toTypedArray())
        assertTrue(listOf(R.id.idTitle, R.id.instr_last, R.id.instr_lastchange).none { view.findViewById<View>(it).isShown })
        // each figure stands in its box, beside its title
        mapOf(R.id.viewCountDays to (R.id.countDays to "Период"), R.id.viewLastchange to (R.id.lastchange to "Изменение"),
            R.id.viewMaxPrise to (R.id.maxPrise to "Максимум"), R.id.viewMinPrise to (R.id.minPrise to "Минимум")).forEach { (id, figure) ->
            val (box, value) = view.findViewById<ViewGroup>(id) to view.findViewById<TextView>(figure.first)
            assertInWindow(box)
            assertEquals(listOf(figure.second, value.text.toString()), MainScreen.texts(box))
            assertLeftToRight(box.getChildAt(0), value)
        }
        assertEquals(1, config.graphSettings.mapPeriodLastPos[NRGY])
        // the period follows the server time; each tick books the chart's own time frame again
        app.pass(1500)
        assertEquals(30, chart.viewModel.graphModelLiveData.value?.timeFrame)
    }

    @Test
    @Config(qualifiers = "w891dp-h411dp-land")
    fun onAPhoneInLandscapeTheMenuShowsItsPicturesButNoFullScreenTheChartsWordsReadAndTheIndicatorsListReachesMACD() {
        // Date, Ind and Lines show their first state's picture before they are used; only
        // the tablet wires the full-screen button
        val view = chart.requireView()
        mapOf(R.id.selectTimePeriod to R.drawable.icon_chart_calendar_off, R.id.graph_select_indicator to R.drawable.icon_chart_indicators,
            R.id.isTrendLine to R.drawable.icon_chart_line_type_off)
            .forEach { (id, picture) -> assertEquals(picture, shadowOf(view.findViewById<View>(id).background).createdFromResId) }
        assertFalse(view.findViewById<View>(R.id.space).isShown)
        // the white last-price line and label, and the axes' words, read on the chart's background
        val back = generateSequence(price as View) { it.parent as? View }.firstNotNullOfOrNull { (it.background as? ColorDrawable)?.color } ?: Color.WHITE
        val last = price.graphHelper.entityList.filterIsInstance<LimitLineEntity>().single()
        listOf(last.color, last.limitLine.textColor, price.xAxis.textColor, chart.requireContext().getColor(R.color.charts_xaxis_main_label))
            .forEach { assertTrue(reads(it, back)) }
        // the indicators list, bounded by the dialog, scrolls to its last row, MACD
        click(R.id.graph_select_indicator)
        val rows = chart.childFragmentManager.fragments.filterIsInstance<IndicatorsDialog>().single().requireView().findViewById<RecyclerView>(R.id.indicatorsRV)
        val end = rows.adapter!!.itemCount - 1
        rows.scrollToPosition(end)
        app.pass(100)
        val macd = rows.findViewHolderForAdapterPosition(end)!!.itemView
        assertInWindow(macd)
        assertEquals("MACD", MainScreen.texts(macd).first())
    }

    @Test
    fun aCustomPeriodFromTheCalendarIsShownInThePanel() {
        click(R.id.selectTimePeriod)
        pick(6)
        val calendar = chart.childFragmentManager.fragments.filterIsInstance<SelectTimePeriodDialog>().single()
        // the start and end rows hold their label, date and icon, with words; a tap on a date opens the calendar
        val sheet = calendar.requireView()
        assertInWindow(*listOf(R.id.startView, R.id.startLabel, R.id.startDateValue, R.id.startIcon, R.id.endView, R.id.endLabel,
            R.id.endDateValue, R.id.endIcon, R.id.negativeButton, R.id.positiveButton).map { sheet.findViewById<View>(it) }.toTypedArray())
        assertTrue(MainScreen.texts(sheet).containsAll(listOf("Начало", "Конец", "Отмена", "OK")))
        touch(sheet.findViewById(R.id.startDateValue))
        app.pass(300)
        assertTrue(calendar.pickerStart!!.isAdded)
        calendar.pickerStart!!.dismiss()
        app.pass(300)
        calendar.requireView().findViewById<View>(R.id.positiveButton).performClick()
        app.pass(300)

        assertEquals(View.VISIBLE, chart.requireView().findViewById<View>(R.id.countDays).visibility)
        val (start, end) = config.graphSettings.mapPeriod[NRGY]!!
        assertEquals(calendar.viewModel.dateStart.time, start)
        assertEquals(calendar.viewModel.dateEnd.time, end)
    }

    @Test
    fun aCustomPeriodBeforeAllTheCandlesShowsNoneOfThem() {
        click(R.id.selectTimePeriod)
        pick(6)
        val calendar = chart.childFragmentManager.fragments.filterIsInstance<SelectTimePeriodDialog>().single()
        // start and end on the day before yesterday, wholly before the 240 five-minute candles that end now
        val day = LocalDate.now().minusDays(2)
        for (field in listOf(R.id.startDateValue, R.id.endDateValue)) {
            touch(calendar.requireView().findViewById(field))
            app.pass(300)
            val picker = calendar.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().last().requireView()
            if (day.month != LocalDate.now().month) {
                touch(picker.findViewById(R.id.month_navigation_previous))
                app.pass(300)
            }
            val millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            touch(picker.allViews.filterIsInstance<GridView>().flatMap { grid -> grid.children.filter { grid.getItemAtPosition(grid.getPositionForView(it)) == millis } }.single())
            app.pass(300)
            touch(picker.findViewById(R.id.confirm_button))
            app.pass(300)
        }
        calendar.requireView().findViewById<View>(R.id.positiveButton).performClick()
        app.waitTicking { candles()?.entryCount == 240 }

        // none of the loaded candles is in the period, so the panel has no figures
        assertEquals(0, chart.viewModel.graphModelLiveData.value!!.candlesForSelectedPeriod.size)
        assertEquals("", chart.requireView().findViewById<TextView>(R.id.maxPrise).text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aTapOnACandleShowsItsPricesInTheInfoRow() {
        val content = price.viewPortHandler.contentRect
        touch(MotionEvent.ACTION_DOWN, content.centerX(), content.centerY())
        touch(MotionEvent.ACTION_UP, content.centerX(), content.centerY())
        app.pass(300)

        val info = chart.requireView().findViewById<View>(R.id.select_info)
        assertEquals(View.VISIBLE, info.visibility)
        val candle = chart.viewModel.graphModelLiveData.value!!.candles[price.selectPoint].mCandle
        assertTrue(MainScreen.texts(info).containsAll(listOf(candle.o, candle.c).map { "%.2f".format(it).replace('.', ',') }))
        // its rows (the date, then one per value) stand one under another in the window, and their
        // small words read on the chart's dark background
        val rows = (info as ViewGroup).children.toList()
        assertInWindow(*rows.toTypedArray())
        assertTrue(rows.zipWithNext().all { (a, b) -> b.top >= a.bottom })
        val back = generateSequence<View>(info) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
        textViews(info).forEach { assertTrue(it.text.toString(), ColorUtils.calculateContrast(it.currentTextColor, back) >= 4.5) }
    }

    @Test
    fun aMovingAverageOfThreeClosesIsDrawnOverThePrices() {
        click(R.id.graph_select_indicator)
        val indicators = chart.childFragmentManager.fragments.filterIsInstance<IndicatorsDialog>().single()
        val rows = indicators.requireView().findViewById<RecyclerView>(R.id.indicatorsRV)
        // rows: title, Bollinger, moving average, title, oscillators; each gear at the end of its indicator's line
        val (box, gear) = listOf(R.id.selectorBtn, R.id.settingsButton).map { rows.getChildAt(2).findViewById<View>(it) }
        assertTrue(gear.left >= box.right && gear.top in box.top..box.bottom)
        // MACD's toolbar on top, then each slider under its own title with its value on the title's line
        rows.scrollToPosition(8)
        app.pass(100)
        rows.findViewHolderForAdapterPosition(8)!!.itemView.findViewById<View>(R.id.settingsButton).performClick()
        app.pass(300)
        val macd = indicators.childFragmentManager.fragments.filterIsInstance<MACDSettingsDialog>().single()
        val sliders = listOf(Triple(macd.firstSeekTitle!!, macd.firstSeekValue!!, macd.firstSeekBar!!),
            Triple(macd.secondSeekTitle!!, macd.secondSeekValue!!, macd.secondSeekBar!!), Triple(macd.thirdSeekTitle!!, macd.thirdSeekValue!!, macd.thirdSeekBar!!))
        assertTopToBottom(macd.requireView().findViewById(R.id.dialogToolbar), *sliders.flatMap { listOf(it.first, it.third) }.toTypedArray())
        assertEquals(listOf("Короткий период" to "12", "Длинный период" to "26", "Период сигнальной линии" to "9"),
            sliders.map { (title, value, _) -> title.text.toString() to value.text.toString() })
        sliders.forEach { (title, value, _) -> assertTrue(value.top == title.top && value.left >= title.right) }
        macd.dismiss()
        app.pass(300)
        rows.scrollToPosition(0)
        app.pass(100)
        rows.getChildAt(2).findViewById<View>(R.id.settingsButton).performClick()
        app.pass(300)
        val settings = indicators.childFragmentManager.fragments.filterIsInstance<MovingAverageSettingsDialog>().single()
        settings.typeSimple!!.performClick()
        settings.firstSeekBar!!.value = 2f
        settings.saveButton!!.performClick()
        rows.getChildAt(2).findViewById<View>(R.id.selectorBtn).performClick()
        rows.getChildAt(5).findViewById<View>(R.id.selectorBtn).performClick()
        indicators.closeMainDialog()
        app.pass(500)

        val closes = chart.viewModel.graphModelLiveData.value!!.candles.map { it.mCandle.c }
        val ma = price.data!!.dataSets.filterIsInstance<LineDataSet>().single()
        assertEquals(closes.takeLast(3).average().toFloat(), ma.getEntryForIndex(ma.entryCount - 1).y, 0.01f)
        val oscillator = chart.requireView().findViewById<QGraphIndicator>(R.id.indicator)
        assertNotNull(oscillator.data)
        assertTrue(oscillator.visibility == View.VISIBLE && oscillator.data!!.entryCount > 0)

        // a drag of the prices to the right shows earlier candles in both panes
        val content = price.viewPortHandler.contentRect
        val before = price.lowestVisibleX
        touch(MotionEvent.ACTION_DOWN, content.left + 10, content.centerY())
        touch(MotionEvent.ACTION_MOVE, content.centerX(), content.centerY())
        touch(MotionEvent.ACTION_UP, content.centerX(), content.centerY())
        app.pass(300)
        assertTrue(price.lowestVisibleX < before)
        assertEquals(price.lowestVisibleX, oscillator.lowestVisibleX, 0.5f)
    }

    @Test
    fun anOrderMovedOnTheChartIsCancelledAndPlacedAtTheNewPrice() {
        click(R.id.isShowOrder)
        chart.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dismiss()
        click(R.id.isEditOrder)
        app.waitTicking { price.graphHelper.entityList.any { it is LimitOrderEntity } }
        val order = price.graphHelper.entityList.filterIsInstance<LimitOrderEntity>().single()
        assertTrue(order.isEditable)

        // what a drag of its bubble to 275 and "proceed" in the confirmation do (Robolectric's
        // text measuring gives the bubble no height to hit)
        order.setPrice(275.0)
        order.editOrder()

        val orders = GlobalContext.get().get<IStorageService>()
        app.waitTicking {
            (orders.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.items
                ?.any { it.scode == "NRGY" && it.status == 1 && it.price == 27500L } == true
        }
        assertTrue((orders.getStorage<Order>(QUIKMessageIn.ORDER) as OrderStorage).items.none { it.scode == "NRGY" && it.status == 1 && it.price == 27000L })
    }

    @Test
    fun theScreenRebuiltWhileTheCalendarIsOpenShowsTheChartAgain() {
        click(R.id.selectTimePeriod)
        pick(6)
        app.recreate()

        // the instrument screen builds its tabs afresh; the open calendar goes with the old chart
        chart = app.screen<InstrumentFragment>().childFragmentManager.fragments.filterIsInstance<InstrumentGraphFragment>().single()
        assertTrue(chart.childFragmentManager.fragments.none { it is SelectTimePeriodDialog })
        price = chart.requireView().findViewById(R.id.price_graph)
        app.waitTicking { candles()?.entryCount == 240 }
    }
}
