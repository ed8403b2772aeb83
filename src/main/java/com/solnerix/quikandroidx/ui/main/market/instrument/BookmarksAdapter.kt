/*
 * Lists the stored market bookmarks as checkbox rows for a spinner-style list, and lets the user
 * add or remove the current instrument's code from each bookmark. Each row's checkbox reflects
 * whether secModel.cSCode is in that bookmark's csCodes. When a box is toggled, additions go to
 * the registered CsCodesListener and removals edit the bookmark directly. After either one,
 * changeCount emits how many bookmarks now hold the code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.utils.Event
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.databinding.SpinnerOrderFilterBinding
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.google.android.material.checkbox.MaterialCheckBox

import org.koin.core.context.GlobalContext

class BookmarksAdapter(internal var secModel: SecModel, internal var textColor: Int) : BaseAdapter() {

	/**
	 * Looks the service up through Koin's global context on every call, so counts and rows follow
	 * the currently stored bookmarks rather than a snapshot taken at construction.
	 */
	fun getBookmarks(): List<MarketBookmark> =
		GlobalContext.get().get<IConfigManagerService>().getBookmarks()

	override fun getCount(): Int {
		return getBookmarks().size
	}

	override fun getItem(position: Int): Any {
		// Positions past the end yield a bare Any() instead of throwing.
		if (position < getBookmarks().size) return getBookmarks()[position]
		return Any()
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val binding =
			SpinnerOrderFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		val holder = SpinnerHolder(binding)

		val filter = getBookmarks()[position]
		holder.checkBox.apply {
			text = filter.name
			setTextColor(textColor)
			// Checked state is set before the change listener is attached, so binding a row does
			// not run the add/remove logic.
			isChecked = filter.csCodes.contains(secModel.cSCode)
			// Offering and portfolio bookmarks are shown but cannot be toggled.
			isEnabled = !filter.isOffering && !filter.isPortfolio
			setOnCheckedChangeListener { buttonView, isChecked ->
				val csCodeFilter = buttonView.tag as MarketBookmark
				val csCode = secModel.cSCode
				// Adding goes by bookmark name through the listener, so with no listener set
				// nothing is added; removal edits the bookmark's own code list directly.
				if (isChecked) {
					csCodesListener?.addItemToCsCodes(csCodeFilter.name, csCode)
				} else csCodeFilter.csCodes.remove(csCode)
				// Emits the number of bookmarks containing the code, e.g. 2 if it now sits in two
				// bookmarks.
				changeCount.emit(getBookmarks().count { bf -> bf.csCodes.contains(secModel.cSCode) })
			}
			tag = filter
		}

		return binding.root
	}

	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	inner class SpinnerHolder(binding: SpinnerOrderFilterBinding) {
		var item: String? = null
		var checkBox: MaterialCheckBox = binding.filterCheckbox
	}

	private var csCodesListener: CsCodesListener? = null
	var changeCount = Event<Int>()

	interface CsCodesListener {
		fun addItemToCsCodes(bookmarkName: String, csCode: String)
	}

	fun setListener(csCodesListener: CsCodesListener) {
		this.csCodesListener = csCodesListener
	}
}
