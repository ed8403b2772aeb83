/*
 * Holds the settings of seven chart indicators as one serializable group. Each field defaults to a
 * freshly built settings object, so an instance made with no arguments carries every indicator's
 * defaults. Copies are made by encoding to JSON and decoding back, which builds new nested objects
 * instead of sharing them as the data class copy() would.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.AwesomeOscillatorFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.BollingerBandsFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MacdFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MomentumFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.MovingAverageFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.RsiFields
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator.StochasticFields

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Property names, including rsi_diagram, serve as the JSON keys, so renaming one changes the
 * serialized form that copyIndicators round-trips through.
 */
@Serializable
data class Indicators(
    var rsi_diagram: RsiFields = RsiFields(),

    var stochasticFields: StochasticFields = StochasticFields(),
    var movingAverageFields: MovingAverageFields = MovingAverageFields(),
    var momentumFields: MomentumFields = MomentumFields(),
    var macdFields: MacdFields = MacdFields(),
    var bollingerBandsFields: BollingerBandsFields = BollingerBandsFields(),
    var awesomeOscillatorFields: AwesomeOscillatorFields = AwesomeOscillatorFields(),
) {
    /**
     * A deep copy: changing the copy's fields leaves these settings as they are.
     */
    fun copyIndicators(): Indicators = Json.decodeFromString(serializer(), Json.encodeToString(serializer(), this))
}
