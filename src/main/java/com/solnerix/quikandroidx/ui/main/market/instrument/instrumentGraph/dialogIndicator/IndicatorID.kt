/*
 * Maps each indicator kind, plus a Title entry, to a fixed integer id kept as constants in the
 * companion object. Each nested object is a singleton subtype of the sealed class, so a when over
 * IndicatorID can be exhaustive.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

sealed class IndicatorID() {
    abstract val id: Int

    object BollingerBands : IndicatorID() {
        override val id: Int = BOLLINGER_BANDS_ID
    }

    object MovingAverage : IndicatorID() {
        override val id: Int = MOVING_AVERAGE_ID
    }

    object AwesomeOscillator : IndicatorID() {
        override val id: Int = AWESOME_OSCILLATOR_ID
    }

    object RSI : IndicatorID() {
        override val id: Int = RSI_ID
    }

    object Momentum : IndicatorID() {
        override val id: Int = MOMENTUM_ID
    }

    object Stochastic : IndicatorID() {
        override val id: Int = STOCHASTIC_ID
    }

    object MACD : IndicatorID() {
        override val id: Int = MACD_ID
    }

    object Title : IndicatorID() {
        override val id: Int = TITLE
    }

    companion object {
        const val BOLLINGER_BANDS_ID = 0
        const val MOVING_AVERAGE_ID = 1
        const val AWESOME_OSCILLATOR_ID = 2
        const val RSI_ID = 3
        const val MOMENTUM_ID = 4
        const val STOCHASTIC_ID = 5
        const val MACD_ID = 6
        /**
         * Title uses -1, so it never collides with the indicator ids, which run from 0 to 6.
         */
        const val TITLE = -1
    }
}
