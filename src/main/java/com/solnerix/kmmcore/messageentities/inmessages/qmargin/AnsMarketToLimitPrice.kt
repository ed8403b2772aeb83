/*
 * Carries an incoming QUIK message that holds buy and sell prices and percentages of asset value
 * for a class code, security code and firm. Its fields are decoded through kotlinx.serialization
 * under the lowercase keys set by SerialName.
 */
package com.solnerix.kmmcore.messageentities.inmessages.qmargin

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty string or 0.0. The properties
 * ccode and scode keep their own names as keys.
 */
@Serializable
data class AnsMarketToLimitPrice(
    var ccode: String = "",
    var scode: String = "",
    @SerialName("firmid")
    var firmID: String = "",                //Код фирмы

    @SerialName("buyprice")
    var buyPrice: Double = 0.0,             //Цена покупки
    @SerialName("sellprice")
    var sellPrice: Double = 0.0,           //Цена  продажи
    @SerialName("buyprocent")
    var buyProcent: Double = 0.0,           //% стоимости активов для покупки
    @SerialName("sellprocent")
    var sellProcent: Double = 0.0          //% стоимости активов для продажи

) : QUIKMessageIn() {
    /**
     * Overrides the base message id with the constant 29001, which maps to the key msgid.
     */
    @SerialName("msgid")
    override val msgID: Int = 29001
}
