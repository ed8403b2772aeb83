/*
 * Bottom-sheet dialog that shows a view model's rows in a vertical RecyclerView, sharing the
 * layout and list setup with BaseListDialogFragment. Subclasses supply the adapter and may supply
 * a row listener, a divider padding or no divider at all. Once the view exists, initRv wires the
 * adapter, and the fragment then observes the view model's data. Each emitted list gets its last
 * row's divider switched off before it reaches the adapter. The listener is taken from the parent
 * fragment on attach and cleared on detach.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.qui.base.BaseDialogFragmentListener
import com.solnerix.qui.base.dialogs.BaseBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.databinding.FragmentBsdListBinding

abstract class BaseListBottomSheetDialogFragment<C : BaseListBottomSheetContent,
        I : BaseListBottomSheetItem<C>,
        VH : BaseListBottomSheetViewHolder<C, I>,
        VM : BaseListDialogViewModel<I>,
        L : BaseDialogFragmentListener> :
    BaseBottomSheetDialogFragment<VM, FragmentBsdListBinding>() {

    var listener: L? = null
    open var defaultPadding = 0

    abstract var adapter: BaseListBottomSheetAdapter<C, I, VH>

    open val adapterListener: QBaseItemListener<C>? = null

    open fun isNeedDecorator(): Boolean = true

    fun initRv() {
        // The row listener is set before the adapter is attached, so bound rows already see it; it
        // may be null.
        adapter.setListener(adapterListener)
        binding?.rvBSD?.apply {
            layoutManager = LinearLayoutManager(activity)
            if (isNeedDecorator()) {
                addItemDecoration(QDividerDecorator().apply {
                    leftPadding = defaultPadding
                    rightPadding = defaultPadding
                })
            }
            // Inside apply, a bare adapter means the RecyclerView's own property, so the qualified
            // this is needed to reach the fragment's adapter.
            adapter = this@BaseListBottomSheetDialogFragment.adapter
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentBsdListBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the parent fragment only when that fragment implements
        // BaseDialogFragmentListener; otherwise, including when there is no parent, it stays null.
        listener = if (parentFragment is BaseDialogFragmentListener) parentFragment as L else null
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment lives on.
        viewModel.data.observe(viewLifecycleOwner, { data ->
            data.lastOrNull()?.let {
                // This changes the item object inside the view model's list, so the change
                // persists for later readers; an empty list skips it.
                it.showDivider = false
            }
            adapter.items = data
        })
    }
}
