/*
 * Shows the at-price position order form and connects it to a view model that the host activity
 * shares with other fragments. The quantity and price steppers write every text change straight
 * into the state held in baseStateLD, then ask the view model to recompute. Each time baseStateLD
 * emits, the sum, maximum quantity and cancel switch are drawn again. Every override calls its
 * super method before its own work. onViewCreated fills in the description and any offering price.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentNewPosOrderAtPriceBinding
import com.solnerix.quikandroidx.databinding.IncludeNewOrderDatePanelBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.BaseNewPosOrderFragment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.GeneralNewPosOrderViewModel
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base.IOrderTypeSelectedListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.format
import com.solnerix.qutils.gone
import com.solnerix.qutils.parseDouble
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewAtPricePosOrderFragment:
    BaseNewPosOrderFragment<FragmentNewPosOrderAtPriceBinding>(), IOrderTypeSelectedListener
{

    // sharedViewModel scopes the view model to the host activity, so sibling fragments work on the
    // same baseStateLD.
    override val viewModel: GeneralNewPosOrderViewModel  by sharedViewModel()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?)
    {
        binding = FragmentNewPosOrderAtPriceBinding.inflate(inflater, container, false)
    }

    // Gives the base fragment the included date panel, or null while binding is null.
    override val includeID: IncludeNewOrderDatePanelBinding?
        get() = binding?.includeDatePanel

    // When this order type is chosen, focus moves to the quantity field.
    override fun onTypeSelected()
    {
        binding?.newOrderQtyValue?.requestFocus()
    }

    override fun initClickListeners()
    {
        super.initClickListeners()
        binding?.let { currentBinding ->

            //Подставить максимальное количество
            currentBinding.includeNewOrderSetMaxPanel.root.setOnClickListener {
                // Spaces are removed before the value is inserted, so a maxQty of "1 000" becomes
                // "1000". With no state yet, the field is set to an empty string.
                currentBinding.newOrderQtyValue.setText(viewModel.baseStateLD.value?.maxQty?.replace(" ", "") ?: "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.includeDescPanel.newOrderTextDescContent.text = viewModel.getPosDescription()

            //Если включен Режим Маржинального Трейдинга
            if (viewModel.isMarginTradingEnabled()) {
                // In margin trading mode, the margin comment under the maximum lot label is
                // hidden.
                it.includeNewOrderSetMaxPanel.maxLotQtyLabelMarginComment.gone()
            }

            // If an offering price exists, it is put into both the price stepper and the state's
            // price. Otherwise both keep their current values.
            viewModel.getOfferingPrice()?.let { offeringPrice ->
                it.newOrderPriceValue.setPrice(offeringPrice.parseDouble())
                viewModel.baseStateLD.value?.let { state -> state.price = offeringPrice }
            }
        }
    }

    override fun initObservers()
    {
        super.initObservers()
        viewModel.baseStateLD.observe(viewLifecycleOwner) { newsState ->
            val state = newsState as BaseNewPosOrderState
            binding?.let {
                // The sum string is parsed and then formatted to two decimals for display.
                it.newOrderSum.text = state.sum.parseDouble().format(2)
                it.includeNewOrderSetMaxPanel.newOrderMaxQty.text = state.maxQty
                it.includeDatePanel.swDoCancel.isChecked = state.isSwDoCancel
            }
        }
    }

    override fun initSteppers()
    {
        binding?.let {

            it.newOrderQtyValue?.let { qtyValue ->
                qtyValue.setScale(viewModel.secModel?.sec?.qtyScale ?: 0)
                qtyValue.setCustomStep(1.0)
                // The range runs from zero to Double.MAX_VALUE, so this stepper sets no upper
                // limit.
                qtyValue.setPriceRange(0.0 to Double.MAX_VALUE)
                qtyValue.setHint(UIExtension.getResString(R.string.fragment_new_order_count))
                qtyValue.subtitle = (UIExtension.getResString(R.string.one_lot) + " " + viewModel.secModel?.sec?.lot)
                // The digits filter is set only when a security model exists.
                viewModel.secModel?.let { secModel ->  qtyValue.setDigitsFilter(secModel.sec.qtyScale) }
                // The raw text is stored in state.qty before calcVolume runs, so the calculation
                // reads the new quantity.
                qtyValue.addTextWatcher({ text ->
                    qtyValue.minusButtonState()
                    qtyValue.setSelectionLast()
                    viewModel.baseStateLD.value?.let { state -> state.qty = text }
                    viewModel.calcVolume()
                })
            }

            it.newOrderPriceValue?.let { priceValue ->
                priceValue.initStepper(viewModel.secModel, 1)
                priceValue.setHint(UIExtension.getResString(R.string.fragment_new_order_price))
                priceValue.subtitle = (UIExtension.getResString(R.string.fragment_new_posorder_price_sub))

                // state.price is set first, so both orderBuySell and calcVolume see the edited
                // price.
                priceValue.addTextWatcher({ text ->
                    priceValue.minusButtonState()
                    priceValue.setSelectionLast()
                    viewModel.baseStateLD.value?.let { state -> state.price = text }
                    viewModel.orderBuySell()
                    viewModel.calcVolume()
                })
            }
        }

    }

}
