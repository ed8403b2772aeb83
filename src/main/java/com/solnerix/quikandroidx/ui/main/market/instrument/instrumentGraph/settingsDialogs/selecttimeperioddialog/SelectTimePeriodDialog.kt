/*
 * Lets the user pick a start and an end date in a bottom sheet and passes the chosen period to a
 * callback. Tapping either date row builds a MaterialDatePicker limited to the allowed days. Its
 * confirm listener turns the picked value back into local time, writes it into the view model's
 * calendar and refreshes the labels. The view model holds every date (committed start and end,
 * today, and the pending picker selections), so they outlive the dialog's views. On a
 * configuration change a visible picker is closed and reopened from its pending selection, and the
 * confirm button sends both dates with a null tf before dismissing.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.selecttimeperioddialog

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.BaseBottomSheetDialogFragment
import com.solnerix.qui.databinding.FragmentCalendarSettingsDialogBinding
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.ui.main.market.instrument.InstrumentHelper
import com.solnerix.quikandroidx.ui.main.market.instrument.setToBeginOfDay
import com.solnerix.quikandroidx.ui.main.market.instrument.setToEndOfDay
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.simpleDateString
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Receives the start date, the end date and an optional tf; this dialog only ever passes null for
 * tf.
 */
typealias OnShowPeriod =( dateStart: Date, dateEnd: Date, tf:Int? ) -> Unit

