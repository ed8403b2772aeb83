/*
 * Shows one investment idea as a list whose rows depend on the selected tab, with an options panel
 * below it, a favorites star in the app bar, and buttons that open an order form. The view model
 * drives the screen through LiveData: the title, the idea rows, the panel state and the
 * trade-access result are all observed in onViewCreated. The options panel and the favorites sheet
 * call back into this fragment through its listener methods. A buy/sell or exit click builds order
 * arguments and parks them in pendingOrderArguments, then asks the view model for trade access,
 * and the order screen opens only when onTradeAccessLD fires.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.getSelectedTabPosition
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentIdeaBinding
import com.solnerix.quikandroidx.entiy.wrappers.IdeaWrapper
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrder
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetListener
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.option_panel.IdeaOptionsPanelView
import com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler.IdeaAdapter
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class IdeaFragment :
    BaseFragmentWithAppBar<IdeaViewModel, FragmentIdeaBinding>(),
    IdeaOptionsPanelView.IdeaOptionPanelListener, AddToFavoriteBottomSheetListener {

    override val viewModel by viewModel<IdeaViewModel>()
    private var titleTxt: TextView? = null
    private var starMenuItem: MenuItem? = null
    private var optionsPanelView: IdeaOptionsPanelView? = null
    private var adapter: IdeaAdapter? = null
    /**
     * Guards the one-time stretch of the options panel: the scroll listener clears it when the
     * list reaches the bottom and sets it again when the list can scroll.
     */
    private var shouldStretch = true
    private var pendingOrderArguments: NewOrderArguments? = null

    // Re-arms stretching while the list can scroll and stretches the options panel once the bottom is reached
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(
                    0
                )
            ) {
                shouldStretch = true
            } else if (shouldStretch && !recyclerView.canScrollVertically(1)) {
                shouldStretch = false
                optionsPanelView?.attemptToStretch()
            }

        }
    }
    /**
     * Builds the row lists that showIdea submits to the adapter, either general info or updates
     * for the same idea.
     */
    private val generator = IdeaGenerator()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentIdeaBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Pops the back stack only when viewModel.isBack() returns true; otherwise the fragment stays
     * on screen.
     */
    private fun back() {
        if (viewModel.isBack()) {
            findNavController().popBackStack()
        }
    }

    override fun onNewIdeaClick(ideaId: String) {
        viewModel.setIdeaId(ideaId, true)
    }

    override fun onFavoriteClick(favorite: Boolean) {
        viewModel.onFavoriteChange(favorite)
    }

    /**
     * Called by the add-to-favorite sheet, so the star badge is recounted against the bookmarks
     * after the user edits them.
     */
    override fun onFavoriteChange() {
        updateStar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without IDEA_ID the view model's idea is left unchanged. IDEA_ID is taken once, so a view
        // made again (back from a screen on top, or a tab switch) keeps the history.
        if ((arguments != null) && requireArguments().containsKey("IDEA_ID")) {
            // A present key with a null value falls back to an empty id.
            val ideaId = requireArguments().getString("IDEA_ID", "")
            requireArguments().remove("IDEA_ID")
            viewModel.setIdeaId(ideaId, true)
        }
        initToolbar()
        initAdapter()
        initTabs()

        // The panel is created before the observers below are registered, so showIdeaOptionPanel
        // finds it non-null when a value is delivered.
        binding?.run {
            optionsPanelView =
                IdeaOptionsPanelView(layoutInflater, viewIdeaOptionsPanel.root).apply {
                    setIdeaOptionPanelListener(this@IdeaFragment)
                }
        }

        with(viewModel) {
            showTitleLD.observe(viewLifecycleOwner) { showTitle(it) }
            showIdeaLD.observe(viewLifecycleOwner) { showIdea(it) }
            showIdeaOptionPanelLD.observe(viewLifecycleOwner) {
                showIdeaOptionPanel(it.first, it.second)
            }
            // The parked arguments are cleared before navigating, so a value delivered again later
            // (for example when the view is recreated and observes anew) finds null and opens
            // nothing.
            onTradeAccessLD.observe(viewLifecycleOwner) {
                pendingOrderArguments?.let { args ->
                    pendingOrderArguments = null
                    showNewOrder(args, true)
                }
            }
        }
    }

    private fun initToolbar() {
        titleTxt = appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView
    }

    private fun initAdapter() {
        adapter = IdeaAdapter()
        binding?.run {
            rvIdea.layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
            rvIdea.setHasFixedSize(true)
            rvIdea.addItemDecoration(
                QDividerDecorator().apply {
                    setLeftPadding(UIExtension.dpToPx(10))
                    setRightPadding(UIExtension.dpToPx(10))
                    setBottomOffset(UIExtension.dpToPx(8))
                })
            rvIdea.adapter = adapter
        }
    }

    /**
     * Tab 1 holds updates and tab 0 general info; IS_UPDATE true opens on updates, and a missing
     * key or a false value opens on general info.
     */
    private fun initTabs() {
        if ((arguments != null) && requireArguments().containsKey("IS_UPDATE") &&
            requireArguments().getBoolean("IS_UPDATE", false)
        ) {
            getTabLayoutIdea()?.setSelectedTabPosition(1)
        } else {
            getTabLayoutIdea()?.setSelectedTabPosition(0)
        }

        getTabLayoutIdea()?.setOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tabPosition: Int) {
                // Any tab change goes to the view model, which is expected to deliver the idea
                // again so showIdea rebuilds the rows for the new tab.
                viewModel.onTypeChange()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_idea, menu)
        // The star is the first item of menu_idea; its action view holds the star_count badge that
        // updateStar fills.
        this.starMenuItem = menu.getItem(0)
        this.starMenuItem?.actionView?.run {
            setOnClickListener {
                val bundle = Bundle().apply {
                    putString("TITLE", UIExtension.getResString(R.string.add_instrument_to_quites))
                    // With no instrument loaded the sheet gets an empty code.
                    putString("CS_CODE", viewModel.secModel?.cSCode ?: "")
                }
                AddToFavoriteBottomSheetDialogFragment.open(childFragmentManager, bundle)
            }
        }
        // The badge is counted as soon as the menu exists, since updateStar returns early while
        // starMenuItem is still null.
        updateStar()

        // Operation "3" hides the star; showIdea applies the same rule from the loaded idea.
        if ((arguments != null) && requireArguments().containsKey("OPERATION")) {
            requireArguments().getString("OPERATION")?.let {
                if (it == "3") {
                    this.starMenuItem?.isVisible = false
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }


    private fun getTabLayoutIdea(): RadioGroup? = binding?.ideaSelector
    private fun getRecyclerViewIdea(): RecyclerView? = binding?.rvIdea

    private fun showTitle(title: String) {
        titleTxt?.text = title
    }

    /**
     * A null idea leaves the current rows in place.
     */
    private fun showIdea(it: InvestIdeasAnswer?) {
        it ?: return
        // The scroll listener is detached while the new list is laid out and attached again 200 ms
        // after the adapter commits it, so the layout change itself does not trigger a stretch.
        getRecyclerViewIdea()?.removeOnScrollListener(scrollListener)
        val pos = getTabLayoutIdea()?.getSelectedTabPosition()
        // If the binding is gone the position is null and falls to the else branch, which shows
        // updates, as tab 1 does.
        adapter?.submitList(when (pos) {
            0 -> {
                generator.getGeneralInfo(idea = it)
            }
            1 -> {
                generator.getUpdatesInfo(idea = it)
            }
            else -> {
                generator.getUpdatesInfo(idea = it)
            }
        }) {
            getRecyclerViewIdea()?.postDelayed({
                getRecyclerViewIdea()?.addOnScrollListener(scrollListener)
            }, 200L)

        }
        if (it.operation == "3") {
            this.starMenuItem?.isVisible = false
        } else {
            updateStar()
        }
    }

    /**
     * Order matters: the idea and its local parameter are set first, then assembly builds the
     * panel from both.
     */
    private fun showIdeaOptionPanel(it: InvestIdeasAnswer?, local: LocalIdeaParameter?) {
        it ?: return
        optionsPanelView?.setIdea(it)
        optionsPanelView?.localIdeaParameter = local
        optionsPanelView?.assembly()
    }

    private fun updateStar() {
        this.starMenuItem ?: return

        val instrument = viewModel.secModel?.cSCode ?: ""
        // The badge shows how many bookmark lists contain the current instrument; for example, two
        // lists holding it show "2", and none hides the badge.
        val countStar = viewModel.getBookmarks().count { it.csCodes.contains(instrument) }
        this.starMenuItem?.actionView?.let {
            it.findViewById<TextView>(R.id.star_count).changeCount(countStar)
        }
    }

    /**
     * The buy/sell button opens an order in the idea's own direction, while the exit button below
     * opens the opposite one.
     */
    override fun onBuySellClick(idea: InvestIdeasAnswer?) {
        idea ?: return
        showOrder(idea, false)
    }

    override fun onExitIdeaClick(idea: InvestIdeasAnswer?) {
        idea ?: return
        showOrder(idea, true)
    }

    private fun TextView.changeCount(countStar: Int) {
        if (countStar == 0) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            this.text = countStar.toString()
        }
    }

    /**
     * Trace: operation "0" gives 1 (buy), or 2 when exiting; operation "1" gives 2 (sell), or 1
     * when exiting; any other operation gives 1.
     */
    private fun showOrder(idea: InvestIdeasAnswer, isExitIdea: Boolean) {
        val secModel = QuikUtils.getSecModel(idea.classCode, idea.secCode)

        // 1 - buy, 2 - sell
        var side = when {
            idea.operation == "0" -> {
                if (isExitIdea) {
                    2
                } else {
                    1
                }
            }
            idea.operation == "1" -> {
                if (isExitIdea) {
                    1
                } else {
                    2
                }
            }
            else -> {
                1
            }
        }

        // A class with no known trade class counts as not offering; offering selects tab 1 and the
        // position order screen, otherwise tab 0 and the regular order screen.
        val isOffering = secModel?.classModel?.tradeClass?.isOffering ?: false
        val arguments = NewOrderArguments().apply {
            fromInstrument = false
            buyOrSell = side

            csCode = secModel?.cSCode ?: ""

            offeringSec = isOffering
            if (isOffering) {
                tabIndexState = 1
            } else {
                tabIndexState = 0
            }

            showToolBar = false
            param = getNewOrderParams(idea, isExitIdea)
            moveFrom = R.id.more_graph
            moveTo = if (isOffering) {
                R.id.baseNewPosOrderFragment
            } else {
                R.id.baseNewOrderFragment
            }
        }
        // Nothing is shown here; the arguments wait for the onTradeAccessLD observer in
        // onViewCreated.
        pendingOrderArguments = arguments
        viewModel.onTradeAccess()
    }

    private fun getNewOrderParams(idea: InvestIdeasAnswer, isExitIdea: Boolean): NewOrderParams {
        val params = NewOrderParams()
        if (isExitIdea) {
            // Leaving a buy idea (operation "0") sells, and leaving any other idea buys, matching
            // the side chosen in showOrder.
            params.isSell = idea.operation == "0"
            params.leaveIdea = true
            // An exit price of 0 or -1 means no set price, so the order uses the bid/offer
            // instead; for example, "-1" sets useBidOffer and leaves the price unset.
            if ((idea.exitPrice.toDouble() == 0.0) || (idea.exitPrice.toDouble() == -1.0)) {
                params.useBidOffer = true
            } else {
                params.price = idea.exitPrice
            }
            params.ucode = viewModel.ucodeForExit
        } else {
            params.isSell = (idea.operation == "1")
            // Entering an idea sells only for operation "1" and takes its price from IdeaWrapper
            // rather than from the raw idea.
            params.price = IdeaWrapper(idea).getPriceForOrder()
        }
        // Both entry and exit orders are built as non-market orders.
        params.isMarket = false
        return params
    }
}
