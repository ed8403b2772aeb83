/*
 * Draws x-axis labels for a chart whose x values are indices into a list of date-time strings. The
 * constructor splits each string into a date part and a time part, kept in two parallel lists.
 * drawLabels turns each axis entry into a pixel position and a formatted label, then calls
 * drawLabel. For intraday time frames, drawLabel draws the time and puts the date under it when
 * the date changes. For other frames it draws the date alone. computeSize reserves room for these
 * stacked lines, and list and lastdata carry state between drawLabel calls.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP

import android.graphics.Canvas
import android.graphics.Paint
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.utils.toDpi
import com.solnerix.quikandroidx.utils.toScaled
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.qSubstring
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.FSize
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.roundToInt
import org.koin.core.context.GlobalContext

class DataXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis,
			trans: Transformer, data:List<String>, timeFrame:Int) :
	XAxisRenderer(viewPortHandler, xAxis, trans) {

	var dateList: ArrayList<String> = arrayListOf()
	var time: ArrayList<String> = arrayListOf()
	var timeName:Int = 0
	var textPaint = Paint()
	var list:ArrayList<String> = arrayListOf()
	/**
	 * Date of the previously drawn label. It is never reset, so it also carries over between
	 * drawing passes.
	 */
	var lastdata:String = ""

	init {
		this.timeName = timeFrame
		this.dateList = arrayListOf()
		this.time = arrayListOf()
		data.forEach {
			// Each entry must be at least eleven characters long: characters 0 to 9 are the date,
			// character 10 is a separator, and the rest is the time.
			this.dateList.add(it.substring(0, 10))
			this.time.add(it.substring(11, it.length))
		}
		textPaint.textSize = (11f).toScaled(fontScale)
		textPaint.pathEffect = null
		textPaint.strokeWidth = (1f).toDpi()
	}

	override fun computeSize(){
		mAxisLabelPaint.typeface = mXAxis.typeface
		mAxisLabelPaint.textSize = mXAxis.textSize

		val labelSize = Utils.calcTextSize(textPaint, mXAxis.longestLabel)
		val labelWidth = Utils.calcTextSize(textPaint, mXAxis.longestLabel).width
		val labelHeight = Utils.calcTextHeight(textPaint, "Q")
		val labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(
			labelWidth,
			labelHeight.toFloat(),
			mXAxis.labelRotationAngle
		)

		// The size is measured with textPaint, not the axis paint. Width is doubled plus 5 px and
		// height is tripled for stacked lines. For example, a 20 px by 10 px label reserves 45 px
		// by 30 px.
		mXAxis.mLabelWidth = labelWidth.roundToInt() * 2 + 5
		mXAxis.mLabelHeight = labelHeight * 3
		mXAxis.mLabelRotatedWidth = labelRotatedSize.width.roundToInt() * 2 + 5
		mXAxis.mLabelRotatedHeight = labelRotatedSize.height.roundToInt() * 3

		FSize.recycleInstance(labelRotatedSize)
		FSize.recycleInstance(labelSize)
	}

	override fun drawLabel(argC: Canvas?, argFormattedLabel: String?, argXin: Float, argY: Float,
			argAnchor: MPPointF?, argAngleDegrees: Float) {
		if(argFormattedLabel == null) return
		// The label is turned back into an index. Non-breaking spaces and commas from number
		// grouping are stripped, so "1,234" becomes 1234. Label text that is not an integer makes
		// toInt throw.
		val value = (argFormattedLabel.replace("\u00a0", "").replace(",", "")).toInt()
		if (value >= time.size || value < 0) return

		if (isShowTime()) {
			val shift = Utils.calcTextHeight(textPaint, getStrTime(value)) + (2f).toDpi()
			textPaint.color = getResColor(R.color.charts_xaxis_main_label)
			Utils.drawXAxisValue(argC, " ${getStrTime(value)} ", argXin, argY, textPaint, argAnchor, argAngleDegrees)
			// The date goes under a time only when the day changes from the previous label, so
			// each day is named once.
			if (dateList[value] != lastdata) {
				showDate(argC, value, argXin, argY + shift, argAnchor, argAngleDegrees, false)
			}
			lastdata = dateList[value]
			// list[0] is the label of the first axis entry, so that label always gets its date,
			// whatever lastdata holds.
			if (value == (list[0].replace("\u00a0", "").replace(",", "")).toInt())  {
				showDate(argC, value, argXin, argY + shift, argAnchor, argAngleDegrees, false)
			}
		} else {
			showDate(argC, value, argXin, argY, argAnchor, argAngleDegrees, true)
		}
	}

	override fun drawLabels(argC: Canvas?, argPos: Float, argAnchor: MPPointF?) {
		val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled
		// positions is an interleaved x,y array, as pointValuesToPixel expects, and only the even
		// x slots are filled.
		val valueCount = mXAxis.mEntryCount * 2
		val positions = FloatArray(valueCount)
		for (i in 0 until valueCount step 2) {
			if (centeringEnabled) {
				positions[i] = mXAxis.mCenteredEntries[i / 2]
			} else {
				positions[i] = mXAxis.mEntries[i / 2]
			}
		}
		mTrans.pointValuesToPixel(positions)
		list = arrayListOf()
		for (i in 0 until valueCount step 2){
			list.add(mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis))
		}
		for (i in 0 until valueCount step 2) {
			val isFirst = i == 0
			val isLast = (i/2) == mXAxis.mEntryCount-1 && mXAxis.mEntryCount > 1

			val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis)
			val dateParse = (label.replace("\u00a0", "").replace(",", "")).toInt()
			val strTime = if (isShowTime()) getStrTime(dateParse) else getStrDate(dateParse)
			val labelWidth = Utils.calcTextWidth(textPaint, getStrDate(dateParse))
			val labelWidth2 = Utils.calcTextWidth(textPaint, strTime)

			var posTemp = positions[i]

			// A first label is kept if its left edge is in bounds, a last label if its right edge
			// is in bounds, and any other label if its centre is in bounds.
			if (isFirst && mViewPortHandler.isInBoundsX(posTemp - labelWidth / 2) ||
					isLast && mViewPortHandler.isInBoundsX(posTemp + labelWidth2 / 2) ||
					!isFirst && !isLast && mViewPortHandler.isInBoundsX(posTemp)   //Middle
			) {      //Draw it
				if (mXAxis.isAvoidFirstLastClippingEnabled) {
					if (isLast) {
						if (labelWidth2 > mViewPortHandler.offsetRight() * 2f
								&& posTemp + labelWidth2 > mViewPortHandler.chartWidth) {
							posTemp -= labelWidth2 / 2f
						}
					} else if (isFirst) {
						// The first label moves left by however much it overlaps the next one.
						// With a width of 40 and the next label 30 px away, it shifts 10 px.
						val offset = if (i + 2 < valueCount && positions[i + 2] > 0f
								&& positions[i + 2] - posTemp < labelWidth)
							labelWidth - (positions[i + 2] - posTemp) else 0f
						posTemp -= offset
					}
				}
				drawLabel(argC, label, posTemp, argPos, argAnchor, 0f)
			}
		}
	}

	val fontScale : QFontScale
	  get() {
		// Read from the Koin global container on every access.
		return GlobalContext.get().get<IConfigManagerService>().fontScale
	  }

	fun isShowTime():Boolean {
		// Only 1440, 10080 and 43200, the minute counts of a day, a week and thirty days, hide the
		// time.
		when (timeName) {
			1440 -> return false    //день
			10080 -> return false //неделя
			43200 -> return false   //month
		}
		return true
	}

	fun getStrTime(a:Int):String {
		var strdate = ""
		if (time.isNotEmpty()) {
			// An index outside the list gives an empty string.
			if ((a >= 0) && (a < time.size)) {
				strdate = time[a].qSubstring(0, 5)
			}
		}
		return strdate
	}

	fun getStrDate(a:Int):String {
		var strdate = ""
		if (dateList.isNotEmpty()) {
			if ((a >= 0) && (a < dateList.size)) {
				// Reorders the year-month-day date part into day-month-year.
				strdate = dateList[a].qSubstring(8, 10)+"-"+dateList[a].qSubstring(5, 7)+"-"+
									dateList[a].qSubstring(0, 4)
			}
		}
		return strdate
	}

	fun showDate(argC: Canvas?, a:Int, argXin: Float, argY: Float,
	  argAnchor: MPPointF?, argAngleDegrees: Float, showBoth:Boolean) {
		val list = getStrDate(a).split("-")
		// With showBoth, day and month go on the first line in the main colour and the year goes
		// below it in the additional colour. Every date is drawn 5 px left of the given x.
		if (list.size == 3 && showBoth) {
			val strdate = list[0]+"-"+list[1]
			val strtime = list[2]
			val shift = 5f + Utils.calcTextHeight(textPaint, strdate)
			textPaint.color = getResColor(R.color.charts_xaxis_main_label)
			Utils.drawXAxisValue(argC, strdate, argXin - 5, argY, textPaint, argAnchor, argAngleDegrees)
			textPaint.color = getResColor(R.color.charts_xaxis_add_label)
			Utils.drawXAxisValue(argC, strtime, argXin - 5, argY + shift, textPaint, argAnchor, argAngleDegrees)
		} else {
			textPaint.color = getResColor(R.color.charts_xaxis_add_label)
			Utils.drawXAxisValue(argC, " ${getStrDate(a)} ", argXin - 5, argY, textPaint, argAnchor, argAngleDegrees)
		}
	}
}
