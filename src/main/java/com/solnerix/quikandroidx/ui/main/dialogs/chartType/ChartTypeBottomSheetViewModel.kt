/*
 * Builds the four chart type rows and reads and writes the chosen type through the config
 * service's graph settings. Each row's caption is taken from the type_graph array at its index,
 * and it is marked selected when the stored type equals that index; only the last row hides its
 * divider.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.chartType

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.UIExtension

class ChartTypeBottomSheetViewModel(val configManagerService: IConfigManagerService) :
	BaseListDialogViewModel<ChartTypeBottomSheetItem>()
{
	/**
	 * No backing field: each read and write goes to graphSettingsOld.lastIndexTypeGraph, so the
	 * fragment's write on click is what later marks the selected row.
	 */
	var chartType: Int
		get() = configManagerService.graphSettingsOld.lastIndexTypeGraph
		set(value) {
			configManagerService.graphSettingsOld.lastIndexTypeGraph = value
		}

	override fun book() {
		super.book()
		showData()
	}

	/**
	 * Order matters, since a row's list position is the value stored on click: tapping the third
	 * row stores 2, which createBarsItem then marks selected.
	 */
	override fun createList(): ArrayList<ChartTypeBottomSheetItem> = arrayListOf<ChartTypeBottomSheetItem>().apply {
		add(createCandlesItem())
		add(createLinesItem())
		add(createBarsItem())
		add(createColumnsItem())
	}

	fun createCandlesItem(): ChartTypeBottomSheetItem = ChartTypeBottomSheetContent(
		UIExtension.getResArray(R.array.type_graph)[0],
		R.drawable.icon_chart_type_candles,
		chartType == 0
	).run { ChartTypeBottomSheetItem(this) }

	fun createLinesItem(): ChartTypeBottomSheetItem = ChartTypeBottomSheetContent(
		UIExtension.getResArray(R.array.type_graph)[1],
		R.drawable.icon_chart_type_line,
		chartType == 1
	).run { ChartTypeBottomSheetItem(this) }

	fun createBarsItem(): ChartTypeBottomSheetItem = ChartTypeBottomSheetContent(
		UIExtension.getResArray(R.array.type_graph)[2],
		R.drawable.icon_chart_type_bar,
		chartType == 2
	).run { ChartTypeBottomSheetItem(this) }

	fun createColumnsItem(): ChartTypeBottomSheetItem = ChartTypeBottomSheetContent(
		UIExtension.getResArray(R.array.type_graph)[3],
		R.drawable.icon_chart_type_columns,
		chartType == 3
	).run { ChartTypeBottomSheetItem(this).apply { showDivider = false } }

}
