/*
 * Shows the commission and the bid, offer and last prices for a market order, all read from a view
 * model shared with the host activity. Once the view exists, the panel is first disabled, and then
 * an observer on baseStateLD rewrites the commission text and the three panel values on each
 * emission. The binding exists only between onCreateView and onDestroyView, so every access to it
 * goes through a null-safe call.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solnerix.quikandroidx.databinding.FragmentNewMarketOrderBinding
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base.BaseNewOrderViewModel
import com.solnerix.quikandroidx.utils.ui.LCRPanelState
import com.solnerix.qutils.format
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NewMarketOrderFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so sibling fragments read
     * and change the same order state.
     */
    val viewModel: BaseNewOrderViewModel by sharedViewModel()

    /**
     * Nullable because the view can be destroyed while the fragment itself stays alive.
     */
    private var binding: FragmentNewMarketOrderBinding? = null

    fun disableBidOfferLast() {
        binding?.lcrPanel?.panelState = LCRPanelState.disableState()
    }

    fun observeState() {
        with(viewModel) {
            // Tying the observer to viewLifecycleOwner stops updates when the view is destroyed,
            // which matches the lifetime of binding.
            baseStateLD.observe(viewLifecycleOwner) {
                // No currency suffix for security types 3 and 4
                val commissionCurrencyText = when (secModel?.sec?.type) {
                    3,
                    4 -> ""
                    else -> it.commissionCurrency
                }
                // The amount is formatted to two decimals with the currency after a space, so
                // types 3 and 4 end with a trailing space.
                binding?.newOrderCommission?.text =
                    "${it.commission.format(2)} ${commissionCurrencyText}"
                binding?.lcrPanel?.apply {
                    // The panel is put back into its disabled state on every emission before the
                    // new values are set.
                    panelState = LCRPanelState.disableState()
                    leftValue = it.bid
                    centerValue = it.offer
                    rightValue = it.last
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewMarketOrderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The panel is disabled before observing so it starts disabled even before the first state
        // arrives.
        disableBidOfferLast()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the view hierarchy, which the fragment can outlive.
        binding = null
    }
}
