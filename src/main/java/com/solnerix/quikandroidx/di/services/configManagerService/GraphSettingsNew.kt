/*
 * Holds chart settings in three String-keyed maps: a time frame, an optional pair of dates and an
 * optional last position. The file-level annotation makes every Date here serialize through
 * DateSerializer.
 */
@file:UseSerializers(DateSerializer::class)

package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.quikandroidx.ui.main.market.instrument.TimeFrameTitle

import java.util.Date

import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * All three maps start empty and mutable, so entries can be added in place. mapPeriod and
 * mapPeriodLastPos also accept null values.
 */
@Serializable
data class GraphSettingsNew(
    var mapLastIndexTimeFrame: MutableMap<String, TimeFrameTitle> = mutableMapOf(),
    var mapPeriod: MutableMap<String, Pair<Date, Date>?> = mutableMapOf(),
    var mapPeriodLastPos: MutableMap<String, Int?> = mutableMapOf()
)
