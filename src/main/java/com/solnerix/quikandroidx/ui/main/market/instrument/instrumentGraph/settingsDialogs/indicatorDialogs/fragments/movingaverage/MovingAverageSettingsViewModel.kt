/*
 * Reads and stores moving-average settings either for every instrument or for one instrument code.
 * The getter reads movingAverageFields from the base class's indicators. The setter accepts only
 * MovingAverageFields and ignores any other Indicator, then writes the value to the global or
 * per-instrument store and calls saveParams.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.movingaverage

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MovingAverageFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsViewModel

class MovingAverageSettingsViewModel(csCode: String, configManagerService: IConfigManagerService) :
    BaseIndicatorSettingsViewModel(csCode, configManagerService) {
    override var params: Indicator
        get() = indicators.movingAverageFields
        set(value) {
            val indicatorForSet = value as? MovingAverageFields
            indicatorForSet?.let {
                // When isSettingsForAll is true, the value goes into actualIndicators for all
                // instruments; otherwise it goes only into this csCode's entry.
                if (isSettingsForAll) {
                    configManagerService.actualIndicators.movingAverageFields = indicatorForSet
                } else {
                    // getOrPut creates an empty Indicators entry the first time this instrument is
                    // saved, so that the assignment always has a target.
                    configManagerService.indicatorsMap.getOrPut(csCode) { Indicators() }
                        .movingAverageFields = indicatorForSet
                }
                // Reached only after a value has been stored; an ignored value reaches neither
                // store nor saveParams.
                saveParams()
            }
        }
}
