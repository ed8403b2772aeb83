/*
 * Shows a dialog for setting up a notification on a stop order. The view model is keyed by the
 * order number passed in the arguments, and all view setup waits until the view model publishes
 * the stop order. Setup hands the date widgets to the base dialog, then wires the accept and
 * cancel buttons. Accept builds a type-2 notification from the stop order and the lifetime choice,
 * sends it and closes the dialog.
 */
package com.solnerix.quikandroidx.ui.main.orders.orderHelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSet
import com.solnerix.qui.base.EmptyListener
import com.solnerix.quikandroidx.databinding.DialogAlertStopOrderBinding
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.orders.detailed.stopOrderDetailed.StopOrderDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AlertStopOrder : AlertCommonDialog<StopOrderDetailViewModel, DialogAlertStopOrderBinding, EmptyListener>() {

    override val viewModel: StopOrderDetailViewModel by viewModel {
        // The order number comes from the "ORDER_NUMBER" argument and falls back to -1 when it is
        // absent.
        parametersOf(requireArguments().getLong("ORDER_NUMBER", -1L))
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogAlertStopOrderBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs inside the observer, so it waits for the stop order to arrive, and each later
        // emission runs it again and replaces the click listeners.
        viewModel.showStopOrderLD.observe(viewLifecycleOwner) {
            textDate = binding?.textDate
            dateContainer = binding?.dateContainer
            chbNoLifeTime = binding?.switchLim
            // The base dialog's date fields are assigned just before this call.
            initAfterViewCreate()
            binding?.apply {
                acceptBSD.setOnClickListener {
                    // save reads the view model and the lifetime switch, so it runs before
                    // dismiss.
                    save()
                    dismiss()
                }
                cancelBSD.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    fun save(){
        val set = NotificationSet()
        set.type = 2
        set.stopOrderNum = (viewModel.showStopOrderLD.value as StopOrder?)?.number.toString()
        // "0" means the notification has no lifetime limit
        set.validDate = if (chbNoLifeTime!!.isChecked) "0" else lifeTime.toString()
        sendOff(set)
    }

    companion object {
        /**
         * Arguments are attached before show so the view model factory can read ORDER_NUMBER when
         * the dialog is created.
         */
        fun open(fm: FragmentManager, bundle: Bundle): AlertStopOrder {
            val dialog = AlertStopOrder()
            dialog.arguments = bundle
            dialog.show(fm, "alertStopOrder")
            return dialog
        }
    }
}
