/*
 * Shows one PortfolioFragment per client code, side by side inside a horizontal scroll view. The
 * tabs are added as child fragments when the view model emits createTabLD or createTabsLD. The ids
 * list keeps each client code from being added twice. After each add, and on resume or a
 * configuration change, setSizes sets each child's width from the screen width, the orientation
 * and the number of children. The scroll offset is saved when the view is destroyed and applied
 * again once tabs are recreated.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.table

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentPortfolioTableBinding
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.ui.main.portfolio.PortfolioFragment
import com.solnerix.quikandroidx.utils.ui.UIExtension.dpToPx

import androidx.recyclerview.widget.RecyclerView

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Табличный режим портфелей: по вкладке PortfolioFragment на каждый код клиента
 */
class PortfolioTableFragment : BaseFragmentWithAppBar<PortfolioTableViewModel, FragmentPortfolioTableBinding>() {

    /**
     * Horizontal scroll offset kept across view recreation, starting at 0.
     */
    private val accountListScrollState = LifetimeProperty<Int?>("PortfolioViewTable", "TABS_LIST_SCROLL_STATE", 0)

    /**
     * Client codes that already have a tab, compared by equals.
     */
    private var ids: ArrayList<NewClientCode> = arrayListOf()
    /**
     * Last flag applied by suppressAllLists, so repeated calls with the same flag do nothing.
     */
    private var isAllSuppressed = false

    override val viewModel: PortfolioTableViewModel by viewModel()

    /**
     * Keys of the argument bundle that createTab passes to each PortfolioFragment.
     */
    companion object {
        const val UCODE_TABLE = "UCODE_TABLE"
        const val FIRM_TABLE = "FIRM_TABLE"
        const val IS_FUT_TRD = "IS_FUT_TRD"
        const val TABLE_ID = "TABLE_ID"
        const val INTERVAL_UPDATE = "INTERVAL_UPDATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearAllChildFragments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        viewModel.createTabLD.observe(viewLifecycleOwner) {
            if (it != null) {
                createTab(it)
                // Resetting to null makes each event handled once, and the null check ignores the
                // reset itself.
                viewModel.createTabLD.value = null
            }
        }

        viewModel.createTabsLD.observe(viewLifecycleOwner) {
            if (it != null) {
                createTabs(it)
                viewModel.createTabsLD.value = null
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Widths depend on orientation and screen width, so they are recomputed here.
        setSizes()
    }

    override fun onResume() {
        super.onResume()
        setSizes()
    }

    override fun onDestroyView() {
        // Saved before super, while the binding is still available.
        accountListScrollState.value = binding?.horizontalScrollView?.scrollX
        super.onDestroyView()
    }

    private fun setSizes() {
        val fragments = childFragmentManager.fragments
        val countFragments = fragments.size

        // Despite its name, this is the width of each child. For example, in portrait with a 1080
        // px screen, 2 children and dpToPx(15) = 45, the width is 540 - 22 = 518. In landscape
        // with 4 or more children, each gets 30% of the width.
        val horizontalPadding: Int = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //Вертикальная ориентация экрана
            if (countFragments == 1) {
                resources.displayMetrics.widthPixels - dpToPx(10)
            } else {
                resources.displayMetrics.widthPixels / 2 - dpToPx(15) / 2
            }
        } else {
            //Горизонтальная ориентация экрана
            when (countFragments) {
                1 -> {
                    resources.displayMetrics.widthPixels - dpToPx(10)
                }
                2 -> {
                    resources.displayMetrics.widthPixels / 2 - dpToPx(15) / 2
                }
                3 -> {
                    resources.displayMetrics.widthPixels / 3 - dpToPx(20) / 3
                }
                else -> {
                    val factor: Double = (resources.displayMetrics.widthPixels * 0.3)
                    factor.toInt()
                }
            }
        }
        childFragmentManager.fragments.forEach { fragment ->
            val viewGroup: ViewGroup = fragment.view as? ViewGroup ?: return@forEach
            viewGroup.layoutParams = viewGroup.layoutParams.apply {
                width = horizontalPadding
            }
            viewGroup.requestLayout()

            val portfolioFragment = fragment as? PortfolioFragment
            // A single tab gets layout 4, and several tabs get 2.
            if (childFragmentManager.fragments.size == 1) {
                portfolioFragment?.updateDashboardLayout(4)
            } else {
                portfolioFragment?.updateDashboardLayout(2)
            }
        }
    }

    private fun createTabs(clientCodes: ArrayList<NewClientCode>) {
        clientCodes.forEach { clientCode ->
            createTab(clientCode)
        }

        // Waits 100 ms so the new tabs are laid out before scrolling by the saved offset.
        accountListScrollState.value?.let { state ->
            val scrollX = state.toInt()
            binding?.horizontalScrollView?.postDelayed({
                binding?.horizontalScrollView?.scrollBy(scrollX, 1)
            }, 100)
        }
    }

    private fun createTab(clientCode: NewClientCode) {
        // Does nothing if the fragment is detached or its view binding is gone.
        if (context == null) return

        val binding = binding ?: return

        if (ids.contains(clientCode)) return
        else ids.add(clientCode)

        val ucode = clientCode.ucode
        val bundle = Bundle().apply {
            putString(UCODE_TABLE, clientCode.ucode)
            putString(FIRM_TABLE, clientCode.firm)
            // ucode also becomes the fragment tag, which suppressAllLists compares.
            putBoolean(IS_FUT_TRD, viewModel.isFutTrd(ucode))
            putString(TABLE_ID, binding.portfolioList.id.toString())
            // Update interval of 1000 ms.
            putLong(INTERVAL_UPDATE, 1 * 1000)
        }

        // commitNow makes the fragment appear in childFragmentManager.fragments before setSizes
        // runs. Allowing state loss lets the add succeed after state is saved.
        childFragmentManager
                .beginTransaction()
                .add(binding.portfolioList.id, PortfolioFragment::class.java, bundle, ucode)
                .commitNowAllowingStateLoss()
        setSizes()
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title_with_start_offset) as TextView?)?.let {
            it.text = getString(R.string.nav_bottom_portfolio)
        }
    }

    override fun isBackButtonVisible(): Boolean {
        return false
    }

    /**
     * Блокирует (true) или разблокирует (false) списки позиций и нажатия на элементы
     * во всех портфелях, кроме текущего
     */
    fun suppressAllLists(isSuppress: Boolean, currentFragment: PortfolioFragment) {
        // A repeated request with the current state returns without touching the children.
        if (isSuppress == isAllSuppressed) return
        isAllSuppressed = isSuppress
        childFragmentManager.fragments.forEach { innerFragment ->
            if (currentFragment.tag == innerFragment.tag) return@forEach
            // suppressLayout freezes the other position lists, and item clicks are turned off
            // alongside.
            innerFragment.view?.findViewById<RecyclerView>(R.id.rv_portfolio_position)?.suppressLayout(isSuppress)
            (innerFragment as? PortfolioFragment)?.isItemClickEnabled = !isSuppress
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentPortfolioTableBinding.inflate(inflater, container, false)
    }
}
