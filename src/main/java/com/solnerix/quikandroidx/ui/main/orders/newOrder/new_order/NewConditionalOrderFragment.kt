/*
 * Edits a conditional (stop) order in a form whose switches, stepper fields and bid/offer/last
 * panel read from and write into the activity-scoped view model's baseStateLD value. onViewCreated
 * sets the default keyboard actions, then wires the switches, the panel and date picker, the
 * steppers and the state observer, in that order. Text watchers and switch listeners change the
 * current state object in place and toggle entries of viewModel.steppers. The observer copies
 * state back into the inputs only once per isFromAnother or isPriceAdjusted request, so it does
 * not overwrite what the user types.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnerix.qui.extensions.SyntheticViewGroup
import com.solnerix.qui.extensions.setVisible
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewConditionalOrderBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.toBeginOfDay
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderViewModel
import com.solnerix.quikandroidx.utils.ui.LCRPanelListener
import com.solnerix.quikandroidx.utils.ui.LCRPanelState
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.stepper.StepperStyle
import com.solnerix.qutils.format
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.getSymbol
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.quikDateString
import com.solnerix.qutils.showOrHide
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class NewConditionalOrderFragment: Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window it is null and the
     * null-safe calls below skip their work.
     */
    private var binding: FragmentNewConditionalOrderBinding? = null

    /**
     * Scoped to the activity as both store and state-registry owner, so other fragments of the
     * same activity share this instance and its state.
     */
    private val viewModel: BaseNewOrderViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity(), requireActivity()) })

    // Shifts the local time by the default time zone offset for the date picker selection
    private fun getCorrectedDateMills(original: Calendar): Long {
        // MaterialDatePicker selections are UTC midnights; in UTC+3, local midnight of day D is
        // 21:00 UTC of D-1, and adding the 3 h offset gives 00:00 UTC of D. The offset is taken at
        // that instant, so daylight saving for that date is respected.
        return original.timeInMillis + TimeZone.getDefault().getOffset(original.timeInMillis)
    }

    /**
     * Built anew on every read; without a binding it falls back to SyntheticViewGroup.empty().
     */
    private val newOrderSumView: SyntheticViewGroup
        get() {
            return binding?.let {
                SyntheticViewGroup(
                    listOf(
                        it.condOrderSumTitle,
                        it.condOrderSumValue
                    )
                )
            } ?: SyntheticViewGroup.empty()
        }

    /**
     * The four take-profit rows that takeProfitSwitch shows or hides together, including the
     * spread value row.
     */
    private val newOrderTakeProfitView: SyntheticViewGroup
        get() {
            return binding?.let {
                SyntheticViewGroup(
                    listOf(
                        it.newOrderTakeProfitValue,
                        it.newOrderTakeProfitOffsetValue,
                        it.takeProfitSpreadSwitch,
                        it.newOrderTakeProfitSpreadValue
                    )
                )
            } ?: SyntheticViewGroup.empty()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = FragmentNewConditionalOrderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding stops it from holding
        // destroyed views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults for the starting layout; the switch listeners change these between Next and
        // Done as rows appear or disappear.
        binding?.newOrderStopPriceValue?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding?.newOrderPriceValue?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding?.newOrderTakeProfitSpreadValue?.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // initClickListeners below sets the panel active again; later changes come from the market
        // switch and setInputData.
        setBidOfferLastEnabled(false)

        // Re-renders the date label whenever the view model signals on this LiveData.
        viewModel.showStopOrderDateLD.observe(viewLifecycleOwner) {
            showStopOrderDate()
        }
        // Switch listeners must be attached before observeState, so that setInputData's isChecked
        // writes fire them and update rows, keyboard actions and stepper flags.
        initSwitchers()
        initClickListeners()
        initSteppers()
        observeState()
    }

    private fun initClickListeners() {
        binding?.newOrderSet?.let { panel ->
            with(panel) {
                panelState = LCRPanelState.activeState()
                // Each button copies the value setBidOfferLast put on it (left bid, center offer,
                // right last) into the price field and moves the cursor to the end.
                panelClickListener = (object : LCRPanelListener {
                    override fun onLeftClick() {
                        binding?.newOrderPriceValue?.also {
                            it.setText(leftValue)
                            it.setSelectionLast()
                        }
                    }

                    override fun onCenterClick() {
                        binding?.newOrderPriceValue?.also {
                            it.setText(centerValue)
                            it.setSelectionLast()
                        }
                    }

                    override fun onRightClick() {
                        binding?.newOrderPriceValue?.also {
                            it.setText(rightValue)
                            it.setSelectionLast()
                        }
                    }
                })
            }
        }
        binding?.include?.dateField?.setOnClickListener {
            val calendar = Calendar.getInstance().toBeginOfDay()
            // Assigning time replaces the whole instant, so the preselected day is right only when
            // orderDate is a local midnight, which is what the positive-button handler stores.
            calendar.time = viewModel.orderDate
            val materialDate = MaterialDatePicker.Builder.datePicker()
                    .setSelection(getCorrectedDateMills(calendar))

            // DateValidatorPointForward rejects days before the given point, here the start of the
            // current local day in milliseconds.
            val constraintsBuilder = CalendarConstraints.Builder()
                    .setValidator(
                            DateValidatorPointForward.from(
                                    Calendar.getInstance().toBeginOfDay().timeInMillis
                            )
                    )

            val datePicker = materialDate.setCalendarConstraints(constraintsBuilder.build()).build()

            // The selection is the UTC midnight of the chosen day from the picker, shifted to
            // local midnight before it is stored in orderDate.
            datePicker.addOnPositiveButtonClickListener { selection ->
                viewModel.orderDate = Date(selection - TimeZone.getDefault().getOffset(selection))
                // Updates the label right away from the new orderDate.
                showStopOrderDate()
            }
            // Shown through childFragmentManager, so the dialog belongs to this fragment.
            datePicker.show(childFragmentManager, "pickerDialog")
        }
        // Fills the label for the starting orderDate before any picker use.
        showStopOrderDate()
    }

    private fun initSteppers() {
        // Limits the number of decimal places to the security's scale; skipped when there is no
        // secModel.
        viewModel.secModel?.also { secModel ->
            binding?.also {
                it.newOrderPriceValue.setDigitsFilter(secModel.sec.scale)
                it.newOrderStopPriceValue.setDigitsFilter(secModel.sec.scale)
                it.newOrderTakeProfitValue.setDigitsFilter(secModel.sec.scale)
                it.newOrderTakeProfitSpreadValue.setDigitsFilter(secModel.sec.scale)
                it.newOrderTakeProfitOffsetValue.setDigitsFilter(secModel.sec.scale)
            }
        }

        binding?.also {
            // Only price, stop price and take-profit price run checkStepError on a step; spread
            // and offset get no callback.
            it.newOrderPriceValue.initStepper(viewModel.secModel, 0) {
                viewModel.checkStepError()
            }
            it.newOrderStopPriceValue.initStepper(viewModel.secModel, 0) {
                viewModel.checkStepError()
            }
            it.newOrderTakeProfitValue.initStepper(viewModel.secModel, 0) {
                viewModel.checkStepError()
            }
            it.newOrderTakeProfitSpreadValue.initStepper(viewModel.secModel, 0)
            it.newOrderTakeProfitSpreadValue.setHint(UIExtension.getResString(R.string.new_order_spread))
            it.newOrderTakeProfitOffsetValue.initStepper(viewModel.secModel, 0)
            it.newOrderTakeProfitOffsetValue.setHint(UIExtension.getResString(R.string.new_order_offset))

            // These writes change the state object in place and do not call setValue, so
            // baseStateLD observers are not notified; with no state value the text is dropped.
            it.newOrderPriceValue.addTextWatcher({ value ->
                viewModel.baseStateLD.value?.price = value
                // Passes whether tab index 0 is selected, then recalculates the volume from the
                // new price.
                viewModel.orderBuySell(viewModel.tabIndexState == 0)
                viewModel.calcVolume()
            })
            it.newOrderStopPriceValue.addTextWatcher({ value ->
                viewModel.baseStateLD.value?.stopLimitPrice = value
                // Clearing the stop price turns the market switch on, whose listener then hides
                // the price field, disables the panel and hides the sum.
                if (value.isEmpty()) binding?.newOrderMarketSwitch?.isChecked = true
            })
            it.newOrderTakeProfitValue.addTextWatcher({ value ->
                viewModel.baseStateLD.value?.takeProfitPrice = value

            })
            it.newOrderTakeProfitSpreadValue.addTextWatcher({ value ->
                viewModel.baseStateLD.value?.takeProfitSpread = value

            })
            it.newOrderTakeProfitOffsetValue.addTextWatcher({ value ->
                viewModel.baseStateLD.value?.takeProfitOffset = value

            })
        }
    }

    private fun initSwitchers() {
        binding?.run {
            // steppers[6] stays equal to whether the spread field is shown; when it is hidden,
            // offset becomes the last row, so it gets Done and focus.
            takeProfitSpreadSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.baseStateLD.value?.isStopOrderSpread = isChecked
                viewModel.steppers[6] = !isChecked
                newOrderTakeProfitOffsetValue.setImeOptions(when {
                    isChecked -> EditorInfo.IME_ACTION_DONE
                    else -> EditorInfo.IME_ACTION_NEXT
                })
                if (isChecked) {
                    newOrderTakeProfitOffsetValue.requestFocus()
                }
                newOrderTakeProfitSpreadValue.visibility = when {
                    isChecked -> View.GONE
                    else -> View.VISIBLE
                }
                // The switch becomes the bottom row when the spread field is hidden, so it takes
                // the rounded-bottom background.
                takeProfitSpreadSwitch.background = ContextCompat.getDrawable(
                    requireContext(),
                    when {
                        isChecked -> R.drawable.new_order_element_bottom_round_bg
                        else -> R.drawable.new_order_element_no_round_bg
                    }
                )
                takeprofitDivider.showOrHide(!isChecked)
            }
            // Reset before the listener is attached, so this write does not reach the state.
            include.swDoCancel.isChecked = false
            include.swDoCancel.setOnCheckedChangeListener { _, isChecked ->
                viewModel.baseStateLD.value?.swDoCancel = isChecked
                // The date row is only needed while swDoCancel is off.
                include.dateField.visibility = when {
                    isChecked -> View.GONE
                    else -> View.VISIBLE
                }
            }

            // steppers[4] and [5] follow the take-profit rows' visibility. The last visible row
            // before take profit gets Done: price if the market switch is off, otherwise stop
            // price; when take profit is hidden, focus returns to that row.
            takeProfitSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.baseStateLD.value?.isTakeProfit = isChecked
                viewModel.steppers[4] = isChecked
                viewModel.steppers[5] = isChecked
                if (!newOrderMarketSwitch.isChecked) {
                    newOrderStopPriceValue.setImeOptions(EditorInfo.IME_ACTION_NEXT)
                    newOrderPriceValue.setImeOptions(when {
                        isChecked -> EditorInfo.IME_ACTION_NEXT
                        else -> EditorInfo.IME_ACTION_DONE
                    })
                    if (!isChecked) {
                        newOrderPriceValue.requestFocus()
                    }
                } else {
                    newOrderStopPriceValue.setImeOptions(when {
                        isChecked -> EditorInfo.IME_ACTION_NEXT
                        else -> EditorInfo.IME_ACTION_DONE
                    })
                    if (!isChecked) {
                        newOrderStopPriceValue.requestFocus()
                    }
                }
                // Offset's action matters only while take profit is shown: Next when the spread
                // field follows it, Done when spread is off.
                with(newOrderTakeProfitOffsetValue) {
                    if (isChecked)
                        setImeOptions(when {
                            takeProfitSpreadSwitch.isChecked -> EditorInfo.IME_ACTION_DONE
                            else -> EditorInfo.IME_ACTION_NEXT
                        })
                }
                newOrderTakeProfitView.visibility = if (isChecked) View.VISIBLE else View.GONE
                // newOrderTakeProfitView also shows the spread value, so it is hidden again when
                // the spread switch is already on.
                if (isChecked && takeProfitSpreadSwitch.isChecked) newOrderTakeProfitSpreadValue.visibility = View.GONE
            }

            // Market mode hides the price and sum and disables the panel, and steppers[1] follows
            // price visibility. Stop price's action is changed only when take profit is off, since
            // otherwise take-profit rows follow it.
            newOrderMarketSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.baseStateLD.value?.isMarket = isChecked
                viewModel.steppers[1] = !isChecked
                setBidOfferLastEnabled(!isChecked)
                if (!takeProfitSwitch.isChecked) {
                    newOrderStopPriceValue.setImeOptions(when {
                        isChecked -> EditorInfo.IME_ACTION_DONE
                        else -> EditorInfo.IME_ACTION_NEXT
                    })
                    if (isChecked) {
                        newOrderStopPriceValue.requestFocus()
                    }
                }
                newOrderPriceValue.visibility = if (isChecked) View.GONE else View.VISIBLE
                newOrderSumView.value.setVisible(!isChecked)
            }
            // The listener does not run for the starting state, so the sum's visibility is set
            // once here.
            newOrderSumView.value.setVisible(!newOrderMarketSwitch.isChecked)
        }
    }

    private fun observeState() {
        // Offset and spread start with 0.0 as default text.
        binding?.newOrderTakeProfitOffsetValue?.setDefaultText(0.0)
        binding?.newOrderTakeProfitSpreadValue?.setDefaultText(0.0)

        viewModel.baseStateLD.observe(viewLifecycleOwner) { state ->
            binding?.also {
                val secModel = viewModel.secModel
                // Securities of type 3 or 4 show the sum without a currency symbol.
                val currency = when {
                    secModel?.sec?.type == 3 || secModel?.sec?.type == 4 -> ""
                    else -> (viewModel.secModel?.sec?.tradeCurrency?.getSymbol())
                }
                it.condOrderSumValue.text =
                    "${state.sum.parseDouble().format(2)} $currency"
                // One-time copy into the inputs: both flags are cleared only after
                // checkConditionalOrder passes, so a failed check retries on the next emission.
                if (viewModel.isFromAnother || viewModel.isPriceAdjusted) {
                    if (viewModel.checkConditionalOrder()) {
                        setInputData(state)
                        viewModel.isFromAnother = false
                        viewModel.isPriceAdjusted = false
                    }
                }
            }
            // Panel values and mode labels are refreshed on every emission, not only on the
            // one-time copy.
            setBidOfferLast(state)
            setMode(state)
        }
    }

    /**
     * Switches are set before texts so their listeners lay out the rows first; the text watchers
     * then write each value back into the state.
     */
    private fun setInputData(state: BaseNewOrderState) {
        binding?.run {
            newOrderMarketSwitch.isChecked = state.isMarket
            takeProfitSwitch.isChecked = state.isTakeProfit
            takeProfitSpreadSwitch.isChecked = state.isStopOrderSpread
            include.swDoCancel.isChecked = state.swDoCancel
            // Setting isChecked to its current value fires no listener, so sum visibility and
            // panel state are set here directly.
            newOrderSumView.value.setVisible(!newOrderMarketSwitch.isChecked)
            newOrderSet.panelState =
                if (newOrderMarketSwitch.isChecked)
                    LCRPanelState.disableState()
                else LCRPanelState.activeState()
            newOrderPriceValue.setText(state.price, true)
            newOrderStopPriceValue.setText(state.stopLimitPrice, true)
            newOrderTakeProfitValue.setText(state.takeProfitPrice, true)
            newOrderTakeProfitOffsetValue.setText(state.takeProfitOffset, true)
            newOrderTakeProfitSpreadValue.setText(state.takeProfitSpread, true)
        }
    }

    /**
     * Runs on every emission; the take-profit steppers get top, middle and bottom backgrounds and
     * offset and spread hide their subtitles.
     */
    private fun setMode(state: BaseNewOrderState) {
        binding?.newOrderTakeProfitValue?.setupStyle(StepperStyle.dark(), StepperStyle.DARK_TR_BG)
        binding?.newOrderTakeProfitOffsetValue?.run {
            setupStyle(StepperStyle.dark(), StepperStyle.DARK_NR_BG)
            resolveSubtitleVisibility(false)
        }
        binding?.newOrderTakeProfitSpreadValue?.run {
            setupStyle(StepperStyle.dark(), StepperStyle.DARK_BR_BG)
            resolveSubtitleVisibility(false)
        }

        // 1 is a buy order
        if (state.buyOrSell == 1) {
            // The subtitles show the trigger direction: for buyOrSell 1, stop at or above and take
            // profit at or below; any other value reverses both.
            binding?.newOrderPriceValue?.setHint(UIExtension.getResString(R.string.fragment_new_order_price))
            binding?.newOrderStopPriceValue?.also {
                it.setHint(UIExtension.getResString(R.string.stop_limit_price))
                it.subtitle = ">="
            }
            binding?.newOrderTakeProfitValue?.also {
                it.setHint(UIExtension.getResString(R.string.take_profit_price))
                it.subtitle = "<="
            }
            with(UIExtension) {
                binding?.newOrderMarketSwitch?.text = "${getResString(R.string.new_order_buy)} ${getResString(R.string.new_order_market)}"
            }
        } else {
            binding?.newOrderPriceValue?.setHint(UIExtension.getResString(R.string.fragment_new_order_price))
            binding?.newOrderStopPriceValue?.also {
                it.setHint(UIExtension.getResString(R.string.stop_limit_price))
                it.subtitle = "<="
            }
            binding?.newOrderTakeProfitValue?.also {
                it.setHint(UIExtension.getResString(R.string.take_profit_price))
                it.subtitle = ">="
            }
            with(UIExtension) {
                binding?.newOrderMarketSwitch?.text = "${getResString(R.string.new_order_sell)} ${getResString(R.string.new_order_market)}"
            }
        }
    }

    private fun setBidOfferLast(state: BaseNewOrderState) {
        binding?.newOrderSet?.run {
            // These are the values the panel's click listeners copy into the price field.
            leftValue = state.bid
            centerValue = state.offer
            rightValue = state.last
        }
    }

    /**
     * Disabled while the market switch is on, since there is then no price field to fill.
     */
    private fun setBidOfferLastEnabled(enabled: Boolean) {
        binding?.newOrderSet?.apply {
            panelState = if (enabled) LCRPanelState.activeState() else LCRPanelState.disableState()
        }
    }

    private fun showStopOrderDate() {
        val stopOrderDate = viewModel.getStopOrderDate()
        binding?.include?.run {
            // Shows "today" when the stop date equals today's date in the same encoding or is -1;
            // otherwise it shows the formatted date.
            textDate.text = if (stopOrderDate != Calendar.getInstance().time.getQuikDate() && stopOrderDate != -1) {
                viewModel.getStopOrderDate().quikDateString()
            } else resources.getString(R.string.today)
        }
    }

}
