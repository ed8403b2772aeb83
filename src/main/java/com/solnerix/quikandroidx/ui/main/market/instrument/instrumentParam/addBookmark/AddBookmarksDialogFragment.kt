/*
 * Shows a dialog that lists bookmarks for one instrument. The view model resolves the instrument
 * from the "CS_CODE" argument. The list adapter is colored with the "TEXT_COLOR" argument. Each
 * pick in the adapter goes to the host listener through addItemToCsCodes. OK dismisses the dialog
 * and then reports success.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.addBookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.quikandroidx.databinding.DialogAddInstrumentBookmarksBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.BookmarksAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddBookmarksDialogFragment : BaseDialogFragment<AddBookmarksViewModel, DialogAddInstrumentBookmarksBinding, IAddBookmarksListener>(),
    BookmarksAdapter.CsCodesListener {
    /**
     * If the argument is absent, an empty code is looked up.
     */
    override val viewModel: AddBookmarksViewModel by viewModel<AddBookmarksViewModel> { parametersOf(arguments?.getString("CS_CODE") ?: "") }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogAddInstrumentBookmarksBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            val textColor = bundle.getInt("TEXT_COLOR")
            // Without a resolved instrument, the method returns before setting the adapter or the
            // OK handler.
            val currentInstrument = viewModel.secModel ?: return
            binding?.also { binding ->
                val bookmarksAdapter = BookmarksAdapter(currentInstrument, textColor)
                bookmarksAdapter.setListener(this)
                binding.listview.adapter = bookmarksAdapter
                binding.ok.setOnClickListener {
                    dismiss()
                    listener?.onAddBookMarksSuccess()
                }
            }
        }
    }

    override fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        listener?.addItemToCsCodes(bookmarkName, csCode)
    }
}
