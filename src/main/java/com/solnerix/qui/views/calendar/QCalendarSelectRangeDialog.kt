/*
 * A bottom sheet for picking a date range, which hands the start and end back through the
 * onDismiss callback. open() packs the initial range and a server time into arguments, and
 * onViewCreated unpacks them into three shared Calendar fields. Tapping a date row builds a
 * MaterialDatePicker whose limits come from the other end of the range and from lastServerTime.
 * Confirming a picker writes that day back into its Calendar and refreshes the labels. The
 * positive button reports the range, while the negative button closes without calling back.
 */
package com.solnerix.qui.views.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.EmptyViewModel
import com.solnerix.qui.base.dialogs.BaseBottomSheetDialogFragment
import com.solnerix.qui.databinding.FragmentCalendarSettingsDialogBinding
import com.solnerix.qui.views.calendar.QCalendarUtils.getDate
import com.solnerix.qui.views.calendar.QCalendarUtils.getLongDate
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class QCalendarSelectRangeDialog(
    private val onDismiss: ((startDate: Long, endDate: Long) -> Unit)? = null
) :
    BaseBottomSheetDialogFragment<EmptyViewModel, FragmentCalendarSettingsDialogBinding>() {

    companion object {
        const val TAG = "QCalendarSelectRangeDialog"
        const val START_DATE = "START_DATE"
        const val END_DATE = "END_DATE"
        const val LAST_SERVER_TIME = "LAST_SERVER_TIME"

        /**
         * The dates travel in the Bundle, but the callback goes only to the constructor, so it
         * exists only in this instance.
         */
        fun open(
            fragmentManager: FragmentManager,
            dates: Pair<Long, Long>,
            serverTime: Long,
            onDismiss: (startDate: Long, endDate: Long) -> Unit
        ) {
            QCalendarSelectRangeDialog(onDismiss).apply {
                val bundle = Bundle()
                bundle.putLong(START_DATE, dates.first)
                bundle.putLong(END_DATE, dates.second)
                bundle.putLong(LAST_SERVER_TIME, serverTime)

                this.arguments = bundle
            }.show(fragmentManager, TAG)
        }
    }

    /**
     * Each defaults to the moment of creation and keeps that value when its argument is absent or
     * 0.
     */
    private var startDate = Calendar.getInstance()
    private var endDate = Calendar.getInstance()
    private var lastServerTime = Calendar.getInstance()

    override val viewModel: EmptyViewModel = EmptyViewModel

    private fun changeDate(dateType: String) {
        getDialogByType(dateType).show(childFragmentManager, "datePicker")
    }

    /**
     * Adding the zone's offset makes the local wall-clock time read as UTC, which is how
     * MaterialDatePicker values days. For example, in UTC+3, local 02:00 on day D is 23:00 UTC on
     * D-1, and the result is 02:00 UTC on D, so the picker shows D.
     */
    private fun getCorrectedDateMills(calendar: Calendar): Long {
        val currentTime = calendar.timeInMillis
        val currentTimeZone = TimeZone.getDefault()

        return currentTime + currentTimeZone.getOffset(currentTime)
    }

    private fun getDialogByType(dateType: String): MaterialDatePicker<Long> {
        return if (dateType == START_DATE)
            getStartDatePicker()
        else getEndDatePicker()
    }

    private fun getEndDatePicker(): MaterialDatePicker<Long> {
        // This reads startDate and lastServerTime on every check, so it follows the current fields
        // rather than their values when the picker was built.
        val dateValidator = object : CalendarConstraints.DateValidator {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel?, flags: Int) {}

            override fun isValid(date: Long): Boolean {
                val minDate = getCorrectedDateMills(startDate)
                val maxDate = getMaxDate()

                // Both bounds are inclusive. A day's UTC-midnight value passes only if it is not
                // before the corrected start instant, so the start day itself passes when
                // startDate sits at the beginning of its day.
                return !(maxDate < date || minDate > date)
            }

        }

        return MaterialDatePicker
            .Builder
            .datePicker()
            .setSelection(getCorrectedDateMills(endDate))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setStart(startDate.timeInMillis)
                    .setEnd(getMaxDate())
                    .setValidator(dateValidator)
                    .build()
            )
            .build().apply {
                addOnPositiveButtonClickListener { selection ->
                    endDate.time = Date(selection - TimeZone.getDefault().getOffset(selection))
                    // Moving to the last millisecond makes the range include the whole final day.
                    endDate.setToEndOfDay()
                    setDateAndTime()
                }
            }
    }

    /**
     * The end picker's upper limit comes from the passed server time, not from the device clock.
     */
    private fun getMaxDate(): Long {
        return getCorrectedDateMills(lastServerTime)
    }

    /**
     * Only an upper bound is set, so the start may be any day up to the end day. Because endDate
     * lies late in its day, the end day's midnight still passes the backward validator.
     */
    private fun getStartDatePicker(): MaterialDatePicker<Long> {
        return MaterialDatePicker
            .Builder
            .datePicker()
            .setSelection(getCorrectedDateMills(startDate))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setEnd(getCorrectedDateMills(endDate))
                    .setValidator(DateValidatorPointBackward.before(getCorrectedDateMills(endDate)))
                    .build()
            )
            .build().apply {
                addOnPositiveButtonClickListener { selection ->
                    startDate.time = Date(selection - TimeZone.getDefault().getOffset(selection))
                    // Moving to midnight lets the end picker's validator accept this same day as
                    // its minimum.
                    startDate.setToBeginOfDay()
                    setDateAndTime()
                }
            }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentCalendarSettingsDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the system from saved state, the dialog has no callback to give the dates
        // to, so it closes.
        if (onDismiss == null) return dismiss()
        // Unpacking must run before setDateAndTime, or the labels would show the creation-time
        // defaults.
        unpackBundle()
        setListeners()
        setDateAndTime()
    }

    private fun setDateAndTime() {
        // A new formatter is made on each call. It formats in the default time zone, so the labels
        // show local calendar days.
        val startDate = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(this.startDate.time)
        val endDate = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(this.endDate.time)

        binding?.startDateValue?.text = startDate
        binding?.endDateValue?.text = endDate
        binding?.selectedRangeValue?.text =
            QCalendarUtils.getPlaceholderText(
                this.startDate.time.getLongDate(),
                this.endDate.time.getLongDate(),
                0
            )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        binding?.apply {

            startView.setOnClickListener {
                changeDate(START_DATE)
            }

            endView.setOnClickListener {
                changeDate(END_DATE)
            }

            negativeButton.setOnClickListener {
                dismiss()
            }

            // The fields are reported as they stand, so the passed range is returned unchanged if
            // no picker was confirmed.
            positiveButton.setOnClickListener {
                val start = startDate.time.getLongDate()
                val end = endDate.time.getLongDate()

                onDismiss?.invoke(start, end)
                dismiss()
            }
        }
    }

    /**
     * Bundle.getLong gives 0 for a missing key, so 0 counts as absent. The two dates go through
     * getDate, while the server time is stored as raw millis.
     */
    private fun unpackBundle() {
        arguments?.let {
            if (it.getLong(START_DATE) != 0L) {
                startDate.time = it.getLong(START_DATE).getDate()
            }

            if (it.getLong(END_DATE) != 0L) {
                endDate.time = it.getLong(END_DATE).getDate()
            }

            if (it.getLong(LAST_SERVER_TIME) != 0L) {
                lastServerTime.timeInMillis = it.getLong(LAST_SERVER_TIME)
            }
        }
    }
}
