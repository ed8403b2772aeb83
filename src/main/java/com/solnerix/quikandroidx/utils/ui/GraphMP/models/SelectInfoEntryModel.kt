/*
 * Collects the formatted values of a selected chart point, with one nullable string per price or
 * indicator series, and turns them into labelled pairs for display. info walks a fixed order of
 * open, close, low, high and volume, then the indicator values, and adds a pair only for values
 * that are not null.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.models

import com.solnerix.qutils.qSubstring

class SelectInfoEntryModel {
    var date: String = ""
    var name = arrayListOf<String>()
    var selectedPoint: Int = -1
    var close: String? = null
    var high: String? = null
    var low: String? = null
    var open: String? = null
    var volume: String? = null
    var bollinger: String? = null
    var bollinger_upper: String? = null
    var bollinger_lower: String? = null
    var ma: String? = null
    var ao: String? = null
    var rsi: String? = null
    var momentum: String? = null
    var stochasticD: String? = null
    var stochastic: String? = null
    var macd: String? = null
    var signal: String? = null

    /**
     * Asks qSubstring for date without its last three characters.
     */
    val data: String get() = date.qSubstring(0, date.length - 3)

    val info: ArrayList<Pair<String, String>> get() {
        val array = arrayListOf<Pair<String, String>>()
        val addToArr: (String?, String) -> Unit = { value, tag ->
            if (value != null) array.add(value to tag)
        }
        // Every read of info resets name to an empty list, and nothing here refills it.
        name = arrayListOf()
        addToArr(open, "Open")
        addToArr(close, "Close")
        addToArr(low, "Low")
        addToArr(high, "High")
        addToArr(volume, "Volume")
        addToArr(bollinger, "Bollinger")
        addToArr(bollinger_upper, "Bol. Upper")
        addToArr(bollinger_lower, "Bol. Lower")
        addToArr(ma, "MA")
        addToArr(ao, "AO")
        addToArr(rsi, "RSI")
        addToArr(momentum, "Momentum")
        addToArr(stochasticD, "Stochastic %D")
        addToArr(stochastic, "Stochastic")
        addToArr(macd, "MACD")
        addToArr(signal, "Signal")
        return array
    }

}
