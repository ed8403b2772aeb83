/*
 * Diffs language rows with the base list diff behaviour, adding nothing of its own.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class ChangeLanguageBottomSheetDiffUtils :
	BaseListBottomSheetDiffUtils<ChangeLanguageBottomSheetContent, ChangeLanguageBottomSheetItem>()
