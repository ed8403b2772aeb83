/*
 * Serializable pair holding a field name and its value, both plain strings.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import kotlinx.serialization.Serializable

@Serializable
data class PswValue(
    var fieldName:String,       //Псв поля
    var fieldValue:String       //Псв значение
)
