/*
 * Holds the start and end of a date selection and supplies QMonth its range. The first tap fills
 * the start, the second the end, and a third tap starts over.
 */
package com.solnerix.qui.views.calendar.enities

class SelectedDays {

    var firstSelectedDay: Long? = null
    var secondSelectedDay: Long? = null

    fun selectDay(date: Long) {
        if (firstSelectedDay == null) firstSelectedDay = date
        else if (secondSelectedDay == null) {
            secondSelectedDay = date
            // Keeps the earlier date first. Selecting 20240110 and then 20240105 stores 20240105
            // as first and 20240110 as second.
            if (date < firstSelectedDay!!) {
                secondSelectedDay = firstSelectedDay
                firstSelectedDay = date
            }
        } else {
            firstSelectedDay = date
            secondSelectedDay = null
        }
    }

    fun selectDays(startDate: Long, endDate: Long) {
        firstSelectedDay = startDate
        secondSelectedDay = endDate
    }

    /**
     * selectDays stores its arguments unordered, so the range is sorted here. With only a start
     * set, the range is the single day first..first.
     */
    fun getSelectedRange(): LongRange? {
        if (firstSelectedDay == null) return null
        else {
            return if (secondSelectedDay != null) {
                if (firstSelectedDay!! < secondSelectedDay!!)
                    firstSelectedDay!!..secondSelectedDay!!
                else secondSelectedDay!!..firstSelectedDay!!

            } else firstSelectedDay!!..firstSelectedDay!!
        }
    }
}
