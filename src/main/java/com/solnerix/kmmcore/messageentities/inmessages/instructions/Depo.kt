/*
 * Holds one serializable record of five strings, empty by default, and a Long, zero by default,
 * mostly under snake_case JSON keys.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates absent keys and the constructor needs no
 * arguments.
 */
@Serializable
data class Depo(
    var depo: String = "",
    @SerialName("depo_acc_num")
    var depoAccNum: String = "",
    @SerialName("depo_ras")
    var depoRas: String = "",
    @SerialName("depo_vl")
    var depoVl: String = "",
    @SerialName("depo_num")
    var depoNum: String = "",
    @SerialName("depo_data")
    var depoData: Long = 0L,
)
