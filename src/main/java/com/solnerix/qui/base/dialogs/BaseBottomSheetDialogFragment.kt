/*
 * Base class for bottom sheet dialogs that pair a view model with a view binding. The subclass
 * inflates its binding in initViewBinding, and the binding's root becomes the sheet's content.
 * onViewCreated then looks up optional top and bottom panels and cancel and accept buttons by id,
 * applies the visibility hooks to the panels, and sends button clicks to the overridable handlers,
 * which dismiss by default. The view model's book is called on each start and unBook on each stop,
 * and the binding is cleared when the view is destroyed.
 */
package com.solnerix.qui.base.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.R
import com.solnerix.qui.base.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<
        VIEW_MODEL : BaseViewModel,
        VIEW_BINDING : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Set by initViewBinding and nulled in onDestroyView, so it is non-null only between view
     * creation and view destruction.
     */
    var binding: VIEW_BINDING? = null
    protected var topPanel: View? = null
        private set
    protected var bottomPanel: View? = null
        private set
    protected var cancelBtn: View? = null
    protected var acceptBtn: View? = null
    abstract val viewModel: VIEW_MODEL

    open fun onAcceptClick() {
        dismiss()
    }

    open fun onCancelClick() {
        dismiss()
    }

    open fun isTopViewVisibility(): Boolean = true

    open fun isBottomViewVisibility(): Boolean = true

    /**
     * Must assign binding; if binding stays null, onCreateView returns null and the sheet has no
     * content.
     */
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?)

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        val behavior = bottomSheetDialog.behavior
        // Opens the sheet fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViewBinding(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with unBook in onStop, so each start is balanced by one stop.
        viewModel.book()
    }

    override fun onStop() {
        super.onStop()
        viewModel.unBook()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Each id is optional: if the layout lacks it, findViewById returns null and the safe
        // calls skip the visibility and click setup for that view.
        topPanel = binding?.root?.findViewById(R.id.viewTopPanel)
        bottomPanel = binding?.root?.findViewById(R.id.viewBottomPanel)
        topPanel?.visibility =
            if (isTopViewVisibility()) View.VISIBLE else View.GONE
        bottomPanel?.visibility =
            if (isBottomViewVisibility()) View.VISIBLE else View.GONE
        cancelBtn = binding?.root?.findViewById(R.id.cancelBSD)
        acceptBtn = binding?.root?.findViewById(R.id.acceptBSD)
        cancelBtn?.setOnClickListener { onCancelClick() }
        acceptBtn?.setOnClickListener { onAcceptClick() }
    }

    // Lets the sheet take the full display width once it is shown
    fun stretchByWidth() {
        // Replaces any existing show listener; dialog is null before onCreateDialog, so calling
        // this earlier does nothing.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet =
                (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behaviour = dialog.behavior
                behaviour.maxWidth = getDisplayWidthPixels(requireActivity())
                // Lays out the sheet's container again so the new maxWidth takes effect.
                bottomSheet.parent.parent.requestLayout()
            }
        }
    }

    fun getDisplayWidthPixels(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
}
