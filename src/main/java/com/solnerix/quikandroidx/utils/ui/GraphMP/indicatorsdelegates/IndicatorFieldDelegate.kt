/*
 * Resolves the Indicator settings object for one instrument code and one indicator type, using the
 * config manager service fetched from Koin's global context. If the service's isSettingsForAll
 * flag is on, the matching field of the shared actualIndicators is returned. Otherwise the code's
 * entry in indicatorsMap is used, and it is created on first read from the old-or-default
 * indicators. value recomputes this on each read, so it follows later changes to the flag or the
 * map.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.indicatorsdelegates

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID
import org.koin.core.context.GlobalContext

class IndicatorFieldDelegate(private val csCode: String,
                             private val indicatorType: IndicatorID) {
    /**
     * A getter rather than a stored value, so it runs only when getOrPut finds no entry for
     * csCode.
     */
    private val indicators: Indicators
        get() = cms.oldOrDefaultIndicators.copyIndicators()

    // Shared settings when "settings for all" is on, otherwise per-instrument settings created on first use
    val value : Indicator
    get() {
        return when (indicatorType) {

            IndicatorID.BollingerBands -> {
                // getOrPut stores the new entry, so later reads for this code reuse the same
                // object for every indicator type.
                if (cms.isSettingsForAll) cms.actualIndicators.bollingerBandsFields
                else cms.indicatorsMap.getOrPut(csCode) { indicators }.bollingerBandsFields

            }
            IndicatorID.MovingAverage -> {
                if (cms.isSettingsForAll) cms.actualIndicators.movingAverageFields
                else cms.indicatorsMap.getOrPut(csCode) { indicators }.movingAverageFields
            }
            IndicatorID.AwesomeOscillator -> {
                if (cms.isSettingsForAll) cms.actualIndicators.awesomeOscillatorFields
                else cms.indicatorsMap.getOrPut(csCode) { indicators }.awesomeOscillatorFields
            }
            IndicatorID.RSI -> {
                if (cms.isSettingsForAll) cms.actualIndicators.rsi_diagram
                else cms.indicatorsMap.getOrPut(csCode) { indicators }.rsi_diagram
            }
            IndicatorID.Momentum -> {
                if (cms.isSettingsForAll) cms.actualIndicators.momentumFields
                else cms.indicatorsMap.getOrPut(csCode) { indicators }.momentumFields
            }
            IndicatorID.Stochastic -> {
                if (cms.isSettingsForAll) cms.actualIndicators.stochasticFields
                else cms.indicatorsMap.getOrPut(csCode) { indicators }.stochasticFields
            }
            IndicatorID.MACD -> {
                if (cms.isSettingsForAll) cms.actualIndicators.macdFields
                else cms.indicatorsMap.getOrPut(csCode) { indicators }.macdFields
            }
            // Title has no stored settings, so each read returns a new Indicator that nothing here
            // keeps.
            IndicatorID.Title -> {
                Indicator()
            }
        }
    }

    /**
     * Looked up on first use, so Koin must be started before value is first read, though not
     * before construction.
     */
    private val cms : IConfigManagerService by lazy {
        GlobalContext.get().get<IConfigManagerService>()
    }
}
