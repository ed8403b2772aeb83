/*
 * Single-method callback that hands a SelectedDays value to its implementer.
 */
package com.solnerix.qui.views.calendar

import com.solnerix.qui.views.calendar.enities.SelectedDays

interface IOnDaysSelected {

    fun onDaysSelected(selectedDays: SelectedDays)
}
