/*
 * Holds a chart's display choices as a kotlinx-serializable object, with a default for each, so a
 * fresh instance starts on M5 with all four overlays shown.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class GraphSettings {
    var lastIndexTimeFrame: TimeFrameTitle = TimeFrameTitle.M5
    /**
     * Null means no date range is set; each Date needs DateSerializer because
     * kotlinx.serialization has no built-in Date serializer.
     */
    var period: Pair<
            @Serializable(with = DateSerializer::class)
            Date, @Serializable(with = DateSerializer::class)
            Date>? = null
    var periodLastPos: Int? = null
    var lastIndexTypeGraph: Int = 0
    var lastIndexVolumeGraph: Int = 0
    var lastIndexShowOrder: Int = 0
    var lastIndexEditOrder: Int = 0
    var showOrder: Boolean = true
    var showStopOrder: Boolean = true
    var showDepoLimit: Boolean = true
    var showTrade: Boolean = true
}
