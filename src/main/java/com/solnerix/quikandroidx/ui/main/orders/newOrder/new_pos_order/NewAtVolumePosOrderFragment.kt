/*
 * Drives the screen for entering a new position order by volume, with an optional rate field.
 * Views write user input into the shared view model's baseStateLD state object. The view model
 * then recalculates, and an observer copies the resulting state (rate bounds, lot count, cancel
 * flag) back into the views. The rate panel's three buttons and its switch also feed that state.
 * Focus goes to the rate field when the rate panel is visible, otherwise to the volume field.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewPosOrderAtVolumeBinding
import com.solnerix.quikandroidx.databinding.IncludeNewOrderDatePanelBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.BaseNewPosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.GeneralNewPosOrderViewModel
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.IOrderTypeSelectedListener
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.NewPosOrderType
import com.solnerix.quikandroidx.utils.ui.LCRPanelListener
import com.solnerix.quikandroidx.utils.ui.LCRPanelState
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.stepper.StepperStyle
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewAtVolumePosOrderFragment :
    BaseNewPosOrderFragment<FragmentNewPosOrderAtVolumeBinding>(),
    IOrderTypeSelectedListener {

    /**
     * Koin's sharedViewModel scopes the instance to the hosting activity, so other fragments of
     * that activity see the same order state.
     */
    override val viewModel: GeneralNewPosOrderViewModel by sharedViewModel<GeneralNewPosOrderViewModel>()
    /**
     * Hands the date panel binding to the base fragment; it is null whenever the binding is null.
     */
    override val includeID: IncludeNewOrderDatePanelBinding?
        get() = binding?.includeDatePanel

    /**
     * Mirrors the focus rule in onViewCreated, so switching order type lands the cursor on the
     * same field the screen opened with.
     */
    override fun onTypeSelected() {

        binding?.apply {
            if (includeRatePanel.newOrderRatePanel.visibility == View.VISIBLE) {
                includeRatePanel.newOrderRateValue.requestFocus()
            } else {
                newOrderVolumeValue.requestFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            // The rate panel is shown only when both the order type is AtRate and the security
            // type equals 2; in every other case it is GONE, which also picks the focused field
            // just below.
            includeRatePanel.newOrderRatePanel.visibility =
                if (viewModel.getNewPosOrderType() == NewPosOrderType.AtRate && (viewModel.secModel?.sec?.type == 2)) View.VISIBLE else View.GONE

            includeDescPanel.newOrderTextDescContent.text = viewModel.getPosDescription()

            if (includeRatePanel.newOrderRatePanel.visibility == View.VISIBLE) {
                includeRatePanel.newOrderRateValue.requestFocus()
            } else {
                newOrderVolumeValue.requestFocus()
            }


            // A non-null offering price hides the lot count, the max-lot title and the price row;
            // the price text is still assigned.
            viewModel.getOfferingPrice()?.let {

                newOrderQtyLot.visible(false)
                newOrderMaxLotTitle.visible(false)
                newOrderPriceTitle.visible(false)
                newOrderPrice.visible(false)


                newOrderPrice.text = viewModel.getOfferingPrice()
            }

            // Only the titles are set here; the three panel values are filled by the baseStateLD
            // observer.
            includeRatePanel.ratePanel.apply {
                leftTitle = UIExtension.getResString(R.string.fragment_new_posorder_min_rate)
                centerTitle = UIExtension.getResString(R.string.fragment_new_posorder_sum_rate)
                rightTitle = UIExtension.getResString(R.string.fragment_new_posorder_max_rate)
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentNewPosOrderAtVolumeBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun initSteppers() {
        binding?.apply {
            newOrderVolumeValue?.apply {
                initStepper(viewModel.secModel, 1)
                // Each edit stores the text as the volume before calling orderBuySell and calcQty,
                // so both run after the state already holds the new value.
                addTextWatcher(after = {
                    viewModel.baseStateLD.value?.volume = it
                    viewModel.orderBuySell()
                    viewModel.calcQty()
                })

                this.setHint(UIExtension.getResString(R.string.fragment_new_posorder_volume))
                this.subtitle =
                    UIExtension.getResString(R.string.fragment_new_posorder_volume_curr)

                initStepper(viewModel.secModel, 1)
                addTextWatcher(after = {
                    viewModel.baseStateLD.value?.volume = it
                    viewModel.orderBuySell()
                    viewModel.calcQty()
                })
            }
        }

        binding?.includeRatePanel?.apply {
            newOrderRateValue.apply {
                initStepper(viewModel.secModel, 1)
                // Only the first matching bound check calls shouldTimer; a missing bound counts as
                // 0.0. For example, with maxRate "12" an input of "15" triggers it through the
                // first branch, and with no maxRate any positive input does.
                addTextWatcher(after = {
                    viewModel.baseStateLD.value?.rateValue = it

                    if (it.parseDouble() > (viewModel.baseStateLD.value?.maxRate?.parseDouble() ?: 0.0)) {
                        viewModel.shouldTimer()
                    } else if (it.parseDouble() < (viewModel.baseStateLD.value?.minRate?.parseDouble() ?: 0.0)) {
                        viewModel.shouldTimer()
                    } else if (it.parseDouble() > (viewModel.baseStateLD.value?.upperboundRate?.parseDouble() ?: 0.0)) {
                        viewModel.shouldTimer()
                    }

                    if (it.parseDouble() >= 100) {
                        setText(UIExtension.getResString(R.string.fragment_new_posorder_max_couponrate))
                        requestFocus()
                    }
                })

                setupStyle(StepperStyle.dark())
                setHint(UIExtension.getResString(R.string.header_pos_order_detail_rate))
            }
        }
    }

    override fun initClickListeners() {
        super.initClickListeners()

        binding?.apply {
            includeRatePanel.apply {
                this.ratePanel.apply {
                    this.panelState = LCRPanelState.activeDarkState()
                    // Each button copies its bound (min, upperbound or max) into the rate field; a
                    // null bound leaves the field as it is.
                    this.panelClickListener = object : LCRPanelListener {
                        override fun onLeftClick() {
                            viewModel.baseStateLD.value?.minRate?.let {
                                newOrderRateValue.setText(it)
                            }
                        }

                        override fun onCenterClick() {
                            viewModel.baseStateLD.value?.upperboundRate?.let {
                                newOrderRateValue.setText(it)
                            }
                        }

                        override fun onRightClick() {
                            viewModel.baseStateLD.value?.maxRate?.let {
                                newOrderRateValue.setText(it)
                            }
                        }
                    }
                }
                // Checking the switch hides the rate entry container and sets isRate to true;
                // unchecking shows it again and sets isRate to false.
                this.rateSwitch.setOnCheckedChangeListener { s, checked ->
                    this.newOrderRateContainer.setVisibility(if (checked) View.GONE else View.VISIBLE)
                    viewModel.baseStateLD.value?.isRate = checked
                }
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        // Runs on each state emission while the view lifecycle is active, pushing bounds, lot
        // count, cancel flag and the formatted max-lot title into the views.
        viewModel.baseStateLD.observe(viewLifecycleOwner) {

            binding?.apply {

                includeRatePanel.ratePanel.apply {
                    this.leftValue = it.minRate
                    this.centerValue = it.upperboundRate
                    this.rightValue = it.maxRate
                }

                newOrderQtyLot.text = it.qtyLot

                includeDatePanel.swDoCancel.isChecked = it.isSwDoCancel
                // The max-lot title is formatted from a string resource with maxLotTitle as its
                // argument.
                newOrderMaxLotTitle.text =
                    getString(R.string.fragment_new_posorder_qty_lot, it.maxLotTitle)
            }

        }
    }


}
