/*
 * Shows the market table with bookmark tabs, sends menu actions to the bookmark, parameter, search
 * and instrument screens, and asks the user whether to roll over expiring futures. The fragment
 * hands its views to BaseTableFragment through the init overrides, and the view model's
 * currentBookmark decides which menu items are enabled. On phones, stateConfig hides the tab
 * strip, app bar and bottom navigation in landscape, and it runs both on a configuration change
 * and on resume. mainListener is held only between onAttach and onDetach.
 */
package com.solnerix.quikandroidx.ui.main.market

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogChangeFuturesBinding
import com.solnerix.quikandroidx.databinding.FragmentMarketTableBinding
import com.solnerix.quikandroidx.ui.base.table.BaseTableFragment
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.main.market.addSec.AddSecViewMode
import com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark.CreateNewBookmarkDialogFragment
import com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark.CreateNewBookmarkListener
import com.solnerix.quikandroidx.ui.main.market.entity.ExpiringFuturesItem
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphState
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.quikDateString
import com.evrencoskun.tableview.GeneralTableView
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarketFragment :
    BaseTableFragment<MarketViewModel, FragmentMarketTableBinding>(),
    CreateNewBookmarkListener {

    override val isAvailableForRotation: Boolean = true

    override val viewModel: MarketViewModel by viewModel()

    /**
     * Stays null when the host does not implement MainListener, and then stateConfig skips the
     * bottom navigation call.
     */
    private var mainListener: MainListener? = null
    private var editMenuItem: MenuItem? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainListener) mainListener = context
    }

    override fun onDetach() {
        // Cleared before super so the fragment does not keep a reference to a host it has left.
        mainListener = null
        super.onDetach()
    }

    override fun initTlBookmarksView(): RadioGroup? = binding?.rgBookmarks

    override fun initTableView(): GeneralTableView? = binding?.tableView

    override fun initTableContainerView(): View? =
        binding?.idMainTable

    override fun initEmptyContainerView(): View? = binding?.idFirstEnter

    override fun initToolbar() {

        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title_with_start_offset) as TextView?)?.text =
            getString(R.string.nav_bottom_market)

    }

    /**
     * Reapplies the menu state for the newly selected bookmark; if the menu is not prepared yet,
     * setSearchAndEditMenuItemEnabled returns without changes.
     */
    override fun onTabSelected(tabPosition: Int) {
        super.onTabSelected(tabPosition)

        viewModel.currentBookmark?.let {
            setSearchAndEditMenuItemEnabled(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_market, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The items are kept in fields so that later tab changes can toggle them directly;
        // searchMenuItem is a field of the base class.
        editMenuItem = menu.findItem(R.id.id_edit)
        searchMenuItem = menu.findItem(R.id.id_search)

        viewModel.currentBookmark?.let {

            setSearchAndEditMenuItemEnabled(it)
        }
    }

    /**
     * Each navigating branch passes the current bookmark name under BOOKMARK_NAME, and an empty
     * string when no bookmark is selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val currentBookmark = viewModel.currentBookmark
        return when (item.itemId) {
            R.id.id_list -> {
                findNavController().navigate(R.id.bookmarksFragment)
                false
            }

            R.id.id_edit -> {

                val bundle =
                    Bundle().apply { putString("BOOKMARK_NAME", currentBookmark?.name ?: "") }
                findNavController().navigate(
                    R.id.bookmarksSecFragment, bundle
                )
                true
            }
            R.id.id_params -> {

                val bundle =
                    Bundle().apply {
                        // True only when a bookmark exists and is an offering, so a null bookmark
                        // gives false.
                        if (currentBookmark?.isOffering == true)
                            putBoolean("IS_OFFERING_SEC", true)
                        else putBoolean("IS_OFFERING_SEC", false)
                        putString(
                            "BOOKMARK_NAME",
                            currentBookmark?.name ?: ""
                        )
                    }

                findNavController().navigate(
                    R.id.bookmarksParamFragment, bundle
                )
                true
            }
            R.id.id_search -> {
                val bundle = Bundle().apply {
                    // Opens the add-security screen with no view mode, an empty query and position
                    // search off, scoped to the current bookmark.
                    putSerializable("VIEW_MODE", AddSecViewMode.None)
                    putString("SEARCH_QUERY", "")
                    putBoolean("IS_SEARCHING_POS_INSTRUMENT", false)
                    putString(
                        "BOOKMARK_NAME",
                        currentBookmark?.name ?: ""
                    )
                }

                findNavController().navigate(
                    R.id.addSecFragment,
                    bundle
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing until onPrepareOptionsMenu has found both items. For example, a portfolio or
     * offering bookmark disables edit and hides search, and an ordinary bookmark enables edit and
     * shows search. Edit is toggled by enabled state, while search is toggled by visibility.
     */
    private fun setSearchAndEditMenuItemEnabled(bookmark: MarketBookmark) {
        if (searchMenuItem == null || editMenuItem == null) return
        val isPortfolio = bookmark.isPortfolio
        val isOffering = bookmark.isOffering
        editMenuItem?.isEnabled = !isPortfolio && !isOffering
        searchMenuItem?.isVisible = !(isPortfolio || isOffering)
    }

    override fun initObserves() {
        super.initObserves()
        // Once the exit dialog is done, the table's cell listeners are removed.
        viewModel.afterExitDialog.observe(viewLifecycleOwner) {
            tableView?.clearAllCellListeners()
        }

        // Every emission opens a new dialog, including a repeat of the same map.
        viewModel.expiringFuturesByClassNameLD.observe(viewLifecycleOwner) { futuresMap ->
            showChangeFuturesDialog(futuresMap)
        }
    }

    /**
     * Builds a non-cancelable dialog that lists the futures to be replaced, grouped by class name.
     * OK asks the view model to change the futures and then closes the dialog; Cancel only closes
     * it.
     */
    private fun showChangeFuturesDialog(futuresByClassName: HashMap<String, List<ExpiringFuturesItem>>) {
        val inflater = LayoutInflater.from(context)
        val dialog = Dialog(requireContext())

        val dialogViewBinding = DialogChangeFuturesBinding.inflate(inflater)

        dialogViewBinding.textTitle.text = UIExtension.getResString(R.string.futures_exp_title)
        val sb = StringBuilder()
        // Classes come in HashMap key order, and every block after the first is preceded by a
        // blank line. With keys A and B, the text is A's header and entries, then two newlines,
        // then B's block.
        futuresByClassName.keys.forEachIndexed { index, className ->
            if (index > 0)
                sb.append("\n\n")

            val futuresListItem = futuresByClassName[className]

            sb.append(getString(R.string.futures_exp_classname, className))
            futuresListItem?.forEach {
                sb.append(UIExtension.getResString(R.string.futures_exp_replace))
                // Only the part after '¦' is shown; substringAfter returns the whole code when it
                // has no '¦'.
                sb.append(it.oldCsCode.substringAfter('¦'))

                // Each entry is two line pairs: old code with short name, then its expiry date;
                // then the new code with short name, then its expiry date, all in dd.MM.yyyy.
                sb.append(" (${it.oldSname})\n")
                sb.append(UIExtension.getResString(R.string.futures_exp_date))
                sb.append(" ${it.oldExpDate.quikDateString("dd.MM.yyyy")}")

                sb.append("\n")

                sb.append(
                    getString(
                        R.string.futures_exp_to,
                        "${it.newCsCode.substringAfter('¦')} (${it.newSname})\n"
                    )
                )
                sb.append(UIExtension.getResString(R.string.futures_exp_date))
                sb.append(" ${it.newExpDate.quikDateString("dd.MM.yyyy")}")
            }
        }

        // The string is joined in full before it is set, so the dialog text is set once.
        dialogViewBinding.textContent.text = sb.toString()


        dialogViewBinding.okBtn.setOnClickListener {
            viewModel.changeFutures()
            dialog.dismiss()
        }

        dialogViewBinding.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(dialogViewBinding.root)
        // Back presses and outside touches do not dismiss it, so only OK or Cancel close the
        // dialog.
        dialog.setCancelable(false)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The shorter screen side is used so the width is the same in both orientations. For
            // example, on a 1080×2400 phone the width is 1080 px minus 48 dp; on a 1600×2560
            // tablet it is 800 px.
            val windowSize =
                minOf(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)

            if (!isTablet())
                setLayout(windowSize - dpToPx(48), ViewGroup.LayoutParams.WRAP_CONTENT)
            else
                setLayout((windowSize / 2), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is opened as a child fragment; when a bookmark is created, the fragment
        // learns of it through onCreateNewBookmarkDone, which refreshes the tabs.
        binding?.viewCreateNewBookmark?.setOnClickListener {
            CreateNewBookmarkDialogFragment.open(childFragmentManager, Bundle())
        }


    }

    override fun onCreateNewBookmarkDone() {
        viewModel.updateTabs()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only landscape and portrait are handled, so an undefined orientation leaves the UI as it
        // is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            stateConfig(true)
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            stateConfig(false)
    }

    override fun onResume() {
        super.onResume()
        // Applied again on resume because the orientation may have changed while another screen
        // was showing.
        stateConfig(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    private fun stateConfig(isLandscape: Boolean) {
        // Tablets keep the tabs, app bar and bottom navigation in every orientation. This check
        // reads the isTablet resource, while the dialog and goToInstrumentView call isTablet().
        if (resources.getBoolean(R.bool.isTablet)) return
        // GONE in landscape removes the tab strip from the layout, which gives the table more
        // room.
        binding?.viewTab?.visibility = if (isLandscape) View.GONE else View.VISIBLE
        appBarProvider?.setAppBarVisibility(!isLandscape)
        mainListener?.setBottomNavigationVisibility(!isLandscape)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentMarketTableBinding.inflate(inflater, container, false)
    }

    override fun isBackButtonVisible(): Boolean = false

    override fun goToInstrumentView(csCode: String) {
        val isLandState =
            activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Offering instruments are not opened from a phone in landscape
        if (viewModel.isOffering() && isLandState && !isTablet()) return
        // Runs only after the offering check passes, so chart state is cleared only when an
        // instrument actually opens.
        GraphState().clearState()

        val bundle = Bundle().apply {
            // The instrument screen gets the code together with flags that reset its tab and mark
            // that it was opened from the market.
            putString("CS_CODE", csCode)
            putBoolean("RESET_TAB_INSTRUMENT", true)
            putBoolean("IS_FROM_MARKET", true)
        }
        findNavController().navigate(
            R.id.instrumentFragment,
            bundle
        )
    }
}
