package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentGraph.dialogIndicator

import kotlinx.serialization.Serializable

// Поля для индикатора Moving Avarage (Скользящая средняя)
@Serializable
data class MovingAverageFields(
    var type: String = "exponential",
    var period: Int = 9,
    var field: String = "close",
    var enable: Boolean = false
) : Indicator()
