/*
 * Shows a trading portfolio with one tab per client code, each tab backed by an AccountAdapter.
 * Each adapter feeds a dashboard grid of account parameters, and the first four parameters are
 * copied into header value and caption views. Below the tabs sits a positions list with sticky
 * group headers and swipe-to-close, which builds new-order arguments. The view model drives the
 * screen through LiveData. Client codes arrive as tabs, portfolio snapshots refresh the selected
 * tab, and position lists fill the recycler. accAdapters is indexed in step with the tab
 * positions. Per-tab Long/Short state, scroll state and the selected tab are kept in
 * LifetimeProperty holders written in onPause and read back by setSelect and onTabSelected.
 * onViewCreated must run initArguments before initIsTable, because initIsTable builds its storage
 * keys from tableId.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.base.recycler.decoration.addStickyHeader
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.addTab
import com.solnerix.qui.extensions.getSelectedTabPosition
import com.solnerix.qui.extensions.getTabCount
import com.solnerix.qui.extensions.scrollToSelected
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterPortfolioHeaderBinding
import com.solnerix.quikandroidx.databinding.FragmentPortfolioBinding
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.entiy.AccountParamModel
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.ui.dialogs.openDialog
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.NewOrderType
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.AccountAdapter
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.AccountParamState
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings.AccountSettingsDialog
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.accountSettings.IAccountSettingsListener
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionAdapter
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.PortfolioPositionsListener
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionDepoItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionFutItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.swipe.PortfolioSwipeCallback
import com.solnerix.quikandroidx.ui.main.portfolio.table.PortfolioTableFragment
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.doubleFormat
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * Position-row clicks come in through PortfolioPositionsListener. The account settings dialog's
 * save comes in through IAccountSettingsListener, and onAccountSettingsSave re-applies the
 * selected client code.
 */
