/*
 * View model for the Bollinger Bands settings of one instrument code. Reading params returns the
 * fields from the base indicators. Assigning params stores them either in the shared
 * actualIndicators or in this instrument's entry of indicatorsMap, depending on isSettingsForAll,
 * and then calls saveParams.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.bollingerbands

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.BollingerBandsFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments.BaseIndicatorSettingsViewModel

class BollingerBandsSettingsViewModel(csCode: String, configManagerService: IConfigManagerService) : BaseIndicatorSettingsViewModel(csCode, configManagerService) {
    override var params: Indicator
        get() = indicators.bollingerBandsFields
        set(value) {
            (value as? BollingerBandsFields)?.let {
                if (isSettingsForAll) configManagerService.actualIndicators.bollingerBandsFields = it
                else configManagerService.indicatorsMap.getOrPut(csCode){ Indicators()}.bollingerBandsFields = it
                saveParams()
            }
        }
}
