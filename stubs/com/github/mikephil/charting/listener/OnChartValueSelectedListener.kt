// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. Told when a tap picks an entry or picks nothing.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

interface OnChartValueSelectedListener {

    fun onValueSelected(e: Entry?, h: Highlight?)

    fun onNothingSelected()
}
