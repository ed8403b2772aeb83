/*
 * Shows a filterable list of past trades and report trades: a RecyclerView backed by
 * HistoryAdapter receives the view model's history list, and an empty-state message changes
 * depending on whether the chosen start and end dates are the same. The search field and the
 * buy/sell checkboxes in a bottom sheet write straight into viewModel.tradeFilters and then call
 * changeFilters, which asks the view model to reapply the filters and recolours the filter button.
 * Tapping the date label opens a calendar destination with the current range. Tapping an order row
 * whose security resolves switches to the orders graph with detail arguments. The view model's
 * availability flag is true only between onResume and onPause.
 */
package com.solnerix.quikandroidx.ui.main.more.history

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.showBottomSheetDialog
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.decoration.QDividerDecorator
import com.solnerix.qui.views.calendar.QCalendarUtils
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogHistoryTradeFiltersBinding
import com.solnerix.quikandroidx.databinding.FragmentOperationsHistoryBinding
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.OrderHistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.recycler.adapter.HistoryAdapter
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.UIExtension.dpToPx
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class OperationsHistoryFragment :
    BaseFragmentWithAppBar<OperationsHistoryViewModel, FragmentOperationsHistoryBinding>() {

    override val viewModel: OperationsHistoryViewModel by viewModel()
    private val adapter = HistoryAdapter()
    /**
     * Set while the error dialog is on screen so repeated error events do not stack dialogs; only
     * the dialog's dismiss listener clears it.
     */
    private var errorDialogBusyState: Boolean = false
    /**
     * Built on the first error event and reused afterwards, so its listener and text are
     * configured only once.
     */
    private var errorDialog: AlertDialog? = null


    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentOperationsHistoryBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.setAvailableFlag(true)
    }

    override fun onPause() {
        // The flag is cleared before super.onPause, so the view model stops treating the screen as
        // available before the fragment finishes pausing.
        viewModel.setAvailableFlag(false)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initAdapter()
        initCurrentDate()
        initSearchQuery()
        initFilterButton()
        viewModel.getHistoryListItems().observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                // Equal first and second dates mean a single day was chosen, so the message says
                // "by date"; any wider range gets the "by period" message.
                binding?.textNotOrders?.text = if (viewModel.getLastDates().first == viewModel.getLastDates().second)
                    getResString(R.string.empty_trade_by_date)
                else
                    getResString(R.string.empty_trade_by_period)
                binding?.emptyListImg?.visibility = View.VISIBLE
            } else {
                binding?.emptyListImg?.visibility = View.GONE
            }
            // Called for empty lists too, so rows from an earlier result are cleared.
            adapter.submitList(it)
        }
        viewModel.errorLD.observe(viewLifecycleOwner) {
            if (!errorDialogBusyState) {
                errorDialogBusyState = true
                errorDialog?.dismiss()
                // On the first event errorDialog is null, so `?.show()` yields null and the
                // builder branch creates, caches and shows the dialog. Later events take the left
                // side, because show() returns Unit and the elvis is skipped.
                errorDialog?.show() ?: MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
                    .setTitle(getResString(R.string.result))
                    .setMessage(getResString(R.string.max_number_of_records))
                    .setPositiveButton(R.string.alert_ok) { dialog, _-> dialog.dismiss() }
                    .setOnDismissListener {
                        // Only a dismissal re-arms the guard, so errors that arrive while the
                        // dialog is open are dropped.
                        errorDialogBusyState = false
                    }
                    .create().also { errorDialog = it }.show()
            }
        }
        binding?.filterBtn?.setOnClickListener {
            showFilterDialog()
        }
    }

    fun showFilterDialog() {
        showBottomSheetDialog(DialogHistoryTradeFiltersBinding.inflate(layoutInflater)) {
            // The checkbox states are set before the listeners are attached, so this initial sync
            // does not add or remove filters or trigger a refilter.
            buyCheckBox.isChecked = viewModel.tradeFilters.operationsFilters
                .contains("TRADE_BUY")
            sellCheckBox.isChecked = viewModel.tradeFilters.operationsFilters
                .contains("TRADE_SELL")
            buyCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.tradeFilters.operationsFilters.add("TRADE_BUY")
                } else {
                    viewModel.tradeFilters.operationsFilters.remove("TRADE_BUY")
                }
                changeFilters()
            }
            sellCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.tradeFilters.operationsFilters.add("TRADE_SELL")
                } else {
                    viewModel.tradeFilters.operationsFilters.remove("TRADE_SELL")
                }
                changeFilters()
            }
        }
    }

    fun changeFilters() {
        viewModel.changeFilters()
        // Only the two strings TRADE_BUY and TRADE_SELL are added here, so a size of 2 means both
        // are selected and the button keeps its neutral colour. For example, unchecking sell
        // leaves a size of 1, and the button turns main_blue to show an active filter.
        if (viewModel.tradeFilters.operationsFilters.size == 2) {
            binding?.filterBtn?.setCardBackgroundColor(getResColor(R.color.color_17171F))
        } else {
            binding?.filterBtn?.setCardBackgroundColor(getResColor(R.color.main_blue))
        }
    }

    fun initFilterButton() {
        // Run once at startup so the button colour and the view model's filtered list match the
        // restored filter state.
        changeFilters()
    }

    fun initSearchQuery() {
        binding?.apply {
            // This watcher only adjusts layout; the second watcher below handles the query. Both
            // run on every edit.
            operationSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val newS = s ?: ""
                    searchClear.isVisible = newS.isNotEmpty()
                    // Extra right padding leaves room for the clear button
                    operationSearch.setPadding(operationSearch.paddingLeft, operationSearch.paddingTop,
                        if (newS.isEmpty()) {
                            // Right padding for an empty field is 8dp at the large font scale and
                            // 16dp otherwise. Non-empty text gets 36dp.
                            if (QXUIHelper.Res.fontScale is QFontScale.Large) dpToPx(8)
                            else dpToPx(16)
                        }
                        else dpToPx(36), operationSearch.paddingBottom
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            operationSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
                override fun afterTextChanged(s: Editable?) {
                    // Every keystroke stores the whole text as the query and refilters at once,
                    // with no debounce.
                    viewModel.tradeFilters.searchQuery = s?.toString() ?: ""
                    changeFilters()
                }
            })
            searchClear.setOnClickListener {
                // Setting empty text runs both watchers, which clears the stored query, refilters
                // and hides this button.
                operationSearch.setText("")
            }
            // Runs after both watchers are attached, so the restored query also sets the padding,
            // the clear-button visibility and the filtered list.
            operationSearch.setText(viewModel.tradeFilters.searchQuery)
        }
    }

    /**
     * The custom toolbar's first child gets the title and its second child gets the subtitle; the
     * `as?` casts make this a no-op if the layout's children differ.
     */
    fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_center_title_with_sub_title) as? LinearLayout)?.apply {
            (getChildAt(0) as? TextView)?.text = getResString(R.string.history)
            (getChildAt(1) as? TextView)?.text = getResString(R.string.order_trades)
        }
    }

    fun initCurrentDate() {
        binding?.apply {
            // The label is built from the same pair of dates that is later passed to the calendar.
            datePeriodTv.text = viewModel.getLastDates().let {
                QCalendarUtils.getPlaceholderText(it.first, it.second, 2)
            }
            datePeriodTv.setOnClickListener {
                viewModel.getLastDates().let {
                    // The current range is passed under last_start_date and last_end_date, so the
                    // calendar opens on it.
                    findNavController().navigate(
                        R.id.historyCalendarFragment, bundleOf(
                            "last_start_date" to it.first, "last_end_date" to it.second
                        )
                    )
                }
            }
        }
    }

    fun initAdapter() {
        adapter.setListener(object : QBaseItemListener<HistoryContent> {
            override fun onClick(result: HistoryContent, position: Int) {
                // Report rows and order rows whose security cannot be resolved ignore taps.
                if (result !is OrderHistoryContent) return
                if (!(result.isEnableToNavigate())) return
                with(result) {
                    val args = bundleOf("FROM_INSTRUMENT" to false, "FROM_HISTORY" to true)
                    // A trade and a reportTrade each trigger a navigation with their own number
                    // and MOVE_TO target inside orders_graph; FROM_HISTORY marks where the
                    // navigation came from.
                    trade?.let {
                        args.putLong("ORDER_NUMBER", it.number)
                        args.putInt("MOVE_TO", R.id.tradeDetailFragment)
                        changeNavigationGraph(
                            R.id.orders_graph, args
                        )
                    }
                    reportTrade?.let {
                        args.putLong("ORDER_NUMBER", it.number)
                        args.putInt("MOVE_TO", R.id.reportTradeDetailFragment)
                        changeNavigationGraph(
                            R.id.orders_graph, args
                        )
                    }
                }
            }
        })
        binding?.historyList?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            it.adapter = adapter
            // The adapter contents do not change the list's own size, so RecyclerView can skip
            // relayout when items change.
            it.setHasFixedSize(true)
            it.addItemDecoration(QDividerDecorator().also {
                it.setLeftPadding(dpToPx(10))
                it.setRightPadding(dpToPx(10))
                // The divider is inset by 10dp on each side.
                it.setIgnoreShowDividerAndUsePosition(true)
            })
        }
    }

    /**
     * A row is navigable when QuikUtils.getSecModel finds a security for its class and sec codes.
     * A trade is checked before a reportTrade, and a row with neither returns false.
     */
    fun OrderHistoryContent.isEnableToNavigate(): Boolean {
        // The properties are copied into locals so the null checks in the when branches smart-cast
        // them.
        val trade = this.trade
        val reportTrade = this.reportTrade
        return when {
            trade != null -> {
                QuikUtils.getSecModel(trade.ccode, trade.scode) != null
            }
            reportTrade != null -> {
                QuikUtils.getSecModel(reportTrade.cCode, reportTrade.sCode) != null
            }
            else -> {
                false
            }
        }
    }

}
