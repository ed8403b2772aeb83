/*
 * Shows the securities saved in one named bookmark as a list that can be reordered and swiped to
 * remove items, and writes every change back through the view model. The view model is created
 * with the BOOKMARK_NAME argument, and its item list fills the adapter once the list view is
 * configured. A finished drag and a confirmed swipe both rebuild the full code list from the
 * adapter's current order and pass it to save, while a cancelled swipe only redraws the row.
 * Scrolling slides the add button away and back, and clicking it opens the add screen with this
 * bookmark's name.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksSec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.callback.QItemTouchCallback
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentEditListCurBinding
import com.solnerix.quikandroidx.ui.main.market.addSec.AddSecViewMode
import com.solnerix.quikandroidx.utils.ui.HidingScrollListener
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BookmarksSecFragment :
    BaseFragmentWithAppBar<BookmarksSecViewModel, FragmentEditListCurBinding>() {

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reused if
     * the view is recreated.
     */
    private var adapter: BookmarksSecAdapter = BookmarksSecAdapter()

    /**
     * requireArguments throws when the fragment has no arguments bundle, and a missing
     * BOOKMARK_NAME becomes an empty string that is passed to the view model's lookup unchanged.
     */
    override val viewModel: BookmarksSecViewModel by viewModel(parameters = {
        parametersOf(
            requireArguments().getString("BOOKMARK_NAME", "") ?: ""
        )
    })

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentEditListCurBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initAdapter()

        binding?.apply {
            // Left empty when no bookmark matched the name, because the view model's bookmark is
            // then null.
            idHeader.text = viewModel.bookmark?.name

            idAddElem.setOnClickListener {
                val bndl = Bundle().apply {
                    putSerializable("VIEW_MODE", AddSecViewMode.None)
                    putString("SEARCH_QUERY", "")
                    putBoolean("IS_SEARCHING_POS_INSTRUMENT", false)
                    // If no bookmark matched, the add screen receives an empty name.
                    putString("BOOKMARK_NAME", viewModel.bookmark?.name ?: "")
                    putString("TITLE", getString(R.string.toolbar_add_param))
                }
                findNavController().navigate(R.id.addSecFragment, bndl)
            }

            idEditCurList.addOnScrollListener(object : HidingScrollListener() {
                override fun onHide() {
                    hideViews()
                }

                override fun onShow() {
                    showViews()
                }
            })
        }
    }

    fun initAdapter() {
        binding?.apply {
            idEditCurList.layoutManager = LinearLayoutManager(activity)
            idEditCurList.setHasFixedSize(true)

            ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)?.let { d ->
                idEditCurList.addItemDecoration(
                    QDividerDecorator(d).apply {
                        // The 10 dp inset is converted to pixels for each side of the divider.
                        leftPadding = UIExtension.dpToPx(10)
                        rightPadding = UIExtension.dpToPx(10)
                    }
                )
            }

            // The touch helper reports drags and swipes on the list to the adapter through this
            // callback.
            val callback: ItemTouchHelper.Callback = QItemTouchCallback(adapter)
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(idEditCurList)

            // Each finished move saves the whole current order, not only the item that moved.
            adapter.onMoveFinished = {
                saveParams()
            }
            // The swiped position is only removed after the user confirms in the dialog.
            adapter.onSwiped = {
                showRemoveDialog(it)
            }

            idEditCurList.adapter = adapter

            // Items are assigned after the adapter is attached, so the list shows them on the
            // first layout.
            adapter.items = viewModel.getItemList()
        }
    }

    fun saveParams() {
        val res = ArrayList<String>()
        // Codes are collected in adapter order, so the saved order matches the order on screen.
        adapter.items.forEach { res.add(it.content.csCode) }
        viewModel.save(res)
    }

    fun showRemoveDialog(position: Int) {
        activity?.let {
            MsgBox.showRemoveDialog(
                it,
                positiveAction = {
                    adapter.removeItemAtPosition(position)
                    saveParams()
                },
                negativeAction = {
                    adapter.notifyItemChanged(position)
                })
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old RecyclerView be released while the fragment keeps the
        // adapter.
        binding?.idEditCurList?.adapter = null
        super.onDestroyView()
    }

    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as? TextView)?.text =
            getString(R.string.toolbar_edit_list)
    }

    fun hideViews() {
        // Returns without animating once the binding is gone.
        val height = binding?.idAddElem?.height ?: return
        // Assumes the add button sits in a RelativeLayout; the cast throws if it does not.
        val rp = binding?.idAddElem?.layoutParams as RelativeLayout.LayoutParams
        binding?.idAddElem?.animate()?.apply {
            // Slides the button down by its height plus its bottom margin, so a 56 px button with
            // a 16 px margin moves 72 px and ends fully below its resting edge.
            translationY((height + rp.bottomMargin).toFloat())
            interpolator = AccelerateInterpolator(2f)
            start()
        }
    }

    fun showViews() {
        binding?.idAddElem?.animate()?.apply {
            // Zero translation returns the button to its laid-out position.
            translationY(0f)
            interpolator = DecelerateInterpolator(2f)
            start()
        }
    }

}
