/*
 * Callback the sheet uses to report the tapped row's language number.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import com.solnerix.qui.base.BaseDialogFragmentListener

interface IChangeLanguageBottomSheetListener : BaseDialogFragmentListener {
	
	fun onChangeLanguage(numberLanguage: Int)
}
