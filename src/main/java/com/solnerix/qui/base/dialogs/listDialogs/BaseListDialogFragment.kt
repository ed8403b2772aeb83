/*
 * Centred-dialog counterpart of the bottom-sheet list fragment, reusing the same item, holder,
 * adapter and view model types but its own layout binding. initRv sets the row listener, a
 * vertical layout manager and, unless disabled, a padded divider, then attaches the subclass's
 * adapter. Every list from the view model goes to the adapter unchanged, with no row's divider
 * flag touched. The dialog listener type is fixed to BaseDialogFragmentListener.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.base.BaseDialogFragmentListener
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.databinding.FragmentDListBinding

abstract class BaseListDialogFragment<C : BaseListBottomSheetContent,
        I : BaseListBottomSheetItem<C>,
        VH : BaseListBottomSheetViewHolder<C, I>,
        VM : BaseListDialogViewModel<I>> :
    BaseDialogFragment<VM, FragmentDListBinding, BaseDialogFragmentListener>() {

    open var defaultPadding = 0

    abstract var adapter: BaseListBottomSheetAdapter<C, I, VH>

    open fun getAdapterListener(): QBaseItemListener<C>? = null

    open fun isNeedDecorator(): Boolean = true

    fun initRv() {
        adapter.setListener(getAdapterListener())
        binding?.rvBSD?.apply {
            layoutManager = LinearLayoutManager(activity)
            if (isNeedDecorator()) {
                addItemDecoration(QDividerDecorator().apply {
                    leftPadding = defaultPadding
                    rightPadding = defaultPadding
                    // The divider here is told to ignore each row's showDivider flag and decide by
                    // position instead, which is why the observer below leaves the last row
                    // untouched.
                    ignoreShowDividerAndUsePosition = true
                })
            }
            // The qualified this reaches the fragment's adapter rather than the RecyclerView's own
            // property.
            adapter = this@BaseListDialogFragment.adapter
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()

        viewModel.data.observe(viewLifecycleOwner, {
            // The list is handed over as posted, so its items keep whatever divider flags they
            // were built with.
            adapter.items = it
        })
    }
}
