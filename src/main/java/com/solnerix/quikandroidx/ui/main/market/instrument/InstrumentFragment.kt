/*
 * Shows one market instrument and its child screens. onCreate resolves the instrument into the
 * view model from a CS_CODE or S_CODE argument. onViewCreated reads the offering flag from that
 * model, builds the child fragments for phone or tablet, wires the tabs and settings dialog, and
 * applies the layout for the current orientation. View-model LiveData then carries title, last
 * price, change, parameter, limit, order, notification and transaction updates; these go to the
 * header views, the toolbar badges and the child fragments held by position. The selected tab is
 * kept in the view model across pause, view destruction and rotation, and the chart tab decides
 * whether the phone may rotate.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.addTab
import com.solnerix.qui.extensions.getSelectedTabPosition
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentInstrumentBinding
import com.solnerix.quikandroidx.ui.entity.NewOrderArguments
import com.solnerix.quikandroidx.ui.extensions.showNewOrderOrDialog
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetDialogFragment
import com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite.AddToFavoriteBottomSheetListener
import com.solnerix.quikandroidx.ui.main.market.bookmarksParam.DialogBookMarks
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.InstrumentGraphFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.InstrumentParamFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.InstrumentParamDetailsFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentPosDescription.InstrumentPosDescriptionFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes.InstrumentQuotesFragment
import com.solnerix.quikandroidx.ui.main.more.news.NewsFragment
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphListener
import com.solnerix.quikandroidx.utils.ui.GraphMP.ReplaceOrderGraph
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One fragment serves as tab host, toolbar-menu click handler, bookmark adapter listener and
 * add-to-favorite listener, so the callbacks below all share the same view-model state.
 */
