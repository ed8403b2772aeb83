/*
 * Shows a dialog that hosts one of two order-entry child fragments, picked by the
 * "IS_OFFERING_SEC" argument and kept under a fixed tag. open() attaches the caller's bundle and
 * shows the dialog. onViewCreated hands that same bundle to the child and adds it only when no
 * fragment with the tag exists. onResume sizes the window from the screen on every resume.
 * closedDialog, called through NewOrderGeneralListener, dismisses the dialog, and onDismiss
 * removes the child before the base dismissal runs.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogNewOrderBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewPosOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.GeneralNewPosOrderFragment
import com.solnerix.qutils.getScreenDimensionInches
import kotlin.math.max

class NewOrderDialogFragment : DialogFragment(), NewOrderGeneralListener {

    var secModel: SecModel? = null
    var params: NewOrderParams? = null
    var posParams: NewPosOrderParams? = null
    var fromInstrument: Boolean = false
    var goBackToIdx: Int? = null
    private var TAG_NEW_ORDER_FRAGMENT = "neworder"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the DialogFragment itself places the returned view into
        // its dialog.
        return DialogNewOrderBinding.inflate(inflater, container, false).root
    }

    override fun closedDialog() {
        // Dismissing the dialog leads on to onDismiss below, where the child fragment is removed.
        this.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // childFragmentManager throws when the fragment is not attached, so both the child removal
        // and super.onDismiss are skipped if isAdded is false.
        if (isAdded) {
            val fragment =
                childFragmentManager.findFragmentByTag(TAG_NEW_ORDER_FRAGMENT)
            fragment?.let {
                // commitAllowingStateLoss lets the removal go through after state has been saved,
                // where commit would throw.
                childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            super.onDismiss(dialog)
        }
    }

    override fun onResume() {
        // Get screen size
        val width = requireContext().resources.displayMetrics.widthPixels
        val height = requireContext().resources.displayMetrics.heightPixels

        // Dialog width: a third of the larger screen side on tablets, half of it on smartphones
        val divider = if (getScreenDimensionInches(requireActivity()) > 8) 3 else 2
        // Integer division on the larger side keeps the width the same in both orientations: a
        // 1080x2340 phone gives max(540, 1170) = 1170 px, while a tablet over 8 inches at
        // 1600x2560 gives max(533, 853) = 853 px.
        val dialogWidth: Int = max(width / divider, height / divider)

        // The width is fixed and the height wraps the content.
        dialog?.window?.setLayout(
            dialogWidth,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Replaces the window's default background with a transparent one.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input fields stay
        // reachable.
        dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if there is no bundle; open() always sets one. A missing flag
        // defaults to false, which selects BaseNewOrderFragment.
        val content = if (requireArguments().getBoolean("IS_OFFERING_SEC", false)) {
            GeneralNewPosOrderFragment()
        } else {
            BaseNewOrderFragment()
        }
        content.arguments = arguments
        // After recreation the manager restores the tagged child itself, so the new content is
        // dropped rather than added a second time.
        if (childFragmentManager.findFragmentByTag(TAG_NEW_ORDER_FRAGMENT) == null) {
            childFragmentManager.beginTransaction().add(R.id.fragment_order, content, TAG_NEW_ORDER_FRAGMENT).commit()
        }

    }

    companion object {
        /**
         * The dialog is shown under the fixed tag "NewOrderDialogFragment".
         */
        fun open(fragmentManager: FragmentManager, bundle: Bundle) {
            val fragment = NewOrderDialogFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, "NewOrderDialogFragment")
        }
    }
}
