package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

@Serializable
data class ParamEvent(
    var eventCode: Short = 0 // код события
) {
    /**
     * Serialized like eventCode, yet left out of equals, hashCode and copy.
     */
    var updateDateTime: String = "" // Дата и время события
    var rationaleText: String = "" // текст описания причины события
    var changedParams: String = "" // Список изменений
}
