/*
 * Shows a bottom sheet with two choices, condition 0 or 1, and reports the user's pick to the
 * parent fragment. `open` puts the caller's bundle in the arguments, and `onViewCreated` reads the
 * starting value from "CONDITIONAL" to set the two indicator icons. `onAttach` takes the parent
 * fragment as the listener only if it implements the listener interface, and `onDetach` clears it
 * again. Each click updates the icons, calls the listener if there is one, then dismisses the
 * sheet.
 */
package com.solnerix.quikandroidx.ui.main.notifications.secNotificationAdd.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.solnerix.qui.base.EmptyViewModel
import com.solnerix.qui.base.dialogs.BaseBottomSheetDialogFragment
import com.solnerix.quikandroidx.databinding.DialogAddNotificationConditionalBinding

class AddNotificationConditionalBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<EmptyViewModel, DialogAddNotificationConditionalBinding>() {

    /**
     * When the parent does not implement the interface this stays null, and a click only updates
     * the icons and closes the sheet.
     */
    var listener: AddNotificationConditionalBottomSheetListener? = null
    override val viewModel: EmptyViewModel = EmptyViewModel

    /**
     * Изменяет флаг условия.
     *
     * @param newConditional флаг условия
     */
    fun changeConditional(newConditional: Int) {
        // Only 0 shows `ivMore`; any other value, such as 1 or 5, shows `ivLess`. Before the
        // binding exists both calls do nothing.
        binding?.ivMore?.isVisible = newConditional == 0
        binding?.ivLess?.isVisible = newConditional != 0
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogAddNotificationConditionalBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked; the hosting activity is never taken as the
        // listener.
        parentFragment?.let {
            if (it is AddNotificationConditionalBottomSheetListener) {
                listener = it
            }
        }
    }

    override fun onDetach() {
        // Dropping the reference means a detached sheet never calls back into its former parent.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key gives 0, but `requireArguments` throws when no arguments bundle was set at
        // all.
        val condition = requireArguments().getInt("CONDITIONAL", 0)
        changeConditional(condition)
        binding?.let { me ->
            me.viewMore.setOnClickListener {
                // `viewMore` always selects 0 and `viewLess` always selects 1, matching the icon
                // rule in `changeConditional`.
                changeConditional(0)
                listener?.onConditionalChange(0)
                dismiss()
            }
            me.viewLess.setOnClickListener {
                changeConditional(1)
                listener?.onConditionalChange(1)
                dismiss()
            }
        }
    }

    companion object {
        fun open(fm: FragmentManager, bundle: Bundle) {
            val fragment = AddNotificationConditionalBottomSheetDialogFragment()
            fragment.arguments = bundle
            fragment.show(fm, "AddNotificationConditionalBSDF")
        }
    }
}
