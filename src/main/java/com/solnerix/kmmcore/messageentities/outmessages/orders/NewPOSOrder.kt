package com.solnerix.kmmcore.messageentities.outmessages.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageOut
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an instance can be built or decoded from any subset of fields. The
 * nullable fields accept null as a value distinct from their zero or empty-string default.
 */
@Serializable
data class NewPOSOrder(
    /**## account
     * Account to which the order is issued.
     *
     * **Format:** string
     */
    var account: String = "",

    /**## secboard
     * Board code for the instrument for which the order is placed.
     *
     * **Format:** string
     */
    var secboard: String = "",

    /**## seccode
     * Instrument code for which the order is placed.
     *
     * **Format:** string
     */
    var seccode: String = "",

    /**## price
     * Price in the instrument's currency.
     *
     * **Format:** double
     */
    var price: Double? = 0.0,

    /**## qtyvalue
     * Trade volume in instrument shares or in instrument currency.
     *
     * **Format:** Q/V
     *
     * **Possible values:** "Q", "V"
     */
    var qtyvalue: String = "Q",

    /**## quantity
     * Trade volume.
     *
     * **Format:** long
     */
    var quantity: Long? = 0,

    /**## cashvalue
     * Order volume in instrument currency of zero.
     *
     * **Format:** double
     */
    var cashvalue: Double? = 0.0,

    /**## expirydate
     * Order expiration date.
     *
     * **Format:** int
     */
    var expirydate: Int = 0,

    var client: String = "",

    var couponrate: Double? = 0.0,

    var reoffer: String? = ""
) : QUIKMessageOut() {
    /**
     * Serialized under the key "msgid". Because it is declared outside the primary constructor,
     * equals, hashCode and copy ignore it.
     */
    @SerialName("msgid")
    override val msgID: Int = 12005
}
