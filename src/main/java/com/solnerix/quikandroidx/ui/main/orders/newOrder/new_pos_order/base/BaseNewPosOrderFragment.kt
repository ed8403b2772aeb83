/*
 * Base fragment for the new pos order screens that ties a shared date panel (a no-expiry switch, a
 * date field and a date label) to GeneralNewPosOrderViewModel. onViewCreated runs initObservers,
 * initSteppers and initClickListeners in that order, and subclasses supply the steppers and the
 * panel binding. The chosen date lives in viewModel.orderDate. showPosOrderDate re-reads it
 * through getPosOrderDate when the picker confirms, when the view model fires showPosOrderDateLD,
 * and once when listeners are set up.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.BaseFragment
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.IncludeNewOrderDatePanelBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.toBeginOfDay
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.BaseNewPosOrderState
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.quikDateString
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

abstract class BaseNewPosOrderFragment<VIEW_BINDING: ViewBinding>: BaseFragment<GeneralNewPosOrderViewModel, VIEW_BINDING>() {
    override var isRegisterBackPressedCallback = false
    abstract fun initSteppers()

    /**
     * May be null, and then every panel call below is skipped through safe calls.
     */
    abstract val includeID: IncludeNewOrderDatePanelBinding?

    open fun initClickListeners() {

        // The switch flag is written into the current state object in place, without posting it.
        // While the switch is on, the date field is hidden. changeViewPagerLD fires so its
        // observers can react to the changed panel.
        includeID?.swDoCancel?.setOnCheckedChangeListener { buttonView, isChecked ->

            viewModel.baseStateLD.value?.isSwDoCancel = isChecked

            includeID?.dateField?.visibility =
                if (isChecked) View.GONE else View.VISIBLE

            viewModel.changeViewPagerLD.value = Unit
        }


        includeID?.dateField?.setOnClickListener {
            val now = Calendar.getInstance().toBeginOfDay()
            now.time = viewModel.orderDate

            // MaterialDatePicker selects days by UTC midnight, so the local offset is added to
            // orderDate to highlight the same calendar day. Days before today's local midnight are
            // not selectable.
            val datePicker = MaterialDatePicker.Builder.datePicker().setSelection(
                now.timeInMillis + TimeZone.getDefault().getOffset(now.timeInMillis)
            ).setCalendarConstraints(
                CalendarConstraints.Builder().setValidator(
                    DateValidatorPointForward.from(
                        Calendar.getInstance().toBeginOfDay().timeInMillis
                    )
                ).build()
            ).build()
            datePicker.addOnPositiveButtonClickListener {
                // Reverses the offset. For example, at UTC+3 the picker returns 00:00 UTC on the
                // 10th, and subtracting 3 h gives local midnight on the 10th.
                viewModel.orderDate = Date(it - TimeZone.getDefault().getOffset(it))
                showPosOrderDate()
            }
            datePicker.show(childFragmentManager, "pickerDialog")
        }

        // Fills the label from the current view model state as soon as the listeners exist.
        showPosOrderDate()
    }

    open fun initObservers() {

        viewModel.showPosOrderDateLD.observe(viewLifecycleOwner) {
            showPosOrderDate()
        }
    }

    fun showPosOrderDate() {
        val dataPosDate = viewModel.getPosOrderDate()
        includeID?.textDate?.let { textView ->
            textView.text =
                if (dataPosDate == Calendar.getInstance().time.getQuikDate() || dataPosDate == -1 || dataPosDate == 0) {
                    resources.getString(R.string.today)
                } else {
                    dataPosDate.quikDateString()
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the click listeners, so the label can follow later view
        // model events.
        initObservers()
        initSteppers()
        initClickListeners()
    }
}