class InstrumentFragment :
    BaseFragmentWithAppBar<InstrumentViewModel, FragmentInstrumentBinding>(),
    IInstrumentView, OnTabSelectedListener, View.OnClickListener,
    BookmarksAdapter.CsCodesListener, AddToFavoriteBottomSheetListener {

    /**
     * Used as the instrument-type key for offering securities, both for stored parameter names and
     * as TYPE_INSTRUMENT for the settings dialog.
     */
    private val offeringType = 999
    /**
     * Set from the instrument's trade class in onViewCreated before any child setup. It picks the
     * children that are built, the toolbar items that show and the send-order destination.
     */
    var isOfferingSec = false

    /**
     * attachToParent is false because the fragment machinery adds the returned view to the
     * container itself.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInstrumentBinding.inflate(inflater, container, false)
    }

    /**
     * Supplied by Koin and scoped to this fragment, so selectedTab, lastTabPosition and
     * graphListener outlive a destroyed view.
     */
    override val viewModel: InstrumentViewModel by viewModel()

    /**
     * Forwards the bookmark adapter's callback unchanged to the view model.
     */
    override fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        viewModel.addItemToCsCodes(bookmarkName, csCode)
    }

    /**
     * Tablets keep their bars as they are. On phones the app bar and bottom navigation follow
     * orientation: shown in portrait, hidden in landscape.
     */
    override fun additionalActionOnCreateView() {
        // выставляю дополнительные настройки toolbar
        if (isTablet()) return
        // A null activity gives a null orientation, which does not equal portrait, so the else
        // branch hides both bars.
        val orientation = activity?.resources?.configuration?.orientation
        val portraitMode = orientation == Configuration.ORIENTATION_PORTRAIT
        if (portraitMode) {
            appBarProvider?.setAppBarVisibility(true)
            mainListener?.setBottomNavigationVisibility(true)
        } else {
            appBarProvider?.setAppBarVisibility(false)
            mainListener?.setBottomNavigationVisibility(false)
        }
    }

    /**
     * Settings dialog shown from settingsButton. A new instance replaces it on every click.
     */
    private var markers: DialogBookMarks? = null
    /**
     * Navigation-graph id to return to, taken from MOVE_FROM. -1 means plain navigation pop on
     * back.
     */
    private var backTo = -1

    /**
     * Used for every toolbar badge. A zero count hides the badge with GONE, so it takes no space.
     * Any other value is shown as text; for example, 3 gives a visible "3", and a negative number
     * is shown too.
     */
    fun changeCount(v: TextView, countStar: Int) {
        if (countStar == 0) {
            v.visibility = View.GONE
        } else {
            v.visibility = View.VISIBLE
            v.text = countStar.toString()
        }
    }

    /**
     * Tablets get a two-line custom toolbar whose title and subtitle views are kept for setTitle.
     * Phones get a single text view with the fixed instrument string, so title and subTitle stay
     * null there.
     */
    fun initToolbar() {
        if (isTablet()) {
            val viewStub =
                appBarProvider?.setCustomToolbarView(R.layout.toolbar_title_with_sub_title_without_offset)
            // setCustomToolbarView may return null when there is no app bar provider. The title
            // fields are then left unchanged.
            if (viewStub != null) {
                title = viewStub.findViewById(R.id.txt_title)
                subTitle = viewStub.findViewById(R.id.txt_sub_title)
            }
        } else {
            val toolbarTitle = appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?
            toolbarTitle?.text = getString(R.string.instrument)
        }
    }

    /**
     * Falls back to tab 0 when there is no binding or no tab strip.
     */
    override val activeTab: Int
        get() = binding?.tabInstr?.getSelectedTabPosition() ?: 0

    /**
     * Linear scan over the back stack. It returns true at the first entry whose name equals the
     * given tag and false for an empty stack.
     */
    fun isFragmentInBackstack(fragmentManager: FragmentManager, fragmentTagName: String): Boolean {
        val backStackCount = fragmentManager.backStackEntryCount
        for (index in 0 until backStackCount) {
            val backStackEntry = fragmentManager.getBackStackEntryAt(index)
            if (fragmentTagName == backStackEntry.name) {
                return true
            }
        }
        return false
    }

    /**
     * Tablet-only chart child; it stays null on phones and for offering securities.
     */
    private var fragmentGraph: InstrumentGraphFragment? = null
    /**
     * Tablet details pane. For offering securities its arguments also carry the "param" name list.
     */
    var fragmentDetailFrame: InstrumentParamDetailsFragment? = null
    private var fragmentTabletInfo: InstrumentTabletFragmentContainer? = null
    private var fragmentPosDescription: InstrumentPosDescriptionFragment? = null
    private var mainListener: MainListener? = null
    private var title: TextView? = null
    private var favoriteCount: TextView? = null
    private var notificationCount: TextView? = null
    private var orderCount: TextView? = null
    private var subTitle: TextView? = null
    /**
     * Phone children in tab order: index 0 is always InstrumentParamFragment. For non-offering
     * instruments, 1 is the chart, 2 the quotes and 3 the news. showPage, updateParams,
     * stateConfig and the graph lookups all depend on these indices. On tablets it is cleared and
     * stays empty.
     */
    private val childFragments = arrayListOf<Fragment>()

    /**
     * Builds the tablet layout: a details pane, an info container and, in the third slot, either
     * the position description (offering) or the chart. All three receive the same Bundle object
     * from makeBundle. Everything is added in one transaction, committed at the end.
     */
    fun initForTablet() {
        val bundle = makeBundle()
        fragmentDetailFrame = InstrumentParamDetailsFragment()
        fragmentDetailFrame?.arguments = bundle
        fragmentTabletInfo = InstrumentTabletFragmentContainer()
        fragmentTabletInfo?.arguments = bundle
        childFragmentManager.beginTransaction().apply {
            add(R.id.details_fragment, fragmentDetailFrame!!)
            add(R.id.instr_info_fragment, fragmentTabletInfo!!)
            // Offering securities get no chart. They get a position description and a parameter
            // list keyed by offeringType.
            if (isOfferingSec) {
                fragmentPosDescription = InstrumentPosDescriptionFragment()
                fragmentPosDescription?.arguments = bundle
                add(R.id.graph_or_pos_fragment, fragmentPosDescription!!)
                // First use for this type: store the default parameter names and save them, so the
                // read just below finds a list.
                if (viewModel.getInstrumentParamName(offeringType) == null) {
                    viewModel.setDefaultInstrumentParamName(offeringType)
                    viewModel.save()
                }
                viewModel.getInstrumentParamName(offeringType)?.let { paramNames ->
                    val paramList = arrayListOf<String>().apply {
                        addAll(paramNames)
                    }
                    fragmentDetailFrame?.arguments?.putStringArrayList("param", paramList)
                }
            } else {
                fragmentGraph = InstrumentGraphFragment()
                fragmentGraph?.arguments = bundle
                // The chart's space button toggles full screen. When it reports true, the info
                // pane is hidden and the icon shows the disabled state. On false, both are
                // restored.
                fragmentGraph?.onClickSpaceButton?.on {
                    binding?.apply {
                        if (it) {
                            fragmentGraph?.setSpaceBackground(R.drawable.icon_chart_fullscreen_disabled)
                            instrInfoFragment?.visibility = View.GONE
                        } else {
                            fragmentGraph?.setSpaceBackground(R.drawable.icon_chart_fullscreen_enabled)
                            instrInfoFragment?.visibility = View.VISIBLE
                        }
                    }
                }
                add(R.id.graph_or_pos_fragment, fragmentGraph!!)
            }
            // Runs while the outer transaction is still open. Each child already present is popped
            // and removed in its own transaction, committed here. These removals are therefore
            // queued before the adds committed in also below, so restored children do not pile up
            // under the new ones.
            with(childFragmentManager) {
                for (i in 0 until fragments.size) {
                    popBackStack()
                    beginTransaction().remove(fragments[i]).commit()
                }
            }
        }.also {
            // Tablet children are reached through the fields above, not the list. Clearing it
            // makes the list-based helpers return early.
            childFragments.clear()
            it.commit()
        }
    }

    /**
     * Builds the phone children only when the list is empty. The list lives on the fragment
     * instance, not on the view, so a recreated view reuses the existing children. onCreate
     * empties it for a new instance.
     */
    fun initForPhone() {

        if (childFragments.size == 0) {
            val fragment = InstrumentParamFragment()
            fragment.arguments = makeBundle()
            childFragments.add(fragment)
            if (!isOfferingSec) {
                if (!isTablet()) {
                    InstrumentGraphFragment().let { graphFragment ->
                        graphFragment.arguments = makeBundle()
                        childFragments.add(graphFragment)
                    }
                }
                InstrumentQuotesFragment().let { quotesFragment ->
                    quotesFragment.arguments = makeBundle()
                    childFragments.add(quotesFragment)
                }
                NewsFragment().let { newsFragment ->
                    newsFragment.arguments = makeBundle()
                    childFragments.add(newsFragment)
                }
            }
            // All children go into one transaction. Each is tagged with its class name and skipped
            // when a back-stack entry already has that name.
            with(childFragmentManager.beginTransaction()) {
                for (fragment in childFragments) {
                    val name = fragment::class.java.name
                    if (!isFragmentInBackstack(childFragmentManager, name)) {
                        add(R.id.fcv_instrument, fragment, name)
                    }
                }
                commit()
            }
        }


    }

    /**
     * Only tab 1, the chart on phones, allows free rotation.
     */
    override val isAvailableForRotation: Boolean
        get() = viewModel.selectedTab == 1

    /**
     * Lets the user rotate while the chart tab is active and locks portrait on every other tab.
     * Tablets are left alone.
     */
    fun setRotationState() {
        if (isTablet()) return
        if (isAvailableForRotation) {
            requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_USER)
        } else {
            requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    /**
     * Blank codes are ignored, so a missing argument leaves the view model's instrument as it was.
     * With fromSCode the code is passed on as an S_CODE lookup.
     */
    fun setSecModel(csCode: String, fromSCode: Boolean = false) {
        if (csCode.isNotEmpty()) {
            if (!fromSCode)
                viewModel.setSecModel(csCode)
            else viewModel.setSecModel(csCode, fromSCode)
        }
    }

    /**
     * Builds the common arguments for the child fragments. CS_CODE is null when no instrument is
     * resolved. TITLE and SUBTITLE are null on phones, where title and subTitle are never
     * assigned. requireArguments throws if the fragment has no arguments.
     */
    fun makeBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("CS_CODE", secModel?.cSCode)
        bundle.putString("TITLE", title?.text?.toString())
        bundle.putString("SUBTITLE", subTitle?.text?.toString())
        bundle.putBoolean("FROM_INSTRUMENT", true)
        bundle.putBoolean("IS_FROM_MARKET", this.requireArguments().getBoolean("IS_FROM_MARKET", false))
        return bundle
    }

    /**
     * Returns true for offering securities and on tablets. Phone screens for other instruments
     * switch the app bar themselves in stateConfig.
     */
    override fun setAppBarVisibility(): Boolean {
        return isOfferingSec || isTablet()
    }

    override val secModel: SecModel?
        get() = viewModel.secModel

    /**
     * The host activity is kept as MainListener only if it implements it. Otherwise the
     * bar-visibility calls below do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainListener) {
            mainListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mainListener = null
    }

    /**
     * The child list is emptied before anything is built. CS_CODE is checked first, so S_CODE is
     * used only when CS_CODE is absent. A key present with a null value passes an empty string,
     * which setSecModel ignores.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragments.clear()
        clearAllChildFragments()
        arguments?.let {
            when {
                it.containsKey("CS_CODE") -> {
                    val csCodeArg = it.getString("CS_CODE")
                    csCodeArg?.let { cs ->
                        setSecModel(cs)
                    } ?: setSecModel("")
                }
                it.containsKey("S_CODE") -> {
                    val sCodeArg = it.getString("S_CODE")
                    sCodeArg?.let { s ->
                        setSecModel(s, true)
                    } ?: setSecModel("", true)
                }
            }
            // When present, MOVE_FROM makes back return to that navigation graph instead of
            // popping.
            if (it.containsKey("MOVE_FROM")) backTo = it.getInt("MOVE_FROM")
        }
    }

    /**
     * With a stored origin the bottom navigation is shown again, since this screen may have hidden
     * it in landscape, and then the origin graph is opened.
     */
    override fun onBackPressed() {
        if (backTo == -1) findNavController().popBackStack()
        else {
            mainListener?.setBottomNavigationVisibility(true)
            changeNavigationGraph(backTo, true)
        }
    }

    override fun onGraphBack() {
        onBackPressed()
    }

    /**
     * Tablets get no menu items. On phones each action view gets this fragment as its click
     * listener. onClick dispatches on the clicked view's id, so it only reacts when an action view
     * carries the matching menu item id.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isTablet()) return

        inflater.inflate(R.menu.menu_instrument, menu)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == R.id.menu_star) {
                // Favorites and notifications do not apply to offering securities, so both items
                // are hidden for them.
                menu.findItem(R.id.menu_star).isVisible = !isOfferingSec
                item.actionView?.let {
                    val adapter = BookmarksAdapter(
                        viewModel.secModel!!,
                        getResColor(R.color.login_primary)
                    )
                    adapter.setListener(this@InstrumentFragment)

                    // The badge shows how many bookmarks contain this instrument's CS code.
                    // Example: the code is in 2 of 5 bookmarks, so the badge reads "2".
                    favoriteCount = item.actionView?.findViewById<View>(R.id.star_count) as? TextView
                    favoriteCount?.let { tv ->
                        changeCount(tv, viewModel.bookmarks.count { bookmark ->
                            viewModel.secModel!!.cSCode in bookmark.csCodes
                        })
                    }
                    it.setOnClickListener(this)
                }
            }
            if (item.itemId == R.id.menu_notif) {
                menu.findItem(R.id.menu_notif).isVisible = !isOfferingSec
                item.actionView?.let {
                    notificationCount = item.actionView?.findViewById<View>(R.id.notification_count) as TextView

                    // Uses the last value the LiveData holds, or 0 if it has none yet.
                    updateNotificationsCount(viewModel.updateNotificationsCountLD.value ?: 0)
                    it.setOnClickListener(this)
                }
            }
            if (item.itemId == R.id.menu_add) {
                item.actionView?.let {
                    orderCount = item.actionView?.findViewById<View>(R.id.add_count) as TextView

                    updateOrderCount()
                    it.setOnClickListener(this)
                }
            }
        }
    }

    /**
     * Star opens the add-to-favorite sheet for the current CS code. Notification and add both
     * check trade access first and continue only when onTradeAccessLD emits.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.menu_star -> {
                val bundle = Bundle()
                bundle.putString("TITLE", UIExtension.getResString(R.string.add_instrument_to_quites))
                bundle.putString("CS_CODE", secModel?.cSCode ?: "")
                AddToFavoriteBottomSheetDialogFragment.open(childFragmentManager, bundle)
            }
            R.id.menu_notif -> {
                viewModel.onTradeAccess()
                // Earlier observers are removed first so repeated taps do not stack several
                // navigations. LiveData also delivers its current value on observe, if it holds
                // one.
                viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
                viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
                    secModel?.let { secModel ->
                        val bundle = Bundle()
                        bundle.putString("CS_CODE", secModel.cSCode)
                        bundle.putInt("MOVE_TO", R.id.secNotificationAddFragment)
                        changeNavigationGraph(R.id.notification_graph, bundle)
                    }
                }
            }
            R.id.menu_add -> {
                showNewOrder()
            }
        }
    }

    override val graph: GraphListener
        get() = viewModel.graphListener

    /**
     * Builds the order arguments. Offering securities go to the new-position order screen with tab
     * state 0; other instruments go to the new-order screen with tab state 1. moveFrom lets that
     * screen return to the market graph. Navigation waits for the trade-access emission, with the
     * same observer replacement as in onClick.
     */
    fun showNewOrder() {
        val args = NewOrderArguments().apply {
            fromInstrument = true
            buyOrSell = 1
            csCode = secModel?.cSCode ?: ""
            offeringSec = isOfferingSec
            tabIndexState = if (!isOfferingSec) 1 else 0
            showToolBar = false
            moveFrom = R.id.market_graph
            moveTo = if (isOfferingSec) R.id.baseNewPosOrderFragment else R.id.baseNewOrderFragment
        }
        viewModel.onTradeAccess()
        viewModel.onTradeAccessLD.removeObservers(viewLifecycleOwner)
        viewModel.onTradeAccessLD.observe(viewLifecycleOwner) {
            showNewOrderOrDialog(args, true)
        }
    }

    /**
     * isOfferingSec is assigned before the base call and before child setup, which both depend on
     * it. A fresh GraphListener is created for every new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isOfferingSec =
            viewModel.secModel?.classModel?.tradeClass?.isOffering ?: false
        super.onViewCreated(view, savedInstanceState)
        viewModel.graphListener = GraphListener()
        if (!isTablet()) title?.text = ""
        binding?.sendButton?.setOnClickListener { showNewOrder() }
        binding?.sendButtonLand?.setOnClickListener { showNewOrder() }
        if (isTablet()) initForTablet() else initForPhone()
        // Hidden in a post, so the change applies after the tab views are laid out.
        if (isOfferingSec) binding?.tabInstr?.post {
            binding?.tabInstr?.visibility = View.GONE
            binding?.tabInstrContainer?.visibility = View.GONE
        }
        // The dialog opens for offeringType when the instrument is an offering, or else for the
        // security type, with 0 when there is none. Its updates refresh the parameter list.
        binding?.settingsButton?.setOnClickListener {
            val bundle = Bundle()
            if (isOfferingSec) {
                bundle.putBoolean("IS_OFFERING_SEC", true)
                bundle.putInt("TYPE_INSTRUMENT", offeringType)
            } else {
                bundle.putBoolean("IS_OFFERING_SEC", false)
                bundle.putInt("TYPE_INSTRUMENT", viewModel.secModel?.sec?.type ?: 0)
            }
            markers = DialogBookMarks()
            markers?.arguments = bundle
            markers?.show(childFragmentManager, "sd")
            markers?.onUpdate?.on {
                updateParams()
            }
            // the tablet strip shows the chosen parameters, and their values are booked
            markers?.onUpdate?.on(InstrumentParamsListener(this@InstrumentFragment))
        }
        if (!isTablet() && !isOfferingSec) {
            initTabLayout()
        }

        // A null activity counts as non-portrait, so stateConfig then takes the landscape branch.
        val orientation = activity?.resources?.configuration?.orientation
        val portraitMode = orientation == Configuration.ORIENTATION_PORTRAIT
        stateConfig(!portraitMode)
        initObserves()
        initToolbar()
        // This post is queued after the one in initTabLayout. The portrait tab remembered in
        // lastTabPosition therefore wins over the selection made there.
        if (!isTablet() && !isOfferingSec && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            binding?.tabInstr?.apply {
                post {
                    setSelectedTabPosition(viewModel.lastTabPosition)
                }
            }
    }

    /**
     * Adds one tab per string in the tab-name array. In landscape the chart tab 1 is forced. The
     * selection, first page and listener are set in a post, and the listener is attached only
     * after the initial selection has been applied directly.
     */
    fun initTabLayout() {
        binding?.apply {
            val stringList = resources.getStringArray(R.array.instrument_tab_name)
            for (s in stringList) {
                s?.let { tabInstr?.addTab(it, inLinear = true) }
            }
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewModel.selectedTab = 1
            }
            tabInstr?.apply {
                post {
                    setSelectedTabPosition(viewModel.selectedTab)
                    showPage()
                    setOnTabSelectedListener(this@InstrumentFragment)
                }
            }
        }
    }

    /**
     * Only portrait phone selections are remembered in lastTabPosition, so the chart tab forced in
     * landscape does not become the portrait default.
     */
    override fun onTabSelected(tabPosition: Int) {
        viewModel.selectedTab = tabPosition
        setRotationState()
        showPage()
        if (!isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewModel.lastTabPosition = tabPosition
        }
    }

    /**
     * One transaction shows the child whose index equals selectedTab and hides all others.
     * Example: selectedTab 2 shows index 2, the quotes, and hides 0, 1 and 3.
     */
    fun showPage() {
        if (childFragments.isEmpty()) return

        with(childFragmentManager.beginTransaction()) {
            for (tabPosition in 0 until childFragments.size) {
                val fragment = childFragments[tabPosition]
                if (tabPosition == viewModel.selectedTab) this.show(fragment) else this.hide(fragment)
            }
            // After commit, the parameters tab asks its fragment to redraw its graph now that it
            // is visible.
            runOnCommit {
                if (viewModel.selectedTab == 0)
                    (childFragments[0] as? InstrumentParamFragment)?.updateGraph()
            }
            commit()
        }

    }

    /**
     * Every observer is bound to the view lifecycle, so all are dropped with the view and
     * registered again in the next onViewCreated.
     */
    fun initObserves() {
        viewModel.updateParamsLD.observe(viewLifecycleOwner) {
            updateParams()
        }
        viewModel.setTitleLD.observe(viewLifecycleOwner) {
            setTitle(it)
        }
        viewModel.setLastLD.observe(viewLifecycleOwner) {
            setLast(it.first)
        }
        viewModel.setLastChangeLD.observe(viewLifecycleOwner) {
            setLastChange(it.first, it.second)
        }
        viewModel.updateDepoLimitsLD.observe(viewLifecycleOwner) {
            updateDepoLimits()
        }
        viewModel.moveToGraphLD.observe(viewLifecycleOwner) {
            moveToGraph()
        }
        viewModel.updateOrderCountLD.observe(viewLifecycleOwner) {
            updateOrderCount()
        }
        viewModel.updateNotificationsCountLD.observe(viewLifecycleOwner) {
            updateNotificationsCount(it)
        }
        viewModel.onTranResultLD.observe(viewLifecycleOwner) {
            onTranResult(it)
        }
    }

    /**
     * Read by updateOrderCount on every order-count emission.
     */
    fun getOrderCount(): Int = viewModel.ordersCount

    /**
     * Reaches only the parameters child at index 0. When the list is empty this is a no-op.
     */
    fun updateParams() {
        if (childFragments.isNotEmpty())
            (childFragments[0] as? InstrumentParamFragment)?.updateParams()
    }

    fun updateDepoLimits() {
        if (childFragments.isNotEmpty())
            (childFragments[0] as? InstrumentParamFragment)?.updateDepoLimits()
    }

    fun updateOrderCount() {
        orderCount?.let { changeCount(it, getOrderCount()) }
    }

    fun updateNotificationsCount(count: Int) {
        notificationCount?.let { notification ->
            changeCount(notification, count)
        }
    }

    /**
     * Offering securities on phones have no chart child, so they return before index 1 is cast.
     * The cast would fail if index 1 were not an InstrumentGraphFragment. Tablets always show tabs
     * and title, then rearrange constraints.
     */
    fun stateConfig(landState: Boolean) {
        if (!isTablet()) {
            if (isOfferingSec) {
                binding?.idTitleInstr?.visibility = View.VISIBLE
                return
            }
            val gf: InstrumentGraphFragment = childFragments[1] as InstrumentGraphFragment
            if (landState) {
                binding?.apply {
                    // Posted so the title, last and change texts set during this frame are handed
                    // to the chart's landscape header before the app bar, bottom navigation, tabs
                    // and title are hidden.
                    binding?.root?.post {
                        gf.land(
                            idTitle?.text.toString(),
                            instrLast.text.toString(),
                            instrLastchange.text.toString()
                        )
                        appBarProvider?.setAppBarVisibility(false)
                        mainListener?.setBottomNavigationVisibility(false)
                        tabInstrContainer?.visibility = View.GONE
                        tabInstr?.visibility = View.GONE
                        idTitleInstr.visibility = View.GONE
                    }
                }

            } else {
                gf.port()
                appBarProvider?.setAppBarVisibility(true)
                mainListener?.setBottomNavigationVisibility(true)
                binding?.tabInstrContainer?.visibility = View.VISIBLE
                binding?.tabInstr?.visibility = View.VISIBLE
                binding?.idTitleInstr?.visibility = View.VISIBLE
            }
        } else {
            binding?.tabInstrContainer?.visibility = View.VISIBLE
            binding?.tabInstr?.visibility = View.VISIBLE
            binding?.idTitleInstr?.visibility = View.VISIBLE
            if (landState) landTablet() else portTablet()
        }

    }

    /**
     * Landscape tablet layout: the info pane starts at the vertical guideline under the title, and
     * the chart or position pane ends at its left edge and reaches the container bottom, so the
     * two sit side by side. With the full-screen preference, tabs and info pane are hidden as
     * well.
     */
    fun landTablet() {
        binding?.apply {
            sendButtonLand?.visibility = View.VISIBLE
            fragmentGraph?.setSpaceVisibility(View.VISIBLE)
            if (viewModel.graphsUseFullScreen) {
                binding?.tabInstrContainer?.visibility = View.GONE
                tabInstr?.visibility = View.GONE
                instrInfoFragment?.visibility = View.GONE
            }
            sendButton?.visibility = View.GONE
            (instrInfoFragment?.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd = 0
            with(instrumentContainer as ConstraintLayout) {
                val constraint = ConstraintSet()
                constraint.clone(this)
                constraint.connect(
                    R.id.instr_info_fragment,
                    ConstraintSet.START,
                    R.id.vertical_guideline,
                    ConstraintSet.START,
                    0
                )
                constraint.connect(
                    R.id.instr_info_fragment,
                    ConstraintSet.TOP,
                    R.id.idTitleInstr,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraint.connect(
                    R.id.graph_or_pos_fragment,
                    ConstraintSet.END,
                    R.id.instr_info_fragment,
                    ConstraintSet.START,
                    0
                )
                constraint.connect(
                    R.id.graph_or_pos_fragment,
                    ConstraintSet.BOTTOM,
                    R.id.instrument_container,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraint.applyTo(this)
            }
        }
    }

    /**
     * Portrait tablet layout: the info pane spans from the container start with an 8 dp margin
     * below the horizontal guideline, and the upper pane reaches the container end and ends above
     * the info pane, so they are stacked.
     */
    fun portTablet() {
        binding?.apply {
            sendButton?.visibility = View.VISIBLE
            sendButtonLand?.visibility = View.GONE
            instrInfoFragment?.visibility = View.VISIBLE
            (instrInfoFragment?.layoutParams as? ConstraintLayout.LayoutParams)?.marginEnd =
                UIExtension.dpToPx(8)
            with(instrumentContainer as ConstraintLayout) {
                val constraint = ConstraintSet()
                constraint.clone(this)
                constraint.connect(
                    R.id.instr_info_fragment,
                    ConstraintSet.START,
                    R.id.instrument_container,
                    ConstraintSet.START,
                    UIExtension.dpToPx(8)
                )
                constraint.connect(
                    R.id.instr_info_fragment,
                    ConstraintSet.TOP,
                    R.id.horizontal_guideline,
                    ConstraintSet.TOP,
                    0
                )
                constraint.connect(
                    R.id.graph_or_pos_fragment,
                    ConstraintSet.END,
                    R.id.instrument_container,
                    ConstraintSet.END,
                    0
                )
                constraint.connect(
                    R.id.graph_or_pos_fragment,
                    ConstraintSet.BOTTOM,
                    R.id.instr_info_fragment,
                    ConstraintSet.TOP,
                    0
                )
                // Offering securities stack the send button under the title and the position pane
                // under the button.
                if (isOfferingSec) {
                    constraint.connect(
                        R.id.sendButton,
                        ConstraintSet.TOP,
                        R.id.idTitleInstr,
                        ConstraintSet.BOTTOM,
                        UIExtension.dpToPx(8)
                    )
                    constraint.connect(
                        R.id.graph_or_pos_fragment,
                        ConstraintSet.TOP,
                        R.id.sendButton,
                        ConstraintSet.BOTTOM,
                        0
                    )
                }
                constraint.applyTo(this)
            }
        }
        fragmentGraph?.setSpaceVisibility(View.GONE)
    }

    /**
     * On phones the chart is whatever sits at index 1, or null for offering securities. An empty
     * value makes the label INVISIBLE, which keeps its space so the header does not shift.
     */
    fun setLast(value: String) {
        var gf = fragmentGraph
        if (!isTablet()) {
            gf = childFragments.getOrNull(1) as? InstrumentGraphFragment
        }
        binding?.instrLast?.visibility = if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding?.instrLast?.text = value
        gf?.updateInstrLast(value)
        if (!isTablet()) setTopLandGraph()
    }

    /**
     * Null results are ignored. A text starting with "(" is dropped while ReplaceOrderGraph.isStop
     * is set.
     */
    fun onTranResult(tranResult: TranResult?) {

        tranResult?.let { result ->
            if (result.text.trim()
                    .startsWith("(") && ReplaceOrderGraph.isStop
            ) return

            with(ReplaceOrderGraph) {
                // A pending chart action runs only when the status is 3; it is then cleared,
                // isStop is reset and no message is shown. Any other status discards the action
                // and falls through to the message box.
                if (onTranResultAction != null) {
                    if (result.status == 3) {
                        onTranResultAction?.invoke()
                        onTranResultAction = null
                        isStop = false
                        return
                    }
                    onTranResultAction = null
                }
            }
            // Only one result box at a time: while any MsgBox is open the result is not shown.
            if (MsgBox.openCount > 0) return

            MsgBox.show(
                requireContext(),
                result.text,
                resources.getString(R.string.result),
                null,
                0
            )

            ReplaceOrderGraph.onTranResultAction = null
        }


    }

    /**
     * Colour follows the sign of change: -0.5 is red, 0.0 is the primary colour, 1.2 is green. The
     * separate change label is only touched on tablets, where it is hidden for offering
     * securities.
     */
    fun setLastChange(value: String, change: Double) {
        var gf = fragmentGraph
        if (!isTablet()) {
            gf = childFragments.getOrNull(1) as? InstrumentGraphFragment
        }
        binding?.instrLastchange?.visibility = if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
        if (isOfferingSec && isTablet())
            binding?.lastChang?.visibility = View.GONE
        else if (isTablet()) binding?.lastChang?.visibility = View.VISIBLE
        binding?.instrLastchange?.text = value
        if (!isTablet()) setTopLandGraph()
        gf?.updateInstrLastChange(value, change)
        binding?.instrLastchange?.setTextColor(
            when {
                change < 0.0 -> getResColor(R.color.main_red)
                change > 0.0 -> getResColor(R.color.main_green)
                else -> getResColor(R.color.main_primary)
            }
        )
    }

    /**
     * Tablets write the toolbar title and use the trade-class name as subtitle. Phones write the
     * in-layout header and forward the title to the chart child.
     */
    fun setTitle(titleText: String) {
        if (isTablet()) {
            this.title?.text = titleText
            this.subTitle?.text = viewModel.secModel?.classModel?.tradeClass?.cname
        } else {
            var gf = fragmentGraph
            if (!isTablet()) {
                gf = childFragments.getOrNull(1) as? InstrumentGraphFragment
            }
            binding?.idTitle?.text = titleText
            binding?.idSubTitle?.text = viewModel.secModel?.classModel?.tradeClass?.cname
            setTopLandGraph()
            gf?.updateInstrTitle(titleText)
        }
    }

    /**
     * Posted so it reads the header texts after the current updates. It passes them to
     * fragmentGraph, which is only assigned on tablets.
     */
    fun setTopLandGraph() {
        binding?.root?.post {
            binding?.apply {
                fragmentGraph?.setTopLand(
                    idTitle?.text.toString(),
                    instrLast.text.toString(),
                    instrLastchange.text.toString()
                )
            }
        }
    }

    /**
     * Selecting tab 1 opens the chart page.
     */
    override fun moveToGraph() {
        binding?.tabInstr?.setSelectedTabPosition(1)
    }

    /**
     * Drops the graph's subscriptions, both the general one and the one for this instrument and
     * time frame, with 0 when no graph model exists. The selected tab is saved; offering
     * securities have no tabs, so the stored value is kept for them.
     */
    override fun onDestroyView() {
        val graph = this.graph
        graph.unbook()
        graph.unbook(
            viewModel.secModel!!,
            graph.graphModel?.timeFrame ?: 0
        )
        viewModel.selectedTab = if (!isOfferingSec) binding?.tabInstr?.getSelectedTabPosition() ?: 0
        else viewModel.selectedTab
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.selectedTab = if (!isOfferingSec) binding?.tabInstr?.getSelectedTabPosition() ?: 0
        else viewModel.selectedTab
    }

    /**
     * Orientations other than landscape and portrait leave the layout unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                stateConfig(true)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                stateConfig(false)
            }
        }
        val fragmentGraph = if (isTablet()) this.fragmentGraph
        else childFragments.getOrNull(1) as? InstrumentGraphFragment
        // The 50 ms delay lets the rotated layout settle before scrolling. The indicator chart is
        // moved to the same x as the main chart so the two stay aligned.
        fragmentGraph?.graphsBinding?.graphMain
            ?.postDelayed({
                // keep the charts at the same position after rotation, otherwise scroll to the latest data
                fragmentGraph?.graphsBinding?.graphMain?.indexTranslate?.toFloat()?.let { x ->
                    fragmentGraph?.graphsBinding?.graphMain?.moveViewToX(x)
                    fragmentGraph?.graphsBinding?.graphIndicator?.moveViewToX(x)
                } ?: run {
                    fragmentGraph?.graphsBinding?.graphMain?.moveToRightEdge()
                    fragmentGraph?.graphsBinding?.graphIndicator?.moveToRightEdge()
                }
            }, 50L)
    }

    /**
     * requestedOrientation belongs to the activity, so the lock for the active tab is applied
     * again every time this fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        setRotationState()

    }

    /**
     * Recounts how many bookmarks contain this CS code after the favorite sheet changes them, and
     * updates the star badge.
     */
    override fun onFavoriteChange() {
        favoriteCount?.let {
            changeCount(it, viewModel.bookmarks.count { bookmark ->
                viewModel.secModel!!.cSCode in bookmark.csCodes
            })
        }
    }

}
