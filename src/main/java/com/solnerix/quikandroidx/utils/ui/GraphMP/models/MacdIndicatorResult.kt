/*
 * Holds the MACD and signal series as MPAndroidChart entry lists that are filled in place.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.models

import com.github.mikephil.charting.data.Entry

class MacdIndicatorResult {
    val macdFieldsListMacd: ArrayList<Entry> = arrayListOf()
    val macdFieldsListSignal: ArrayList<Entry> = arrayListOf()
}
