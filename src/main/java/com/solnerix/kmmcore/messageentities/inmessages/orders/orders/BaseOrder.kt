/*
 * Serializable sealed base that holds the fields common to incoming order messages: subclasses
 * supply number, ccode and scode, and every other field starts empty or zero. compareTo tests
 * field-by-field equality instead of ordering, and detailInfoNumber reuses number.
 */
package com.solnerix.kmmcore.messageentities.inmessages.orders.orders

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.Serializable

/**
 * Union Base of StopOrder and Order
 */
@Serializable
sealed class BaseOrder : QUIKMessageIn(), DetailInfoItem {
    abstract var number : Long
    abstract var ccode: String          //class
    abstract var scode: String          //ticker
    var ucode: String = ""              //externalOrderId
    var qdate: Int = 0
    var qtime: Int = 0
    var account: String = ""
    var firm: String = ""
    var price: Long = 0
    var volume: Double = 0.0            //execVolume
    var qty: Long = 0
    var refer: String = ""
    var status: Int = 0
    var yield: Double = 0.0

    /**
     * Returns true only when other is a BaseOrder and every listed field matches. It gives no
     * ordering, and fields declared in subclasses are not checked unless this is overridden.
     */
    open fun compareTo(other: Any?): Boolean {
        if(this === other) return true
        if(other !is BaseOrder) return false
        if (number != other.number) return false
        if (ccode != other.ccode) return false
        if (scode != other.scode) return false
        if (ucode != other.ucode) return false
        if (qdate != other.qdate) return false
        if (qtime != other.qtime) return false
        if (account != other.account) return false
        if (firm != other.firm) return false
        if (price != other.price) return false
        // Doubles are compared exactly here, so 0.1+0.2 and 0.3 count as different.
        if (volume != other.volume) return false
        if (qty != other.qty) return false
        if (refer != other.refer) return false
        if (status != other.status) return false
        if (yield != other.yield) return false
        return true
    }

    /**
     * Reads number on each access, so it follows later changes to the var.
     */
    override val detailInfoNumber: Long
        get() { return number }
}
