/*
 * Builds the two rows of the language sheet from string arrays, marking as selected the row whose
 * number equals numberLanguage (0 for the first row, 1 for the second).
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

class ChangeLanguageBottomSheetViewModel(
	private val numberLanguage: Int
) : BaseListDialogViewModel<ChangeLanguageBottomSheetItem>() {
	
	/**
	 * Each array is kept in order when its language is current and reversed otherwise, so for an
	 * array [a, b] the label is "a (b)" when current and "b (a)" when not; both arrays need at
	 * least two entries.
	 */
	private val listLanguageRu = if (numberLanguage == 0) UIExtension.getResArray(R.array.languageArrayRu).toList() else UIExtension.getResArray(R.array.languageArrayRu).reversed()
	private val listLanguageEn = if (numberLanguage == 1) UIExtension.getResArray(R.array.languageArrayEn).toList() else UIExtension.getResArray(R.array.languageArrayEn).reversed()
	
	override fun book() {
		super.book()
		// Base setup runs before showData.
		showData()
	}
	
	override fun createList(): ArrayList<ChangeLanguageBottomSheetItem> {
		
		val list = ArrayList<ChangeLanguageBottomSheetItem>()
		
		list.add(createRuItem())
		
		list.add(createEnItem())
		
		return list
	}
	
	fun createRuItem() : ChangeLanguageBottomSheetItem {
		val name = "${listLanguageRu[0]} (${listLanguageRu[1]})"
		
		val content = ChangeLanguageBottomSheetContent(
			name = name,
			isSelected = numberLanguage == 0
		)
		return ChangeLanguageBottomSheetItem(content = content)
	}
	
	fun createEnItem() : ChangeLanguageBottomSheetItem {
		val name = "${listLanguageEn[0]} (${listLanguageEn[1]})"
		
		val content = ChangeLanguageBottomSheetContent(
			name = name,
			isSelected = numberLanguage == 1
		)
		return ChangeLanguageBottomSheetItem(content = content).apply {
			// The second, last row hides its divider.
			this.showDivider = false
		}
	}
}
