/*
 * Passes straight through to the config manager service: reads and writes go to its fontScale
 * property, and the view model keeps no copy.
 */
package com.solnerix.quikandroidx.ui.main.more.settings.fontscalesettings

import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale

class FontScaleSettingsViewModel(private val configManagerService: IConfigManagerService) :
    BaseViewModel() {

    fun getFontScale(): QFontScale = configManagerService.fontScale
    fun setFontScale(value: QFontScale) {
        configManagerService.fontScale = value
    }
}
