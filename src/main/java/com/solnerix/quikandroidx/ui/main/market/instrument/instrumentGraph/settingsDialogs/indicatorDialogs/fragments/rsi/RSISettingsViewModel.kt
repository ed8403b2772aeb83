/*
 * Reads and stores the RSI settings for one instrument code, or for all instruments. Assigning
 * `params` accepts only `RsiFields` and writes it into the global indicators or into this
 * instrument's map entry, then calls `saveParams`.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.rsi

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.RsiFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsViewModel

class RSISettingsViewModel(csCode: String, configManagerService: IConfigManagerService):
    BaseIndicatorSettingsViewModel(csCode, configManagerService) {
    override var params: Indicator
        get() = indicators.rsi_diagram
        set(value) {
            // Values of any other `Indicator` type are dropped, and nothing is saved.
            if (value !is RsiFields) return
            if (isSettingsForAll) {
                configManagerService.actualIndicators.rsi_diagram = value
            } else {
                // If `csCode` has no entry yet, a new `Indicators()` is stored first, so the RSI
                // value always lands in a map entry.
                configManagerService.indicatorsMap.let { it[csCode] = it[csCode] ?: Indicators() ; it[csCode]}?.rsi_diagram = value
            }
            saveParams()
        }
}
