/*
 * A screen for entering a new position order at a rate. It keeps its inputs in step with the
 * mutable state held in the shared view model's baseStateLD. Quantity and rate steppers write
 * their text into that state and ask the view model to recompute the volume. The view model's
 * observer pushes the min, upper-bound and max rates, max quantity, sum and cancel-switch values
 * back into the views. Rate panel taps and the rate switch also write straight into that state.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewPosOrderAtQtyBinding
import com.solnerix.quikandroidx.databinding.IncludeNewOrderDatePanelBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.BaseNewPosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.GeneralNewPosOrderViewModel
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.IOrderTypeSelectedListener
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.NewPosOrderType
import com.solnerix.quikandroidx.utils.ui.LCRPanelListener
import com.solnerix.quikandroidx.utils.ui.LCRPanelState
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.stepper.StepperStyle
import com.solnerix.qutils.gone
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewAtRatePosOrderFragment :
    BaseNewPosOrderFragment<FragmentNewPosOrderAtQtyBinding>(),
    IOrderTypeSelectedListener {

    /**
     * The Koin owner is the hosting activity, so every fragment of that activity that asks the
     * same way gets this same view model instance and state.
     */
    override val viewModel: GeneralNewPosOrderViewModel by sharedViewModel(
        owner = {
            ViewModelOwner.from(
                requireActivity(),
                requireActivity()
            )
        }
    )

    /**
     * Null whenever binding is null, for example before initViewBinding has run.
     */
    override val includeID: IncludeNewOrderDatePanelBinding?
        get() = binding?.includeDatePanel

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // The container is passed only for layout parameters (attachToParent is false), because a
        // fragment returns its own root view.
        binding = FragmentNewPosOrderAtQtyBinding.inflate(inflater, container, false)
    }

    override fun onTypeSelected() {
        binding?.includeRatePanel?.newOrderRateValue?.requestFocus()
    }

    override fun initClickListeners() {
        super.initClickListeners()

        binding?.apply {
            includeNewOrderSetMaxPanel.root.setOnClickListener {
                // Spaces are stripped from the displayed max quantity, so "1 000" becomes "1000"
                // for the numeric input. An empty string is set when the state or maxQty is null.
                newOrderQtyValue.setText(viewModel.baseStateLD.value?.maxQty?.replace(" ", "") ?: "")
            }
        }

        binding?.includeRatePanel?.run {
            ratePanel.panelState = LCRPanelState.activeDarkState()
            // The left, center and right areas copy minRate, upperboundRate and maxRate into the
            // rate input. A null value leaves the input as it is.
            ratePanel.panelClickListener = (object : LCRPanelListener {
                override fun onLeftClick() {
                    viewModel.baseStateLD.value?.minRate?.let { rate ->
                        newOrderRateValue.setText(rate)
                    }
                }

                override fun onCenterClick() {
                    viewModel.baseStateLD.value?.upperboundRate?.let { rate ->
                        newOrderRateValue.setText(rate)
                    }
                }

                override fun onRightClick() {
                    viewModel.baseStateLD.value?.maxRate?.let { rate ->
                        newOrderRateValue.setText(rate)
                    }
                }
            })
            // Checked hides the manual rate input and stores isRate = true, while unchecked shows
            // it and stores false. Nothing is stored while the state value is null.
            rateSwitch.setOnCheckedChangeListener { _, isSetValue ->
                newOrderRateContainer.visibility = if (isSetValue) View.GONE else View.VISIBLE
                // This changes a field of the current state object and does not set a new LiveData
                // value, so observers are not triggered by it.
                viewModel.baseStateLD.value?.isRate = isSetValue
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.baseStateLD.observe(viewLifecycleOwner) { state ->
            binding?.includeRatePanel?.ratePanel?.run {
                leftValue = state.minRate
                centerValue = state.upperboundRate
                rightValue = state.maxRate
            }

            binding?.apply {
                includeNewOrderSetMaxPanel.newOrderMaxQty.text = state.maxQty
                newOrderSum.text = state.sum
                includeDatePanel.swDoCancel.isChecked = state.isSwDoCancel
            }
        }
    }

    override fun initSteppers() {

        binding?.newOrderQtyValue?.run {
            // With no security model the quantity scale falls back to 0.
            val sc: Int = viewModel.secModel?.sec?.qtyScale ?: 0
            setScale(sc)
            setCustomStep(1.0)
            // The range has a lower bound of 0 and in effect no upper bound.
            setPriceRange(0.0 to Double.MAX_VALUE)
            setHint(UIExtension.getResString(R.string.fragment_new_order_count))
            subtitle = (UIExtension.getResString(R.string.one_lot) + " " + viewModel.secModel?.sec?.lot)
            // The digits filter is applied only when a security model exists.
            viewModel.secModel?.let{setDigitsFilter(it.sec.qtyScale)}

            // Every quantity text change refreshes the minus button, stores the text as qty and
            // recomputes the volume.
            addTextWatcher({
                minusButtonState()
                viewModel.baseStateLD.value?.qty = it
                viewModel.calcVolume()
            })

        }

        binding?.includeRatePanel?.newOrderRateValue?.run {
            initStepper(viewModel.secModel, 1)
            // Rate changes store rateValue, then call orderBuySell before calcVolume.
            addTextWatcher({
                viewModel.baseStateLD.value?.rateValue = it
                viewModel.orderBuySell()
                viewModel.calcVolume()
            },)
            setupStyle(StepperStyle.dark())
            setHint(UIExtension.getResString(R.string.header_pos_order_detail_rate))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // The rate panel is shown only for at-rate orders on securities of type 2
            includeRatePanel.newOrderRatePanel.visibility = if (viewModel.getNewPosOrderType() == NewPosOrderType.AtRate && viewModel.secModel?.sec?.type == 2) View.VISIBLE else View.GONE

            includeDescPanel.newOrderTextDescContent.text = viewModel.getPosDescription()
            // The offering price is shown and copied into the state only when the view model
            // returns one.
            viewModel.getOfferingPrice()?.let {
                newOrderPrice.text = it
                viewModel.baseStateLD.value?.price = it
            }

            // With margin trading enabled, the margin comment under the max-lot label is hidden.
            if (viewModel.isMarginTradingEnabled()) {
                includeNewOrderSetMaxPanel.maxLotQtyLabelMarginComment.gone()
            }

            // Titles are set once here, while the observer in initObservers fills the values each
            // time the state is emitted.
            val ratePanel = includeRatePanel.ratePanel
            ratePanel.run {
                leftTitle = (UIExtension.getResString(R.string.fragment_new_posorder_min_rate))
                centerTitle = (UIExtension.getResString(R.string.fragment_new_posorder_sum_rate))
                rightTitle = (UIExtension.getResString(R.string.fragment_new_posorder_max_rate))
            }
        }
    }

}
