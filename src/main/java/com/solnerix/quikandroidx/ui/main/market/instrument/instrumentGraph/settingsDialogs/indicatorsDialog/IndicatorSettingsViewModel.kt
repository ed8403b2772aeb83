/*
 * Holds the on/off flags for the chart indicators of one instrument code and applies the dialog's
 * toggle rules to them. Each flag is a delegated property built from csCode and an IndicatorID, so
 * its reads and writes go through IndicatorEnableDelegate rather than a local field.
 * setIndicatorState is the entry point for toggles: checkbox indicators change independently,
 * while enabling a radio indicator disables the other four.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorsDialog

import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID
import com.solnerix.quikandroidx.utils.ui.GraphMP.indicatorsdelegates.IndicatorEnableDelegate

class IndicatorSettingsViewModel(val csCode: String,
                                 private val configManagerService: IConfigManagerService) : BaseViewModel() {

    /**
     * Every flag below is built with the same csCode, so they all refer to one instrument code.
     */
    var isBollingerEnable by IndicatorEnableDelegate(csCode, IndicatorID.BollingerBands)

    var isMovingAverageEnable by IndicatorEnableDelegate(csCode, IndicatorID.MovingAverage)


    var isAwesomeOscillatorEnable by IndicatorEnableDelegate(csCode, IndicatorID.AwesomeOscillator)

    var isRSIEnable by IndicatorEnableDelegate(csCode, IndicatorID.RSI)

    var isMomentumEnable by IndicatorEnableDelegate(csCode, IndicatorID.Momentum)

    var isStochasticEnable by IndicatorEnableDelegate(csCode, IndicatorID.Stochastic)

    var isMACDEnable by IndicatorEnableDelegate(csCode, IndicatorID.MACD)

    // Independent indicators (checkboxes)
    private val cbGroup: List<IndicatorID> = listOf(IndicatorID.MovingAverage, IndicatorID.BollingerBands)

    // Mutually exclusive indicators (radio buttons)
    private val rbGroup: List<IndicatorID> = listOf(
            IndicatorID.AwesomeOscillator,
            IndicatorID.RSI,
            IndicatorID.Momentum,
            IndicatorID.Stochastic,
            IndicatorID.MACD
    )

    /**
     * An id that is in neither group is ignored, and no flag changes.
     */
    fun setIndicatorState(indicatorID: IndicatorID, state: Boolean) {

        if (cbGroup.contains(indicatorID)) {
            if (indicatorID == IndicatorID.MovingAverage) isMovingAverageEnable = state
            if (indicatorID == IndicatorID.BollingerBands) isBollingerEnable = state
        }

        if (rbGroup.contains(indicatorID)) {
            // Enabling writes all five radio flags. For example, enabling RSI sets isRSIEnable to
            // true and the other four to false. The "&& state" part is always true in this branch.
            if (state) {
                isAwesomeOscillatorEnable = indicatorID == IndicatorID.AwesomeOscillator && state
                isRSIEnable = indicatorID == IndicatorID.RSI && state
                isMomentumEnable = indicatorID == IndicatorID.Momentum && state
                isStochasticEnable = indicatorID == IndicatorID.Stochastic && state
                isMACDEnable = indicatorID == IndicatorID.MACD && state
            } else {
                if (indicatorID == IndicatorID.AwesomeOscillator) isAwesomeOscillatorEnable = state
                if (indicatorID == IndicatorID.RSI) isRSIEnable = state
                if (indicatorID == IndicatorID.Momentum) isMomentumEnable = state
                if (indicatorID == IndicatorID.Stochastic) isStochasticEnable = state
                if (indicatorID == IndicatorID.MACD) isMACDEnable = state
            }
        }

    }

    /**
     * setIndicatorState never calls this, so the caller decides when it runs after toggling.
     */
    fun save() {
        configManagerService.save()
    }
}
