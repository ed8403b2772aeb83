/*
 * Shared view model for indicator settings dialogs. It exposes the indicator set from the config
 * manager, either the common set or the one stored for csCode, and maps moving-average type and
 * price-field names to int codes and back. Saving persists the config manager as a whole.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.settingsDialogs.indicatorDialogs.fragments

import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.Indicator

abstract class BaseIndicatorSettingsViewModel(
    val csCode: String,
    val configManagerService: IConfigManagerService
) : BaseViewModel() {

    abstract var params: Indicator
    fun saveParams() {
        // Takes no data from this view model; it relies on edits having been made to objects held
        // by configManagerService.
        configManagerService.save()
    }
    val indicators
        get(): Indicators {
            // Recomputed on each read, so a change to isSettingsForAll switches the source. When
            // csCode has no entry, a new Indicators() is returned and is not put into
            // indicatorsMap.
            return if (isSettingsForAll) {
                configManagerService.actualIndicators
            } else {
                configManagerService.indicatorsMap[csCode] ?: Indicators()
            }
        }
    val isSettingsForAll
        get() = configManagerService.isSettingsForAll

    fun typeStrToInt(strType: String): Int {
        // Inverse of typeIntToStr for known names. An unknown name gives -1, which typeIntToStr
        // turns into "unknown", which maps back to -1.
        return when (strType) {
            "simple" -> 0
            "exponential" -> 1
            else -> -1
        }
    }

    fun typeIntToStr(intType: Int): String{
        return when (intType) {
            0 -> "simple"
            1 -> "exponential"
            else -> FieldsString.UNKNOWN
        }
    }

    fun fieldStrToInt(strField: String): Int {
        // Round trip, for example: "high" gives 2, and fieldIntToStr(2) gives "high". Anything
        // unmatched gives -1.
        return when (strField) {
            FieldsString.CLOSE -> FieldsInts.CLOSE
            FieldsString.OPEN -> FieldsInts.OPEN
            FieldsString.HIGH -> FieldsInts.HIGH
            FieldsString.LOW -> FieldsInts.LOW
            else -> FieldsInts.UNKNOWN
        }
    }

    fun fieldIntToStr(intField: Int): String{
        return when (intField) {
            FieldsInts.CLOSE -> FieldsString.CLOSE
            FieldsInts.OPEN -> FieldsString.OPEN
            FieldsInts.HIGH -> FieldsString.HIGH
            FieldsInts.LOW -> FieldsString.LOW
            else -> FieldsString.UNKNOWN
        }
    }

}
