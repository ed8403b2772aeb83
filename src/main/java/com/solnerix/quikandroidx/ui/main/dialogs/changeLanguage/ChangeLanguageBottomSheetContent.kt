/*
 * One row's label and whether it marks the current language; being a data class, it compares by
 * both fields.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetContent

data class ChangeLanguageBottomSheetContent(
	val name: String,
	val isSelected: Boolean,
) : BaseListBottomSheetContent()
