/*
 * Displays the view model's parameter list in a RecyclerView where drag-reordering and confirmed
 * swipe-removal both persist the adapter's current order through viewModel.save. Arguments are
 * read in two places: the Koin view model factory takes BOOKMARK_NAME, IS_OFFERING_SEC and
 * FROM_DIALOG, while onCreate copies FROM_DIALOG, IS_SHOW_TOOLBAR and PARAM_MODELS into fragment
 * and view model state. Each dataLD emission rebuilds the toolbar title and replaces the adapter
 * items. The add button forwards the same bookmark arguments to addParamFragment and slides out of
 * view while the list scrolls.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam

import android.content.Context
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
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.callback.QItemTouchCallback
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentParamsListCurBinding
import com.solnerix.quikandroidx.utils.ui.HidingScrollListener
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BookmarksParamFragment :
    BaseFragmentWithAppBar<BookmarksParamViewModel, FragmentParamsListCurBinding>() {
    private var adapter: BookmarkParamsAdapter? = null
    private var listener: BookmarksParamListener? = null
    /**
     * Set from IS_SHOW_TOOLBAR in onCreate, before onViewCreated reads it; when false the add
     * button is hidden, the list gets a dark background and the adapter is built with true.
     */
    var isShowToolbar: Boolean = true
    /**
     * When true, both setAppBarSettings and initToolbar return early, so the app bar is left
     * untouched.
     */
    private var fromDialog: Boolean = false
    /**
     * Arguments must be set before the first access, because requireArguments throws otherwise; a
     * missing BOOKMARK_NAME reaches the view model as an empty string.
     */
    override val viewModel: BookmarksParamViewModel by viewModel<BookmarksParamViewModel> {
        parametersOf(
            requireArguments().getString(
                "BOOKMARK_NAME",
                ""
            ) ?: "", requireArguments().getBoolean("IS_OFFERING_SEC", false),
            requireArguments().getBoolean("FROM_DIALOG", false)
        )
    }

    private var searchText = ""
    var dialogAddParams: DialogBookMarks? = null

    override fun setAppBarSettings() {
        if (this.fromDialog) {
            return
        }

        super.setAppBarSettings()
    }

    fun initToolbar() {
        if (this.fromDialog) {
            return
        }
        // A null bookmark selects the notification title instead of the parameter list title.
        val stringRes = if (viewModel.bookmark != null) {
            R.string.toolbar_param_list
        } else {
            R.string.notification_param_title
        }

        // With a null provider the safe call yields null, so the title is simply not set.
        val view = appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?
        view?.text = getString(stringRes)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment implementing the interface is notified of removals; otherwise
        // listener stays null and the callback is skipped.
        if (parentFragment is BookmarksParamListener) {
            listener = parentFragment as BookmarksParamListener
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!isShowToolbar) {
            binding?.idAddElem?.let {
                it.hide()
            }
            binding?.idParamCurList?.setBackgroundColor(getResColor(R.color.color_17171F))
        }

        // The adapter must exist before the observer below assigns items, or the first emission
        // would be lost on a null adapter.
        initAdapter()

        binding?.let {
            it.idHeader.visibility = View.GONE
            it.idAddElem.setOnClickListener {
                // меняем фрагмент
                val bundle = Bundle()
                bundle.putBoolean("IS_SHOW_TOOLBAR", true)
                bundle.putBoolean(
                    "FROM_DIALOG",
                    requireArguments().getBoolean("FROM_DIALOG", false)
                )
                if (viewModel.isOfferingSec) {
                    bundle.putBoolean(
                        "IS_OFFERING_SEC",
                        true
                    )
                } else {
                    bundle.putBoolean(
                        "IS_OFFERING_SEC",
                        false
                    )
                }

                // An empty name is sent when no bookmark is loaded, the same default the view
                // model factory falls back to.
                bundle.putString(
                    "BOOKMARK_NAME",
                    viewModel.bookmark?.name ?: ""
                )

                findNavController().navigate(R.id.addParamFragment, bundle)
            }
        }

        // The toolbar is rebuilt on every emission because its title depends on viewModel.bookmark
        // as it is at that moment.
        viewModel.dataLD.observe(viewLifecycleOwner, { list ->
            initToolbar() // пересоздание тулбара
            adapter?.items = list
        })
    }

    fun initAdapter() {
        binding?.let {

            // Receives the inverse of isShowToolbar, so a list shown without a toolbar passes
            // true.
            adapter = BookmarkParamsAdapter(isShowToolbar.not())

            // list layout
            it.idParamCurList.layoutManager = LinearLayoutManager(activity)
            // fixed size = true increases performance
            it.idParamCurList.setHasFixedSize(true)
            // decorator
            val divider = ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)
            // The divider is added only if the drawable resolves.
            if (divider != null) {
                val decorator = QDividerDecorator(divider)
                with(UIExtension) {
                    decorator.leftPadding = 10.dpToPx()
                    decorator.rightPadding = 10.dpToPx()
                }
                it.idParamCurList.addItemDecoration(decorator)
            }

            adapter?.let { currentAdapter ->
                val callback = QItemTouchCallback(currentAdapter)
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(it.idParamCurList)
            }

            // After a drag ends, the complete new order is saved, not only the moved item.
            adapter?.onMoveFinished = {
                saveParams()
            }

            // A swipe does not remove the row by itself; the confirmation dialog decides.
            adapter?.onSwiped = { position ->
                showRemoveDialog(position)
            }

            it.idParamCurList.adapter = adapter

            val hidingListener = object : HidingScrollListener() {
                override fun onHide() {
                    hideViews()
                }

                override fun onShow() {
                    showViews()
                }
            }

            it.idParamCurList.addOnScrollListener(hidingListener)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding =
            FragmentParamsListCurBinding.inflate(inflater, container, false)
    }

    /**
     * Stores the query on the view model and reloads; filtered results come back through dataLD.
     */
    fun search(searchQuery: String) {
        viewModel.searchQuery = searchQuery
        searchText = searchQuery
        viewModel.updateData()
    }

    fun getCurrentSelectParams(): ArrayList<String> {
        return viewModel.uniqueParamModels
    }

    fun hideViews() {
        binding?.let {
            // Assumes the button sits in a RelativeLayout; moving it by height plus bottom margin
            // pushes it fully off its resting spot, for example 56 px tall with a 16 px margin
            // gives 72 px.
            val lp: RelativeLayout.LayoutParams =
                it.idAddElem.layoutParams as RelativeLayout.LayoutParams
            it.idAddElem.animate()
                .translationY(((it.idAddElem.height + lp.bottomMargin).toFloat()))
                .setInterpolator(AccelerateInterpolator(2.0F)).start()
        }
    }

    fun showViews() {
        // Returns the button to a zero offset, undoing hideViews.
        binding?.idAddElem?.animate()?.translationY(0.0f)
            ?.setInterpolator(DecelerateInterpolator(2.0f))?.start()
    }

    fun saveParams() {
        // Builds the saved order from the adapter's current rows by paramId; with no adapter an
        // empty list is saved.
        val list = adapter?.items?.map { it.content.paramId } ?: arrayListOf()
        viewModel.save(list as ArrayList<String>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys that are absent keep the field defaults; touching viewModel here makes the lazy
        // Koin factory read the arguments at this point.
        if (arguments != null) {
            requireArguments().let {
                if (it.containsKey("FROM_DIALOG")) {
                    this.fromDialog = it.getBoolean("FROM_DIALOG")
                }

                if (it.containsKey("IS_SHOW_TOOLBAR")) {
                    this.isShowToolbar = it.getBoolean("IS_SHOW_TOOLBAR")
                }

                if (it.containsKey("PARAM_MODELS")) {
                    viewModel.initSelectParams(
                        it.getStringArrayList(
                            "PARAM_MODELS"
                        ) ?: arrayListOf()
                    )
                }
            }
        }
    }

    /**
     * Replaces the selected parameter ids through the same call onCreate uses for PARAM_MODELS.
     */
    fun onNewSelectParams(param: ArrayList<String>) {
        viewModel.initSelectParams(param)
    }

    fun showRemoveDialog(position: Int) {
        activity?.let {
            // Confirming removes the row, resets the bookmark sort to DEFAULT, saves the remaining
            // order and notifies the parent; cancelling redraws the row so the swiped item returns
            // to place.
            MsgBox.showRemoveDialog(
                it,
                positiveAction = {
                    adapter?.removeItemAtPosition(position)
                    viewModel.bookmark?.sortedType = MarketBookmarkWrapper.SortedType.DEFAULT
                    saveParams() // сохранение
                    listener?.onChangeBookmarkParams()
                },
                negativeAction = {
                    adapter?.notifyItemChanged(position)
                })

        }
    }

    fun onChangeParams() {
        viewModel.reInit()
    }

    /**
     * Dropping the parent reference means no removal callback reaches it after detach.
     */
    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }
}
