/*
 * Exposes the period summary panel views from a FragmentGraphBinding that may be null: the day
 * count, the max and min price, the last change and the close button. Each getter re-reads the
 * binding, so a released binding gives null.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.graphbindings

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solnerix.quikandroidx.databinding.FragmentGraphBinding

@JvmInline
value class PeriodPanelBinding(val binding: FragmentGraphBinding?){

    val periodPanel: ConstraintLayout?
        get() = binding?.periodPanel?.root

    val countDays: TextView?
        get() = binding?.periodPanel?.countDays

    val maxPrice: TextView?
        get() = binding?.periodPanel?.maxPrise

    val minPrice: TextView?
        get() = binding?.periodPanel?.minPrise

    val lastChange: TextView?
        get() = binding?.periodPanel?.lastchange

    val closePeriodPanel: ImageView?
        get() = binding?.periodPanel?.closePeriodPanel


}
