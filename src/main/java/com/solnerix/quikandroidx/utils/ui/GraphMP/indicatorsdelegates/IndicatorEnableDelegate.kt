/*
 * Backs a Boolean property with the enable flag of one chart indicator held by the config manager
 * service. Each read or write first checks the service's isSettingsForAll flag. When it is set,
 * the shared actualIndicators object is used. Otherwise the entry in indicatorsMap keyed by csCode
 * is used, and it is created from oldOrDefaultIndicators.copyIndicators() when absent. Writes then
 * call save on the service, while reads never do. The service is looked up from Koin's global
 * context on first use, so Koin must be started before the property is touched.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.indicatorsdelegates

import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.IndicatorID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.koin.core.context.GlobalContext

/**
 * Meant for use as a property delegate, for example var rsiOn by IndicatorEnableDelegate(code,
 * IndicatorID.RSI). thisRef and property are ignored, so the same csCode and indicatorType pair
 * always reach the same stored flag.
 */
class IndicatorEnableDelegate(
    private val csCode: String,
    private val indicatorType: IndicatorID
) :
    ReadWriteProperty<Any?, Boolean>
{

    /**
     * Resolved once on first access and then reused, so a later change to the Koin binding does
     * not reach this delegate.
     */
    private val cms by lazy { GlobalContext.get().get<IConfigManagerService>() }
    /**
     * This is a getter rather than a stored value, so it is re-evaluated on every read. Here that
     * happens only inside getOrPut, when csCode has no entry yet.
     */
    private val indicators: Indicators get() = cms.oldOrDefaultIndicators.copyIndicators()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        when(indicatorType) {
            IndicatorID.BollingerBands -> {
                // The mode flag is read on every call, so switching isSettingsForAll redirects
                // later writes without touching flags already stored in the other place.
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.bollingerBandsFields.enable = value
                } else
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .bollingerBandsFields.enable = value
            }
            IndicatorID.MovingAverage -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.movingAverageFields.enable = value
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .movingAverageFields.enable = value
                }
            }
            IndicatorID.AwesomeOscillator -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.awesomeOscillatorFields.enable = value
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .awesomeOscillatorFields.enable = value
                }
            }
            IndicatorID.RSI -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.rsi_diagram.enable = value
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .rsi_diagram.enable = value
                }
            }
            IndicatorID.Momentum -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.momentumFields.enable = value
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .momentumFields.enable = value
                }
            }
            IndicatorID.Stochastic -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.stochasticFields.enable = value
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .stochasticFields.enable = value
                }
            }
            IndicatorID.MACD -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.macdFields.enable = value
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .macdFields.enable = value
                }
            }
            // Title carries no enable flag, so the written value is dropped.
            IndicatorID.Title -> {}
        }
        // Runs after every branch, including Title, so each assignment is persisted through the
        // service right away.
        cms.save()
    }

    /**
     * Reads can change state: with isSettingsForAll false and no entry for csCode, getOrPut
     * inserts a new Indicators into indicatorsMap and returns its flag. Nothing is saved until a
     * later setValue or some other save call.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        when(indicatorType) {
            IndicatorID.BollingerBands -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.bollingerBandsFields.enable
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .bollingerBandsFields.enable
                }
            }
            IndicatorID.MovingAverage -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.movingAverageFields.enable
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .movingAverageFields.enable
                }
            }
            IndicatorID.AwesomeOscillator -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.awesomeOscillatorFields.enable
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .awesomeOscillatorFields.enable
                }
            }
            IndicatorID.RSI -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.rsi_diagram.enable
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .rsi_diagram.enable
                }
            }
            IndicatorID.Momentum -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.momentumFields.enable
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .momentumFields.enable
                }
            }
            IndicatorID.Stochastic -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.stochasticFields.enable
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .stochasticFields.enable
                }
            }
            IndicatorID.MACD -> {
                if (cms.isSettingsForAll) {
                    cms.actualIndicators.macdFields.enable
                } else {
                    (cms.indicatorsMap.getOrPut(csCode) { indicators })
                        .macdFields.enable
                }
            }
            // Title is never reported as enabled.
            IndicatorID.Title -> false
        }

}
