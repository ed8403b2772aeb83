/*
 * Full-screen dialog that edits a chart line's label, color and width and, depending on the line
 * type, either its date/time anchor or its price. On creation it copies the committed
 * viewModel.dateAndTime into the working viewModel.selectDateCalendar, then wires up the color
 * list, width slider, text fields and toolbar. A date is picked with a Material date picker, and a
 * confirmed date goes straight on to a time picker. dateAndTime holds the confirmed value, while
 * selectDateCalendar holds the picker's current choice and is reset to dateAndTime on cancel. Done
 * writes the UI values into viewModel.params, hands them to the listener and dismisses.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.trendLineSettings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.extensions.SyntheticViewGroup
import com.solnerix.qui.extensions.getFocusedView
import com.solnerix.qui.extensions.gone
import com.solnerix.qui.extensions.setVisible
import com.solnerix.qui.helpers.keyboard.KeyboardHelper
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogTrendLineSettingsBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogAdapters.TrendLineColorAdapter
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.PointTimeInfo
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.toDateLong
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.stepper.StepperStyle
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.gone
import com.solnerix.qutils.showOrHide
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrendLineSettingsDialog : BaseDialogFragment<TrendLineSettingsViewModel, DialogTrendLineSettingsBinding, ITrendLineSettingsListener>() {

    /**
     * Koin builds the view model from the CS_CODE and TREND_LINE_PARAMS_UUID arguments, and a
     * missing argument is passed as an empty string.
     */
    override val viewModel: TrendLineSettingsViewModel by viewModel {
        parametersOf(
            arguments?.getString("CS_CODE") ?: "", arguments?.getString("TREND_LINE_PARAMS_UUID") ?: ""
        )
    }
    private var colorAdapter: TrendLineColorAdapter? = null
    /**
     * The pickers are kept so onConfigurationChanged can check whether one is showing and rebuild
     * it; each call to setDate or setTime replaces the stored reference.
     */
    private var pickerTime: MaterialTimePicker? = null
    private var pickerDate: MaterialDatePicker<Long>? = null

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogTrendLineSettingsBinding.inflate(inflater, container, false)
    }

    override val isFullscreenDialog: Boolean = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-open a visible picker after the configuration change, keeping its current selection
        pickerDate?.let { picker ->
            if (picker.isVisible) {
                // The picker's selection is midnight UTC of the chosen day, so its fields are read
                // in UTC; in a zone west of UTC a local reading would give the previous day.
                picker.selection?.let {
                    val utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    utcCal.timeInMillis = it
                    // Only the year, month and day are overwritten, so the hour and minute already
                    // in the working calendar are kept.
                    viewModel.selectDateCalendar.set(
                        utcCal.get(Calendar.YEAR), utcCal.get(Calendar.MONTH), utcCal.get(Calendar.DATE)
                    )
                }
                // setDate builds a new picker whose initial selection comes from
                // selectDateCalendar, so the unconfirmed choice survives the rebuild.
                picker.dismiss()
                setDate()
            }
        }
        pickerTime?.let { picker ->
            if (picker.isVisible) {
                pickerTime?.let {
                    // The hour and minute are taken from the visible picker and the seconds are
                    // zeroed, as the positive handler in setTime does, so the rebuilt time picker
                    // reopens on them.
                    viewModel.selectDateCalendar.also { calendar ->
                        calendar.set(Calendar.HOUR_OF_DAY, it.hour)
                        calendar.set(Calendar.MINUTE, it.minute)
                        calendar.set(Calendar.SECOND, 0)
                    }
                }
                picker.dismiss()
                setTime()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The working calendar starts from the committed value, so both pickers open on the line's
        // current date and time.
        viewModel.selectDateCalendar.time = viewModel.dateAndTime.time

        initColorAdapter()
        setButtonsListeners()
        setWidthChangeListener()
        setTextFields()
        setToolbar()
    }

    private fun setToolbar() {
        // Line type ids: 0 - vertical, 1 - horizontal, 2 - trend
        binding?.trendLineSettingsLineType?.text = when (viewModel.params.type.typeID) {
            0 -> UIExtension.getResString(R.string.trend_lines_type_vertical_line)
            1 -> UIExtension.getResString(R.string.trend_lines_type_horizontal_line)
            2 -> UIExtension.getResString(R.string.trend_lines_type_trend_line)
            else -> ""
        }

        binding?.trendLineSettingsCloseBtn?.setOnClickListener {
            dismiss()
        }
    }

    private fun setTextFields() {

        binding?.trendLineSettingsPriceView?.apply {
            setHint(UIExtension.getResString(R.string.trend_lines_hint_price))
            resolveSubtitleVisibility(false)
            setupStyle(StepperStyle.default())
        }

        binding?.lineLabelValue?.setText(viewModel.params.label)

        when (viewModel.params.type.typeID) {
            // vertical line
            0 -> {
                // sDateTime is split at the first space into a date and a time; a date such as
                // yyyy-MM-dd is reversed and joined with dots, and any part longer than two
                // characters keeps only the text from index 2 on, giving dd.MM.yy. The time part
                // is shown unchanged, seconds included.
                val textParts = viewModel.params.firstPointTimeInfo.sDateTime.split(" ")

                val dateSections = textParts.getOrNull(0)?.split("-")?.reversed()
                val datePart = dateSections?.joinToString(separator = ".") { datePart ->
                    if (datePart.length > 2) datePart.substring(startIndex = 2) else datePart
                } ?: ""

                val timePart = textParts.getOrNull(1) ?: ""

                binding?.dateTimeValue?.text = "$datePart $timePart"

                binding?.dateTimePanel?.setOnClickListener {
                    setDate()
                }
                showTextGroup()
            }

            // horizontal line
            1 -> {
                binding?.trendLineSettingsPriceView?.apply {
                    // Without security data the stepper falls back to scale 0 and step 1.0;
                    // otherwise the step is passed through applyScale with the security's scale.
                    val scale = viewModel.secModel?.sec?.scale ?: 0
                    val step = viewModel.secModel?.sec?.step?.toDouble()?.applyScale(scale) ?: 1.0
                    setScale(scale)
                    setStep(step)
                    this.setPrice(viewModel.params.firstPoint.y.toDouble())
                }
                showTextGroup()
            }

            else -> hideTextGroup()
        }

    }

    private fun setWidthChangeListener() {
        // The slider is zero-based while widths start at 1, so width 3 is shown at slider position
        // 2 and the listener adds 1 back.
        binding?.lineWidthSlider?.value = (viewModel.selectedWidth - 1).toFloat()
        binding?.lineWidthValue?.text = viewModel.selectedWidth.toString()

        binding?.lineWidthSlider?.addOnChangeListener { slider, value, fromUser ->
            updateWidthValue(value.toInt() + 1)
        }
    }

    private fun updateWidthValue(value: Int) {
        binding?.lineWidthValue?.text = value.toString()
        viewModel.selectedWidth = value
    }

    private fun initColorAdapter() {
        // A stored color outside 0..4 preselects entry 0 in the adapter, but
        // viewModel.selectedColor itself changes only when the user taps a color.
        val selectedColor = if (viewModel.selectedColor in 0..4) viewModel.selectedColor else 0
        colorAdapter = TrendLineColorAdapter(initColor = selectedColor)

        colorAdapter?.onColorSelect {
            viewModel.selectedColor = it
        }

        binding?.lineColorRV?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.lineColorRV?.adapter = colorAdapter
    }

    private fun setButtonsListeners() {
        setDoneButtonListener()
        setCancelButtonListener()
        setClearButtonListener()
    }

    private fun setClearButtonListener() {
        binding?.lineLabelClear?.setOnClickListener {
            binding?.lineLabelValue?.setText("")
        }
    }

    private fun setCancelButtonListener() {
    }

    private fun setDoneButtonListener() {
        binding?.apply {
            doneBtn.setOnClickListener {
                // Color and width come from view model fields that the adapter and slider update
                // as the user goes, while the label is read from the text field at click time.
                val uiColor = viewModel.selectedColor
                val uiWidth = viewModel.selectedWidth
                val uiLabel = lineLabelValue.text.toString()
                viewModel.params.color = uiColor
                viewModel.params.label = uiLabel
                viewModel.params.width = uiWidth

                when (viewModel.params.type.typeID) {
                    // vertical line
                    0 -> {
                        // For a vertical line the formatted date string is stored together with
                        // its parsed long value.
                        viewModel.params.firstPointTimeInfo = PointTimeInfo(
                            sDateTime = viewModel.selectedDateAndTime,
                            lDateTime = viewModel.selectedDateAndTime.toDateLong()
                        )
                    }
                    // horizontal line
                    1 -> {
                        // For a horizontal line the stepper's price replaces the y value of the
                        // first point, narrowed to a float.
                        val stepperPrice = trendLineSettingsPriceView.getPriceInDouble()
                        viewModel.params.firstPoint.y = stepperPrice.toFloat()
                    }
                    else -> {}
                }
                // The keyboard is hidden before the listener is notified and the dialog dismissed,
                // so it does not stay open afterwards.
                binding?.root?.getFocusedView()?.let { KeyboardHelper.hideKeyboard(it) }
                // The listener receives the same params object that was just changed in place.
                this@TrendLineSettingsDialog.listener?.onTrendLineSettingsDone(
                    newParams = viewModel.params
                )
                dismiss()
            }
        }
    }

    private fun showTextGroup() {
        // A vertical line shows the date/time group and hides the price stepper, and a horizontal
        // line gets the reverse.
        dateTimeGroup.value.setVisible(viewModel.params.type.typeID == 0)
        binding?.trendLineSettingsPriceView?.showOrHide(viewModel.params.type.typeID != 0)
    }
    private fun hideTextGroup() {
        dateTimeGroup.value.gone()
        binding?.trendLineSettingsPriceView?.gone(false)
    }

    // Shifts the calendar time by the default time zone offset for the picker, which works in UTC
    private fun Calendar.getCorrectedDateMills(): Long {
        // For local 00:30 at UTC+3, the UTC time is 21:30 of the previous day, and adding the
        // 3-hour offset gives 00:30 UTC, so the picker shows the local calendar date.
        return this.timeInMillis + TimeZone.getDefault().getOffset(this.timeInMillis)
    }

    private fun setDate() {
        // The end bound and the backward validator both use the corrected server time, so days
        // after the server's current date cannot be chosen.
        pickerDate = MaterialDatePicker.Builder.datePicker()
            .setSelection(viewModel.selectDateCalendar.getCorrectedDateMills())
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setEnd(viewModel.serverTime.getCorrectedDateMills())
                    .setValidator(DateValidatorPointBackward.before(viewModel.serverTime.getCorrectedDateMills()))
                    .build()
            )
            .build()

        // The chosen day is read in UTC and only its date fields are written into dateAndTime, so
        // the confirmed time of day is kept until the time picker that follows is confirmed.
        pickerDate?.addOnPositiveButtonClickListener { selection ->
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.time = Date(selection)
            viewModel.dateAndTime.also {
                it.set(Calendar.YEAR, cal.get(Calendar.YEAR))
                it.set(Calendar.MONTH, cal.get(Calendar.MONTH))
                it.set(Calendar.DATE, cal.get(Calendar.DATE))
            }

            // The working calendar is synced before setTime so that the time picker opens on the
            // confirmed hour and minute.
            viewModel.selectDateCalendar.time = viewModel.dateAndTime.time

            setDateAndTime()
            setTime()
        }
        // Both dismissal paths reset the working calendar to the confirmed value, so a later
        // picker starts from what was last accepted.
        pickerDate?.addOnNegativeButtonClickListener {
            viewModel.selectDateCalendar.time = viewModel.dateAndTime.time
        }
        pickerDate?.addOnCancelListener {
            viewModel.selectDateCalendar.time = viewModel.dateAndTime.time
        }

        pickerDate?.show(childFragmentManager, "TrendLineSettingsDialogDate")
    }

    private fun setDateAndTime() {
        // The stored string uses year-first order with seconds, while the displayed text is
        // day-first without seconds, with its dashes turned into dots.
        val ffs = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
        val ffsUI = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ROOT)
        viewModel.selectedDateAndTime = ffs.format(viewModel.dateAndTime.time)
        val ffsUIString = ffsUI.format(viewModel.dateAndTime.time)

        binding?.dateTimeValue?.text = ffsUIString.replace("-", ".")
    }

    private fun setTime() {
        // The 24-hour clock opens on the working calendar's hour and minute.
        pickerTime = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .setHour(viewModel.selectDateCalendar.get(Calendar.HOUR_OF_DAY))
            .setMinute(viewModel.selectDateCalendar.get(Calendar.MINUTE))
            .build()

        pickerTime?.let { picker ->
            picker.addOnPositiveButtonClickListener {
                // Seconds are zeroed so the stored value matches the minute precision of the
                // picker.
                viewModel.dateAndTime.also {
                    it.set(Calendar.HOUR_OF_DAY, picker.hour)
                    it.set(Calendar.MINUTE, picker.minute)
                    it.set(Calendar.SECOND, 0)
                }
                viewModel.selectDateCalendar.time = viewModel.dateAndTime.time
                setDateAndTime()
            }
            picker.addOnNegativeButtonClickListener {
                viewModel.selectDateCalendar.time = viewModel.dateAndTime.time
            }
            picker.addOnCancelListener {
                viewModel.selectDateCalendar.time = viewModel.dateAndTime.time
            }
        }

        pickerTime?.show(childFragmentManager, "TrendLineSettingsDialogTime")
    }

    /**
     * A new group is built from the binding's date/time views on every access, and an empty group
     * is returned once the binding is null.
     */
    val dateTimeGroup: SyntheticViewGroup
        get() = binding?.let {
            SyntheticViewGroup(listOf(it.dateTimePanel, it.dateTimeArrowIcon, it.dateTimeTitle, it.dateTimeValue))
        } ?: SyntheticViewGroup.empty()
}
