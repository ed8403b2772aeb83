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

object ElementGraphHelper {

	/**
	 * Resolved from the global Koin context when this object is first used, so Koin must already
	 * be started by then.
	 */
	val trendLineService: ITrendLineService = GlobalContext.get().get()

	fun getIndicatorGraphData(
		graphModel: GraphModel,
		awesome: AwesomeOscillatorFields,
		rsi: RsiFields,
		momentum: MomentumFields,
		stochastic: StochasticFields,
		macd: MacdFields
	): CombinedData? {

		val data = CombinedData()

		// An empty bar layer goes in first. Only the Awesome Oscillator replaces it, because
		// CombinedData holds one BarData. The other indicators draw their lines over these empty
		// bars.
		val barDataEmpty = graphModel.candles.map { it.mBarEntryEmpty }
		val barDataSet = barDataEmpty.toBarData()
		data.setData(BarData(barDataSet))

		val date = graphModel.candles.map { it.mDate }

		// With no candles there is nothing to align to, so no indicator chart is built.
		if (date.isEmpty())
			return null

		// Only the first enabled indicator, in this order, is drawn. If none is enabled, the
		// result is null.
		when {
			awesome.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(
					BarData(
						toAwesomeData(
							toAwesomeOscillator(
								mCabdles,
								awesome,
								graphModel
							)
						)
					)
				)
			}
			rsi.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(toRsiData(toRsi(mCabdles, rsi)))
			}
			momentum.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(
					toMomentumData(
						toMomentum(
							mCabdles,
							momentum,
							graphModel.scale
						)
					)
				)
			}
			stochastic.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(toStochasticData(toStochastic(mCabdles, stochastic)))
			}
			macd.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				data.setData(toMacdData(toMACD(mCabdles, macd, graphModel.scale)))
			}
			else -> return null
		}

		return data
	}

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

		// Each anchor point is its own transparent set on the right axis with x = 0. A horizontal
		// line (type 1) needs only its y. A type 2 line adds both end y values, and only while it
		// overlaps the visible x range.
		map.forEach {
			if (it.value.type.typeID == 1) {
				val xAxisEntries: ArrayList<Entry> = ArrayList()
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

	fun getInvisibleScatterDataSet(
		dataValues: ArrayList<Entry>
	): ScatterDataSet {

		val dataSet = ScatterDataSet(dataValues, "invisible")
		dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
		dataSet.color = getResColor(R.color.transparent)
		return dataSet
	}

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
		// Trend line anchors are added first. They take the scatter slot, and no later step sets
		// scatter data.
		data.setData(getInvisibleScatterData(graphModel, mChartBase))

		// For an unknown typeGraph no price series is drawn, only the anchors, overlays and volume
		// layer.
		when (typeGraph) {
			0 -> {
				val candleEntries = graphModel.candles.map { it.mCandleEntrie }
				data.setData(toCandleData(candleEntries, context))
			}
			1 -> {
				val valuesEntry = graphModel.candles.map { it.mValuesEntry }
				data.setData(toLineData(valuesEntry))
			}
			2 -> {
				val candleEntries = graphModel.candles.map { it.mCandleEntrie }
				data.setData(toCandleChinaData(candleEntries))
			}
			3 -> {
				val candleEntries = graphModel.candles.map { it.mCandleEntrie }
				data.setData(toCandleNotShadowData(candleEntries))
			}
			else -> CombinedData()
		}


		if (bollinger.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			val fields = toBollinger(mCabdles, bollinger, graphModel)
			data.setData(toBollingerData(fields, data))
		}
		// Moving average comes after Bollinger. It is told whether Bollinger is on and gets the
		// data built so far.
		if (movingAverage.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			val fields = toMovingAverage(mCabdles, movingAverage, graphModel)
			data.setData(toMaData(fields, bollinger.enable, data))
		}

		// When typeVolume is not 0, empty bars still fill the bar slot, so a bar layer is always
		// present.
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

		// This replaces the bar data from getPriceGraphData so the highlight bar shares BarData
		// with the volume or empty bars.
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

		// The Awesome Oscillator lives in the bar slot, so its bars are rebuilt next to the
		// highlight. Otherwise its data would be lost. Other indicators pair the highlight with
		// empty bars.
		when {
			awesome.enable -> {
				val mCabdles = graphModel.candles.map { it.mCandle }
				val fields = toAwesomeOscillator(mCabdles, awesome, graphModel)
				data.setData(BarData(toAwesomeData(fields), selectBarDataSet))
			}
			else -> {
				val barDataEntry = graphModel.candles.map { it.mBarEntryEmpty }
				val barData = barDataEntry.toBarData()
				data.setData(BarData(barData, selectBarDataSet))
			}
		}
		return data
	}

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

		// An index of -1 means no selection. Out-of-range indexes get the empty model, with every
		// field left unset.
		if (selectPoint >= graphModel.candles.size || selectPoint == -1)
			return selectInfo

		val candle = graphModel.candles[selectPoint].mCandle

		selectInfo.close = QGraphApplyScale(candle.c, scale).format(scale)
		selectInfo.open = QGraphApplyScale(candle.o, scale).format(scale)
		selectInfo.low = QGraphApplyScale(candle.l, scale).format(scale)
		selectInfo.high = QGraphApplyScale(candle.h, scale).format(scale)
		selectInfo.date = candle.d

		// Overlay lists are read at selectPoint - period + 1. With period 20, candle 25 reads
		// entry 6. Candles before index 19 give a negative index, so the field stays null.
		if (bollinger.enable) {
			val period = bollinger.period

			val mCabdles = graphModel.candles.map { it.mCandle }
			val fields = toBollinger(mCabdles, bollinger, graphModel)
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
			val fields = toMovingAverage(mCabdles, movingAverage, graphModel)
			selectInfo.ma = fields.getOrNull(selectPoint - period + 1)
				?.let { it.y.toDouble().format(scale) }
		}

		// Volume is filled only when volume bars are shown. A missing value becomes 0.0.
		if (typeVolume == 0) {
			selectInfo.volume =
				QuikUtils.getQty(
					classCode, scode,
					graphModel.candles.map { it.mVolume }.getOrNull(selectPoint) ?: 0.0
				)
		}

		return selectInfo
	}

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
			selectInfo.ao =
				toAwesomeOscillator(
					mCabdles,
					awesome,
					graphModel
				)[selectPoint].y.toDouble().format(graphModel.scale)
		}
		// RSI, momentum and stochastic points are matched by x equal to the candle index, not by
		// list position. Candles without a point leave the field null. These values use 6
		// decimals, not the instrument scale.
		if (rsi.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			selectInfo.rsi =
				toRsi(
					mCabdles,
					rsi
				).firstOrNull { it.x == selectPoint.toFloat() }
					?.let { it.y.toDouble().format(6) }
		}
		// Momentum and stochastic values come from Entry.data. Anything that is not a Double
		// yields null.
		if (momentum.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			selectInfo.momentum =
				(toMomentum(
					mCabdles,
					momentum,
					graphModel.scale
				).firstOrNull { it.x == selectPoint.toFloat() }
					?.data as? Double)?.format(6)
		}
		if (stochastic.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			selectInfo.stochastic =
				(toStochastic(
					mCabdles,
					stochastic
				).stochasticFieldsListK.firstOrNull { it.x == selectPoint.toFloat() }
					?.data as? Double)?.format(6)
			val mCabdles2 = graphModel.candles.map { it.mCandle }
			selectInfo.stochasticD =
				(toStochastic(
					mCabdles2,
					stochastic
				).stochasticFieldsListD.firstOrNull { it.x == selectPoint.toFloat() }
					?.data as? Double)?.format(6)
		}
		if (macd.enable) {
			val mCabdles = graphModel.candles.map { it.mCandle }
			selectInfo.macd =
				toMACD(
					mCabdles,
					macd,
					graphModel.scale
				).macdFieldsListMacd.firstOrNull { it.x == selectPoint.toFloat() }
					?.y?.let { it.toDouble().format(graphModel.scale) }
			val mCabdles2 = graphModel.candles.map { it.mCandle }
			selectInfo.signal =
				toMACD(
					mCabdles2,
					macd,
					graphModel.scale
				).macdFieldsListSignal.firstOrNull { it.x == selectPoint.toFloat() }
					?.y?.let { it.toDouble().format(graphModel.scale) }
		}

		return selectInfo
	}

	fun isTrendLineVisible(trendLine: TrendLineParams, start: Float, end: Float): Boolean {
		val x1 = trendLine.firstPoint.x
		val x2 = trendLine.secondPoint.x

		// Visible if either end lies inside [start, end], including the bounds.
		if (
			start <= x1 && x1 <= end
			|| start <= x2 && x2 <= end
		)
			return true

		// Line spans the whole visible range with both ends outside it
		if (
			x1 <= start && start <= x2
			&& x1 <= end && end <= x2
		)
			return true

		return false
	}
}
