/*
 * Backs the MACD dialog with indicator storage. Reading params returns macdFields from the base
 * class's indicators. Assigning params stores the value either in the shared actualIndicators or
 * in the entry for this instrument's csCode, depending on isSettingsForAll, and then calls
 * saveParams.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.macd

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MacdFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsViewModel

class MACDSettingsViewModel(
    csCode: String,
    configManagerService: IConfigManagerService
) : BaseIndicatorSettingsViewModel(csCode, configManagerService) {

    override var params: Indicator
        get() = indicators.macdFields
        set(value) {
            // Any value that is not a MacdFields is ignored without being stored or saved.
            if (value is MacdFields) {
                if (isSettingsForAll) {
                    configManagerService.actualIndicators.macdFields = value
                } else {
                    // getOrPut creates an empty Indicators entry the first time this instrument
                    // gets its own settings.
                    configManagerService.indicatorsMap
                        .getOrPut(csCode) { Indicators() }.macdFields = value
                }

                // Persisting runs only after the new value is in place.
                saveParams()
            }
        }
}