class PortfolioFragment : BaseFragmentWithAppBar<PortfolioViewModel, FragmentPortfolioBinding>(),
    PortfolioPositionsListener,
    IAccountSettingsListener {

    override val viewModel: PortfolioViewModel by viewModel()

    /**
     * Set to true by onAccountSettingsSave.
     */
    private var canUpdateTabPositions: Boolean = false
    /**
     * Tab position last selected from code. It is set from restoredIndex when that tab is added,
     * or reset to 0 when fewer client codes arrive than the saved position needs.
     */
    private var index: Int = 0
    /**
     * True when the dashboard grid's column count equals DASHBOARD_SIZE_SINGLE. It controls
     * whether the third and fourth header views are visible, sets the header margin, and decides
     * whether setHeaderValue re-checks the top padding.
     */
    private var isSingleTablet = false

    private var menuCurrency: MenuItem? = null
    private var menuFilter: MenuItem? = null
    /**
     * Set only when the UCODE_TABLE argument is present. addClientCode then accepts just this one
     * code and hides the tab strip.
     */
    private var ucodeTable: NewClientCode? = null
    /**
     * Gates the three limit-click callbacks. While false, taps on position rows do nothing.
     */
    var isItemClickEnabled: Boolean = true
    /**
     * Read from TABLE_ID. On tablets initIsTable builds storage keys from it, so each table
     * instance keeps its own saved per-tab state.
     */
    private var tableId: String = ""

    /**
     * One adapter per tab, appended in the same order addClientCode adds tabs, so a tab position
     * is also an index into this list.
     */
    private var accAdapters = mutableListOf<AccountAdapter>()
    private var portfolioPositionAdapter = PortfolioPositionAdapter()
    /**
     * Selected tab position written in onPause. A tab is reselected when the tab at this position
     * is added, or when setSelect runs.
     */
    private var restoredIndex = LifetimeProperty(FRAGMENT_TAG, TAB_INDEX, 0)
    /**
     * Long/Short dashboard state for each tab in tab order, rebuilt in onPause and applied by
     * setSelect.
     */
    private var accountParamState = LifetimeProperty(FRAGMENT_TAG, TAB_INDEX_STATE, arrayListOf<AccountParamState>())
    /**
     * Coordinator hierarchy state keyed by tab position, written on tab unselect and pause,
     * restored on tab select.
     */
    private var accountScrollState = LifetimeProperty(
        FRAGMENT_TAG, TAB_SCROLL_STATE, mutableMapOf<Int, SparseArray<Parcelable>>()
    )
    /**
     * First visible row of the positions list, keyed by tab position.
     */
    private var accountListScrollState = LifetimeProperty(
        FRAGMENT_TAG, TAG_LIST_SCROLL_STATE, mutableMapOf<Int, Int>()
    )
    /**
     * Set to true on every tab selection. showPositions then requests one extra layout after the
     * first list submitted for that tab.
     */
    private var isFirstUpdate = true

    override fun isBackButtonVisible(): Boolean = false
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentPortfolioBinding.inflate(inflater, container, false)
    }

    /**
     * accAdapters is cleared because addClientCode builds new adapters and tabs for this view.
     * initObservers runs last, after the adapter and the tab listener exist, so nothing delivered
     * by the view model is dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accAdapters.clear()
        // Tablet only. IS_FUT_TRD hides the currency and filter buttons. The filter opens
        // AccountSettingsDialog as a child fragment for the selected tab's UCODE and FIRM.
        if (arguments != null && isTablet()) {
            val isFutTrd = requireArguments().getBoolean("IS_FUT_TRD")
            binding?.portfolioCurrency?.visibility = if (isFutTrd) View.GONE else View.VISIBLE
            binding?.portfolioFilter?.visibility = if (isFutTrd) View.GONE else View.VISIBLE
            binding?.portfolioFilter?.setOnClickListener {
                if (activity == null) return@setOnClickListener
                val clientCode = getClientCode()
                openDialog(
                    AccountSettingsDialog::class,
                    childFragmentManager,
                    bundleOf("UCODE" to clientCode.ucode, "FIRM" to clientCode.firm)
                )
            }
        }
        initToolbar()
        initArguments()
        initIsTable()
        initDashboard()
        initAdapter()
        initTabPort()
        initPortfolioArrow()
        initObservers()
        // Both buttons pass getClientCode().toString(). With no tab selected, that is the string
        // of NewClientCode.Null().
        binding?.upcomingCouponsAndDividends?.setOnClickListener {
            findNavController()
                .navigate(R.id.upcomingCouponsAndDividendsFragment,
                          bundleOf("CLIENT_CODE" to getClientCode().toString())
                )
        }
        binding?.portfolioSettings?.setOnClickListener {
            findNavController().navigate(
                R.id.accountParamsFragment,
                bundleOf("CLIENT_CODE" to getClientCode().toString())
            )
        }
    }

    /**
     * Bounds of the view in screen coordinates. For example, a view at screen (100, 200) sized
     * 50x20 gives Rect(100, 200, 150, 220).
     */
    fun getRect(view: View): Rect {
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        val left = locations[0]
        val top = locations[1]
        val right = left + view.width
        val bottom = top + view.height
        return Rect(left, top, right, bottom)
    }

    /**
     * Uses a top padding of 40 px when the second header value's right edge reaches the coupons
     * button's left edge, and 0 otherwise. For example, a right edge of 620 against a left edge of
     * 600 gives 40. setHeaderValue posts this call so both views have been measured.
     */
    fun changeTopContainerPadding() {
        var verticalPadding = 0
        binding?.let {
            val secondRect = getRect(it.headerValueSecond)
            val fourRect = getRect(it.upcomingCouponsAndDividends)
            if (secondRect.right >= fourRect.left)
                verticalPadding = 40
            it.viewPortfolioTopContainer?.apply {
                setPadding(paddingLeft,
                           verticalPadding,
                           paddingRight,
                           paddingBottom
                )
            }
        }
    }

    /**
     * On tablets the base app bar setup is skipped.
     */
    override fun setAppBarSettings() {
        if (!isTablet())
            super.setAppBarSettings()
    }

    /**
     * Phone only: puts the portfolio title into a custom toolbar view supplied by appBarProvider.
     */
    fun initToolbar() {
        if (!isTablet()) {
            val title = appBarProvider?.setCustomToolbarView(
                R.layout.toolbar_title_with_start_offset
            ) as TextView?
            title?.text = getString(R.string.nav_bottom_portfolio)
        }
    }

    /**
     * Two columns by default. updateDashboardLayout replaces this manager with one using the
     * requested column count.
     */
    fun initDashboard() {
        val layoutManager = GridLayoutManager(activity, 2)
        binding?.dashboard?.layoutManager = layoutManager
    }

    /**
     * With PREVENT, RecyclerView does not hand saved layout state to the manager. The list
     * position is instead restored by hand from accountListScrollState on tab select. The item
     * animator is turned off.
     */
    fun initAdapter() {
        portfolioPositionAdapter.setListener(this)
        portfolioPositionAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        binding?.rvPortfolioPosition?.apply {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            itemAnimator = null
            adapter = portfolioPositionAdapter
            val q = QDividerDecorator(null, false, true).apply {
                leftPadding = UIExtension.dpToPx(10)
                rightPadding = UIExtension.dpToPx(10)
            }
            addItemDecoration(q)
            val headerLayoutBinding = AdapterPortfolioHeaderBinding.inflate(layoutInflater)
            headerLayoutBinding.root.background = ContextCompat.getDrawable(
                requireContext(), R.color.portfolio_screen_background
            )
            // Runs on the header binding for the group currently pinned at the top. Futures groups
            // hide the volume and percent fields. An unknown groupId leaves the header unchanged.
            addStickyHeader(headerLayoutBinding) { groupId ->
                val info = viewModel.generator.getCurrentHeaderItem(groupId)
                info?.let {
                    val field = headerVolume
                    field.visibility = when {
                        info.isFut -> View.GONE
                        else -> View.VISIBLE
                    }
                    val percent = headerPercent
                    percent.visibility = when {
                        info.isFut -> View.GONE
                        else -> View.VISIBLE
                    }
                    headerName.text = info.name
                    headerVolume.text = info.volume
                    headerPercent.text = info.volumePercent
                }
            }
            // onSwipeEnd receives an adapter position. Rows that are not PortfolioPositionItem are
            // ignored. Depo and futures rows start their close-order flows. notifyDataSetChanged
            // then rebinds every row, so the swiped row is drawn in place again. onSwipe forwards
            // suppression to a PortfolioTableFragment parent, and does nothing under any other
            // parent.
            val swipeCallback = PortfolioSwipeCallback(
                adapter = portfolioPositionAdapter,
                onSwipeEnd = {
                    val position = portfolioPositionAdapter.getItemAt(it) as? PortfolioPositionItem
                        ?: return@PortfolioSwipeCallback
                    when (position) {
                        is PortfolioPositionDepoItem -> closeDepoPositionBySwipe(position)
                        is PortfolioPositionFutItem -> closeFutHoldingPositionBySwipe(position)
                        else -> {}
                    }
                    portfolioPositionAdapter.notifyDataSetChanged()
                },
                onSwipe = { suppress ->
                    (parentFragment as? PortfolioTableFragment)?.suppressAllLists(suppress, this@PortfolioFragment)
                }
            )
            ItemTouchHelper(swipeCallback).attachToRecyclerView(this)
        }
    }

    /**
     * Tablet only. Swaps three of the four holders for ones keyed by tableId. For example, tableId
     * "t1" gives the keys "t1", "t1scroll" and "t1TAB_LIST_SCROLL_STATE". restoredIndex keeps the
     * shared TAB_INDEX key.
     */
    fun initIsTable() {
        if (!isTablet()) return
        accountParamState = LifetimeProperty(FRAGMENT_TAG, tableId, arrayListOf<AccountParamState>())
        accountScrollState = LifetimeProperty(
            FRAGMENT_TAG, "${tableId}scroll", mutableMapOf<Int, SparseArray<Parcelable>>()
        )
        accountListScrollState = LifetimeProperty(
            FRAGMENT_TAG, "$tableId$TAG_LIST_SCROLL_STATE", mutableMapOf<Int, Int>()
        )
    }

    /**
     * The selected position is clamped into the adapter range, so -1 becomes 0. The tab's state
     * flips between Long and Short, the arrow icon is updated to match, and the app bar is
     * expanded in both cases.
     */
    fun initPortfolioArrow() {
        binding?.let {
            val tabPort = it.tabPort
            it.portfolioArrow.setOnClickListener {
                val isEmptyAdapter = accAdapters.isEmpty()
                if (isEmptyAdapter) return@setOnClickListener
                var selectedIndex = tabPort.getSelectedTabPosition()
                if (selectedIndex < 0) {
                    selectedIndex = 0
                } else if (selectedIndex > accAdapters.size - 1) {
                    selectedIndex = accAdapters.size - 1
                }
                val portfolioState = accAdapters[selectedIndex].portfolioState
                if (portfolioState == AccountParamState.Long) {
                    changeArrow(AccountParamState.Short)
                    accAdapters[selectedIndex].setState(AccountParamState.Short)
                    binding?.dashboardAppBar?.setExpanded(true, true)
                } else {
                    changeArrow(AccountParamState.Long)
                    accAdapters[selectedIndex].setState(AccountParamState.Long)
                    binding?.dashboardAppBar?.setExpanded(true, true)
                }
            }
        }
    }

    /**
     * The three one-shot LiveData are set back to null after handling, and null values are
     * skipped, so each value is processed once. showPositionsLD is not reset.
     */
    fun initObservers() {
        viewModel.updateDataLD.observe(viewLifecycleOwner) {
            if (it != null) {
                updateData(it)
                viewModel.updateDataLD.value = null
            }
        }
        viewModel.addClientCodeLD.observe(viewLifecycleOwner) { list ->
            list?.let {
                for (clientCode in it) addClientCode(clientCode)
                // The saved tab does not exist when the list is no longer than restoredIndex. For
                // example, a saved index of 3 with 2 codes selects tab 0 instead, posted so the
                // selection happens after the tabs are laid out.
                val shouldMoveTabPosition = (it.size <= (restoredIndex.value ?: 0))
                if (shouldMoveTabPosition) {
                    index = 0
                    binding?.tabPort?.post {
                        binding?.tabPort?.setSelectedTabPosition(index)
                    }
                }
                viewModel.addClientCodeLD.value = null
                // Rebuilds the options menu so its filter and currency items reflect the now-known
                // client code.
                requireActivity().invalidateOptionsMenu()
            }
        }
        viewModel.setSelectLD.observe(viewLifecycleOwner) {
            if (it != null) {
                setSelect()
                viewModel.setSelectLD.value = null
            }
        }
        viewModel.showPositionsLD.observe(viewLifecycleOwner) {
            showPositions(it)
        }
    }

    /** The list's first visible row (0 for an empty list), saved per tab and scrolled back to. */
    private fun firstVisibleRow(list: RecyclerView) =
        ((list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0).coerceAtLeast(0)

    /**
     * Saves the selected tab's list row and coordinator state, the selected tab, and each tab's
     * Long/Short state, then calls viewModel.save. With no tab selected, the data is stored under
     * key -1.
     */
    override fun onPause() {
        binding?.let { binding ->
            val tabIndex = binding.tabPort.getSelectedTabPosition()
            val view = binding.rvPortfolioPosition
            view?.let {
                accountListScrollState.value?.set(tabIndex, firstVisibleRow(it))
            }

            accountScrollState.value?.let { spareState ->
                val state = spareState.getOrPut(tabIndex) { SparseArray() }
                binding.coordinator?.saveHierarchyState(state)
            }

            restoredIndex.value = tabIndex
            accountParamState.value = arrayListOf()
            // Indexes accAdapters by tab position, relying on one adapter existing for every tab.
            for (i in 0 until binding.tabPort.getTabCount()) {
                accountParamState.value?.add(accAdapters[i].portfolioState)
            }
            viewModel.save()
        }
        super.onPause()
    }

    /**
     * The listener keeps the view model, menu, dashboard adapter, arrow and scroll positions in
     * step with the chosen tab.
     */
    fun initTabPort() {
        binding?.tabPort?.setOnTabSelectedListener(object : OnTabSelectedListener {
            // Pushes the new client code, swaps in that tab's adapter, and shows the arrow only
            // for more than 8 parameters. It then restores the saved coordinator state and list
            // row for this position. The row is posted so the scroll runs after pending layout.
            override fun onTabSelected(tabPosition: Int) {
                isFirstUpdate = true
                changeClientCode()
                binding?.dashboard?.adapter = accAdapters[tabPosition]
                binding?.dashboard?.adapter?.notifyDataSetChanged()
                val portfolioArrow = binding?.portfolioArrow
                val isEnabledScroll = accAdapters[tabPosition].items.count() > 8
                portfolioArrow?.visibility = if (isEnabledScroll) View.VISIBLE else View.GONE
                binding?.run {
                    val adapterIndex = tabPort.getSelectedTabPosition()
                    val isArrowUp = accAdapters[adapterIndex].portfolioState == AccountParamState.Long
                    changeArrow(if (isArrowUp) AccountParamState.Long else AccountParamState.Short)
                }
                val scrollState = accountScrollState.value?.get(tabPosition)
                if (scrollState != null) binding?.coordinator?.restoreHierarchyState(scrollState)
                val listScrollState = accountListScrollState.value?.get(tabPosition)
                if (listScrollState != null) binding?.rvPortfolioPosition?.post {
                    binding?.rvPortfolioPosition?.scrollToPosition(listScrollState)
                }
            }

            // The outgoing tab's first visible list item and coordinator hierarchy are saved under
            // that tab's position. onTabSelected restores them for whichever tab comes back.
            override fun onTabUnselected(tabPosition: Int) {
                binding?.rvPortfolioPosition?.let {
                    accountListScrollState.value?.set(tabPosition, firstVisibleRow(it))
                }

                val scrollState = accountScrollState.value?.let { spareState ->
                    spareState.getOrPut(tabPosition) { SparseArray() }
                }
                binding?.coordinator?.saveHierarchyState(scrollState)
            }
        })
    }

    /**
     * INTERVAL_UPDATE is passed to the view model. UCODE_TABLE puts the screen in single-account
     * table mode, with a missing firm read as an empty string.
     */
    fun initArguments() {
        if (arguments == null) return
        if (requireArguments().containsKey("INTERVAL_UPDATE"))
            viewModel.intervalUpdate = requireArguments().getLong("INTERVAL_UPDATE")
        if (requireArguments().containsKey("UCODE_TABLE")) {
            viewModel.isTable = true
            val ucode = requireArguments().getString("UCODE_TABLE", "")
            val firm = requireArguments().getString("FIRM_TABLE", "")
            ucodeTable = NewClientCode(ucode, firm)
        }
        if (requireArguments().containsKey("TABLE_ID"))
            tableId = requireArguments().getString("TABLE_ID", "")
    }

    /**
     * Ignored until the binding and adapters exist, and while the selected tab is out of range.
     * The snapshot goes to the selected adapter. The four headers are cleared and then filled from
     * the adapter's first DASHBOARD_SIZE items. The arrow is hidden at 8 or fewer items. When the
     * adapter has no items, the method returns after clearing, and the arrow is left as it was.
     */
    fun updateData(newState: Portfolio) {
        val tab = binding?.tabPort ?: return
        if (accAdapters.isEmpty()) return
        if (tab.getSelectedTabPosition() >= 0 && tab.getSelectedTabPosition() < accAdapters.size) {
            accAdapters[tab.getSelectedTabPosition()].portfolio = newState
            val adapterIndex = tab.getSelectedTabPosition()
            val items = accAdapters[adapterIndex].items
            accAdapters[tab.getSelectedTabPosition()].notifyDataSetChanged()
            setEmptyHeaderValues()
            if (items.isEmpty()) return
            for (i in 0 until DASHBOARD_SIZE) {
                val item = items.getOrNull(i) ?: continue
                val param = viewModel.getAccountParamById(item)
                setHeaderValue(index = i, portfolio = newState, paramModel = param)
            }
            binding?.run {
                val isEnabledScroll = items.size <= 8
                portfolioArrow.visibility = if (isEnabledScroll) View.GONE else View.VISIBLE
            }
        }
    }

    fun setEmptyHeaderValues() {
        binding?.let {
            it.headerValueFirst.text = ""
            it.headerValueSecond.text = ""
            it.headerValueThird?.text = ""
            it.headerValueFourth?.text = ""
        }
    }

    /**
     * Slots 0 to 3 map to the header value and caption views, and other indexes change nothing.
     * The text color comes from the parameter's color function when it yields one, and falls back
     * to text_main otherwise. A missing paramModel blanks both texts.
     */
    fun setHeaderValue(
        index: Int, portfolio: Portfolio, paramModel: AccountParamModel?
    ) {
        binding?.let {
            val headerValueColor = when (index) {
                0 -> it.headerValueFirst
                1 -> it.headerValueSecond
                2 -> it.headerValueThird
                3 -> it.headerValueFourth
                else -> null
            }
            val headerCaption = when (index) {
                0 -> it.headerCaptionFirst
                1 -> it.headerCaptionSecond
                2 -> it.headerCaptionThird
                3 -> it.headerCaptionFourth
                else -> null
            }
            val color = paramModel?.accountValueColor?.invoke(portfolio)
            headerValueColor?.setTextColor(
                if (color != null) getResColor(color) else getResColor(
                    R.color.text_main
                )
            )
            headerValueColor?.text = (
                (paramModel?.accountValue?.invoke(portfolio)) ?: ""
                )
            headerCaption?.text = paramModel?.paramName ?: ""
            // Only the second slot's width can crowd the coupons button in the two-column layout.
            // The check is posted so it runs after the new text has been measured.
            if (!isSingleTablet && index == 1)
                it.headerValueSecond.post {
                    changeTopContainerPadding()
                }
        }
    }

    /**
     * Normal mode skips a code already held by any tab's tag. Otherwise it appends an adapter that
     * starts with an empty Portfolio in Short state, plus a tab tagged with the code. The new tab
     * is selected only when its position equals restoredIndex. For example, with restoredIndex 2,
     * the third added code is selected.
     */
    fun addClientCode(clientCode: NewClientCode) {
        binding?.let {
            if (ucodeTable == null) {
                val tabCount = it.tabPort.getTabCount()
                for (i in 0..tabCount) {
                    val findClientCode = it.tabPort.getChildAt(i)?.tag
                    if (findClientCode == clientCode) return
                }
                accAdapters.add(
                    AccountAdapter(
                        Portfolio(),
                        AccountParamState.Short,
                        clientCode
                    ).apply {
                        this.isSingleTablet = this@PortfolioFragment.isSingleTablet
                    })
                binding?.tabPort?.addTab(
                    title = viewModel.getDisplayName(
                        clientCode.ucode, clientCode.firm
                    ),
                    tag = clientCode
                )
                // Position of the tab just added.
                val newIndex = binding?.tabPort?.getChildCount()?.minus(1) ?: return
                if (newIndex != restoredIndex.value) return
                index = restoredIndex.value ?: 0
                binding?.tabPort?.setSelectedTabPosition(index)
                binding?.tabScroll?.scrollToSelected()
            } else {
                if (ucodeTable != clientCode) return
                binding?.title?.text = ucodeTable?.ucode
                binding?.tabPort?.visibility = View.GONE
                accAdapters.add(
                    AccountAdapter(
                        Portfolio(),
                        AccountParamState.Short,
                        ucodeTable!!
                    ).apply {
                        this.isSingleTablet = this@PortfolioFragment.isSingleTablet
                    })
                binding?.tabPort?.addTab(
                    title = viewModel.getDisplayName(
                        ucodeTable?.ucode ?: "", ucodeTable?.firm ?: ""
                    ),
                    tag = ucodeTable
                )
                val newIndex = binding?.tabPort?.getChildCount()?.minus(1) ?: return
                if (newIndex != restoredIndex.value) return
                index = restoredIndex.value ?: 0
                binding?.tabPort?.setSelectedTabPosition(index)
                binding?.tabScroll?.scrollToSelected()
            }
        }
    }

    /**
     * Returns NewClientCode.Null() when there is no binding, no tab is selected, or the selected
     * child is missing. Otherwise it returns the tag that addClientCode set on the tab.
     */
    fun getClientCode(): NewClientCode {
        val isTableNotSelected = binding?.tabPort?.getSelectedTabPosition() == -1
        if (isTableNotSelected) return NewClientCode.Null()
        val tabPort = binding?.tabPort ?: return NewClientCode.Null()
        return (tabPort.getChildAt(tabPort.getSelectedTabPosition())
            ?: return NewClientCode.Null()).tag as NewClientCode
    }

    /**
     * Phone only. The filter item is hidden when the selected ucode trades futures, then the
     * currency item is set up.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isTablet()) return
        val clientCode = getClientCode()
        inflater.inflate(R.menu.menu_portfolio, menu)
        menuCurrency = menu.findItem(R.id.id_currency)
        menuFilter = menu.findItem(R.id.id_filter)
        menuFilter?.isVisible = !viewModel.isFutTrd(clientCode.ucode)
        setCurrencyViewText()
    }

    /**
     * Called on tab select and after settings save. It hands the code to the view model and
     * refreshes the filter and currency items.
     */
    fun changeClientCode() {
        val clientCode = getClientCode()
        viewModel.setClientCode(clientCode)
        menuFilter?.isVisible = !viewModel.isFutTrd(clientCode.ucode)
        setCurrencyViewText()
    }

    /**
     * The currency comes from the QMargin parameter for the selected code, or an empty string when
     * there is none. It is shown in both the phone menu item and the tablet currency view. The
     * currency item is hidden for futures codes.
     */
    fun setCurrencyViewText() {
        val clientCode = getClientCode()
        menuCurrency?.isVisible = !viewModel.isFutTrd(clientCode.ucode)
        val param = viewModel.getQMarginParam(
            clientCode.ucode, clientCode.firm
        )
        val currency = param?.curr ?: ""
        menuCurrency?.actionView?.let { actionView ->
            (actionView as? TextView)?.text = QuikUtils.Currency.getFriendlyName(currency)
        }
        binding?.portfolioCurrency?.text = QuikUtils.Currency.getFriendlyName(currency)
    }

    /**
     * The filter item opens the same settings dialog as the tablet button. The method always
     * returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.id_filter -> {
                // No dialog while no account tab is selected
                if (binding?.tabPort?.getSelectedTabPosition() != -1) {
                    activity ?: return super.onOptionsItemSelected(item)
                    val clientCode = getClientCode()
                    openDialog(
                        AccountSettingsDialog::class,
                        childFragmentManager,
                        bundleOf("UCODE" to clientCode.ucode, "FIRM" to clientCode.firm)
                    )
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAccountSettingsSave() {
        canUpdateTabPositions = true
        changeClientCode()
    }

    /**
     * Resolves the depo limit, then its class/security code, and returns silently if either lookup
     * gives null. It then switches to the market graph with arguments that ask it to open
     * instrumentFragment with the instrument tab reset.
     */
    override fun onDepoLimitClick(limitKey: String) {
        if (!isItemClickEnabled) return
        lifecycleScope.launch {
            val depoLimit = viewModel.getDepoLimit(limitKey) ?: return@launch
            val csCode = viewModel.getCSCode(depoLimit) ?: return@launch
            val bundle = Bundle()
            bundle.putString("CS_CODE", csCode)
            bundle.putBoolean("RESET_TAB_INSTRUMENT", true)
            bundle.putInt("MOVE_TO", R.id.instrumentFragment)
            changeNavigationGraph(R.id.market_graph, bundle)
        }
    }

    /**
     * Same flow as onDepoLimitClick, starting from a futures holding.
     */
    override fun onFutLimitClick(limitKey: String) {
        if (!isItemClickEnabled) return
        lifecycleScope.launch {
            val futHolding = viewModel.getFutHolding(limitKey) ?: return@launch
            val csCode = viewModel.getCSCode(futHolding) ?: return@launch
            val bundle = Bundle()
            bundle.putString("CS_CODE", csCode)
            bundle.putBoolean("RESET_TAB_INSTRUMENT", true)
            bundle.putInt("MOVE_TO", R.id.instrumentFragment)
            changeNavigationGraph(R.id.market_graph, bundle)
        }
    }

    /**
     * Stays in the current graph and opens moneyLimitFragment with the limit's key, marked as not
     * coming from an instrument.
     */
    override fun onMoneyLimitClick(limitKey: String) {
        if (!isItemClickEnabled) return
        lifecycleScope.launch {
            val moneyLimit = viewModel.getMoneyLimit(limitKey) ?: return@launch
            val bundle = Bundle()
            bundle.putBoolean("CAME_FROM_INSTRUMENT", false)
            bundle.putString("MONEY_LIMIT", moneyLimit.makeKey())
            findNavController().navigate(R.id.moneyLimitFragment, bundle)
        }
    }

    /**
     * The security model comes from the view model, or from smFinder when the view model has none.
     * The quantity comes from calcQty on the current balance. It is divided by the lot size when
     * the trade account is unknown or limitsInLots is 0. For example, "30" with a lot of 10 gives
     * 3. A positive balance makes the order a sell, and any other balance makes it a buy.
     */
    fun closeDepoPositionBySwipe(position: PortfolioPositionDepoItem) {
        lifecycleScope.launch {
            val depoLimit = viewModel.getDepoLimit(position.limitKey) ?: return@launch
            var secModel = viewModel.getSecModel(depoLimit.coCode, depoLimit.scode)
            if (secModel == null) {
                val smFinder = QuikUtils.smFinder
                secModel = smFinder.findSecModel(depoLimit)
            }
            val secModelLet = secModel ?: return@launch
            val params = NewOrderParams().apply {
                newOrderType = NewOrderType.Order
                val value = QuikUtils.calcQty(depoLimit, depoLimit.cBal)
                val mQty = value.parseDouble()
                val trdAcc = viewModel.getTrdAcc(depoLimit.tradeAcc, depoLimit.firmID)
                qty = (if (trdAcc == null || trdAcc.limitsInLots == 0) mQty.div(secModelLet.sec.lot) else mQty).format(
                    secModelLet.sec.qtyScale, true
                )
                isMarket = true
                isSell = depoLimit.cBal > 0.0
                ucode = depoLimit.ucode
                account = depoLimit.tradeAcc
            }
            // Offering securities open baseNewPosOrderFragment on tab 1, and other securities open
            // baseNewOrderFragment on tab 0. moveFrom records which portfolio graph to return to.
            val isOfferingSec = secModelLet.classModel.tradeClass.isOffering
            val arguments = NewOrderArguments().apply {
                buyOrSell = 1
                csCode = secModelLet.cSCode
                offeringSec = isOfferingSec
                param = params
                tabIndexState = when {
                    isOfferingSec -> 1
                    else -> 0
                }
                moveFrom = when {
                    isTablet() -> R.id.portfolio_tablet_graph
                    else -> R.id.portfolio_graph
                }
                moveTo = when {
                    isOfferingSec -> R.id.baseNewPosOrderFragment
                    else -> R.id.baseNewOrderFragment
                }
            }
            // Earlier observers are removed first, so only this swipe's arguments react to the
            // next trade-access result.
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
            viewModel.onTradeAccessLD.observe(viewLifecycleOwner, CloseDepoPositionBySwipeCallback(this@PortfolioFragment, arguments))
            viewModel.onTradeAccess()
        }
    }

    /**
     * The security model comes only from smFinder. The quantity is the absolute position size, so
     * a cePos of -5 gives a buy of 5, and a positive cePos gives a sell. Both ucode and account
     * are taken from tAcc.
     */
    fun closeFutHoldingPositionBySwipe(position: PortfolioPositionFutItem) {
        lifecycleScope.launch {
            val futHolding = viewModel.getFutHolding(position.limitKey) ?: return@launch
            val smFinder = QuikUtils.smFinder
            val secModel = smFinder.findSecModel(futHolding) ?: return@launch
            val params = NewOrderParams().apply {
                newOrderType = NewOrderType.Order
                qty = abs(futHolding.cePos).toDouble().doubleFormat()
                isMarket = true
                isSell = futHolding.cePos > 0L
                ucode = futHolding.tAcc
                account = futHolding.tAcc
            }
            val isOfferingSec = secModel.classModel.tradeClass.isOffering
            val arguments = NewOrderArguments().apply {
                buyOrSell = 1
                csCode = secModel.cSCode
                offeringSec = isOfferingSec
                param = params
                tabIndexState = when {
                    isOfferingSec -> 1
                    else -> 0
                }
                moveFrom = when {
                    isTablet() -> R.id.portfolio_tablet_graph
                    else -> R.id.portfolio_graph
                }
                moveTo = when {
                    isOfferingSec -> R.id.baseNewPosOrderFragment
                    else -> R.id.baseNewOrderFragment
                }
            }
            // Same as the depo flow: replaces any pending trade-access observer, then requests the
            // check.
            viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
            viewModel.onTradeAccessLD.observe(viewLifecycleOwner, CloseFutHoldingPositionBySwipeCallback(this@PortfolioFragment, arguments))
            viewModel.onTradeAccess()
        }
    }

    /**
     * Only the first adapter receives the isSingleTablet flag. In single mode the third and fourth
     * header views are shown and the header margin is set to 0.
     */
    fun updateDashboardLayout(gridCount: Int) {
        isSingleTablet = gridCount == DASHBOARD_SIZE_SINGLE
        accAdapters.getOrNull(0)?.isSingleTablet = isSingleTablet
        val layoutManager = GridLayoutManager(activity, gridCount)
        binding?.let {
            it.dashboard.layoutManager = layoutManager
            it.thirdValue?.visibility = if (isSingleTablet) View.VISIBLE else View.GONE
            it.fourthValue?.visibility = if (isSingleTablet) View.VISIBLE else View.GONE
            changeHeadersMargins()
        }
    }

    /**
     * Sets the second header's left margin in place: 0 in single-tablet mode, 16 dp otherwise.
     * This happens only when its layout params are LinearLayoutCompat.LayoutParams.
     */
    fun changeHeadersMargins() {
        val margin = if (isSingleTablet) 0 else UIExtension.dpToPx(16)
        var params: LinearLayout.LayoutParams? = null
        binding?.let {
            it.secondValue?.apply {
                params =
                    if (layoutParams is LinearLayoutCompat.LayoutParams)
                        layoutParams as LinearLayoutCompat.LayoutParams
                    else
                        null
            }
        }
        params?.let {
            it.leftMargin = margin
        }
    }

    /**
     * Long shows the up arrow, and any other state shows the down arrow.
     */
    fun changeArrow(state: AccountParamState) {
        if (state == AccountParamState.Long)
            binding?.portfolioArrow?.apply { setImageResource(R.drawable.ic_portfolio_arrow_up) }
        else binding?.portfolioArrow?.apply { setImageResource(R.drawable.ic_portfolio_arrow_down) }
    }

    /**
     * On the first list after a tab selection, a layout is also requested so the rows are measured
     * again.
     */
    fun showPositions(portfolioItems: ArrayList<PortfolioPositionItem>) {
        portfolioPositionAdapter.submitList(portfolioItems)
        if (isFirstUpdate) {
            isFirstUpdate = false
            binding?.rvPortfolioPosition?.requestLayout()
        }
    }

    /**
     * Applies the saved Long/Short states by adapter index, using Short for missing entries.
     * Nothing is applied when no states were saved. It then reselects the saved tab.
     */
    fun setSelect() {
        if (!(accountParamState.value.isNullOrEmpty())) {
            accAdapters.forEachIndexed { i, accountAdapter ->
                accountAdapter.portfolioState = accountParamState.value?.getOrNull(i) ?: AccountParamState.Short
            }
        }
        restoredIndex.value?.let {
            binding?.tabPort?.setSelectedTabPosition(it)
        }
    }

    private companion object {
        /**
         * Number of header slots filled by updateData, matching the four views in setHeaderValue.
         */
        const val DASHBOARD_SIZE = 4
        const val DASHBOARD_SIZE_SINGLE = 4
        /**
         * Keys for the LifetimeProperty holders, all stored under FRAGMENT_TAG.
         */
        const val TAB_INDEX = "TAB_INDEX"
        const val TAB_INDEX_STATE = "TAB_INDEX_STATE"
        const val TAB_SCROLL_STATE = "TAB_SCROLL_STATE"
        const val TAG_LIST_SCROLL_STATE = "TAB_LIST_SCROLL_STATE"
        const val FRAGMENT_TAG = "PortfolioFragment"
    }
}
