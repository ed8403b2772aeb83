/*
 * Searches securities and, depending on a view mode taken from the arguments, toggles them in a
 * bookmark, starts a new order, adds a notification or opens the instrument screen. onCreate reads
 * the arguments and seeds the view model, and onViewCreated builds the list and renders each value
 * of showSecModelsLD. The search view in the options menu sends query text to the view model, and
 * scrolling to either end of the list asks it for the previous or next page. Actions that need
 * trade access first drop old observers of onTradeAccessLD, then call onTradeAccess and observe
 * again, so navigation waits for the view model to post a value.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentSearchListCurBinding
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.dialogs.addSec.AddSecBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.addSec.AddSecBottomSheetListener
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetListener
import com.solnerix.quikandroidx.ui.main.market.instrument.BookmarksAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension

import java.util.LinkedHashMap
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AddSecFragment : BaseFragmentWithAppBar<AddSecViewModel, FragmentSearchListCurBinding>(),
    AddSecListener, BookmarksAdapter.CsCodesListener, AddSecBottomSheetListener,
    AddToFavoriteBottomSheetListener {
    /**
     * requireArguments() means the fragment must be created with arguments; a missing bookmark
     * name is passed to the view model as an empty string.
     */
    override val viewModel: AddSecViewModel by viewModel {
        parametersOf(
            requireArguments().getString(
                BookmarkKey,
                ""
            ) ?: ""
        )
    }

    override var isSearchAvailable: Boolean = true
    private var adapter: AddSecsAdapter? = null
    /**
     * Set on every query text change and cleared by the layout manager, so only the first layout
     * after new text scrolls the list back to the top.
     */
    private var isTextEdit = false
    var title: String = ""

    override val hintTest: String
        get() = UIExtension.getResString(R.string.search_hint)

    /**
     * Holds the query text across view recreation: it is read in onCreate and onViewCreated to
     * seed the view model and the search view, and written in onDestroyView.
     */
    private var searchQuery: LifetimeProperty<String> = LifetimeProperty(
        "AddSecView",
        SearchQueryKey, ""
    )

    private val tabPosition: Int
        get() {
            return viewModel.lastTabIndex
        }

    /**
     * Modes are keyed by viewModel.lastTabIndex, so each tab can keep its own mode.
     */
    private val _viewMode: LinkedHashMap<Int, AddSecViewMode> = linkedMapOf()

    // View mode is kept per tab
    private var secViewMode: AddSecViewMode
        get() {
            // A tab with no stored mode falls back to None; for example, if onCreate stored Order
            // while lastTabIndex was 0, reading this later with lastTabIndex 2 gives None.
            return _viewMode[tabPosition] ?: AddSecViewMode.None
        }
        set(value) {
            _viewMode[tabPosition] = value
        }
    private var isStopOrder = false
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentSearchListCurBinding.inflate(inflater, container, false)
    }

    override fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        viewModel.addItemToCsCodes(bookmarkName, csCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate runs once per fragment instance, but this runs on each view rebuild, so the
        // query saved by onDestroyView reaches the view model again.
        viewModel.initSearchQuery(searchQuery.value ?: "")
        initAdapter()
        viewModel.showSecModelsLD.observe(viewLifecycleOwner) {
            // A new ArrayList is built for each emission, so the adapter always receives a
            // separate list instance.
            adapter?.items = ArrayList(it)
        }
    }

    private fun initAdapter() {
        adapter = AddSecsAdapter().apply {
            listener = this@AddSecFragment
        }
        binding?.let { binding ->
            binding.rvSearchSecModel.layoutManager = object : LinearLayoutManager(activity) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    if (isTextEdit) {
                        isTextEdit = false
                        binding.rvSearchSecModel.post {
                            binding.rvSearchSecModel.scrollToPosition(0)
                        }
                    }
                }
            }
            binding.rvSearchSecModel.setHasFixedSize(true)
            // With no item animator, rows that change when the results update are redrawn without
            // animation.
            binding.rvSearchSecModel.itemAnimator = null
            binding.rvSearchSecModel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager: LinearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    val findFirstCompletelyVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    // Reaching the top wins and returns early: in a short list of 5 fully visible
                    // items the first position is 0, so only tryToLoadPrevious is called.
                    if (findFirstCompletelyVisibleItemPosition == 0) {
                        viewModel.tryToLoadPrevious()
                        return
                    }
                    val findLastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = adapter?.itemCount ?: 0
                    // If this fires with an empty adapter, both positions come back as
                    // RecyclerView.NO_POSITION (-1) and itemCount - 1 is also -1, so tryToLoadNext
                    // is called.
                    if (findLastCompletelyVisibleItemPosition == itemCount - 1) {
                        viewModel.tryToLoadNext()
                    }
                }
            })
            // The divider, inset 10 dp on each side, is only added when the drawable resolves.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_item_divider)
            if (drawable != null) {
                val divider = QDividerDecorator(drawable).apply {
                    leftPadding = UIExtension.dpToPx(10)
                    rightPadding = UIExtension.dpToPx(10)
                }
                binding.rvSearchSecModel.addItemDecoration(divider)
            }
            binding.rvSearchSecModel.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            secViewMode = bundle.getSerializable(ViewModeKey) as AddSecViewMode
            isStopOrder = bundle.getBoolean("IS_STOP_ORDER")
            viewModel.secViewMode = secViewMode

            viewModel.isSearchingPosInstruments =
                bundle.getBoolean(IS_SEARCHING_POS_INSTRUMENT_KEY)
            // A query passed in the arguments overrides the stored one. The key is then removed,
            // so arguments restored on recreation don't overwrite text typed since.
            if (bundle.containsKey(SearchQueryKey)) {
                searchQuery.value = bundle.getString(SearchQueryKey)
                requireArguments().remove(SearchQueryKey)
            }
            viewModel.initSearchQuery(searchQuery.value ?: "")
            // An explicit title argument wins, even an empty one; otherwise the default search
            // title is used.
            title = if (bundle.containsKey(TitleKey))
                bundle.getString(TitleKey, "")
            else
                getString(R.string.sec_search)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_sec, menu)
        initSearchViewItem(menu)
        searchView?.apply {
            // An unlimited max width lets the search view take the whole toolbar. setQuery with
            // submit set to true also runs onQueryTextSubmit, which sends the restored query to
            // the view model.
            maxWidth = Integer.MAX_VALUE
            createSearch(this)
            setQuery(searchQuery.value ?: "", true)
            showKeyboard()
        }
        searchMenuItem?.apply {
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search action pops the back stack, so closing the search leaves
                // this screen.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    findNavController().popBackStack()
                    return true
                }
            })
        }
    }

    private fun createSearch(searchView: SearchView) {
        searchView.queryHint = UIExtension.getResString(R.string.search_hint)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Marking isSearchOpen makes updateList show search results instead of the seen
                // list; returning false leaves the default search view handling in place.
                isTextEdit = true
                viewModel.isSearchOpen = true
                viewModel.changeSearchQuery(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                viewModel.changeSearchQuery(query)
                return false
            }
        })
    }

    override fun onAddToFavorite(csCode: String) {
        val bundle = Bundle()
        bundle.putString(TitleKey, UIExtension.getResString(R.string.add_instrument_to_quites))
        bundle.putString(CsCodeKey, csCode)
        AddToFavoriteBottomSheetDialogFragment.open(childFragmentManager, bundle)
    }

    override fun onInstrumentClick(csCode: String) {
        val secModel = viewModel.getSecModel(csCode) ?: return
        viewModel.addSecToSeen(csCode)
        openInstrument(secModel)
    }

    override fun onLeftIconInstrumentClick(csCode: String, position: Int) {
        val secModel = viewModel.getSecModel(csCode) ?: return
        when (secViewMode) {
            AddSecViewMode.None -> {
                // Offering instruments are ignored. Otherwise the tap toggles membership: adding
                // goes through the view model, while removal edits bookmark.csCodes directly. The
                // row refresh and save run even when there is no bookmark.
                if (secModel.classModel.tradeClass.isOffering) return
                viewModel.bookmark?.let { bookmark ->
                    val csCodeNew = secModel.cSCode
                    if (!bookmark.csCodes.contains(csCodeNew)) {
                        viewModel.addItemToCsCodes(bookmark.name, csCodeNew)
                    } else {
                        bookmark.csCodes.remove(csCodeNew)
                    }
                }
                adapter?.updateItem(position)
                viewModel.save()
            }

            AddSecViewMode.Order -> {
                showNewOrder(secModel)
            }

            AddSecViewMode.Alert -> {
                // Uses the same remove, request and observe pattern as goToNewOrder. Here secModel
                // is captured before access is granted, unlike onNewNotification, which resolves
                // it inside the observer.
                viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
                viewModel.onTradeAccess()
                viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
                    goToAddSecNotification(secModel)
                }
            }

            AddSecViewMode.Portfolio -> {
                // Portfolio mode shows no left icon, so there is no action for it.
            }
        }
    }

    override fun onFavoriteChange() {
        updateList()
    }

    override fun onNewOrder(csCode: String) {
        val secModel = viewModel.getSecModel(csCode) ?: return
        showNewOrder(secModel)
    }

    private fun showNewOrder(secModel: SecModel) {
        // Offering instruments open the position-order screen on tab 0. All others open the
        // regular order screen on tab 1, or on the conditional tab 2 when the search was started
        // from the stop orders. Both start with buyOrSell = 1, coming from the market graph.
        val isOfferingClass = secModel.classModel.tradeClass.isOffering
        goToNewOrder(NewOrderArguments().apply {
            // buyOrSell and moveFrom are fixed for every order opened from this screen.
            buyOrSell = 1
            csCode = secModel.cSCode
            fromInstrument = true
            offeringSec = isOfferingClass
            moveFrom = R.id.market_graph
            if (isOfferingClass) {
                moveTo = R.id.baseNewPosOrderFragment
                tabIndexState = 0
            } else {
                moveTo = R.id.baseNewOrderFragment
                // For example, a non-offering instrument searched from stop orders opens tab 2,
                // and from anywhere else tab 1.
                tabIndexState = if (isStopOrder) 2 else 1
            }
        })
    }

    override fun onNewNotification(csCode: String) {
        viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        viewModel.onTradeAccess()
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
            // The code is resolved again when access arrives; if it no longer matches a security,
            // nothing opens.
            val secModel = viewModel.getSecModel(csCode) ?: return@observe
            goToAddSecNotification(secModel)
        }
    }

    override fun onOpenInstrument(csCode: String) {
        val secModel = viewModel.getSecModel(csCode) ?: return
        openInstrument(secModel)
    }

    override fun onRightSelectedInstrumentClick(csCode: String) {
        val secModel = viewModel.getSecModel(csCode) ?: return
        val bookmarks = viewModel.bookmarks
        viewModel.addSecToSeen(csCode)
        Bundle().apply {
            putString(CsCodeKey, csCode)
            putBoolean(
                IS_ADD_TO_FAVORITE_KEY, bookmarks.size == 1 && bookmarks[0].csCodes
                    .contains(csCode)
            )
            putString(
                TitleKey,
                "${secModel.sec.sname} (${secModel.sec.scode})"
            )
            AddSecBottomSheetDialogFragment.open(childFragmentManager, this)
        }
    }

    override fun onDestroyView() {
        // The query is stored lowercased with the default locale, so "SBER" comes back as "sber".
        // When there is no search view, the previous value is kept.
        searchQuery.value = searchView?.query?.toString()?.lowercase(Locale.getDefault()) ?: searchQuery.value
        viewModel.save()
        super.onDestroyView()
    }

    private fun updateList() {
        // isSearchOpen becomes true on the first text change and is not reset here, so after any
        // typing favorite changes refresh search results.
        if (viewModel.isSearchOpen) {
            viewModel.submitSecModels()
        } else {
            viewModel.submitSeenSecModels()
        }
    }

    private fun openInstrument(secModel: SecModel) {
        Bundle().apply {
            putString(CsCodeKey, secModel.cSCode)
            putBoolean("RESET_TAB_INSTRUMENT", true)
            // None mode navigates within the current graph. Other modes record the graph they came
            // from and the target screen, then switch to the market graph.
            if (secViewMode == AddSecViewMode.None) {
                findNavController().navigate(R.id.instrumentFragment, this)
            } else {
                val navIdFrom: Int = when (secViewMode) {
                    AddSecViewMode.Order -> R.id.orders_graph
                    AddSecViewMode.Alert -> R.id.notification_graph
                    AddSecViewMode.Portfolio -> {
                        // Portfolio picks the tablet or phone graph from the isTablet resource.
                        if (resources.getBoolean(R.bool.isTablet)) R.id.portfolio_tablet_graph else
                            R.id.portfolio_graph
                    }

                    else -> -1
                }
                putInt("MOVE_FROM", navIdFrom)
                putInt("MOVE_TO", R.id.instrumentFragment)
                changeNavigationGraph(R.id.market_graph, this)
            }
        }
    }

    private fun goToNewOrder(newOrderArguments: NewOrderArguments) {
        // Removing earlier observers first keeps repeated taps from stacking observers that would
        // each open the order screen.
        viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        viewModel.onTradeAccess()
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
            // In Order mode the search already sits in the orders graph; from the market graph the
            // order screen is opened by switching graphs.
            showNewOrderOrDialog(newOrderArguments, secViewMode != AddSecViewMode.Order)
        }
    }

    private fun goToAddSecNotification(secModel: SecModel) {
        val bundle = Bundle()
        // The literal "CS_CODE" has the same value as CsCodeKey.
        bundle.putString("CS_CODE", secModel.cSCode)
        findNavController().navigate(R.id.secNotificationAddFragment, bundle)
    }

    /**
     * Keys for the arguments and result bundles; "IS_STOP_ORDER", "RESET_TAB_INSTRUMENT",
     * "MOVE_FROM" and "MOVE_TO" are used as literals elsewhere in the class.
     */
    companion object {
        private const val ViewModeKey = "VIEW_MODE"
        private const val BookmarkKey = "BOOKMARK_NAME"
        private const val SearchQueryKey = "SEARCH_QUERY"
        private const val IS_SEARCHING_POS_INSTRUMENT_KEY = "IS_SEARCHING_POS_INSTRUMENT"
        private const val TitleKey = "TITLE"
        private const val IS_ADD_TO_FAVORITE_KEY = "IS_ADD_TO_FAVORITE"
        private const val CsCodeKey = "CS_CODE"
    }
}
