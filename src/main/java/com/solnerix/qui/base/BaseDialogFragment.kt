package com.solnerix.qui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base dialog of the app, the dialog counterpart of [BaseFragment].
 *
 * A subclass gives [viewModel], assigns [binding] in [initViewBinding] and may set
 * [isFullscreenDialog]. The view model is booked while the dialog is started. [listener] is the
 * parent fragment when it is a [BaseDialogFragmentListener], otherwise the activity when it is
 * one, otherwise null.
 */
abstract class BaseDialogFragment<VIEW_MODEL : BaseViewModel, VIEW_BINDING : ViewBinding, LISTENER : BaseDialogFragmentListener> :
    DialogFragment() {

    /** Viewbinding of the dialog, set in [initViewBinding] and cleared in [onDestroyView] */
    var binding: VIEW_BINDING? = null

    /** Receiver of the dialog's results */
    var listener: LISTENER? = null

    abstract val viewModel: VIEW_MODEL

    /** true: the dialog window fills the screen */
    open val isFullscreenDialog: Boolean = false

    /** Must assign [binding]; its root becomes the dialog's view. */
    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?)

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener type is erased, so only the common listener interface can be checked.
        listener = when {
            parentFragment is BaseDialogFragmentListener -> parentFragment as LISTENER
            activity is BaseDialogFragmentListener -> activity as LISTENER
            else -> null
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initViewBinding(inflater, container)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        if (isFullscreenDialog)
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Paired with unBook in onStop.
        viewModel.book()
    }

    override fun onStop() {
        super.onStop()
        viewModel.unBook()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
