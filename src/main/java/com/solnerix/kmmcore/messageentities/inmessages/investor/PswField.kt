package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding accepts input that omits any of them.
 */
@Serializable
data class PswField(
    var fieldName: String = "", // Обозначение типа поля
    var fieldLabel: String = "", // Заголовок поля ввода
    var fieldHint: String = "", // Подсказка
    var fieldRegex: String = "" // Шаблон проверки значения
) {
    companion object {
        const val PSW_VALUE_USER = "USER"
        const val PSW_VALUE_PIN = "PIN"
        const val PSW_VALUE_MAIL = "MAIL"
    }
}
