/*
 * Holds three mutable MPAndroidChart entry lists for Bollinger Bands: the base line and the upper
 * and lower bands.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.models

import com.github.mikephil.charting.data.Entry

class Bollinger {
    var bollingerList: ArrayList<Entry> = arrayListOf()
    var bollingerListUp : ArrayList<Entry> = arrayListOf()
    var  bollingerListLow : ArrayList<Entry> = arrayListOf()
}
