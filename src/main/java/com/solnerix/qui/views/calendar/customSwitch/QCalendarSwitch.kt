/*
 * A MotionLayout toggle whose checked flag drives the animation. A tap flips isChecked and then
 * reports the new value to the registered listener. Setting isChecked from code only animates and
 * does not notify anyone.
 */
package com.solnerix.qui.views.calendar.customSwitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.motion.widget.MotionLayout
import com.solnerix.qui.databinding.CustomCalendarSwitchBinding

internal class QCalendarSwitch(context: Context, attributeSet: AttributeSet) : MotionLayout(context, attributeSet) {

    val binding = CustomCalendarSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener {
            isChecked = !isChecked
            onCheckedChangeListener.invoke(isChecked)
        }
    }

    private fun setViewState(isChecked: Boolean) {
        if (isChecked) binding.root.transitionToStart()
        else binding.root.transitionToEnd()
    }

    private var checked: Boolean = false
    var isChecked: Boolean
        get() = checked
        set(value) {
            // setViewState gets the negated value, so true runs transitionToEnd and false runs
            // transitionToStart.
            setViewState(!value)
            checked = value
        }

    private var onCheckedChangeListener: (Boolean) -> Unit = {}


    fun setOnCheckedChangeListener(onClick: (Boolean) -> Unit) {
        onCheckedChangeListener = onClick
    }

}
