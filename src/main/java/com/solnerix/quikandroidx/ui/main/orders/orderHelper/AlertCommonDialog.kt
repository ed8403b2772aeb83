/*
 * Base dialog with an expiry date row. It has a switch that dims and disables the row, and a label
 * that shows the chosen date. Subclasses assign chbNoLifeTime, dateContainer and textDate, then
 * call initAfterViewCreate. From then on, taps on the row open the picker built by
 * getEndDatePicker, and each confirmed day is stored in lifeTime and calendar and shown by
 * showLifeTime. lifeTime starts as today converted by getQuikDate, and the switch does not change
 * it.
 */
package com.solnerix.quikandroidx.ui.main.orders.orderHelper

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.base.BaseDialogFragmentListener
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.quikDateString
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.materialswitch.MaterialSwitch
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.koin.core.context.GlobalContext

abstract class AlertCommonDialog<VIEW_MODEL: BaseViewModel, VIEW_BINDING: ViewBinding, LISTENER: BaseDialogFragmentListener>:
    BaseDialogFragment<VIEW_MODEL, VIEW_BINDING, LISTENER>() {
    var chbNoLifeTime: MaterialSwitch? = null
    var dateContainer: LinearLayout? = null
    var textDate: TextView? = null

    /**
     * Resolved from Koin's global context when the dialog instance is created.
     */
    val timeService: IServerTimeService = GlobalContext.get().get()

    /**
     * The currently selected day. The picker opens on it.
     */
    var calendar = Calendar.getInstance()
    val now = Calendar.getInstance()

    var lifeTime = 0

    fun getEndDatePicker(): MaterialDatePicker<Long> {

        // The validator starts 24 h before now, so today stays selectable even though the picker
        // compares by UTC midnight.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(calendar.timeInMillis)
            .setCalendarConstraints(
                CalendarConstraints.Builder().setValidator(
                    DateValidatorPointForward.from(now.timeInMillis - (24 * 60 * 60 * 1000))
                ).build()
            ).build()


        picker.addOnPositiveButtonClickListener {
            // The picker returns UTC midnight, so year, month and day are read in UTC and rebuilt
            // as local midnight. In a UTC-5 zone, reading the value locally would give the
            // previous day.
            val utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utcDate.time = Date(it)
            val selectedDate = Calendar.getInstance()
            selectedDate.clear()
            selectedDate.set(
                utcDate.get(Calendar.YEAR),
                utcDate.get(Calendar.MONTH),
                utcDate.get(Calendar.DAY_OF_MONTH)
            )

            lifeTime = selectedDate.time.getQuikDate()

            calendar = selectedDate

            showLifeTime()
        }

        return picker
    }

    fun initAfterViewCreate() {
        lifeTime = now.time.getQuikDate()
        dateContainer?.setOnClickListener {
            getEndDatePicker().show(childFragmentManager, "datePicker")
        }

        showLifeTime()

        // Only enables and dims the date row, to alpha 0.5 while the switch is on.
        chbNoLifeTime?.setOnCheckedChangeListener { buttonView, isChecked ->

            dateContainer?.let {
                it.isEnabled = !isChecked
                it.alpha = if (isChecked) 0.5f else 1f
            }
        }
    }

    fun showLifeTime() {
        textDate?.let {
            // Compares with the device's current date each time, so a stored date for today shows
            // the "today" text.
            it.text = if (lifeTime == Calendar.getInstance().time.getQuikDate()) {
                requireContext().getString(R.string.today)
            } else {
                lifeTime.quikDateString()
            }
        }
    }
}
