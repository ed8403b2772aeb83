/*
 * Stores Awesome Oscillator fields either for all instruments or for one instrument code,
 * depending on isSettingsForAll, and saves them on every assignment.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.awesomeoscillator

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.AwesomeOscillatorFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsViewModel

class AwesomeOscillatorSettingsViewModel(
    csCode: String,
    configManagerService: IConfigManagerService
): BaseIndicatorSettingsViewModel(csCode, configManagerService) {
    override var params: Indicator
        set(value) {
            (value as? AwesomeOscillatorFields)?.run fields@{
                // Shared settings go to actualIndicators; otherwise the entry for csCode in
                // indicatorsMap is used, and it is created and inserted first when missing.
                if (isSettingsForAll)
                    configManagerService.actualIndicators.awesomeOscillatorFields = this
                else
                        ( configManagerService.indicatorsMap[csCode] ?: Indicators().also { indicators ->
                            configManagerService.indicatorsMap[csCode] = indicators
                        }).run {
                    awesomeOscillatorFields = this@fields
                }
                // Values that are not AwesomeOscillatorFields skip both the store and this save.
                saveParams()
            }
        }
        get() = indicators.awesomeOscillatorFields
}
