/*
 * Supplies the icon sets for chart toolbar controls, each wrapping drawable resource ids in
 * IconsGraph or IconsTrendLine. Every property is a computed getter, so each access builds a new
 * list and callers can change the result without affecting other users. Position in a list carries
 * meaning: a caller picking an icon by index depends on the order written here.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.IconsGraph
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.IconsTrendLine

object IconsHelper {
	/**
	 * Four chart-type icons; any index a caller stores must stay within 0 to 3 and match this
	 * order.
	 */
	val iconsGraphType: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_type_candles))
		icons.add(IconsGraph(R.drawable.icon_chart_type_line))
		icons.add(IconsGraph(R.drawable.icon_chart_type_bar))
		icons.add(IconsGraph(R.drawable.icon_chart_type_columns))
		return icons
	}

	/**
	 * Two-state sets like this one keep one drawable at index 0 and its counterpart at index 1, so
	 * a boolean-to-index mapping depends on that order.
	 */
	val iconsShowOrder: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_view_off))
		icons.add(IconsGraph(R.drawable.icon_chart_view_on))
		return icons
	}

	val iconsTrendLine: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_line_type_off))
		icons.add(IconsGraph(R.drawable.icon_chart_line_type_on))
		return icons
	}

	val iconsVolume: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_volume_off))
		icons.add(IconsGraph(R.drawable.icon_chart_volume_on))
		return icons
	}


	/**
	 * Single-entry list, so only index 0 is valid.
	 */
	val iconsIndicator: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_indicators))
		return icons
	}

	val iconsEditOrder: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_replace_mode_off))
		icons.add(IconsGraph(R.drawable.icon_chart_replace_mode_on))
		return icons
	}

	val iconsOffset: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_scale_mode_compact))
		icons.add(IconsGraph(R.drawable.icon_chart_scale_mode_full))
		return icons
	}

	val iconsPeriod: ArrayList<IconsGraph> get() {
		val icons = ArrayList<IconsGraph>()
		icons.add(IconsGraph(R.drawable.icon_chart_calendar_off))
		icons.add(IconsGraph(R.drawable.icon_chart_calendar_on))
		return icons
	}

	/**
	 * Returns IconsTrendLine rather than IconsGraph; the last entry uses a general delete drawable
	 * instead of a chart one.
	 */
	val iconsTrendLineType: ArrayList<IconsTrendLine> get() {
		val icons = ArrayList<IconsTrendLine>()
		icons.add(IconsTrendLine(R.drawable.icon_chart_line_type_trend))
		icons.add(IconsTrendLine(R.drawable.icon_chart_line_type_horizontal))
		icons.add(IconsTrendLine(R.drawable.icon_chart_line_type_vertical))
		icons.add(IconsTrendLine(R.drawable.ic_delete_24))
		return icons
	}
}
