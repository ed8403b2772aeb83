/*
 * Shows a calendar list of selectable days and keeps a two-date header, a placeholder text and the
 * list in step with `viewModel.selectedDays`. `onViewCreated` seeds the selection from the
 * arguments or `lastServerTime`, fills the header and placeholder, then builds the adapter and
 * listeners. Day clicks, range-dialog results and the month/year switch change the selection or
 * the mode. After each change the code runs some of `updateCalendar`, `updateHeaderValues` and
 * `updatePlaceholder`. In year mode a staggered grid replaces the reversed linear list, and its
 * column count is worked out again when the configuration changes.
 */
package com.solnerix.qui.views.calendar

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solnerix.qui.R
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.databinding.FragmentQcalendarBinding
import com.solnerix.qui.extensions.dpToPx
import com.solnerix.qui.views.calendar.QCalendarUtils.getLongDate
import com.solnerix.qui.views.calendar.adapters.QCalendarAdapter
import com.solnerix.qui.views.calendar.enities.QMonth
import java.util.Calendar
import java.util.Date

/**
 * Subclasses must supply `onDaysSelected` from `IOnDaysSelected`. Because `binding` is nullable,
 * every view access below goes through safe calls and does nothing once it is null.
 */
abstract class QCalendarFragment : BaseFragmentWithAppBar<QCalendarViewModel, FragmentQcalendarBinding>(),
    IOnDaysSelected {

    /**
     * Defaults to the device clock at the moment the fragment is created. It serves as the day
     * selected when there are no arguments and is passed to the range dialog as milliseconds.
     */
    open val lastServerTime: Date = Calendar.getInstance().time

    /**
     * Stays null until `initAdapters` runs, so the list updates before that point submit nothing.
     */
    var mainAdapter: QCalendarAdapter? = null

    /**
     * Both header fields turn to the filled style while the range dialog is open; only the
     * dialog's result callback puts back the border-only style.
     */
    val headerDateClickListener = View.OnClickListener {
        binding?.calendarFromValue?.apply {
            background = getFullSelectBg()
            setTextColor(getFullSelectTextColor())
        }
        binding?.calendarTillValue?.apply {
            background = getFullSelectBg()
            setTextColor(getFullSelectTextColor())
        }
        QCalendarSelectRangeDialog.open(
            childFragmentManager,
            viewModel.getDatesAsLongs(),
            lastServerTime.time
        ) { start, end ->
            viewModel.selectedDays.selectDays(start, end)

            binding?.calendarFromValue?.apply {
                background = getBorderOnlySelectBg()
                setTextColor(getBorderOnlySelectTextColor())
            }

            binding?.calendarTillValue?.apply {
                background = getBorderOnlySelectBg()
                setTextColor(getBorderOnlySelectTextColor())
            }

            updateCalendar()
            updateHeaderValues()
            updatePlaceholder()
        }

    }

    /**
     * These four getters call `requireContext()`, so they throw if the fragment is not attached;
     * they are only called from view setup and listeners.
     */
    fun getBorderOnlySelectBg() =
        ContextCompat.getDrawable(requireContext(), R.drawable.calendar_date_selected_border_only)

    fun getBorderOnlySelectTextColor() =
        ContextCompat.getColor(requireContext(), R.color.header_value_font_color_1)

    fun getFullSelectBg() =
        ContextCompat.getDrawable(requireContext(), R.drawable.calendar_date_selected_filled)

    fun getFullSelectTextColor() =
        ContextCompat.getColor(requireContext(), R.color.header_value_font_color_2)

    fun initAdapters() {
        val diffutils = QCalendarDiffUtils()
        mainAdapter = QCalendarAdapter(
            inflater = layoutInflater,
            itemCallback = diffutils,
            isTablet = isTablet()
        )

        binding?.calendarRV?.also {
            // `reverseLayout` is true, so adapter position 0 is drawn at the bottom and each Title
            // added after its Days item appears above that item.
            it.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, true
            )
        }

        binding?.calendarRV?.adapter = mainAdapter
        // With no item animator, list replacements appear at once rather than animated.
        binding?.calendarRV?.itemAnimator = null
        // The adapter is attached before this call, so the first list goes to the adapter that is
        // shown.
        updateCalendar()

        mainAdapter?.onItemClick {
            viewModel.selectedDays.selectDay(it)
            updateCalendar()
            updateHeaderValues()
            updatePlaceholder()
        }

        // Clicking in the year grid rebuilds the month-style list and jumps to the month holding
        // the clicked day, `date`, then switches back to month mode.
        mainAdapter?.onYearItemClick { date ->
            val newList = arrayListOf<QCalendarItems>()
            QCalendarUtils.generateQMonths(viewModel.selectedDays).forEach { month ->
                newList.add(QCalendarItems.Days(month.days))
                val formatDate = QCalendarUtils.months[month.curMonth] + " " + month.curYear
                newList.add(QCalendarItems.Title(formatDate))

            }
            // Clearing the list first means the scroll callback below runs against the newly
            // submitted list alone.
            mainAdapter?.submitList(null)
            mainAdapter?.submitList(newList) {
                // Scroll to the month that contains the clicked day
                binding?.calendarRV?.post {
                    mainAdapter?.currentList?.let { list ->
                        for (i in list.indices) {
                            // Only items whose `viewType` is 1 are checked, and the safe cast
                            // skips any that are not `Days`.
                            if (list[i].viewType == 1) {
                                val days = (list[i] as? QCalendarItems.Days)?.days
                                if (days?.any { it.dateLong == date } == true) {
                                    // `i + 1` is the Title added right after that Days item, which
                                    // sits above the month in the reversed layout. For example, a
                                    // match at position 4 scrolls to 5.
                                    binding?.calendarRV?.scrollToPosition(i + 1)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            binding?.customSwitch?.isChecked = false
            setCalendarViewState(false)
        }

    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentQcalendarBinding.inflate(inflater, container, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.also { binding ->
            if (ViewCompat.isLaidOut(binding.root) && !binding.root.isLayoutRequested) {
                val isChecked = binding.customSwitch?.isChecked ?: false
                setCalendarViewState(isChecked)
            } else {
                binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes it run once, not on every later
                        // layout.
                        view.removeOnLayoutChangeListener(this)
                        val isChecked = this@QCalendarFragment.binding?.customSwitch?.isChecked ?: false
                        setCalendarViewState(isChecked)
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selection is set before `initAdapters`, so the first `updateCalendar` already shows
        // it.
        selectDays()
        updateHeaderValues()
        updatePlaceholder()
        initAdapters()
        setClickListeners()
    }

    fun selectDays() {
        val bItems = arguments
        if (bItems != null) {
            // `Bundle.getLong` returns 0 for a missing key, so a bundle lacking both keys selects
            // the single day 0.
            val start: Long = bItems.getLong("last_start_date")
            val end: Long = bItems.getLong("last_end_date")
            // Equal bounds are treated as one day instead of a range.
            if (start == end) {
                viewModel.selectedDays.selectDay(start)
            } else {
                viewModel.selectedDays.selectDays(start, end)
            }
        } else {
            viewModel.selectedDays.selectDay(lastServerTime.getLongDate())
        }
    }

    /**
     * `isYear` true shows a staggered grid of months and hides `days.root`; false restores the
     * reversed linear list.
     */
    fun setCalendarViewState(isYear: Boolean) {
        binding?.also {
            it.days.root.visibility = if (isYear.not()) View.VISIBLE else View.GONE
            it.calendarRV.layoutManager = if (isYear) {
                val widthPixels = resources.displayMetrics.widthPixels
                // Number of month columns depends on screen width and orientation
                val spanCount =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Portrait uses 2 columns up to and including `dpToPx(672)` pixels of
                        // width, and 3 above that.
                        if (widthPixels <= dpToPx(672).toInt()) 2 else 3
                    } else {
                        // Landscape uses 4 columns only when wider than `dpToPx(896)`; exactly
                        // that width still gives 3.
                        if (widthPixels > dpToPx(896).toInt()) 4 else 3
                    }
                StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
            } else {
                LinearLayoutManager(
                    requireContext(), RecyclerView.VERTICAL, true
                )
            }
        }
    }

    fun setClickListeners() {
        binding?.calendarFromValue?.setOnClickListener(headerDateClickListener)
        binding?.calendarTillValue?.setOnClickListener(headerDateClickListener)
        binding?.calendarSelectedDatesPlaceholder?.setOnClickListener {
            // Hands the current selection to the subclass's `onDaysSelected`.
            onDaysSelected(viewModel.selectedDays)
        }
        binding?.customSwitch?.setOnCheckedChangeListener { isChecked ->
            updateCalendar()
            setCalendarViewState(isChecked)
        }
        binding?.apply {
            todayBtn?.setOnClickListener {
                // Position 0 is the bottom item in the reversed list.
                calendarRV.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Only tablets with the switch on get the year-grouped list. Every other case builds a Days
     * item followed by a Title ("month year") for each month.
     */
    fun updateCalendar() {
        val newList = arrayListOf<QCalendarItems>()
        var tempYear = 0
        var tempList: MutableList<QMonth> = arrayListOf()
        if (isTablet()) {
            if (binding?.customSwitch?.isChecked == true) {
                // Year view: months grouped under a year header
                QCalendarUtils.generateQMonths(viewModel.selectedDays, true).forEach { month ->
                    if (month.curYear != tempYear) {
                        // `tempYear` starts at 0, so the first month always writes a Year header
                        // after flushing the empty `tempList`. For example, input Mar24, Feb24,
                        // Jan24, Dec23 gives Year 2024, Jan, Feb, Mar, Year 2023, Dec, because
                        // each year's months are reversed when flushed.
                        val items = tempList.reversed().map { month ->
                            QCalendarItems.Month(
                                QCalendarUtils.months[month.curMonth],
                                month.days
                            )
                        }
                        newList.addAll(items)
                        tempList.clear()
                        tempYear = month.curYear
                        newList.add(QCalendarItems.Year(month.curYear.toString()))
                    }
                    tempList.add(month)
                }
                // This flushes the months of the last year, which no later year change would write
                // out.
                newList.addAll(tempList.reversed().map { month ->
                    QCalendarItems.Month(
                        QCalendarUtils.months[month.curMonth],
                        month.days
                    )
                })
                // Year mode clears the list first, so the grouped list does not replace the
                // month-style list item by item.
                mainAdapter?.submitList(null)
            } else {
                QCalendarUtils.generateQMonths(viewModel.selectedDays).forEach { month ->
                    newList.add(QCalendarItems.Days(month.days))
                    val formatDate = QCalendarUtils.months[month.curMonth] + " " + month.curYear
                    newList.add(QCalendarItems.Title(formatDate))
                }
            }
        } else {
            QCalendarUtils.generateQMonths(viewModel.selectedDays).forEach { month ->
                newList.add(QCalendarItems.Days(month.days))
                val formatDate = QCalendarUtils.months[month.curMonth] + " " + month.curYear
                newList.add(QCalendarItems.Title(formatDate))
            }
        }
        mainAdapter?.submitList(newList)
    }

    fun updateHeaderValues() {
        val dates = viewModel.getDatesAsStrings()
        // `dates.first` fills the "from" field and `dates.second` fills the "till" field. Both
        // fields also return to the border-only style here.
        binding?.calendarFromValue?.text = dates.first
        binding?.calendarFromValue?.setTextColor(getBorderOnlySelectTextColor())
        binding?.calendarTillValue?.text = dates.second
        binding?.calendarTillValue?.setTextColor(getBorderOnlySelectTextColor())
        binding?.calendarFromValue?.background = getBorderOnlySelectBg()
        binding?.calendarTillValue?.background = getBorderOnlySelectBg()
    }

    fun updatePlaceholder() {
        // The placeholder text comes from the selection's bounds as longs.
        val dates = viewModel.getDatesAsLongs()
        binding?.calendarSelectedDatesPlaceholder?.text =
            QCalendarUtils.getPlaceholderText(dates.first, dates.second, 1)
    }

}
