/*
 * Holds the adjustable parameters for each indicator, one data class per indicator, with defaults
 * filling any value not passed. Being sealed, the set of cases is closed, so a when over
 * SelectedParams can cover all of them without an else. The fields are var, so changing one
 * changes equals and hashCode.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments

sealed class SelectedParams {
    data class BollingerBands (var type : Int = 0, var deviation : Int = 2, var period : Int = 20,
        var field : Int = 0) : SelectedParams()

    data class AwesomeOscillator (var type : Int = 0, var shortPeriod : Int = 5,
                               var longPeriod : Int = 34) : SelectedParams()

    data class MACD (var type : Int = 0, var shortPeriod : Int = 12,
        var longPeriod : Int = 26, var period : Int = 9, var field : Int = 0) : SelectedParams()

    data class Momentum (var period : Int = 5, var field : Int = 0) : SelectedParams()

    /**
     * Here type defaults to 1, where every other class defaults it to 0.
     */
    data class MovingAverage (var type : Int = 1, var period : Int = 9,
        var field : Int = 0) : SelectedParams()

    data class RSI (var period : Int = 14, var field : Int = 0) : SelectedParams()

    data class Stochastic (var type : Int = 0, var slowing : Int = 3, var periodK : Int = 5,
        var periodD : Int = 3) : SelectedParams()
}