class SelectTimePeriodDialog(onShowPeriod: OnShowPeriod? = null) :
    BaseBottomSheetDialogFragment<SelectTimePeriodViewModel, FragmentCalendarSettingsDialogBinding>() {


    /**
     * Kept so onConfigurationChanged can find an open picker; replaced on each tap of the start
     * row.
     */
    var pickerStart: MaterialDatePicker<Long>? = null
    var pickerEnd: MaterialDatePicker<Long>? = null
    // Rebuilt by the system from saved state, the dialog has no callback and tells its parent instead.
    val onShowPeriod: OnShowPeriod = onShowPeriod
        ?: { dateStart, dateEnd, tf -> (parentFragment as? ISelectTimePeriodListener)?.onShowPeriod(dateStart, dateEnd, tf) }

    /**
     * Resolved through Koin with the CS_CODE string from the arguments, or null when the arguments
     * lack it.
     */
    override val viewModel: SelectTimePeriodViewModel by viewModel<SelectTimePeriodViewModel> {
        parametersOf(arguments?.getString("CS_CODE"))
    }

    companion object {
        /**
         * The bundle must carry CS_CODE for the view model; the dialog is shown under the tag
         * SelectTimePeriodDialog.
         */
        fun open(fragmentManager: FragmentManager,bundle: Bundle, onShowPeriod:OnShowPeriod) {
            SelectTimePeriodDialog(onShowPeriod).apply {
                arguments = bundle
            }.show(fragmentManager, "SelectTimePeriodDialog")

        }
    }

    @SuppressLint("SetTextI18n")
    fun changeCountDay(){
        // Day count between the committed start and end, as computed by InstrumentHelper; it also
        // chooses the plural form of the days word.
        val countDay =
            InstrumentHelper.calcCountDays(
                getDateStart().time,
                getDateEnd().time
            )
        binding?.selectedRangeValue?.text = "${UIExtension.getResString(com.solnerix.quikandroidx.R.string.period)} $countDay ${App.localeContext.resources.getQuantityString(com.solnerix.quikandroidx.R.plurals.days,countDay)}"
    }

    /**
     * Refreshes both date labels and the period text from the view model's calendars; call it
     * after any change to the start or end.
     */
    fun changeDate()
    {
        binding?.startDateValue?.text = getDateStart().time.getQuikDate().simpleDateString()
        binding?.endDateValue?.text = getDateEnd().time.getQuikDate().simpleDateString()
        changeCountDay()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentCalendarSettingsDialogBinding.inflate(inflater, container, false)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A visible picker keeps its current selection in the view model, closes, and is rebuilt
        // by clicking its row, whose listener reads that selection back as the initial day.
        pickerStart?.let { pickerStart ->
            if (pickerStart.isVisible) {
                pickerStart.selection?.let {
                    viewModel.selectCalendarDateStart.time = Date(it)
                }
                pickerStart.dismiss()
                binding?.startView?.performClick()
            }
        }
        pickerEnd?.let { pickerEnd ->
            if (pickerEnd.isVisible) {
                pickerEnd.selection?.let {
                    viewModel.selectCalendarDateEnd.time = Date(it)
                }
                pickerEnd.dismiss()
                binding?.endView?.performClick()
            }
        }

    }

    fun getToday(): Calendar{
        return viewModel.today
    }
    fun getDateStart(): Calendar{
        return viewModel.dateStart
    }

    fun getDateEnd(): Calendar{
        return viewModel.dateEnd
    }
    /**
     * Latest day allowed as a start: the end date if it is before today, otherwise today, so the
     * start cannot pass the end.
     */
    fun getMaxDate() : Calendar{
        return if(getDateEnd().before(getToday())){
            getDateEnd()
        } else{
            getToday()
        }
    }

    /**
     * MaterialDatePicker reads millis as UTC days, so adding the offset moves local midnight onto
     * UTC midnight of the same date. Example at UTC+3: local midnight of the 10th is 21:00 UTC on
     * the 9th, and adding 3 hours gives 00:00 UTC on the 10th.
     */
    fun getCorrectedDateMills(calendar:Calendar): Long{
        // Shifts the time by the default time zone offset for the date picker
        val offset = TimeZone.getDefault().getOffset(calendar.timeInMillis)
        return calendar.timeInMillis + offset
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            changeDate()
            changeCountDay()

            binding?.startView?.setOnClickListener {
                pickerStart = MaterialDatePicker.Builder.datePicker()
                    .setSelection(getCorrectedDateMills(viewModel.selectCalendarDateStart ?: getDateStart()))
                    .setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setEnd(getMaxDate().timeInMillis)
                            .setValidator(
                                DateValidatorPointBackward.before(
                                    getMaxDate().timeInMillis
                                )
                            )
                            .build()
                    ).build().apply {
                        addOnPositiveButtonClickListener {
                            // Reverses getCorrectedDateMills: UTC midnight of the picked day minus
                            // the offset is local midnight of that day, which at UTC+3 is 21:00
                            // UTC the day before.
                            getDateStart().time = Date(it - TimeZone.getDefault().getOffset(it))
                            // Keeps the raw picker value as the pending selection for the next
                            // opening or for a rotation.
                            viewModel.selectCalendarDateStart.time = Date(it)
                            getDateStart().setToBeginOfDay()
                            changeDate()
                        }
                        addOnNegativeButtonClickListener {
                            // Dropping the pick resets the pending selection to the committed
                            // start, so the next opening shows that date again.
                            viewModel.selectCalendarDateStart.time = getDateStart().time
                        }
                        addOnCancelListener {
                            viewModel.selectCalendarDateStart.time = getDateStart().time
                        }
                    }
                pickerStart?.show(childFragmentManager, "datePicker")
            }
            binding?.endView?.setOnClickListener {

                // The end must be on or after the start and no later than today; allOf accepts a
                // day only when every validator accepts it.
                val rangedates = CalendarConstraints.Builder()
                    .setEnd(getCorrectedDateMills(getToday()))
                    .setValidator(
                        CompositeDateValidator.allOf(
                            listOf<CalendarConstraints.DateValidator>(
                                DateValidatorPointForward.from(getDateStart().timeInMillis),
                                DateValidatorPointBackward.before(getToday().timeInMillis)
                            )
                        )
                    )

                pickerEnd = MaterialDatePicker.Builder.datePicker()
                    .setSelection(getCorrectedDateMills(viewModel.selectCalendarDateEnd ?: getDateEnd()))
                    .setCalendarConstraints(rangedates.build()).build().apply {
                        addOnPositiveButtonClickListener {
                            // Same conversion as for the start, but then moved to the end of the
                            // day so the period includes the whole last day.
                            getDateEnd().time = Date(it - TimeZone.getDefault().getOffset(it))
                            viewModel.selectCalendarDateEnd.time = Date(it)
                            getDateEnd().setToEndOfDay()

                            changeDate()
                        }
                        addOnNegativeButtonClickListener {
                            // Resets the pending end selection to the committed end, as the start
                            // picker does.
                            viewModel.selectCalendarDateEnd.time = getDateEnd().time
                        }
                        addOnCancelListener {
                            viewModel.selectCalendarDateEnd.time = getDateEnd().time
                        }
                    }
                pickerEnd?.show(childFragmentManager, "datePicker")
            }
            binding?.negativeButton?.setOnClickListener {
                dismiss()
            }

            binding?.positiveButton?.setOnClickListener {
                // Sends the committed dates, not any pending picker selection, with tf left null.
                onShowPeriod(getDateStart().time, getDateEnd().time, null)
                dismiss()
            }
    }
}
