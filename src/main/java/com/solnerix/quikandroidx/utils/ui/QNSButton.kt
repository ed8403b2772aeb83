/*
 * Button whose background cycles through a list of QNButtonState entries, one per click. Setting
 * currentState applies that state's bg, so initStates must get a non-empty list before any click
 * or assignment.
 */
package com.solnerix.quikandroidx.utils.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class QNSButton(context: Context, attributeSet: AttributeSet): AppCompatButton(context, attributeSet)
{
    var currentState = 0
        set(value)
        {
            field = value
            setBg()
        }
    private var states: ArrayList<QNButtonState> = ArrayList()

    fun initStates(states: ArrayList<QNButtonState>)
    {
        this.states = states
    }

    fun cycleInc(current: Int)
    {
        // Wraps after the last index; with three states: 0, 1, 2, 0.
        if (currentState == states.size - 1)
            currentState = 0
        else
            currentState = currentState + 1
    }

    fun setBg()
    {
        setBackgroundResource(states[currentState].bg)
    }

    fun onClick()
    {
        // The currentState setter already applies the background; setBg applies it again.
        cycleInc(currentState)
        setBg()
    }
}
