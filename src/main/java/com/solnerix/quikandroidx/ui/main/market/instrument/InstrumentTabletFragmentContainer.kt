/*
 * Builds the tablet instrument screen: a standalone parameters fragment plus a tab strip whose
 * pages are child fragments for parameters, quotes and news. onCreate picks the instrument from
 * the arguments, and onViewCreated then creates the fragments, builds the tabs, subscribes to
 * view-model updates and applies the layout for the current orientation. In landscape the
 * parameters page is also a tab and the standalone container is hidden; in portrait that tab is
 * removed and the container is shown. The selected tab lives in viewModel.selectedTab, and
 * stateConfig shifts it by one when the orientation differs from the saved one, so the same page
 * stays selected.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solnerix.qui.base.BaseFragment
import com.solnerix.qui.extensions.OnTabSelectedListener
import com.solnerix.qui.extensions.addTab
import com.solnerix.qui.extensions.getSelectedTabPosition
import com.solnerix.qui.extensions.removeTabAt
import com.solnerix.qui.extensions.setOnTabSelectedListener
import com.solnerix.qui.extensions.setSelectedTabPosition
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentTabletInstrumentInfoBinding
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.InstrumentParamFragment
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentQuotes.InstrumentQuotesFragment
import com.solnerix.quikandroidx.ui.main.more.news.NewsFragment
import org.koin.androidx.navigation.koinNavGraphViewModel

class InstrumentTabletFragmentContainer : BaseFragment<InstrumentViewModel, FragmentTabletInstrumentInfoBinding>(),
    OnTabSelectedListener {
    override val viewModel: InstrumentViewModel by koinNavGraphViewModel(R.id.market_graph)

    override val isAvailableForRotation: Boolean = true

    override var isRegisterBackPressedCallback: Boolean = false

    var title: TextView? = null
    var subTitle: TextView? = null

    var fragmentParams: InstrumentParamFragment? = null
    val childFragments = arrayListOf<Fragment>()

    var isOfferingSec = false
    val offeringType = 999

    /**
     * Keeps viewModel.selectedTab, the per-orientation saved position and the visible page in step
     * with the tab the user picked.
     */
    override fun onTabSelected(tabPosition: Int) {
        super.onTabSelected(tabPosition)
        viewModel.selectedTab = tabPosition
        saveCurrentTabPosition()
        showPage()
    }

    override fun onTabUnselected(tabPosition: Int) {
        super.onTabUnselected(tabPosition)
    }

    /**
     * Selected tab index for landscape; portTabPosition below holds the one for portrait, since
     * the two layouts number their tabs differently.
     */
    val landTabPosition = LifetimeProperty("InstrumentTabletFragmentContainer", "landTabPosition", 0)
    val portTabPosition = LifetimeProperty("InstrumentTabletFragmentContainer", "portTabPosition", 0)

    /**
     * Saves under the current orientation; with no binding the value saved is 0.
     */
    fun saveCurrentTabPosition() {
        val pos = binding?.tabInstr?.getSelectedTabPosition() ?: 0
        if (isLandscape()) {
            landTabPosition.value = pos
        } else {
            portTabPosition.value = pos
        }
    }

    /**
     * A null stored value reads as tab 0.
     */
    fun getCurrentTabPosition() : Int {
        return if (isLandscape()) {
            landTabPosition.value ?: 0
        } else {
            portTabPosition.value ?: 0
        }
    }

    /**
     * Returns false when the fragment has no activity, so that case is treated as portrait.
     */
    fun isLandscape(): Boolean {
        val orientation = activity?.resources?.configuration?.orientation
        return (orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * An empty code is ignored, so a missing argument never reaches the view model.
     */
    fun setSecModel(csCode: String, fromSCode: Boolean = false) {
        if (csCode.isNotEmpty()) {
            if (!fromSCode) viewModel.setSecModel(csCode) else viewModel.setSecModel(csCode, fromSCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offering instruments never show the tab container; the hide is posted, so it runs after
        // onViewCreated returns, including after stateConfig below.
        val subVM = viewModel.secModel?.classModel?.tradeClass
        this.isOfferingSec = subVM?.isOffering ?: false
        if (isOfferingSec) {
            binding?.fragmentTabContainer?.post {
                binding?.fragmentTabContainer?.visibility = View.GONE
            }
        }

        // Order matters: stateConfig reads childFragments, which initFragments fills, and it
        // selects a tab in the strip that initTabLayout builds.
        initFragments()
        initTabLayout()
        initObserves()
        if (isLandscape())
            stateConfig(true, false)
        else
            stateConfig(false, false)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentTabletInstrumentInfoBinding.inflate(inflater, container, false)
    }

    /**
     * childFragments is cleared because the fragment instance can outlive its view, and the list
     * is rebuilt in initFragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragments.clear()
        // CS_CODE wins over S_CODE. The apply returns the string itself, so the elvis branch runs
        // only when the key is present but maps to null, and that empty code is then ignored by
        // setSecModel.
        arguments?.apply {
            if (containsKey("CS_CODE")) {
                getString("CS_CODE")?.apply { setSecModel(this) } ?: setSecModel("")
            } else if (containsKey("S_CODE")) {
                getString("S_CODE")?.apply { setSecModel(this, true) } ?: setSecModel("", true)
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again by the next onViewCreated.
     */
    fun initObserves() {
        viewModel.updateParamsLD.observe(viewLifecycleOwner) {
            updateParams()
        }
        viewModel.updateDepoLimitsLD.observe(viewLifecycleOwner) {
            updateDepoLimits()
        }
        viewModel.setTitleLD.observe(viewLifecycleOwner) {
            setTitle(it)
        }
    }

    /**
     * The subtitle comes from the trade class name, not from the observed value.
     */
    fun setTitle(titleStr: String) {
        title?.text = titleStr

        var sub = viewModel.secModel?.classModel?.tradeClass?.cname

        subTitle?.text = sub
    }

    /**
     * Builds the three tab pages in tab order (parameters, quotes, news), each tagged with its
     * class name; only the page at viewModel.selectedTab is shown. A page whose tag already names
     * a back stack entry is kept in the list but not added again.
     */
    fun initChildFragments() {
        childFragments.clear()

        val bundle = makeBundle()

        val instrumentParamsFragment = InstrumentParamFragment().apply {
            arguments = bundle
        }
        childFragments.add(instrumentParamsFragment)

        val instrumentOrdersFragment = InstrumentQuotesFragment().apply {
            arguments = bundle
        }
        childFragments.add(instrumentOrdersFragment)


        val instrumentNewsFragment = NewsFragment().apply {
            arguments = bundle
        }
        childFragments.add(instrumentNewsFragment)

        val tfragm = childFragmentManager.beginTransaction()

        childFragments.forEachIndexed { ind, ff ->
            val tagName = ff.javaClass.name
            if (!isFragmentInBackstack(tagName)) {
                tfragm.add(R.id.fragment_instrument_info, ff, tagName)
                if (ind == viewModel.selectedTab)
                    tfragm.show(ff)
                else
                    tfragm.hide(ff)
            }
        }
        tfragm.commit()
    }

    /**
     * Matches back stack entry names, not fragment tags, so it is true only for a transaction that
     * was added to the back stack under that name.
     */
    fun isFragmentInBackstack(fragmentTagName: String): Boolean {
        for (entry in 0 until childFragmentManager.backStackEntryCount) {
            if (fragmentTagName == childFragmentManager.getBackStackEntryAt(entry).name) {
                return true
            }
        }
        return false
    }

    /**
     * Adds the standalone parameters fragment to fragment_params, clears out old children, then
     * builds the tab pages. The first transaction is committed last, after initChildFragments has
     * committed its own.
     */
    fun initFragments() {
        val bundle = makeBundle()

        fragmentParams = InstrumentParamFragment().apply {
            arguments = bundle
        }

        val fragmentManager = childFragmentManager.beginTransaction()
        fragmentManager.add(R.id.fragment_params, fragmentParams!!)


        // For offering instruments, a default parameter name set is created and saved under
        // offeringType the first time one is missing.
        if (isOfferingSec) {
            val p = viewModel.getInstrumentParamName(offeringType)
            if (p == null) {
                viewModel.setDefaultInstrumentParamName(offeringType)
                viewModel.save()
            }
        }

        // Pops one back stack entry and removes one registered child fragment per loop pass, so
        // fragments restored from an earlier view are not stacked under the new ones.
        val frCount = childFragmentManager.fragments.size - 1
        for (i in 0..frCount) {
            childFragmentManager.popBackStack()
            childFragmentManager.beginTransaction().remove(childFragmentManager.fragments[i]).commit()
        }

        initChildFragments()

        fragmentManager.commit()
    }

    /**
     * Adds one tab per entry of instrument_tab_name_table, then selects the position saved for
     * this orientation.
     */
    fun initTabLayout() {
        binding?.apply {
            val tabNameTable: Array<String> = resources.getStringArray(R.array.instrument_tab_name_table)

            tabNameTable.forEach {
                addTab(it)
            }

            tabInstr.setOnTabSelectedListener(this@InstrumentTabletFragmentContainer)
            tabInstr.setSelectedTabPosition(getCurrentTabPosition())
        }
    }

    /**
     * Every child gets the same arguments; a null title or subtitle view puts null strings in the
     * bundle.
     */
    fun makeBundle() : Bundle {
        val bundle = Bundle()
        bundle.putString("CS_CODE", viewModel.secModel?.cSCode)
        bundle.putString("TITLE", title?.text?.toString())
        bundle.putString("SUBTITLE", subTitle?.text?.toString())
        bundle.putBoolean("FROM_INSTRUMENT", true)
        return bundle
    }

    /**
     * Refreshes the standalone parameters fragment and also the first tab page if that page is a
     * parameters fragment. In portrait the first page is quotes, so the cast yields null and
     * nothing else is refreshed.
     */
    fun updateParams() {
        fragmentParams?.updateParams()

        if (childFragments.isNotEmpty()) {
            val params = childFragments[0] as? InstrumentParamFragment
            params?.updateParams()
        }
    }

    fun updateDepoLimits() {
            fragmentParams?.updateDepoLimits()

        if (childFragments.isNotEmpty()) {
            val params = childFragments[0] as? InstrumentParamFragment
            params?.updateDepoLimits()
        }
    }

    /**
     * Shows only the page whose index equals viewModel.selectedTab; if that index is out of range,
     * every page is hidden.
     */
    fun showPage() {
        if (childFragments.isEmpty())
            return

        val fragmentManager = childFragmentManager.beginTransaction()

        childFragments.forEachIndexed { ind, fm ->
            if (ind == viewModel.selectedTab)
                fragmentManager.show(fm)
            else
                fragmentManager.hide(fm)
        }

        fragmentManager.commit()
    }

    /**
     * landState picks the layout; isOrientationChanged is true only when called from
     * onConfigurationChanged.
     */
    fun stateConfig(landState: Boolean, isOrientationChanged: Boolean) {
        binding?.apply {
            val fragmentIns = InstrumentParamFragment()
            val fragTag = fragmentIns.javaClass.name

            // Despite its name, isChanged is true when the saved orientation equals the current
            // one. When they differ and one was saved (not 0), the index is shifted: for example
            // news is tab 1 in portrait and becomes 2 in landscape, and it goes back from 2 to 1
            // the other way.
            var isChanged: Boolean = false
            activity?.resources?.configuration?.let{
                isChanged = viewModel.savedOrientation == it.orientation
            }
            // In landscape the params page is an extra first tab, so tab indices shift by one
            if (!isChanged) {
                if (viewModel.savedOrientation != 0) {
                    if (landState) {
                        if (viewModel.selectedTab < 2) {
                            viewModel.selectedTab++
                        }
                    } else {
                        if (viewModel.selectedTab != 0) {
                            viewModel.selectedTab--
                        }
                    }
                }
            }

            // Here fragmentParams is the binding's view, which shadows the field of the same name
            // inside apply.
            if (landState) {
                if (!isOfferingSec) {
                    fragmentTabContainer.visibility = View.VISIBLE
                    fragmentParams.visibility = View.GONE
                }
                // Inserts a parameters page as tab 0 only if the first page is not already one,
                // then bumps selectedTab so the same page stays selected.
                if (childFragments.isNotEmpty()) {
                    var frag = childFragments[0].javaClass.name
                    if (frag != fragTag) {
                        val bundle = makeBundle()
                        fragmentIns.arguments = bundle
                        childFragments.add(0, fragmentIns)
                        childFragmentManager.beginTransaction().add(R.id.fragment_instrument_info, fragmentIns, fragTag).commit()
                        val tabName = resources.getStringArray(R.array.instrument_tab_name_table)
                        viewModel.selectedTab ++
                        addTab(tabName[0], 0, viewModel.fontScale)
                    }
                }
            } else {
                fragmentParams.visibility = View.VISIBLE
                // Removes the parameters tab, its fragment and its list entry together, so tab
                // indices and childFragments stay aligned.
                if (childFragments.isNotEmpty()) {
                    val frag = childFragments[0].javaClass.name
                    if (frag == fragTag) {
                        tabInstr.removeTabAt(0)
                        childFragmentManager.beginTransaction().remove(childFragments[0]).commit()
                        childFragments.removeAt(0)
                        // After a live rotation, onConfigurationChanged has already saved the new
                        // orientation, so the shift above did not run; the decrement is done here
                        // instead.
                        if (isOrientationChanged) {
                            if (viewModel.selectedTab != 0) {
                                viewModel.selectedTab--
                            }
                        }
                    }
                }
            }

            // Selects the final index and shows the matching page.
            tabInstr.setSelectedTabPosition(viewModel.selectedTab)
            showPage()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Saved before stateConfig runs, which is what makes its isChanged check true for a live
        // rotation. Orientations other than landscape or portrait are only saved.
        viewModel.savedOrientation = newConfig.orientation
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                stateConfig(true, true)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                stateConfig(false, true)
            }
        }
    }

    /**
     * The orientation saved here is what the next onViewCreated compares against; 0 (no activity)
     * turns the index shift off.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.savedOrientation = activity?.resources?.configuration?.orientation ?: 0
    }

    /**
     * A null position appends the tab; a null fontScale passes a null multiplier. Every tab gets
     * weight 1.
     */
    fun addTab(str: String, position: Int? = null, fontScale: QFontScale? = null) {
        binding?.apply {
            if (position == null) {
                tabInstr.addTab(
                    title = str,
                    weight = 1f,
                    withFontScale = fontScale?.scaleMultiplier
                )
            } else {
                tabInstr.addTab(
                    title = str,
                    position = position,
                    weight = 1f,
                    withFontScale = fontScale?.scaleMultiplier
                )
            }
        }
    }
}
