/*
 * Callers open the sheet through show(fm, bundle), which attaches the bundle as arguments before
 * showing it, so the tap handler can read IDEA_ID later.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.EmptyViewModel
import com.solnerix.qui.base.dialogs.BaseBottomSheetDialogFragment
import com.solnerix.quikandroidx.databinding.DialogRemoveIdeaBinding

/**
 * Offers to take the idea with the IDEA_ID argument out of the favourites. The choice goes to the
 * parent fragment, which must implement RemoveIdeaListener.
 */
class RemoveIdeaBottomSheetDialog :
    BaseBottomSheetDialogFragment<EmptyViewModel, DialogRemoveIdeaBinding>() {

    interface RemoveIdeaListener {
        fun removeIdea(ideaId: String)
    }

    override val viewModel: EmptyViewModel = EmptyViewModel

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogRemoveIdeaBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing IDEA_ID reports an empty string. If the parent does not implement
        // RemoveIdeaListener, nothing is reported, yet the sheet still closes. requireArguments
        // throws if the sheet was shown without arguments.
        binding?.txtRemove?.setOnClickListener {
            (parentFragment as? RemoveIdeaListener)?.removeIdea(requireArguments().getString("IDEA_ID", ""))
            dismiss()
        }
    }

    fun show(fm: FragmentManager, bundle: Bundle) {
        arguments = bundle
        show(fm, "RemoveIdeaBottomSheetDialog")
    }
}
