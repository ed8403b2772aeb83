/*
 * Models the selection states of a calendar day cell as singleton subclasses, each with a
 * shortName label and a drawable lookup keyed by the cell's position. Positions are read as a
 * seven-column grid: getInRangeType reduces a position to first column, last column or other, and
 * Start, End and InRange pick edge-specific drawables from that result. Single ignores position,
 * and OutOfRange yields no drawable.
 */
package com.solnerix.qui.views.calendar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.solnerix.qui.R

sealed class QCalendarDayState {

    abstract val shortName: String

    companion object {
        const val OTHER = 0

        const val LAST_DAY_OF_WEEK = 1
        const val FIRST_DAY_OF_WEEK = -1
    }

    /**
     * Returns the cell background for a grid position; a null result is allowed, and OutOfRange
     * always returns null.
     */
    abstract fun getStateDrawable(position: Int, context: Context): Drawable?

    fun getInRangeType(position: Int): Int = when ((position + 1) % 7) {
        // Position 6 gives (6+1)%7 = 0, the last column; position 7 gives 1, the first column of
        // the next row; position 3 gives 4, so OTHER.
        0 -> LAST_DAY_OF_WEEK
        1 -> FIRST_DAY_OF_WEEK
        else -> OTHER
    }

    object Start : QCalendarDayState() {

        override var shortName: String = "StateStart"

        override fun getStateDrawable(
            position: Int,
            context: Context
        ): Drawable? {
            val dayOfWeekType = getInRangeType(position)
            val drawableId: Int = when (dayOfWeekType) {
                // Only a start in the last column uses the circled start drawable; every other
                // column uses the plain one.
                LAST_DAY_OF_WEEK -> R.drawable.calendar_cell_start_selected_with_circle
                else -> R.drawable.calendar_cell_start_selected
            }
            return ContextCompat.getDrawable(context, drawableId)
        }
    }

    object End : QCalendarDayState() {

        override var shortName: String = "StateEnd"

        override fun getStateDrawable(
            position: Int,
            context: Context
        ): Drawable? {
            val dayOfWeekType = getInRangeType(position)
            val drawableId: Int = when (dayOfWeekType) {
                // Only an end in the first column uses the circled end drawable; other columns use
                // the plain one.
                FIRST_DAY_OF_WEEK -> R.drawable.calendar_cell_end_selected_with_circle
                else -> R.drawable.calendar_cell_end_selected
            }
            return ContextCompat.getDrawable(context, drawableId)
        }
    }

    object InRange : QCalendarDayState() {

        override var shortName: String = "StateInRange"

        override fun getStateDrawable(
            position: Int,
            context: Context
        ): Drawable? {
            val dayOfWeekType = getInRangeType(position)
            val drawableId: Int = when (dayOfWeekType) {
                // In-range cells at a row edge use a one-sided circle, left here and right for the
                // last column.
                FIRST_DAY_OF_WEEK -> R.drawable.calendar_cell_in_range_left_circle_selected
                LAST_DAY_OF_WEEK -> R.drawable.calendar_cell_in_range_right_circle_selected
                else -> R.drawable.calendar_cell_in_range_selected
            }
            return ContextCompat.getDrawable(context, drawableId)
        }

    }

    object Single : QCalendarDayState() {

        override var shortName: String = "StateSingle"

        override fun getStateDrawable(
            position: Int,
            context: Context
        ): Drawable? = ContextCompat.getDrawable(
            context,
            R.drawable.calendar_cell_single_selected
        )
    }

    object OutOfRange : QCalendarDayState() {

        override var shortName: String = "StateOutOfRange"

        override fun getStateDrawable(
            position: Int,
            context: Context
        ): Drawable? = null
    }
}
