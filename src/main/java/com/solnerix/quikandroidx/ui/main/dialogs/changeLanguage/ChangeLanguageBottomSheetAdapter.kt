/*
 * Builds the rows of the language list: the base adapter diffs rows with
 * ChangeLanguageBottomSheetDiffUtils and looks up a factory in viewHoldersMap by view type, where
 * type 0 inflates the chart-type row layout and wraps it in ChangeLanguageBottomSheetViewHolder.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterChartTypeBottomSheetBinding

class ChangeLanguageBottomSheetAdapter() :
	BaseListBottomSheetAdapter<ChangeLanguageBottomSheetContent, ChangeLanguageBottomSheetItem, ChangeLanguageBottomSheetViewHolder>(
		ChangeLanguageBottomSheetDiffUtils()
	) {
	
	override val viewHoldersMap: HashMap<Int, ((@JvmSuppressWildcards ViewGroup) -> @JvmSuppressWildcards ChangeLanguageBottomSheetViewHolder)> =
		hashMapOf(
			0 to ::createChartTypeBottomSheetViewHolder
		)
	
	fun createChartTypeBottomSheetViewHolder(parent: ViewGroup): ChangeLanguageBottomSheetViewHolder {
		// attachToRoot is false because the list attaches the row view itself; the parent is
		// passed only so the row's layout params are resolved.
		val item = AdapterChartTypeBottomSheetBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		
		return ChangeLanguageBottomSheetViewHolder(item)
	}
}
