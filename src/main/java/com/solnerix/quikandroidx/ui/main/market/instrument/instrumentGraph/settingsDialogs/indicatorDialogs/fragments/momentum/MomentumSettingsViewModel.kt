/*
 * Holds the Momentum indicator settings for one instrument code or for all instruments. The getter
 * repairs a period below 1 and saves before returning the fields. The setter accepts only
 * MomentumFields and stores them either in the shared actualIndicators or in the per-code map,
 * depending on isSettingsForAll, then saves.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.momentum

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MomentumFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsViewModel

class MomentumSettingsViewModel(
    csCode: String,
    configManagerService: IConfigManagerService
) : BaseIndicatorSettingsViewModel(csCode, configManagerService) {

    override var params: Indicator
        get() {
            // A stored period of 0 becomes 1 and is persisted on read, so the dialog's slider
            // position of period - 1 is never negative.
            if (indicators.momentumFields.period < 1) {
                indicators.momentumFields.period = 1
                saveParams()
            }
            return indicators.momentumFields
        }
        set(value) {
            // A value of any other Indicator type is ignored without saving.
            if (value is MomentumFields) {
                if (isSettingsForAll) configManagerService.actualIndicators.momentumFields = value
                else configManagerService.indicatorsMap.getOrPut(csCode) { Indicators() }.momentumFields = value
                saveParams()
            }
        }
}
