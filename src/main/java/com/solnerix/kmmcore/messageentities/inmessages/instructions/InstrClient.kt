/*
 * Holds client name, email, type and address strings that kotlinx.serialization maps to and from
 * the snake_case keys given in each SerialName.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so decoding input that lacks one of these keys still
 * succeeds and leaves that property empty.
 */
@Serializable
data class InstrClient(
    @SerialName("client_name")
    var clientName:String = "",
    @SerialName("client_email")
    var clientEmail: String = "",
    @SerialName("client_fis_type")
    var clientFisType: String = "",
    @SerialName("client_res_type")
    var clientResType: String = "",
    @SerialName("client_addr")
    var clientAdr: String = ""
)
