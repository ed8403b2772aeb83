/*
 * Shows a day-range calendar for the operation history. When days are picked, it passes the range
 * to the view model and pops itself off the navigation stack. The base fragment reads
 * lastServerTime, which comes from the view model's server clock.
 */
package com.solnerix.quikandroidx.ui.main.more.history.calendar

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.solnerix.qui.views.calendar.QCalendarFragment
import com.solnerix.qui.views.calendar.enities.SelectedDays
import com.solnerix.quikandroidx.R
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryCalendarFragment : QCalendarFragment() {
    override val viewModel: HistoryCalendarViewModel by viewModel()

    override val lastServerTime: Date
        get() = viewModel.getLastServerTime()

    fun initToolbar() {
        appBarProvider?.setCustomToolbarView(R.layout.toolbar_title_with_start_offset)
            ?.let { view ->
                (view as TextView).text = getString(R.string.calendar)
            }
    }

    override fun onDaysSelected(selectedDays: SelectedDays) {
        viewModel.askReports(
            selectedDays.firstSelectedDay,
            selectedDays.secondSelectedDay
        )
        // Closes the calendar once the range has been handed to the history service.
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Replaces the up arrow with a close icon, since picking days also dismisses this screen.
        appBarProvider?.setHomeAsUpIndicator(R.drawable.icon_close)
    }

}
