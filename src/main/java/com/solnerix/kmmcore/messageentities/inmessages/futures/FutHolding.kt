package com.solnerix.kmmcore.messageentities.inmessages.futures

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Позиция по фьючерсу **/
@Serializable
data class FutHolding(
    @property:SerialName("tacc")
    var tAcc: String,
    /** Код бумаги **/
    @property:SerialName("scode")
    var sCode: String,

    var firm: String

) : QUIKMessageIn() {

    /** Тип сообщения, constant **/
    @SerialName("msgid")
    override val msgID: Int = 21007

    /** Номер позиции по фьючерсу **/
    @SerialName("pid")
    var pid: Long = 0

    /** ВМ (вариационная маржа) текущих позиций в расчетной валюте **/
    @SerialName("cdm")
    var cdm: Double = 0.0

    /** Текущие чистые позиции **/
    @SerialName("tpos")
    var tPos: Long = 0

    /** Изначальные позиции, открытые в предыдущие дни **/
    @SerialName("blpos")
    var blPos: Long = 0

    /** Изначальные позиции, проданные в предыдущие дни **/
    @SerialName("bspos")
    var bsPos: Long = 0

    /** Изначальные чистые позиции **/
    @SerialName("bepos")
    var bePos: Long = 0

    /** Текущие лонги **/
    @SerialName("clopos")
    var cloPos: Long = 0

    /** Текущие шорты **/
    @SerialName("csopos")
    var csoPos: Long = 0

    /** Текущие чистые позиции (Сервер) **/
    @SerialName("cepos")
    var cePos: Long = 0

    /** Сумма лимита покупки **/
    @SerialName("abuy")
    var aBuy: Long = 0

    /** Сумма лимита продажи **/
    @SerialName("asell")
    var aSell: Long = 0

    /** Рассчетные чистые позиции **/
    @SerialName("rcepos")
    var rcePos: Double = 0.0

    /** Эффективная позиция **/
    @SerialName("pepos")
    var pePos: Double = 0.0

    /** Текущие чистые позиции по вариационной марже в денежном выражении **/
    @SerialName("vmpos")
    var vmPos: Double = 0.0

    /** Зарезервированное обеспечение совокупное **/
    @SerialName("eppos")
    var epPos: Long = 0

    /**
     * Joins the three key fields with "|", for example "A", "B", "C" gives "A|B|C"; compareByKey
     * reads keys in this form.
     */
    fun makeKey() = "$tAcc${"|"}$sCode${"|"}$firm"

    /**
     * Has no separator, so different triples can give the same key: "AB","C","F" and "A","BC","F"
     * both give "ABCF".
     */
    fun makeStorageKey() = "$tAcc$sCode$firm"

    fun compareByKey(key: String): Boolean {
        val keyElements = key.split("|")
        // A key with other than three parts gives false rather than an error. This includes a
        // field that itself contains "|".
        if (keyElements.size != 3) return false

        return tAcc == keyElements[0] && sCode == keyElements[1] && firm == keyElements[2]
    }

    fun compareFutHolding(otherFutHolding: FutHolding): Boolean {
        // Data class equality covers only tAcc, sCode and firm, so the body fields below must be
        // compared one by one.
        if(this != otherFutHolding) return false

        if(this.pid != otherFutHolding.pid) return false
        if(this.tPos != otherFutHolding.tPos) return false
        if(this.blPos != otherFutHolding.blPos) return false
        if(this.bsPos != otherFutHolding.bsPos) return false
        if(this.bePos != otherFutHolding.bePos) return false
        if(this.cloPos != otherFutHolding.cloPos) return false
        if(this.csoPos != otherFutHolding.csoPos) return false
        if(this.cePos != otherFutHolding.cePos) return false
        if(this.aBuy != otherFutHolding.aBuy) return false
        if(this.aSell != otherFutHolding.aSell) return false
        // Doubles are compared with !=, so a NaN in any of these fields makes the result false.
        if(this.rcePos != otherFutHolding.rcePos) return false
        if(this.pePos != otherFutHolding.pePos) return false
        if(this.vmPos != otherFutHolding.vmPos) return false
        if(this.cdm != otherFutHolding.cdm) return false
        if(this.epPos != otherFutHolding.epPos) return false

        return true
    }
}
