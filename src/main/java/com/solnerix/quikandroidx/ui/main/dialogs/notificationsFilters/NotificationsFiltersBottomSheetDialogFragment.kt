/*
 * Shows notification-status filters as a bottom-sheet list in which tapping a row flips that
 * status in the view model, which saves it right away, and then tells the host listener. The
 * sheet's title comes from the "TITLE" argument. Open it through open() so that arguments are set,
 * because onViewCreated calls requireArguments(), which throws when the fragment has none.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsFilters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFiltersBottomSheetDialogFragment() :
    BaseListBottomSheetDialogFragment<NotificationsFilterBottomSheetContent, NotificationsFilterBottomSheetItem, NotificationsFilterBottomSheetViewHolder, NotificationsFiltersBottomSheetViewModel, NotificationsFiltersBottomSheetListener>() {

    override var adapter: BaseListBottomSheetAdapter<NotificationsFilterBottomSheetContent, NotificationsFilterBottomSheetItem, NotificationsFilterBottomSheetViewHolder> = NotificationsFiltersBottomSheetAdapter()
    /**
     * Ten dp are converted to pixels once, when the fragment is constructed.
     */
    override var defaultPadding: Int = UIExtension.dpToPx(10)

    override val viewModel: NotificationsFiltersBottomSheetViewModel by viewModel()

    /**
     * This getter returns a new anonymous listener object each time the property is read.
     */
    override val adapterListener: QBaseItemListener<NotificationsFilterBottomSheetContent>
        get() {
        return object : QBaseItemListener<NotificationsFilterBottomSheetContent> {
            override fun onClick(result: NotificationsFilterBottomSheetContent, position: Int) {
                // Positions follow the order of items built in the view model's createList()
                when (position) {
                    status_active -> viewModel.onActiveCheckedChange()
                    status_cancel -> viewModel.onCancelCheckedChange()
                    status_done -> viewModel.onDoneCheckedChange()
                }
                // The host is notified only after the view model has toggled and saved, so it
                // reads filters that are already persisted. This runs for every position,
                // including one outside 0–2 that changes nothing.
                listener?.onFilterChange()
            }
        }
    }

    override fun isBottomViewVisibility(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the bundle has no "TITLE" key, the title is left empty.
        binding?.tvTitle?.text = requireArguments().getString("TITLE", "") ?: ""
    }

    companion object {

        /**
         * These indexes must match the add order in createList(): active is 0, cancel is 1 and
         * done is 2.
         */
        private const val status_active: Int = 0
        private const val status_cancel: Int = 1
        private const val status_done: Int = 2

        fun open(fm: FragmentManager, bundle: Bundle){
            val dialog = NotificationsFiltersBottomSheetDialogFragment()
            dialog.arguments = bundle
            dialog.show(fm, "NotificationsFiltersBottomSheetDialogFragment")
        }

    }

}
