/*
 * Holds the stochastic %D and %K series as MPAndroidChart entry lists that are filled in place.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.models

import com.github.mikephil.charting.data.Entry

class StochasticIndicatorResult {
    val stochasticFieldsListD: ArrayList<Entry> = arrayListOf()
    val stochasticFieldsListK: ArrayList<Entry> = arrayListOf()
}
