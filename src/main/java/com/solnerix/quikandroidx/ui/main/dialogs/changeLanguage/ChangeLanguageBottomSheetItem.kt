/*
 * Wraps a row's content as a base list item; the view model sets showDivider on it.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class ChangeLanguageBottomSheetItem(
	override val content: ChangeLanguageBottomSheetContent,
) : BaseListBottomSheetItem<ChangeLanguageBottomSheetContent>(content)
