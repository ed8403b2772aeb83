/*
 * Shows the market bookmarks in a list that can be reordered by dragging and trimmed by swiping,
 * with an add button that slides away while scrolling. The view model publishes BookmarkItem lists
 * through bookmarkLD, and each one replaces the adapter's items. A finished drag calls save, which
 * hands the adapter's current order back to the view model. A swipe goes through showRemoveDialog,
 * which asks the view model to delete and then drops the row. Tapping a row or the add button
 * opens CreateNewBookmarkDialogFragment, and its done callback reloads the list.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.callback.QItemTouchCallback
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentListCurBinding
import com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark.CreateNewBookmarkDialogFragment
import com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark.CreateNewBookmarkListener
import com.solnerix.quikandroidx.utils.ui.HidingScrollListener
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BookmarksFragment : BaseFragmentWithAppBar<BookmarksViewModel, FragmentListCurBinding>(), CreateNewBookmarkListener {

    override val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BookmarksViewModel>() }
    private var adapter: BookmarksAdapter = BookmarksAdapter()
    private fun hideViews() {
        binding?.idAddElem?.let {
            // Moves the button down by its own height plus its bottom margin so it leaves the
            // screen completely, for example 56 px plus 16 px gives 72 px; the cast throws if the
            // parent's layout params are not RelativeLayout ones.
            it.animate().translationY((it.height+(it.layoutParams as RelativeLayout.LayoutParams).bottomMargin).toFloat()).setInterpolator(AccelerateInterpolator(2f)).start()
        }
    }

    private fun initAdapter() {
        adapter.setListener(object: QBaseItemListener<BookmarkContent> {
            override fun onClick(result: BookmarkContent, position: Int) {
                // Only the name is copied into a new MarketBookmark, because showEditDialog passes
                // nothing but the name to the dialog.
                val newider = MarketBookmark()
                newider.name = result.name
                showEditDialog(newider)
            }

        })
        binding?.idAddCurList?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.setHasFixedSize(true)
            it.addItemDecoration(QDividerDecorator().apply {
                this.setLeftPadding(UIExtension.dpToPx(10))
                this.setRightPadding(UIExtension.dpToPx(10))
                this.setBottomOffset(UIExtension.dpToPx(8))
            })
            // The touch helper works on the same adapter as the list, so drags and swipes reach
            // the onMoveFinished and onSwiped handlers set below.
            ItemTouchHelper(QItemTouchCallback(adapter).apply { isAllItemsAreSingle = true }).attachToRecyclerView(binding?.idAddCurList)
            // The order is saved once per finished move, taken from the adapter's items at that
            // moment.
            adapter.onMoveFinished = {
                save()
            }
            // The swiped row stays pushed aside until showRemoveDialog either redraws it with
            // notifyItemChanged or removes it.
            adapter.onSwiped = {
                showRemoveDialog(it)
            }
            it.adapter = adapter
            it.addOnScrollListener(object : HidingScrollListener() {
                override fun onHide() {hideViews()}
                override fun onShow() {showViews()}
            })
        }

    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text = getString(R.string.toolbar_list_cur)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentListCurBinding.inflate(inflater, container, false)
    }

    override fun onCreateNewBookmarkDone() {
        viewModel.updateBookmarks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initAdapter()

        binding?.idAddElem?.setOnClickListener { showEditDialog(null) }

        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so the adapter is
        // not touched after the view is destroyed.
        viewModel.bookmarkLD.observe(viewLifecycleOwner) { adapter.items = it }
    }

    private fun save() {
        viewModel.saveBookmarks(adapter.items)
    }

    private fun showEditDialog(bookmark: MarketBookmark?) {
        CreateNewBookmarkDialogFragment.open(childFragmentManager, Bundle().apply {
            // A new bookmark passes an empty name, so the dialog always receives the same key.
            putString("BOOKMARK_NAME", bookmark?.name ?: "")
        })
    }

    @Suppress("SameParameterValue")
    private fun showRemoveDialog(position: Int) {
        // If the row is missing or is not a BookmarkItem, it is redrawn in place and nothing is
        // deleted.
        val item = adapter.getItemAtPosition(position) as? BookmarkItem
        if (item == null) {
            adapter.notifyItemChanged(position)
            return
        }
        // Cancelling redraws the swiped row so it slides back into the list.
        val onRemoveCancel: () -> Unit = {
            adapter.notifyItemChanged(position)
        }
        // The item is read again when the user confirms, and the row is removed only if
        // deleteBookmark returns true.
        val onRemoveOk: () -> Unit = {
            adapter.getItemAtPosition(position)?.let {
                if(viewModel.deleteBookmark((it as BookmarkItem).content.name)) adapter.removeItemAtPosition(position)
            }
        }
        // The view model clears isAccessToRemove when there is at most one custom bookmark, so the
        // row is restored and a toast explains why.
        if(!item.isAccessToRemove) {
            adapter.notifyItemChanged(position)
            showToast(requireActivity(), getString(R.string.cur_no_delete), Toast.LENGTH_SHORT)
        } else activity?.let {
            MsgBox.showRemoveDialog(it, UIExtension.getResString(R.string.alert_remove_content), onRemoveOk, onRemoveCancel)
        }
    }

    private fun showViews() {
        binding?.let {
            // Brings the button back to its laid-out position.
            it.idAddElem.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2f)).start()
        }
    }

}
