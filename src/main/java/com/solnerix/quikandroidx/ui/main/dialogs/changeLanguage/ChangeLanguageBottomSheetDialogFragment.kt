/*
 * Shows the language list as a bottom sheet. open() attaches the caller's bundle, whose
 * NUMBER_LANGUAGE int is read when the view model is first created and handed to it through Koin;
 * the view model then builds the rows. Tapping a row reports its position to the listener and
 * closes the sheet.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.changeLanguage

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeLanguageBottomSheetDialogFragment :
	BaseListBottomSheetDialogFragment<ChangeLanguageBottomSheetContent, ChangeLanguageBottomSheetItem, ChangeLanguageBottomSheetViewHolder, ChangeLanguageBottomSheetViewModel, IChangeLanguageBottomSheetListener>() {
	
	/**
	 * A missing key falls back to 0, which the view model treats as the first row being selected.
	 */
	override val viewModel: ChangeLanguageBottomSheetViewModel by viewModel { parametersOf(requireArguments().getInt("NUMBER_LANGUAGE", 0)) }
	
	override var adapter: BaseListBottomSheetAdapter<ChangeLanguageBottomSheetContent, ChangeLanguageBottomSheetItem, ChangeLanguageBottomSheetViewHolder> = ChangeLanguageBottomSheetAdapter()
	override val adapterListener: QBaseItemListener<ChangeLanguageBottomSheetContent>?
		get() = object : QBaseItemListener<ChangeLanguageBottomSheetContent> {
			override fun onClick(result: ChangeLanguageBottomSheetContent, position: Int) {
				// Positions follow createList order, so 0 is the first row and 1 the second, the
				// same numbers the view model compares numberLanguage against.
				listener?.onChangeLanguage(position)
				dismiss()
			}
		}
	
	override var defaultPadding = UIExtension.dpToPx(10)
	
	/**
	 * Keeps the base dialog's bottom view hidden for this sheet.
	 */
	override fun isBottomViewVisibility() = false
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Runs after super so the base class has already created binding; the safe call skips it
		// if binding is null.
		binding?.tvTitle?.text = UIExtension.getResString(R.string.language)
	}
	
	companion object {
		fun open(
			fm: FragmentManager,
			bundle: Bundle,
		) {
			ChangeLanguageBottomSheetDialogFragment().also {
				it.arguments = bundle
			}.show(
				fm, "ChangeLanguageBottomSheetDialogFragment"
			)
		}
	}
}
