/*
 * Shows one instrument's positions, orders, notifications, bookmarks and security parameters as a
 * single vertical list, and sends taps on its rows to other screens. The initial setup, the four
 * view-model LiveData observers, the bookmark and favourite callbacks and the update listener
 * methods all rebuild the whole list through generateAll in lifecycleScope and submit it to the
 * adapter. onViewCreated has to set viewModel.secModel from the "CS_CODE" argument before
 * initAdapters and initObservers run, because generateAll reads it. The parent fragment, when it
 * implements IInstrumentView, is held from onAttach to onDetach and supplies the graph, the active
 * tab and the move to the chart.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.BaseFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentOverViewBinding
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetListener
import com.solnerix.quikandroidx.ui.main.market.instrument.IInstrumentView
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.addBookmark.IAddBookmarksListener
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentAddButtonContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentBookmarkContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentDepoLimitContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentFutHoldingContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentNotificationContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentOrderContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentSecParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.InstrumentParamAdapter
import com.solnerix.quikandroidx.utils.ui.UIExtension
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstrumentParamFragment: BaseFragment<InstrumentParamViewModel, FragmentOverViewBinding>(),
    InstrumentUpdateListener,
    QBaseItemListener<CommonInstrumentParamContent>,
    IAddBookmarksListener, AddToFavoriteBottomSheetListener {

    override var isRegisterBackPressedCallback: Boolean = false

    override val viewModel: InstrumentParamViewModel by viewModel()
    /**
     * Created with the fragment, so it outlives any one view; its item listener and RecyclerView
     * are attached in initAdapters.
     */
    var instrumentMainAdapter: InstrumentParamAdapter = InstrumentParamAdapter()
    val generator: InstrumentParamGenerator = InstrumentParamGenerator()

    /**
     * Null before onAttach, after onDetach, or when the parent does not implement IInstrumentView,
     * so every use goes through a safe call.
     */
    var iInstrumentView: IInstrumentView? = null

    /**
     * Builds every row for the list. The order of the sum on the return line fixes the order of
     * sections on screen: positions, orders, notifications, bookmarks, then security parameters.
     * A position, order or notification section that holds only its header is left out.
     */
    suspend fun generateAll(): List<CommonInstrumentParamItem>{
        // Read once into a local so the null checks below hold for the whole build even though
        // secModel is a var.
        val secModel = viewModel.secModel
        // Worked case: a section holding a header and two orders has size 3 and is kept, while one
        // holding only its header has size 1 and becomes an empty list.
        val section: (ArrayList<CommonInstrumentParamItem>) -> List<CommonInstrumentParamItem> =
            { if (it.size > 1) it else emptyList() }
        val secParamItems = ArrayList<CommonInstrumentParamItem>().also {
            // A nonzero isFutures picks futures holdings, otherwise depo limits; this branch runs
            // even when secModel is null. The generator gets an ArrayList copy of the view-model
            // list.
            if (viewModel.isFutures != 0)
                generator.addFutHoldingItems(it, ArrayList(viewModel.futHoldings), secModel)
            else
                generator.addDepoLimitItems(it, ArrayList(viewModel.depoLimits), secModel)
        }.let(section)
        val ordersItems = ArrayList<CommonInstrumentParamItem>().also {
            // Orders are only built when there is a security, and allOrders is passed as is, not
            // copied.
            if (secModel != null) generator.getOrdersList(it, viewModel.allOrders, secModel)
        }.let(section)
        val notificationItems = ArrayList<CommonInstrumentParamItem>().also {
            // Offering securities get no notification section.
            if (secModel != null && !viewModel.isOffering)
                generator.getNotifications(it, ArrayList(viewModel.notifications), isTablet(), secModel)
        }.let(section)
        // Bookmarks appear only on a tablet and are not passed through section, so they are kept
        // even when the generator returns a single row.
        val bookmarksItems = if (!isTablet()) ArrayList<CommonInstrumentParamItem>()  else {
            generator.getBookmarks(
                viewModel.secModel?.cSCode ?: "",
                viewModel.isOffering
            )
        }
        // The parameter header stays even with no parameters, since it opens their settings. On a
        // tablet an offering security gets no parameter section.
        val secParamList = ArrayList<CommonInstrumentParamItem>().also {
            if (secModel != null && !(viewModel.isOffering && isTablet()))
                generator.getSecParams(it, viewModel.isOffering, secModel)
        }
        return (secParamItems + ordersItems + notificationItems + bookmarksItems + secParamList)
    }

    fun initAdapters(){
        // Runs in a coroutine because generateAll suspends; the RecyclerView is set up inside it
        // before the first list is submitted.
        lifecycleScope.launch {
            binding?.recyclerViewInstrumentParamView?.let {
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                instrumentMainAdapter.setListener(this@InstrumentParamFragment)
                it.adapter =  instrumentMainAdapter
                // With no animator, the full-list resubmits that every update triggers do not
                // animate.
                it.itemAnimator = null
                val divider = QDividerDecorator()
                divider.setIgnoreShowDividerAndUsePosition(true)
                divider.setLeftPadding(18)
                divider.setRightPadding(18)
                it.addItemDecoration(divider)
            }
            instrumentMainAdapter.submitList(generateAll())
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // Inflated with attachToParent false, so the base fragment's container handling decides
        // where the view goes.
        binding = FragmentOverViewBinding.inflate(inflater, container, false)
    }

    override fun onAddBookMarksSuccess() {
        updateAdapter()
    }

    override fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        viewModel.addItemToCsCodes(bookmarkName, csCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked with is so that a parent without IInstrumentView leaves the field null and the
        // graph tap does nothing.
        if (parentFragment is IInstrumentView)
            iInstrumentView = parentFragment as IInstrumentView
    }

    fun onBookmarkAddButtonClick(){
        val bundle = Bundle()
        bundle.putString("TITLE", UIExtension.getResString(R.string.add_instrument_to_quites))
        bundle.putString("CS_CODE", viewModel.secModel?.cSCode ?: "")
        val bottomSheetAddExcToFav = AddToFavoriteBottomSheetDialogFragment
        // The sheet is opened on childFragmentManager with the title and the security's CS code in
        // the bundle.
        bottomSheetAddExcToFav.open(childFragmentManager, bundle)
    }

    fun onDepoLimitClick(depoLimitItem: InstrumentDepoLimitContent){
        val bundle = Bundle()
        // Only the key string from makeKey travels in the bundle, together with the origin flag
        // and the target destination id, to changeNavigationGraph on the graph chosen by
        // getPortfolioGraph.
        bundle.putString("DEPO_LIMIT", depoLimitItem.depoLimit.makeKey())
        bundle.putBoolean("CAME_FROM_INSTRUMENT", true)
        bundle.putInt("MOVE_TO", R.id.depoLimitFragment)
        changeNavigationGraph(getPortfolioGraph(), bundle)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the parent reference so no later callback reaches a detached parent.
        iInstrumentView = null
    }

    override fun onFavoriteChange() {
        updateAdapter()
    }

    fun onFutPositionClick(futHoldingItem: InstrumentFutHoldingContent){
        val bundle = Bundle()
        bundle.putString("FUT_HOLDING", futHoldingItem.futHolding.makeKey())
        bundle.putBoolean("CAME_FROM_INSTRUMENT", true)
        bundle.putInt("MOVE_TO", R.id.futHoldingFragment)
        changeNavigationGraph(getPortfolioGraph(), bundle)
    }

    override fun onLongClick(content: CommonInstrumentParamContent, position: Int) {
        // Only defers to the QBaseItemListener default and adds no long-press handling of its own.
        super<QBaseItemListener>.onLongClick(content, position)
    }

    fun onNotificationAddButtonClick(){
        val bundle = Bundle()
        // Puts null under "CS_CODE" when no security is set.
        bundle.putString("CS_CODE", viewModel.secModel?.cSCode)
        findNavController().navigate(R.id.secNotificationAddFragment, bundle)
    }

    fun onNotificationClick(seqNumber: Long){
        val bundle = Bundle()
        bundle.putLong("SEQ_NUMBER", seqNumber)
        findNavController().navigate(R.id.secNotificationFragment, bundle)
    }

    /**
     * Regular, position and stop orders all open the orders graph with the order number; only the
     * MOVE_TO destination differs.
     */
    fun onOrderClick(number: Long){
        val bundle = Bundle()
        bundle.putLong("ORDER_NUMBER", number)
        bundle.putBoolean("FROM_INSTRUMENT", true)
        bundle.putInt("MOVE_TO", R.id.orderDetailFragment)
        changeNavigationGraph(R.id.orders_graph, bundle)
    }

    fun onPosOrderClick(number: Long){
        val bundle = Bundle()
        bundle.putLong("ORDER_NUMBER", number)
        bundle.putBoolean("FROM_INSTRUMENT", true)
        bundle.putInt("MOVE_TO", R.id.posOrderDetailFragment)
        changeNavigationGraph(R.id.orders_graph, bundle)
    }

    fun onSettingButtonClick() {
        val bundle = Bundle()
        // Works out the offering flag from the security's class chain, and any null link along it
        // gives false.
        val isOffering = viewModel.secModel?.classModel?.tradeClass?.isOffering == true
        bundle.putBoolean("IS_OFFERING_SEC", isOffering)
        bundle.putString("BOOKMARK_NAME", "")
        findNavController().navigate(R.id.bookmarksParamFragment, bundle)
    }

    fun onStopOrderClick(number: Long){
        val bundle = Bundle()
        bundle.putLong("ORDER_NUMBER", number)
        bundle.putBoolean("FROM_INSTRUMENT", true)
        bundle.putInt("MOVE_TO", R.id.stopOrderDetailFragment)
        changeNavigationGraph(R.id.orders_graph, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "CS_CODE" argument, secModel keeps whatever value the view model already
        // holds.
        if (arguments != null && requireArguments().containsKey("CS_CODE"))
            viewModel.secModel = arguments?.getString("CS_CODE")?.let { viewModel.marketService.getSecModelForCSCode(it) }
        // Adapters and observers come after secModel is set, since both lead to generateAll.
        initAdapters()
        initObservers()
        binding?.graphBrowse?.setOnClickListener { iInstrumentView?.moveToGraph() }
        // Offering securities hide the graph; on a phone they also subscribe to and show the
        // position description text.
        if (viewModel.isOffering){
            binding?.graphBrowse?.visibility = View.GONE
            if (!isTablet()) {
                viewModel.subscribeInPosDescription()
                binding?.containerPosDescription?.visibility =
                    View.VISIBLE
                viewModel.setPosDescriptionLD.observe(viewLifecycleOwner) {
                    binding?.containerPosDescription?.text = it
                }
            }
        } else {
            // On a tablet the description container's visibility is left as the layout sets it.
            if (!isTablet()) binding?.containerPosDescription?.visibility = View.GONE
            // The parent's graph may be null when there is no IInstrumentView parent.
            viewModel.setGraphListener(iInstrumentView?.graph)
            viewModel.graphLD.observe(viewLifecycleOwner) {
                val invisible = binding?.graphBrowse?.visibility == View.GONE
                // Updates reach the graph only while it is visible and the parent's active tab is
                // 0; for example, with tab 1 active each new value is skipped until updateGraph is
                // called.
                if (!invisible && iInstrumentView?.activeTab == 0)
                    it?.let { binding?.graphBrowse?.update(it) }
            }
        }
    }

    fun initObservers(){
        // All four observers ignore the emitted value and rebuild the entire list from the view
        // model's current state.
        viewModel.showDepoLimitsLD.observe(viewLifecycleOwner){
            lifecycleScope.launch {
                instrumentMainAdapter.submitList(generateAll())
            }
        }
        viewModel.showFutHoldingsLD.observe(viewLifecycleOwner){
            lifecycleScope.launch {
                instrumentMainAdapter.submitList(generateAll())
            }
        }
        viewModel.showOrdersLD.observe(viewLifecycleOwner){
            lifecycleScope.launch {
                instrumentMainAdapter.submitList(generateAll())
            }
        }
        viewModel.showNotificationsLD.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                instrumentMainAdapter.submitList(generateAll())
            }
        }
    }

    /**
     * Shared by the bookmark-added and favourite-changed callbacks.
     */
    fun updateAdapter(){
        lifecycleScope.launch {
            instrumentMainAdapter.submitList(generateAll())
        }
    }

    override fun updateDepoLimits() {
        lifecycleScope.launch {
            instrumentMainAdapter.submitList(generateAll())
        }

    }

    fun updateGraph(){
        // Pushes the latest graphLD value without checking the tab or visibility, so it can bring
        // the graph up to date after updates were skipped in onViewCreated.
        viewModel.graphLD.value?.let { binding?.graphBrowse?.update(it) }
    }

    override fun updateParams() {
        lifecycleScope.launch {
            instrumentMainAdapter.submitList(generateAll())
        }
    }

    /**
     * Dispatches on the row's content type; bookmark and parameter rows ignore taps.
     */
    override fun onClick(result: CommonInstrumentParamContent, position: Int) {
        when (result) {
            is InstrumentHeaderContent -> {
                onSettingButtonClick()
            }
            is InstrumentAddButtonContent -> {
                // Add-button id 2 opens the favourites sheet and id 1 opens notification creation;
                // any other id does nothing.
                if (result.id == 2)
                    onBookmarkAddButtonClick()
                if (result.id == 1)
                    onNotificationAddButtonClick()
            }
            is InstrumentDepoLimitContent -> {
                onDepoLimitClick(result)
            }
            is InstrumentFutHoldingContent -> {
                onFutPositionClick(result)
            }
            is InstrumentOrderContent -> {
                // Order types 0, 1 and 2 pick the regular, position and stop order detail screens;
                // any other value is ignored.
                when(result.orderType){
                    0 -> onOrderClick(result.number)
                    1 -> onPosOrderClick(result.number)
                    2 -> onStopOrderClick(result.number)
                }
            }
            is InstrumentBookmarkContent -> {}
            is InstrumentSecParamContent -> {}
            is InstrumentNotificationContent -> onNotificationClick(result.seqNumber)
        }
    }

    fun getPortfolioGraph(): Int{
        // Reads the isTablet resource flag directly to choose between the tablet and phone
        // portfolio graphs.
        return if(resources.getBoolean(R.bool.isTablet)) R.id.portfolio_tablet_graph
        else R.id.portfolio_graph
    }
}
