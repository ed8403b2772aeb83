/*
 * Builds the MPAndroidChart data for an instrument's price chart and its lower indicator chart,
 * and the text shown for a tapped candle. getPriceGraphData layers several parts into one
 * CombinedData: invisible trend-line anchors, the price series chosen by typeGraph, optional
 * Bollinger and moving-average lines, and volume bars. getIndicatorGraphData does the same for a
 * single oscillator. The getSelect* methods rebuild that data with a highlight bar at the chosen
 * x, and the getSelectInfo* methods recompute the indicators to read values at one candle index.
 * Indicator math lives in List<Candle> extensions whose entries use the candle index as x, and the
 * to*Data extensions style those entries into data sets.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.content.Context
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.AwesomeOscillatorFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.BollingerBandsFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MacdFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MomentumFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MovingAverageFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.RsiFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.StochasticFields
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.SelectInfoEntryModel
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.format
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import org.koin.core.context.GlobalContext
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.solnerix.kmmcore.messageentities.inmessages.common.Candle
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.Bollinger
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.MacdIndicatorResult
import com.solnerix.quikandroidx.utils.ui.GraphMP.models.StochasticIndicatorResult
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

object ElementGraphHelper {

	/**
	 * Resolved from the Koin global context when the object is first used, so Koin must already be
	 * started before any member of ElementGraphHelper is called; only getInvisibleScatterData
	 * reads it.
	 */
	val trendLineService: ITrendLineService = GlobalContext.get().get()

	/**
	 * Returns chart data for the indicator pane, or null when there are no candles or no indicator
	 * is enabled. Only the first enabled indicator in the order awesome, RSI, momentum,
	 * stochastic, MACD is drawn, even if several flags are set.
	 */
	fun getIndicatorGraphData(
		graphModel: GraphModel,
		awesome: AwesomeOscillatorFields,
		rsi: RsiFields,
		momentum: MomentumFields,
		stochastic: StochasticFields,
		macd: MacdFields
	): CombinedData? {

		val data = CombinedData()

		// Placeholder bars from mBarEntryEmpty fill the bar slot; CombinedData keeps one data
		// object per chart type, so the awesome branch below replaces this slot, while the
		// line-based indicators leave it in place.
		val barDataEmpty = graphModel.candles.map { it.mBarEntryEmpty }
		val barDataSet = barDataEmpty.toBarData()
		data.setData(BarData(barDataSet))

		val date = graphModel.candles.map { it.mDate }

		// Checked only after the placeholder is built; an empty candle list ends here with null
		// rather than an empty chart.
		if (date.isEmpty())
			return null

		when {
			awesome.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				// Awesome oscillator is the only indicator that goes into the bar slot; every
				// other branch fills the line slot.
				data.setData(
					BarData(
						mCabdles.toAwesomeOscillator(awesome, graphModel).toAwesomeData()
					)
				)
			}
			rsi.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(mCabdles.toRsi(rsi).toRsiData())
			}
			momentum.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(
					mCabdles.toMomentum(momentum, graphModel.scale).toMomentumData()
				)
			}
			stochastic.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(mCabdles.toStochastic(stochastic).toStochasticData())
			}
			macd.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(mCabdles.toMACD(macd, graphModel.scale).toMacdData())
			}
			else -> return null
		}

		return data
	}

	/**
	 * Collects one transparent scatter set per trend-line price. Points on the right axis count
	 * toward that axis's range, so these prices are included in the y scale even though nothing is
	 * drawn.
	 */
	fun getInvisibleScatterData(
		graphModel: GraphModel,
		mChartBase: PriceGraph
	): ScatterData {
		val dataSetList: ArrayList<IScatterDataSet> = ArrayList()
		val defClassCode = makeCSCode(graphModel.ccode, graphModel.scode)

		// Only trend lines of type 1 and 2 get invisible anchor points on the price axis
		val map = trendLineService.getTrendLines(defClassCode).filter {
			it.value.type.typeID == 1 ||
					it.value.type.typeID == 2
		}

		// Type 1 lines add one point at their first y. Type 2 lines add both end prices, but only
		// while part of the segment lies inside the chart's visible x range.
		map.forEach {
			if (it.value.type.typeID == 1) {
				val xAxisEntries: ArrayList<Entry> = ArrayList()
				// x is fixed at 0; only the y value matters for these anchors.
				xAxisEntries.add(Entry(0f, it.value.firstPoint.y))
				dataSetList.add(getInvisibleScatterDataSet(xAxisEntries))
			}
			if (it.value.type.typeID == 2) {
				if (isTrendLineVisible(it.value, mChartBase.lowestVisibleX, mChartBase.highestVisibleX)) {
					dataSetList.add(
						getInvisibleScatterDataSet(
							arrayListOf(
								Entry(0f, it.value.firstPoint.y)
							)
						)
					)
					dataSetList.add(
						getInvisibleScatterDataSet(
							arrayListOf(
								Entry(0f, it.value.secondPoint.y)
							)
						)
					)
				}
			}
		}

		return ScatterData(dataSetList)
	}

	/**
	 * Wraps the entries in a scatter set tied to the right axis and colored with the transparent
	 * resource.
	 */
	fun getInvisibleScatterDataSet(
		dataValues: ArrayList<Entry>
	): ScatterDataSet {

		val dataSet = ScatterDataSet(dataValues, "invisible")
		dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
		dataSet.color = getResColor(R.color.transparent)
		return dataSet
	}

	/**
	 * Assembles the main chart. The order of steps matters because the Bollinger and
	 * moving-average builders look up line sets already stored in data by index, and each setData
	 * of a type replaces that type's earlier data.
	 */
	fun getPriceGraphData(
		context: Context,
		graphModel: GraphModel,
		typeGraph: Int,
		typeVolume: Int,
		bollinger: BollingerBandsFields,
		movingAverage: MovingAverageFields,
		mChartBase: PriceGraph
	): CombinedData {

		val data = CombinedData()
		// Anchor points take the scatter slot, which no later step touches.
		data.setData(getInvisibleScatterData(graphModel, mChartBase))

		// typeGraph 0 gives candles with half-width shadows, 1 a price line from mValuesEntry, 2
		// candles with showCandleBar off, and 3 filled candles with 1-wide shadows; any other
		// value leaves the price slot empty.
		when (typeGraph) {
			0 -> {
				val candleEntries = graphModel.candles.map { it.mCandleEntrie }
				data.setData(candleEntries.toCandleData(context))
			}
			1 -> {
				val valuesEntry = graphModel.candles.map { it.mValuesEntry }
				data.setData(valuesEntry.toLineData())
			}
			2 -> {
				val candleEntries = graphModel.candles.map { it.mCandleEntrie }
				data.setData(candleEntries.toCandleChinaData())
			}
			3 -> {
				val candleEntries = graphModel.candles.map { it.mCandleEntrie }
				data.setData(candleEntries.toCandleNotShadowData())
			}
			else -> CombinedData()
		}


		// Bollinger must run before the moving average. toBollingerData keeps a line set found at
		// index 0, and toMaData then expects the three band sets at indices 0 to 2 and checks
		// index 3 for a fourth line.
		if (bollinger.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			val fields = mCabdles.toBollinger(bollinger, graphModel)
			data.setData(fields.toBollingerData(data))
		}
		if (movingAverage.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			val fields = mCabdles.toMovingAverage(movingAverage, graphModel)
			data.setData(fields.toMaData(bollinger.enable, data))
		}

		// typeVolume 0 draws real volume bars from mBarEntry; any other value fills the bar slot
		// with the mBarEntryEmpty placeholders instead.
		if (typeVolume == 0) {
			val barDataEmpty = graphModel.candles.map { it.mBarEntry }
			val barDataSet = barDataEmpty.toBarData()
			data.setData(BarData(barDataSet))
		} else {
			val barDataEmpty = graphModel.candles.map { it.mBarEntryEmpty }
			val barDataSet = barDataEmpty.toBarData()
			data.setData(BarData(barDataSet))
		}

		return data
	}

	/**
	 * Rebuilds the full price chart, then swaps its bar slot for volume bars plus one highlight
	 * bar at (selectPointX, selectPointY).
	 */
	fun getSelectData(
		context: Context,
		graphModel: GraphModel,
		selectPointX: Float,
		selectPointY: Float,
		typeGraph: Int,
		typeVolume: Int,
		bollinger: BollingerBandsFields,
		movingAverage: MovingAverageFields,
		mChartBase: PriceGraph
	): CombinedData {

		val data = getPriceGraphData(
			context,
			graphModel,
			typeGraph,
			typeVolume,
			bollinger,
			movingAverage,
			mChartBase
		)
		val selected: ArrayList<BarEntry> = ArrayList()
		selected.add(BarEntry(selectPointX, selectPointY))
		val selectBarDataSet = HighLightBarDataSet(selected, "HighLightBarDataSet")
		selectBarDataSet.barBorderColor = getResColor(R.color.graphSelect)
		selectBarDataSet.setAxisDependency(null)
		selectBarDataSet.setDrawValues(false)
		selectBarDataSet.barShadowColor = getResColor(R.color.graphSelect)
		selectBarDataSet.color = getResColor(R.color.graphSelect)

		// The chart holds a single BarData, so the volume set is rebuilt and paired with the
		// highlight in one BarData, replacing what getPriceGraphData stored.
		if (typeVolume == 0) {
			val barDataEntry = graphModel.candles.map { it.mBarEntry }
			val barDataSet = barDataEntry.toBarData()
			data.setData(BarData(barDataSet, selectBarDataSet))
		} else {
			val barDataEntry = graphModel.candles.map { it.mBarEntryEmpty }
			val barDataSet = barDataEntry.toBarData()
			data.setData(BarData(barDataSet, selectBarDataSet))
		}

		return data
	}

	/**
	 * Returns the indicator pane with a highlight bar at x, or null under the same conditions as
	 * getIndicatorGraphData.
	 */
	fun getSelectDataIndicator(
		graphModel: GraphModel,
		x: Float,
		awesome: AwesomeOscillatorFields,
		rsi: RsiFields,
		momentum: MomentumFields,
		stochastic: StochasticFields,
		macd: MacdFields
	): CombinedData? {

		val data = getIndicatorGraphData(graphModel, awesome, rsi, momentum, stochastic, macd)
			?: return null

		// Stacked bar spanning the whole indicator height to highlight the selected point
		val selected: ArrayList<BarEntry> = ArrayList()
		selected.add(BarEntry(x, floatArrayOf(1000000f, Int.MIN_VALUE.toFloat())))
		val selectBarDataSet = HighLightBarDataSet(selected, "HighLightBarDataSet")
		selectBarDataSet.barBorderColor = getResColor(R.color.graphSelect)
		selectBarDataSet.setAxisDependency(null)
		selectBarDataSet.setDrawValues(false)
		selectBarDataSet.barShadowColor = getResColor(R.color.graphSelect)
		selectBarDataSet.color = getResColor(R.color.graphSelect)

		// Awesome oscillator owns the bar slot, so its bars are rebuilt and paired with the
		// highlight. For every other indicator the placeholder bars are rebuilt instead, leaving
		// the line data from getIndicatorGraphData as it was.
		when {
			awesome.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				val fields = mCabdles.toAwesomeOscillator(awesome, graphModel)
				data.setData(BarData(fields.toAwesomeData(), selectBarDataSet))
			}
			else -> {
				val barDataEntry = graphModel.candles.map { it.mBarEntryEmpty }
				val barData = barDataEntry.toBarData()
				data.setData(BarData(barData, selectBarDataSet))
			}
		}
		return data
	}

	/**
	 * Fills the price readout for candle index selectPoint; -1 or an index past the end yields an
	 * empty model. Bollinger and moving-average values are recomputed over all candles on every
	 * call.
	 */
	fun getSelectInfo(
		selectPoint: Int,
		graphModel: GraphModel,
		typeVolume: Int,
		bollinger: BollingerBandsFields,
		movingAverage: MovingAverageFields
	): SelectInfoEntryModel {
		val selectInfo = SelectInfoEntryModel()

		val scale = graphModel.scale
		val scode = graphModel.scode
		val classCode = graphModel.ccode
		val currentTimeFrame = graphModel.timeFrame

		if (selectPoint >= graphModel.candles.size || selectPoint == -1)
			return selectInfo

		val candle = graphModel.candles[selectPoint].mCandle

		// Each OHLC value goes through QGraphApplyScale with the model's scale before
		// format(scale); the date is copied unchanged.
		selectInfo.close = QGraphApplyScale(candle.c, scale).format(scale)
		selectInfo.open = QGraphApplyScale(candle.o, scale).format(scale)
		selectInfo.low = QGraphApplyScale(candle.l, scale).format(scale)
		selectInfo.high = QGraphApplyScale(candle.h, scale).format(scale)
		selectInfo.date = candle.d

		if (bollinger.enable) {
			val period = bollinger.period

			val mCabdles = graphModel.candles.map { it.mCandle }
			val fields = mCabdles.toBollinger(bollinger, graphModel)
			// Band entries start at candle index period-1 in both modes, so list position
			// selectPoint-period+1 is the entry for selectPoint. For example, period 20 and
			// selectPoint 25 read position 6. Earlier candles give a negative position, and
			// getOrNull leaves the field null.
			selectInfo.bollinger = fields.bollingerList.getOrNull(selectPoint - period + 1)
				?.let { it.y.toDouble().format(scale) }
			selectInfo.bollinger_upper = fields.bollingerListUp.getOrNull(selectPoint - period + 1)
				?.let { it.y.toDouble().format(scale) }
			selectInfo.bollinger_lower = fields.bollingerListLow.getOrNull(selectPoint - period + 1)
				?.let { it.y.toDouble().format(scale) }
		}

		if (movingAverage.enable) {
			val period = movingAverage.period

			val mCabdles = graphModel.candles.map { it.mCandle }
			val fields = mCabdles.toMovingAverage(movingAverage, graphModel)
			// Same offset as the bands, because moving-average entries also begin at index
			// period-1.
			selectInfo.ma = fields.getOrNull(selectPoint - period + 1)
				?.let { it.y.toDouble().format(scale) }
		}

		// Volume is filled only when real volume bars are drawn. A missing value falls back to 0.0
		// before it is passed to QuikUtils.getQty with the class and security codes.
		if (typeVolume == 0) {
			selectInfo.volume =
				QuikUtils.getQty(
					classCode, scode,
					graphModel.candles.map { it.mVolume }.getOrNull(selectPoint) ?: 0.0
				)
		}

		return selectInfo
	}

	/**
	 * Fills the indicator readout at candle index selectPoint for every enabled indicator, unlike
	 * the chart builder, which draws only one. Each value is recomputed over the whole candle
	 * list.
	 */
	fun getSelectInfoIdicator(
		selectPoint: Int,
		graphModel: GraphModel,
		awesome: AwesomeOscillatorFields,
		rsi: RsiFields,
		momentum: MomentumFields,
		stochastic: StochasticFields,
		macd: MacdFields
	): SelectInfoEntryModel {
		val selectInfo = SelectInfoEntryModel()

		if (selectPoint >= graphModel.candles.size || selectPoint == -1)
			return selectInfo

		if (awesome.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			// Direct indexing works because toAwesomeOscillator emits one bar per candle,
			// including zero bars for the warm-up.
			selectInfo.ao =
				mCabdles.toAwesomeOscillator(awesome, graphModel)[selectPoint].y.toDouble().format(graphModel.scale)
		}
		if (rsi.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			// RSI, momentum, stochastic and MACD lists skip their warm-up candles, so values are
			// found by matching x to the index. A candle before the first value leaves the field
			// null. RSI uses format(6).
			selectInfo.rsi =
				mCabdles.toRsi(rsi).firstOrNull { it.x == selectPoint.toFloat() }
					?.let { it.y.toDouble().format(6) }
		}
		if (momentum.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			selectInfo.momentum =
				(mCabdles.toMomentum(momentum, graphModel.scale).firstOrNull { it.x == selectPoint.toFloat() }
					?.data as? Double)?.format(6)
		}
		if (stochastic.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			selectInfo.stochastic =
				(mCabdles.toStochastic(stochastic).stochasticFieldsListK.firstOrNull { it.x == selectPoint.toFloat() }
					?.data as? Double)?.format(6)
			val mCabdles2 = graphModel.candles.map { it.mCandle }
			selectInfo.stochasticD =
				(mCabdles2.toStochastic(stochastic).stochasticFieldsListD.firstOrNull { it.x == selectPoint.toFloat() }
					?.data as? Double)?.format(6)
		}
		if (macd.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			selectInfo.macd =
				mCabdles.toMACD(macd, graphModel.scale).macdFieldsListMacd.firstOrNull { it.x == selectPoint.toFloat() }
					?.y?.let { it.toDouble().format(graphModel.scale) }
			val mCabdles2 = graphModel.candles.map { it.mCandle }
			selectInfo.signal =
				mCabdles2.toMACD(macd, graphModel.scale).macdFieldsListSignal.firstOrNull { it.x == selectPoint.toFloat() }
					?.y?.let { it.toDouble().format(graphModel.scale) }
		}

		return selectInfo
	}

	/**
	 * Tells whether the segment between the trend line's x ends overlaps [start, end]. It is true
	 * when either end lies inside the range: start 10, end 20 with ends 15 and 40 passes the first
	 * test. Otherwise it is true only when the range sits wholly between the ends, as with ends 5
	 * and 30. Ends 25 and 40 return false.
	 */
	fun isTrendLineVisible(trendLine: TrendLineParams, start: Float, end: Float): Boolean {
		val x1 = trendLine.firstPoint.x
		val x2 = trendLine.secondPoint.x

		if (
			start <= x1 && x1 <= end
			|| start <= x2 && x2 <= end
		)
			return true

		// Line spans the whole visible range with both ends outside it
		if (
			minOf(x1, x2) <= start && start <= maxOf(x1, x2)
			&& minOf(x1, x2) <= end && end <= maxOf(x1, x2)
		)
			return true

		return false
	}

	/**
	 * Builds the moving-average line and returns it together with line sets already in data,
	 * because setting it replaces the whole line slot. With Bollinger on, sets 0 to 2 are kept and
	 * so is a LineDataSet at index 3. Without Bollinger, a LineDataSet at index 0 is kept after
	 * the MA line.
	 */
	fun List<Entry>.toMaData(indicatorBollinger: Boolean, data: CombinedData): LineData {
	    val maSet = LineDataSet(this, "MovingAverageData").apply {
	        setDrawIcons(false)
	        // A gap length of 0 makes the "dashed" line draw solid; the other line builders use
	        // the same setting.
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.moving_average)
	        setAxisDependency(YAxis.AxisDependency.RIGHT)

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        // set the filled area
	        setDrawFilled(false)
	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f
	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataMaSets = ArrayList<ILineDataSet>()
	    dataMaSets.add(maSet)


	    return if (indicatorBollinger) {

	        if (data.getDataSetByIndex(3) is LineDataSet) {
	            LineData(
	                data.getDataSetByIndex(0) as? LineDataSet,
	                data.getDataSetByIndex(1) as? LineDataSet,
	                data.getDataSetByIndex(2) as? LineDataSet,
	                data.getDataSetByIndex(3) as? LineDataSet,
	                maSet
	            )
	        } else {
	            LineData(
	                data.getDataSetByIndex(0) as? LineDataSet,
	                data.getDataSetByIndex(1) as? LineDataSet,
	                data.getDataSetByIndex(2) as? LineDataSet,
	                maSet
	            )
	        }
	    } else {

	        if (data.getDataSetByIndex(0) is LineDataSet) {
	            LineData(
	                maSet,
	                data.getDataSetByIndex(0) as? LineDataSet
	            )
	        } else {
	            LineData(maSet)
	        }

	    }
	}

	/**
	 * Computes the MACD line (fast average minus slow average of field) and its signal line, using
	 * simple or exponential averages by indicator.type. Prices are read with scale 0, and
	 * QGraphApplyScale(…, scale) is applied only when entries are built. MACD entries start at x =
	 * periodSlow-1 and signal entries at periodSlow+periodSmoothed-2; with 12, 26 and 9 these are
	 * 25 and 33.
	 */
	fun List<Candle>.toMACD(
	    indicator: MacdFields,
	    scale: Int,
	): MacdIndicatorResult {
	    val result = MacdIndicatorResult()
	    val type = indicator.type
	    val periodFast = indicator.shortPeriod
	    val periodSlow = indicator.longPeriod
	    val periodSmoothed = indicator.period
	    val field = indicator.field
	    // o holds MACD values and s holds signal values per candle index; both are zero-filled so
	    // they can be assigned by index.
	    val o = ArrayList<Float>()
	    val s = ArrayList<Float>()


	    for (i in 0 until size) {
	        o.add(0f)
	        s.add(0f)
	    }

	    if (type == "simple") {
	        // O = fast MA - slow MA
	        // S = "periodSmoothed" days MA for "O" series
	        var upFast: Float
	        var upSlow: Float
	        var upSmoothed: Float
	        // Both window sums are recomputed from scratch at each step. o[i] starts at
	        // periodSlow-1 because the slow window needs that many earlier candles.
	        for (i in periodSlow - 1 until size) {

	            upFast = 0F
	            upSlow = 0F
	            for (k in i downTo i - periodSlow + 1) {
	                upSlow += getField(k, field, scale = 0).toFloat()
	            }

	            for (k in i downTo i - periodFast + 1) {
	                upFast += getField(k, field, scale = 0).toFloat()
	            }

	            o[i] = (upFast/periodFast) - (upSlow/periodSlow)

	            // The signal averages the periodSmoothed MACD values ending at i, so it waits
	            // until all of them exist. With slow 26 and smoothing 9, the first signal is at i
	            // = 33 and sums o[25..33].
	            if (i >= periodSlow + periodSmoothed - 2) {
	                upSmoothed = 0F
	                for (k in i downTo i - periodSmoothed + 1) {
	                    upSmoothed += o[k]
	                }
	                s[i] = upSmoothed / periodSmoothed
	            } else {
	                s[i] = 0F
	            }

	        }
	    } else {
	        // O = fast EMA - slow EMA
	        // S = "periodSmoothed" EMA for "O" series
	        var upperO = 0F
	        var upperS = 0F
	        var upperEma = 0F
	        // Both EMAs use next = (2*price + prev*(period-1))/(period+1), seeded with the first
	        // price. For example, period 3, prev 10 and price 14 give (28+20)/4 = 12.
	        for (i in 0 until size) {
	            upperO = when (i) {
	                0 -> {
	                    getField(i, field, scale = 0).toFloat()
	                }
	                else -> {
	                    val q = 2 * getField(i, field, scale = 0).toFloat()
	                    val d = periodSlow + 1
	                    val prev = upperO * (periodSlow - 1)
	                    (q + prev) / d
	                }
	            }
	            upperS = when (i) {
	                0 -> {
	                    getField(i, field, scale = 0).toFloat()
	                }
	                else -> {
	                    val q = 2 * getField(i, field, scale = 0).toFloat()
	                    val d = periodFast + 1
	                    val prev = upperS * (periodFast - 1)
	                    (q + prev) / d
	                }
	            }
	            // upperS follows the fast period and upperO the slow one, so o is fast minus slow.
	            o[i] = upperS - upperO
	            // The signal EMA is seeded from o[periodSlow-1] at i == periodSlow and updated
	            // from there; earlier s values stay zero.
	            if (i >= periodSlow) {
	                if (i == periodSlow) {
	                    upperEma = o[periodSlow - 1]
	                }
	                val q = 2 * o[i]
	                val d = periodSmoothed + 1
	                val prev = upperEma * (periodSmoothed - 1)
	                upperEma = (q + prev) / d
	                s[i] = upperEma
	            }
	        }
	        for (i in 0 until minOf(periodSlow - 1, size)) {
	            o[i] = 0f
	        }
	        for (i in 0 until minOf(periodSlow + periodSmoothed - 2, size)) {
	            s[i] = 0f
	        }
	    }

	    // Only indices past each warm-up become entries, which keeps x equal to the candle index
	    // for the lookups in getSelectInfoIdicator.
	    for (i in 0 until size) {
	        if (i >= periodSlow - 1) {
	            result.macdFieldsListMacd.add(
	                Entry(i.toFloat(), QGraphApplyScale(o[i].toDouble(), scale).toFloat()),
	            )
	        }
	        if (i >= periodSlow + periodSmoothed - 2) {
	            result.macdFieldsListSignal.add(
	                Entry(i.toFloat(), QGraphApplyScale(s[i].toDouble(), scale).toFloat()),
	            )
	        }
	    }

	    return result
	}

	/**
	 * Styles the MACD and signal lists as two right-axis lines in one LineData, MACD first.
	 */
	fun MacdIndicatorResult.toMacdData(): LineData {
	    val oSet = LineDataSet(macdFieldsListMacd, "LineDataSet").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.macd)
	        axisDependency = YAxis.AxisDependency.RIGHT

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f


	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataMacdSets = ArrayList<ILineDataSet>()
	    dataMacdSets.add(oSet)
	    val sSet = LineDataSet(macdFieldsListSignal, "LineDataSet1").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.signal)
	        axisDependency = YAxis.AxisDependency.RIGHT

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataSignalSets = ArrayList<ILineDataSet>()
	    dataSignalSets.add(sSet)
	    return LineData(
	        oSet,
	        sSet,
	    )
	}

	/**
	 * Computes a middle line plus upper and lower bands at deviation standard deviations over
	 * period candles. Simple mode reads prices with scale 0 and scales them when storing; the
	 * other mode reads them with the model scale. Null slots mark candles without a value and are
	 * dropped when entries are built, so for a period of at least 2 every list starts at index
	 * period-1.
	 */
	fun List<Candle>.toBollinger(
	    indicator: BollingerBandsFields,
	    graphModel: GraphModel,
	): Bollinger {
	    val bollinger = Bollinger()
	    val period = indicator.period
	    val deviation = indicator.deviation
	    val type = indicator.type
	    val field = indicator.field
	    // Null-filled per candle index so results can be stored by position.
	    val ma = mutableListOf<Float?>()
	    val maBollingerUp = ArrayList<Float?>()
	    val maBollingerLow = ArrayList<Float?>()


	    for (i in 0 until size) {
	        ma.add(null)
	        maBollingerUp.add(null)
	        maBollingerLow.add(null)
	    }

	    if (type == "simple") {
	        // MA = "period" candles average value of "field"
	        // UP region = MA + "deviation" * standard deviation of "field"
	        // LOW region = MA - "deviation" * standard deviation of "field"
	        for (i in period - 1 until size) {
	            var upper = 0.0
	            for (k in i downTo i - period + 1) {
	                upper += getField(k, field, scale = 0)
	            }
	            // Population standard deviation: squared distances from the mean over the same
	            // period candles, divided by period, then square-rooted. For example, closes 1, 2,
	            // 3 give mean 2 and sqrt(2/3) ≈ 0.816.
	            val x = upper / period

	            var deviationValue = 0.0
	            for (k in 0 until period) {
	                deviationValue += (getField(i - k, field, scale = 0) - x).pow(2.0)
	            }
	            deviationValue = sqrt(deviationValue / period)

	            ma[i] = QGraphApplyScale(x, graphModel.scale).toFloat()
	            val up = x + deviation * deviationValue
	            val low = x - deviation * deviationValue
	            maBollingerUp[i] = QGraphApplyScale(up, graphModel.scale).toFloat()
	            maBollingerLow[i] = QGraphApplyScale(low, graphModel.scale).toFloat()
	        }
	    } else {
	        // The exponential middle line starts at index 1, seeded from candle 0, and builds on
	        // its previous value. The deviation is measured around this EMA over the last period
	        // candles.
	        for (i in 1 until size) {
	            val upper = if (i == 1) {
	                getField(0, field, graphModel.scale).toFloat()
	            } else {
	                ma[i - 1]
	            }
	            val q = getField(i, field, graphModel.scale).toFloat()
	            val d = period + 1
	            // upper comes from candle 0 or from ma[i-1], which the previous pass has just set,
	            // so u is non-null here.
	            val u = upper?.let { ((2 * q) + (it * (period - 1))) / d }
	            ma[i] = u
	            if (i >= period - 1) {
	                var deviationValue = 0.0

	                for (k in 0 until period) {
	                    if (u != null) {
	                        deviationValue += (getField(i - k, field, graphModel.scale) - u).pow(2.0)
	                    }
	                }
	                deviationValue = sqrt(deviationValue / period)
	                maBollingerUp[i] = u?.let { (deviation * deviationValue + it).toFloat() }
	                maBollingerLow[i] = u?.let { (it - deviation * deviationValue).toFloat() }
	            }
	        }
	        // Blanks the warm-up only after the EMA has run. Nulling inside the loop would make
	        // the next upper null and stop the chain.
	        for (i in 1 until minOf(period - 1, size)) {
	            ma[i] = null
	            maBollingerUp[i] = null
	            maBollingerLow[i] = null
	        }
	    }

	    // Entries keep the candle index as x. Null slots are skipped, so list positions are offset
	    // by the warm-up length.
	    for (i in ma.indices) {

	        if (ma[i] != null) {
	            bollinger.bollingerList.add(Entry(i.toFloat(), ma[i]!!))
	        }
	        if (maBollingerUp[i] != null) {
	            bollinger.bollingerListUp.add(Entry(i.toFloat(), maBollingerUp[i]!!))
	        }
	        if (maBollingerLow[i] != null) {
	            bollinger.bollingerListLow.add(Entry(i.toFloat(), maBollingerLow[i]!!))
	        }

	    }

	    return bollinger
	}

	/**
	 * Styles the three band lists as right-axis lines. A LineDataSet already at index 0 of data is
	 * appended as a fourth set, so it survives this LineData replacing the line slot.
	 */
	fun Bollinger.toBollingerData(
	    data: CombinedData,
	): LineData {
	    val bollingerSet = LineDataSet(bollingerList, "BollingerData").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.bollinger_bands)
	        axisDependency = YAxis.AxisDependency.RIGHT

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        // set the filled area
	        setDrawFilled(false)
	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataBollingerSets = ArrayList<ILineDataSet>()
	    dataBollingerSets.add(bollingerSet)

	    val bollingerUpSet = LineDataSet(bollingerListUp, "BollingerData").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.bollinger_bands)
	        axisDependency = YAxis.AxisDependency.RIGHT


	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        // set the filled area
	        setDrawFilled(false)

	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataBollingerUpSets = ArrayList<ILineDataSet>()
	    dataBollingerUpSets.add(bollingerUpSet)

	    val bollingerLowSet = LineDataSet(bollingerListLow, "BollingerData").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.bollinger_bands)
	        axisDependency = YAxis.AxisDependency.RIGHT


	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        // set the filled area
	        setDrawFilled(false)
	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataBollingerLowSets = ArrayList<ILineDataSet>()
	    dataBollingerLowSets.add(bollingerLowSet)

	    return if (data.getDataSetByIndex(0) is LineDataSet) {
	        LineData(
	            bollingerSet,
	            bollingerUpSet,
	            bollingerLowSet,
	            data.getDataSetByIndex(0) as? LineDataSet
	        )
	    } else {
	        LineData(
	            bollingerSet,
	            bollingerUpSet,
	            bollingerLowSet
	        )
	    }
	}

	/**
	 * Reads low, high, open or close of candle j through QGraphApplyScale with the given scale. An
	 * unknown field name or an index outside the list gives 0.0 instead of throwing.
	 */
	fun List<Candle>.getField(j: Int, field: String, scale: Int): Double {
	    return when (field) {
	        "low" -> {
	            getOrNull(j)?.let { QGraphApplyScale(it.l, scale) } ?: 0.0
	        }

	        "high" -> {
	            getOrNull(j)?.let { QGraphApplyScale(it.h, scale) } ?: 0.0
	        }

	        "open" -> {
	            getOrNull(j)?.let { QGraphApplyScale(it.o, scale) } ?: 0.0
	        }

	        "close" -> {
	            getOrNull(j)?.let { QGraphApplyScale(it.c, scale) } ?: 0.0
	        }

	        else -> {
	            0.0
	        }
	    }
	}

	/**
	 * Computes slow %K over k-candle ranges smoothed by slowing, and %D as a simple or exponential
	 * average of %K over periodD. Entries carry the Double value in data, which the readout reads.
	 * With k or fewer candles the result is empty.
	 */
	fun List<Candle>.toStochastic(
	    indicator: StochasticFields
	): StochasticIndicatorResult {
	    val result = StochasticIndicatorResult()

	    val type = indicator.type
	    val smoothing = indicator.slowing
	    val d = indicator.periodD
	    val k = indicator.periodK
	    // ma holds %D and maK holds %K per candle index, both zero-filled.
	    val ma = ArrayList<Double>()
	    val maK = ArrayList<Double>()


	    for (i in 0 until size) {
	        ma.add(0.0)
	        maK.add(0.0)
	    }

	    if (size <= k) return result

	    // slowFirst is the number of candles needed for the first %K: k for the range plus
	    // slowing-1 for smoothing. With k 5 and slowing 3 it is 7, so the first %K lands at index
	    // 6, and its oldest window starts at candle 0.
	    val slowFirst = k  - 1 + smoothing
	    for (i in slowFirst - 1 until size) {
	        var up = 0.0
	        var down = 0.0
	        // For each of the slowing windows ending at i, i-1 and so on, the lowest low and
	        // highest high over k candles are found. The close-minus-low and high-minus-low
	        // distances are summed, so %K = 100 * Σ(close-low) / Σ(high-low).
	        for (j in 0 until smoothing) {
	            val candle = this[i - j]
	            val cVal = candle.c
	            var lMin = candle.l
	            var hMax = candle.h
	            for (kMod in 0 until k) {
	                lMin = minOf(lMin, this[i - j - kMod].l)
	                hMax = maxOf(hMax, this[i - j - kMod].h)
	            }
	            up += cVal - lMin
	            down += hMax - lMin
	        }
	        // C - MIN(L, k) / MAX(H, k) - MIN(L, k)
	        // MIN(L, k) — минимальная цена за "k" периодов
	        // MAX(H, k) — максимальная цена за "k" периодов
	        if (down < 0 || abs(down) < 0.000001) continue
	        // A near-zero or negative range sum is skipped above, leaving maK[i] at 0 instead of
	        // dividing by it.
	        val value = up * 100/down
	        maK[i] = value
	    }


	    when (type) {
	        "simple" -> {
	            // Simple %D averages the last d %K values, starting at slowFirst+d-2 so its oldest
	            // term is the first %K. With slowFirst 7 and d 3, the first %D is at 8 and
	            // averages maK[6..8].
	            for (i in slowFirst + d - 2 until size) {
	                var upper = 0.0
	                for (j in i downTo i - d + 1) {
	                    upper += maK[j]
	                }
	                ma[i] = upper / d.toDouble()
	            }
	        }

	        else -> {
	            // exponential
	            var upper = 0.0
	            // Exponential %D is seeded from the first %K at index slowFirst-1 and applies (2*x
	            // + prev*(d-1))/(d+1) from slowFirst on. Values below slowFirst+d-2 are then
	            // zeroed.
	            for (i in indices) {
	                if (i >= slowFirst) {
	                    if (i == slowFirst) {
	                        upper = maK[slowFirst - 1]
	                    }
	                    val prev = upper * (d - 1)
	                    upper = (maK[i] * 2 + prev) / (d + 1)
	                    ma[i] = upper
	                }
	            }
	            for (i in 0 until minOf(slowFirst + d - 2, size)) {
	                ma[i] = 0.0
	            }
	        }
	    }

	    // Entries start at the first computed %K and %D indices; the zero padding before them is
	    // not emitted.
	    for (i in indices) {
	        if (i >= (slowFirst - 1)) {
	            result.stochasticFieldsListK.add(Entry(i.toFloat(), maK[i].toFloat(), maK[i]))
	        }
	        if (i >= (slowFirst + d - 2)) {
	            result.stochasticFieldsListD.add(Entry(i.toFloat(), ma[i].toFloat(), ma[i]))
	        }
	    }

	    return result
	}

	/**
	 * Styles %K and %D as two right-axis lines, %K first.
	 */
	fun StochasticIndicatorResult.toStochasticData(): LineData {
	    val kSet = LineDataSet(stochasticFieldsListK, "LineDataSet").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.stochastic)
	        axisDependency = YAxis.AxisDependency.RIGHT

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val maKSets = ArrayList<ILineDataSet>()
	    maKSets.add(kSet)


	    val dSet = LineDataSet(stochasticFieldsListD, "LineDataSet1").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.stochasticD)
	        axisDependency = YAxis.AxisDependency.RIGHT

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 1f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val maDSets = ArrayList<ILineDataSet>()
	    maDSets.add(dSet)
	    return LineData(
	        kSet,
	        dSet,
	    )
	}

	/**
	 * Returns one bar per candle: the fast average of the midpoint (high+low)/2 minus its slow
	 * average, simple or exponential. Warm-up candles keep a zero bar, so list position equals
	 * candle index.
	 */
	fun List<Candle>.toAwesomeOscillator(
	    indicator: AwesomeOscillatorFields,
	    graphModel: GraphModel
	): ArrayList<BarEntry> {
	    val periodFast = indicator.shortPeriod
	    val periodSlow = indicator.longPeriod
	    val type = indicator.type
	    val list = ArrayList<BarEntry>()

	    for (i in 0 until size) {
	        list.add(BarEntry(i.toFloat(), 0f))
	    }

	    if (type == "simple") {
	        // AO = MA(MIDPOINT, fast) - MA(MIDPOINT, slow)
	        // MIDPOINT = (high + low)/2
	        for (i in indices) {
	            var upFast = 0.0
	            var upSlow = 0.0
	            // Bars before index periodSlow stay at zero; from there both windows have enough
	            // earlier candles.
	            if (i < periodSlow) continue

	            for (k in i downTo i - periodSlow + 1) {
	                upSlow += (getField(k, field = "high", graphModel.scale) + getField(k, field = "low", graphModel.scale)) / 2
	            }

	            for (k in i downTo i - periodFast + 1) {
	                upFast += (getField(k, field = "high", graphModel.scale) + getField(k, field = "low", graphModel.scale)) / 2
	            }
	            val upperAo = upFast / periodFast - upSlow / periodSlow.toDouble()
	            list[i] = BarEntry(i.toFloat(), upperAo.toFloat())

	        }
	    } else {
	        // its type "ema"
	        // AO = EMA(MIDPOINT, fast) - EMA(MIDPOINT, slow)
	        // MIDPOINT = (high+low)/2
	        var upSlow = 0.0
	        var upFast = 0.0
	        var upVal : Double
	        for (i in 0 until size) {
	            upSlow = when (i) {
	                0 -> {
	                    (getField(i, field = "high", graphModel.scale) + getField(i, field = "low", graphModel.scale)) / 2
	                }
	                else -> {
	                    // 2 * (high + low) / 2 is twice the midpoint, the 2*x term of the EMA
	                    // update. For example, high 12 and low 8 give 20.
	                    val q = 2 * (getField(i, field = "high", graphModel.scale) + getField(i, field = "low", graphModel.scale)) / 2
	                    val d = periodSlow + 1
	                    val prev = upSlow * (periodSlow - 1)
	                    (q + prev) / d
	                }
	            }
	            upFast = when (i) {
	                0 -> {
	                    (getField(i, field = "high", graphModel.scale) + getField(i, field = "low", graphModel.scale)) / 2
	                }
	                else -> {
	                    val q =2 * (getField(i, field = "high", graphModel.scale) + getField(i, field = "low", graphModel.scale)) / 2
	                    val d = periodFast + 1
	                    val prev = upFast * (periodFast - 1)
	                    (q + prev) / d
	                }
	            }
	            upVal = upFast - upSlow
	            list[i] = BarEntry(i.toFloat(), upVal.toFloat())

	        }
	        // The first periodSlow-1 bars are reset to zero after the EMA chain has used them as
	        // history; minOf handles lists shorter than that.
	        val firstEmptyPoints = minOf(periodSlow - 1, size)
	        for (i in 0 until firstEmptyPoints) {
	            list[i] = BarEntry(i.toFloat(), 0f)
	        }
	    }
	    return list
	}

	/**
	 * Wraps oscillator bars as a left-axis bar set with value labels and highlight alpha turned
	 * off.
	 */
	fun List<BarEntry>.toAwesomeData(): BarDataSet {
	    return BarDataSet(this, "BarDataSet").apply {
	        barBorderColor = getResColor(R.color.awesome_oscillator)
	        axisDependency = YAxis.AxisDependency.LEFT
	        setDrawValues(false)
	        barShadowColor = getResColor(R.color.awesome_oscillator)
	        color = getResColor(R.color.awesome_oscillator)
	        highLightAlpha = 0
	    }
	}

	/**
	 * Styles bars as the "Volume" set on the left axis; used both for real volume and for the
	 * mBarEntryEmpty placeholders.
	 */
	fun List<BarEntry>.toBarData(): BarDataSet {
	    return BarDataSet(this, "Volume").apply {
	        barBorderColor = getResColor(R.color.charts_volume_bar)
	        axisDependency = YAxis.AxisDependency.LEFT
	        setDrawValues(false)
	        barShadowColor = getResColor(R.color.charts_volume_bar)
	        color = getResColor(R.color.charts_volume_bar)
	        highLightAlpha = 0
	    }
	}

	/**
	 * Returns moving-average entries of field over period candles, simple or exponential, read
	 * with the model scale. x is the candle index, and for a period of at least 2 the list starts
	 * at period-1, the offset getSelectInfo relies on.
	 */
	fun List<Candle>.toMovingAverage(
	    indicator: MovingAverageFields,
	    graphModel: GraphModel
	): ArrayList<Entry> {
	    val list = ArrayList<Entry>()
	    val period = indicator.period
	    val type = indicator.type
	    val field = indicator.field

	    val ma = ArrayList<Float?>().apply {
	        // Null-filled per candle index; slots that stay null produce no entry.
	        addAll(MutableList(this@toMovingAverage.size) { null })
	    }
	    when (type) {
	        "simple" -> {
	            for (i in period - 1 until size) {
	                var upper = 0f
	                for (k in i downTo i - period + 1) {
	                    upper += getField(k, field, graphModel.scale).toFloat()
	                }
	                if (i >= 0 && i < ma.size) {
	                    ma[i] = upper / period
	                }
	            }
	        }

	        else -> {
	            // its type "ema"
	            for (i in 1 until size) {
	                // Index 1 is seeded from candle 0. Later steps use ma[i-1], which is still set
	                // because nulling happens only after the loop.
	                val upper = when (i) {
	                    1 -> {
	                        getField(0, field, graphModel.scale).toFloat()
	                    }

	                    else -> {
	                        ma[i - 1]
	                    }
	                }

	                ma[i] = upper?.let {
	                    (2 * getField(i, field, graphModel.scale).toFloat() + (it * (period - 1))) / (period + 1)
	                }
	            }
	            // Nulls indices 1 to period-2 so the output starts at period-1, while their values
	            // still served as EMA history. For example, period 5 clears 1..3, and the first
	            // entry is x = 4.
	            for (i in 1 until minOf(period, size) - 1) {
	                ma[i] = null
	            }
	        }
	    }

	    for (i in ma.indices) {
	        if (ma[i] != null) {
	            list.add(Entry(i.toFloat(), ma[i]!!))
	        }
	    }

	    return list
	}

	/**
	 * Style for typeGraph 0: bodies are filled and stroked, red for falling candles and buy color
	 * for rising or neutral ones, and each shadow takes its candle's color.
	 */
	fun List<CandleEntry>.toCandleData(
	    context: Context
	): CandleData {
	    val candleSet = CandleDataSet(toList(), "PriceData").apply {
	        setDrawValues(false)
	        setDrawIcons(false)
	        axisDependency = YAxis.AxisDependency.RIGHT
	        setShadowColorSameAsCandle(true)

	        // A shadow of 0.5 dp; the library converts it to pixels.
	        shadowWidth = 0.5f
	        decreasingColor = getResColor(R.color.quotes_red)
	        decreasingPaintStyle = Paint.Style.FILL_AND_STROKE
	        increasingColor = getResColor(R.color.button_buy)
	        increasingPaintStyle = Paint.Style.FILL_AND_STROKE
	        neutralColor = getResColor(R.color.button_buy)
	        showCandleBar = true

	        setDrawHighlightIndicators(false)
	    }
	    return CandleData(candleSet)
	}

	/**
	 * Style for typeGraph 3: filled bodies, with a shadow color not tied to the candle and a
	 * shadow width of 1.
	 */
	fun List<CandleEntry>.toCandleNotShadowData(): CandleData {
	    val candleSet = CandleDataSet(this, "PriceData").apply {
	        setDrawValues(false)
	        setDrawIcons(false)
	        axisDependency = YAxis.AxisDependency.RIGHT
	        setShadowColorSameAsCandle(false)

	        shadowWidth = 1f
	        decreasingColor = getResColor(R.color.quotes_red)
	        decreasingPaintStyle = Paint.Style.FILL
	        increasingColor = getResColor(R.color.button_buy)
	        increasingPaintStyle = Paint.Style.FILL
	        neutralColor = getResColor(R.color.button_buy)
	        showCandleBar = true

	        setDrawHighlightIndicators(false)
	    }
	    return CandleData(candleSet)
	}

	/**
	 * Style for typeGraph 2: with showCandleBar off, MPAndroidChart draws each candle as an
	 * open-high-low-close bar rather than a body.
	 */
	fun List<CandleEntry>.toCandleChinaData(): CandleData {
	    val candleSet = CandleDataSet(this, "PriceData").apply {
	        setDrawValues(false)
	        setDrawIcons(false)
	        axisDependency = YAxis.AxisDependency.RIGHT
	        setShadowColorSameAsCandle(true)
	        shadowWidth = 1f
	        decreasingColor = getResColor(R.color.quotes_red)
	        decreasingPaintStyle = Paint.Style.FILL
	        increasingColor = getResColor(R.color.button_buy)
	        increasingPaintStyle = Paint.Style.FILL
	        neutralColor = getResColor(R.color.button_buy)
	        showCandleBar = false

	        setDrawHighlightIndicators(false)
	    }
	    return CandleData(candleSet)
	}

	/**
	 * Price line for typeGraph 1: a single 2-wide right-axis line in select_color.
	 */
	fun List<Entry>.toLineData(): LineData {
	    val lineSet = LineDataSet(this, "PriceData").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.select_color)
	        axisDependency = YAxis.AxisDependency.RIGHT

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 2f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        setDrawFilled(false)
	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f
	        setDrawFilled(false)
	        setDrawHighlightIndicators(false)
	    }
	    val dataSets = ArrayList<ILineDataSet>()
	    dataSets.add(lineSet)
	    return LineData(dataSets)
	}

	/**
	 * Momentum as a percentage: field at i divided by field period candles earlier, times 100. For
	 * example, period 10 with 110 at i = 15 and 100 at i = 5 gives 110. Entries start at x =
	 * period and carry the Double in data for the readout.
	 */
	fun List<Candle>.toMomentum(
	    indicator: MomentumFields,
	    scale: Int
	): ArrayList<Entry> {
	    val list = ArrayList<Entry>()
	    val period = indicator.period
	    val field = indicator.field
	    for (i in period until size) {
	        val valMom = getField(i, field, scale)
	        val valMomM = getField(i - period, field, scale)
	        val value = (valMom/valMomM)*100
	        list.add(Entry(i.toFloat(), value.toFloat(), value))
	    }
	    return list
	}

	/**
	 * Styles momentum as a single 2-wide right-axis line.
	 */
	fun List<Entry>.toMomentumData(): LineData {
	    val lineSet = LineDataSet(this, "LineDataSet").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.momentum)
	        axisDependency = YAxis.AxisDependency.RIGHT


	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 2f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f

	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataSets = ArrayList<ILineDataSet>()
	    dataSets.add(lineSet)
	    return LineData(dataSets)
	}

	/**
	 * RSI over period candles read with scale 0. The first value, at x = period-1, averages
	 * period-1 price changes; after that, gains and losses are smoothed as (avg*(period-1) +
	 * change)/period. For example, period 14 gives the first value at 13, then avg = (avg*13 +
	 * up)/14.
	 */
	fun List<Candle>.toRsi(
	    indicator: RsiFields,
	): ArrayList<Entry> {
	    val list = ArrayList<Entry>()
	    val period = indicator.period
	    val field = indicator.field

	    // first RSI uses normal arithmetic average
	    var avgUp = 0.0
	    var avgDown = 0.0
	    // minOf keeps the seed window within short lists; with fewer candles than period, the seed
	    // uses all of them and no further values follow.
	    val startRsi = minOf(period, size)
	    // Walks changes from newest to oldest inside the seed window, splitting each into a gain
	    // or a loss; the order does not affect the sums.
	    for (i in 0 until startRsi - 1) {
	        var up =
	            getField(startRsi - i - 1, field, scale = 0) - getField(startRsi - i - 2, field, scale = 0)
	        if (up < 0) up = 0.0
	        var down =
	            getField(startRsi - i - 2, field, scale = 0) - getField(startRsi - i - 1, field, scale = 0)
	        if (down < 0) down = 0.0
	        avgUp += up
	        avgDown += down
	    }
	    avgUp /= (startRsi - 1)
	    avgDown /= (startRsi - 1)
	    var valueRsi = 100 * avgUp / (avgUp + avgDown)
	    // NaN arises when there were neither gains nor losses (0/0), or when the seed window has
	    // one candle or none. Such points are left out rather than plotted.
	    if (!valueRsi.isNaN()) {
	        list.add(Entry((startRsi - 1).toFloat(), valueRsi.toFloat()))
	    }
	    for (i in startRsi until size) {
	        var up = getField(i, field, scale = 0) - getField(i - 1, field, scale = 0)
	        if (up < 0) up = 0.0
	        var down = getField(i - 1, field, scale = 0) - getField(i, field, scale = 0)
	        if (down < 0) down = 0.0
	        avgUp = (avgUp * (startRsi - 1) + up) / (startRsi)
	        avgDown = (avgDown * (startRsi - 1) + down) / (startRsi)
	        valueRsi = 100 * avgUp / (avgUp + avgDown)
	        if (!valueRsi.isNaN()) {
	            list.add(Entry(i.toFloat(), valueRsi.toFloat()))
	        }
	    }
	    return list
	}

	/**
	 * Styles RSI as a single 2-wide right-axis line.
	 */
	fun List<Entry>.toRsiData(): LineData {
	    val lineSet = LineDataSet(this, "LineDataSet").apply {
	        setDrawIcons(false)
	        enableDashedLine(10f, 0f, 0f)
	        color = getResColor(R.color.rsi)
	        axisDependency = YAxis.AxisDependency.RIGHT

	        // чёрные точки на каждом значении
	        setDrawCircles(false)
	        lineWidth = 2f
	        circleRadius = 0f

	        setDrawCircleHole(false)


	        // text size of values
	        valueTextSize = 0f


	        formLineWidth = 0f
	        formLineDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
	        formSize = 0f

	        setDrawHighlightIndicators(false)
	        setDrawFilled(false)
	    }
	    val dataSets = ArrayList<ILineDataSet>()
	    dataSets.add(lineSet)
	    return LineData(dataSets)
	}
}
