/*
 * Shows a dialog for creating a notification on a regular order. It follows the same
 * observe-then-wire flow as the stop-order dialog, with the view model keyed by "ORDER_NUMBER". It
 * also offers a pair of radio buttons that choose between all trades and completion. Accept builds
 * a type-1 notification with the order's board code, number, lifetime and trade scope, sends it
 * and closes the dialog.
 */
package com.solnerix.quikandroidx.ui.main.orders.orderHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSet
import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.databinding.DialogAlertOrderBinding
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.orders.detailed.orderDetailed.generalOrder.OrderDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateOrderNotificationDialogFragment : AlertCommonDialog<OrderDetailViewModel, DialogAlertOrderBinding, EmptyListener>() {

    override val viewModel: OrderDetailViewModel by viewModel {
        parametersOf(requireArguments().getLong("ORDER_NUMBER", -1L))
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogAlertOrderBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.updateDataLD.observe(viewLifecycleOwner) {
            textDate = binding?.textDate
            dateContainer = binding?.dateContainer
            chbNoLifeTime = binding?.switchLim
            initAfterViewCreate()
            binding?.apply {
                // The date widgets and the lifetime switch are forced visible here whatever state
                // the layout gave them.
                textDate.visibility = View.VISIBLE
                dateContainer.visibility = View.VISIBLE
                chbNoLifeTime?.visibility = View.VISIBLE
                // These two listeners make the radios exclusive; clearing the other radio fires
                // its listener with false, which does nothing, so the calls do not loop.
                radioTrade.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) radioComplete.isChecked = false
                }
                radioComplete.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) radioTrade.isChecked = false
                }
                // Trade is preselected, so checked is 0 and allTrades is "A" unless the user picks
                // completion.
                radioTrade.isChecked = true

                acceptBSD.setOnClickListener {
                    save()
                    dismiss()
                }
                cancelBSD.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    fun save() {
        val set = NotificationSet()
        set.type = 1
        // An empty board code is sent when the order is not loaded.
        set.secboard = viewModel.order?.ccode ?: ""
        set.clOrderNum = viewModel.order?.number.toString()
        // "0" means the notification has no lifetime limit
        set.validDate = if (chbNoLifeTime!!.isChecked) "0" else lifeTime.toString()
        // checked of 0 maps to "A"; both 1 and -1 map to "F".
        set.allTrades =
            if (checked==0) "A"
            else "F"
        sendOff(set)
    }

    // 0 - radioTrade selected, 1 - radioComplete selected, -1 - none
    val checked: Int
        get() {
            // Returns -1 both when neither radio is checked and when binding is null.
            return if (binding?.radioTrade?.isChecked == true) 0
            else if (binding?.radioComplete?.isChecked == true) 1
            else -1
        }

    companion object {
        fun open(fm: FragmentManager, bundle: Bundle): CreateOrderNotificationDialogFragment {
            val dialog = CreateOrderNotificationDialogFragment()
            dialog.arguments = bundle
            // The bundle is set before show, as the view model lambda reads ORDER_NUMBER from it.
            dialog.show(fm, "alertOrder")
            return dialog
        }
    }
}
