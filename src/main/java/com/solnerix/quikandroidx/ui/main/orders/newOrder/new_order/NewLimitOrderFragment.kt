/*
 * Shows the input screen for a limit order with an optional linked stop: a price field, two stop
 * price fields behind a switch, and a panel of bid, offer and last quotes. It shares one view
 * model with other screens through Koin's sharedViewModel. Each text change writes straight into
 * the view model's current state object. Each state emission writes the sum, commission, quotes
 * and hints back into the views. Every view access goes through the nullable binding, so callbacks
 * that arrive after onDestroyView do nothing.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewLimitOrderBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderViewModel
import com.solnerix.quikandroidx.utils.ui.LCRPanelListener
import com.solnerix.quikandroidx.utils.ui.LCRPanelState
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.stepper.EditTextWithStepper
import com.solnerix.quikandroidx.utils.ui.stepper.StepperStyle
import com.solnerix.qutils.format
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewLimitOrderFragment : Fragment() {
    //Fields
    private var binding: FragmentNewLimitOrderBinding? = null
    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so the order state
     * outlives this fragment's view.
     */
    private val viewModel: BaseNewOrderViewModel by sharedViewModel()

    //Lifecycle callbacks
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewLimitOrderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields start with Done; the stop switch listener later gives the price field Next
        // while the stop fields are visible.
        binding?.newOrderPriceValue?.setImeOptions(EditorInfo.IME_ACTION_DONE)
        binding?.newOrderStopExecPriceValue?.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // An observer on viewLifecycleOwner gets LiveData values only once that owner is STARTED.
        // So the watchers and listeners set up below are in place before the first state arrives.
        initStopPanel()
        observeState()
        initSteppers()
        initStopSwitch()
        initClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; all later binding?. calls become
        // no-ops.
        binding = null
    }

    //Initialization
    private fun observeState() {
        viewModel.baseStateLD.observe(viewLifecycleOwner) { state ->
            binding?.let { binding ->
                binding.newOrderSum.text = "${state.sum} ${viewModel.currencySymbol}"
                binding.newOrderCommission.text = "${state.commission.format(2)} ${viewModel.currencySymbol}"

                // Fields are filled from state only when one flag is set and checkLimitOrder()
                // agrees. Clearing both flags makes this a one-time fill, so later emissions do
                // not overwrite what the user is typing.
                if((viewModel.isFromAnother || viewModel.isPriceAdjusted) && viewModel.checkLimitOrder()) {
                    setInputData(state)
                    viewModel.isFromAnother = false
                    viewModel.isPriceAdjusted = false
                }
            }
            // Quotes and hints are refreshed on every emission, not just when inputs are filled.
            setBidOfferLast(state = state)
            setMode(state)
        }
    }

    private fun initStopPanel() {
        // The stop panel shows for any nonzero result of isEnableStop(), not only for 1.
        binding?.newOrderStopPanel?.isVisible = viewModel.isEnableStop() != 0
    }

    private fun initStopSwitch() {
        binding?.stopSwitch?.setOnCheckedChangeListener { _, isChecked ->
            binding?.newOrderPriceValue?.setImeOptions(if (isChecked) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE)
            // Move focus off the stop fields before they are hidden
            if(!isChecked && (binding?.newOrderStopExecPriceValue?.hasFocus() == true || binding?.newOrderStopPriceValue?.hasFocus() == true)) binding?.newOrderPriceValue?.requestFocus()
            binding?.newOrderStopView?.visibility = if (isChecked) View.VISIBLE else View.GONE
            // This changes the current state object in place without posting a new value, so
            // observers are not notified.
            viewModel.baseStateLD.value?.isLinkedStopOrder = isChecked
            viewModel.steppers.put(2, isChecked)
            viewModel.steppers.put(3, isChecked)
        }
    }

    private fun initSteppers() {
        // The digit filters are set only when secModel is non-null; otherwise the fields keep no
        // scale limit.
        viewModel.secModel?.run {
            binding?.newOrderPriceValue?.setDigitsFilter(sec.scale)
            binding?.newOrderStopPriceValue?.setDigitsFilter(sec.scale)
            binding?.newOrderStopExecPriceValue?.setDigitsFilter(sec.scale)
        }

        binding?.newOrderPriceValue?.apply {
            // All three steppers get the same secModel, the same index 0 and the same step-error
            // check.
            initStepper(viewModel.secModel, 0) { viewModel.checkStepError() }
            resolveSubtitleVisibility(show = false)
        }

        binding?.newOrderStopPriceValue?.apply {
            initStepper(viewModel.secModel, 0) { viewModel.checkStepError() }
            setupStyle(StepperStyle.dark())
        }

        binding?.newOrderStopExecPriceValue?.apply {
            initStepper(viewModel.secModel, 0) { viewModel.checkStepError() }
            setHint(UIExtension.getResString(R.string.new_order_price_exec))
            setupStyle(StepperStyle.dark())
            resolveSubtitleVisibility(show = false)
        }

        // The price is stored before orderBuySell runs, so the recalculation sees the new text.
        // The order counts as a market order only when tabIndexState is 0, and the volume is
        // recalculated afterwards.
        binding?.newOrderPriceValue?.addTextWatcher(
            after = { text ->
                viewModel.baseStateLD.value?.price = text
                viewModel.orderBuySell(isMarketOrder = viewModel.tabIndexState == 0)
                viewModel.calcVolume()
            },
        )

        // The stop fields only store their text; unlike the price field, they trigger no
        // recalculation.
        binding?.newOrderStopPriceValue?.addTextWatcher(
            after = { text ->
                viewModel.baseStateLD.value?.stopLimitPrice = text
            },

        )
        binding?.newOrderStopExecPriceValue?.addTextWatcher(
            after = { text ->
                viewModel.baseStateLD.value?.executionPrice = text
            },
        )
    }

    private fun initClickListeners() {
        binding?.lcrPanel?.apply {
            panelState = LCRPanelState.activeState()
            panelClickListener = object : LCRPanelListener {
                override fun onCenterClick() {
                    // setBidOfferLast puts the offer in the center, so this copies the offer into
                    // the price field. That fires the price text watcher and recalculates, and the
                    // cursor then moves to the end.
                    binding?.newOrderPriceValue?.setText(centerValue)
                    binding?.newOrderPriceValue?.setSelectionLast()
                }

                override fun onLeftClick() {
                    binding?.newOrderPriceValue?.setText(leftValue)
                    binding?.newOrderPriceValue?.setSelectionLast()
                }

                override fun onRightClick() {
                    binding?.newOrderPriceValue?.setText(rightValue)
                    binding?.newOrderPriceValue?.setSelectionLast()
                }
            }
        }
    }

    //UI manipulations
    private fun setBidOfferLast(state: BaseNewOrderState) {
        binding?.lcrPanel?.apply {
            leftValue = state.bid
            centerValue = state.offer
            rightValue = state.last
        }
    }

    private fun setInputData(state: BaseNewOrderState) {
        binding?.apply {
            // The switch is set before the stop fields are filled, so its listener (fired only on
            // a change) shows or hides the stop view first.
            stopSwitch.isChecked = state.isLinkedStopOrder
            newOrderPriceValue.setText(state.price, true)
            newOrderStopPriceValue.setText(state.stopLimitPrice, true)
            newOrderStopExecPriceValue.setText(state.executionPrice, true)
        }
    }

    private fun setMode(state: BaseNewOrderState) {
        // Only the subtitle depends on the value: buyOrSell 1 gives ">=", any other value, for
        // example 0 or 2, gives "<=". The hints are the same in both branches.
        when (state.buyOrSell) {
            1 -> {
                binding?.newOrderPriceValue?.setHint(UIExtension.getResString(R.string.header_order_detail_price))
                binding?.newOrderStopPriceValue?.setHint(UIExtension.getResString(R.string.stop_limit_price))
                binding?.newOrderStopPriceValue?.subtitle = ">="
            }

            else -> {
                binding?.newOrderPriceValue?.setHint(UIExtension.getResString(R.string.header_order_detail_price))
                binding?.newOrderStopPriceValue?.setHint(UIExtension.getResString(R.string.stop_limit_price))
                binding?.newOrderStopPriceValue?.subtitle = "<="
            }
        }
    }
}
