/*
 * Models the body of an incoming QUIK message whose msgid is 21095, describing the options of an
 * instruction form. The class is decoded with kotlinx.serialization. Each field is one
 * InstrFormOption, keyed by its wire name. The keys fall into three sets: a few lowercase general
 * keys, keys prefixed FO_OUT_MON_, and keys prefixed FO_PASS_MON_.
 */
package com.solnerix.kmmcore.messageentities.inmessages.instructions

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable var that defaults to null, so a payload that leaves out any key
 * still decodes, and that field stays null. Code that reads these fields must therefore handle
 * null. The SerialName values must match the incoming keys exactly, including case. The lowercase
 * receiver_rec and max_instr_period sit among the prefixed keys but carry no prefix.
 */
@Serializable
data class AnswerInstrNoteFormOptions(
    @SerialName("default_place")
    var defaultPlace: InstrFormOption? = null,
    @SerialName("type_id")
    var typeID: InstrFormOption? = null,
    @SerialName("instr_type")
    var instrType: InstrFormOption? = null,

    @SerialName("FO_OUT_MON_RESIDENT")
    var resident: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_PLACE")
    var place: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_CURRENCY")
    var currency: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_SUMMA")
    var summa: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_CAN_SPLIT")
    var canSplit: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_CONTRACT")
    var contract: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_INFO")
    var info: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_RATE")
    var rate: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_CLIENT_CODE")
    var clientCode: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_RECEIVER")
    var receiver: InstrFormOption? = null,
    @SerialName("receiver_rec")
    var receiverRec: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_MONEY_ACC")
    var moneyAcc: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_MONEY_SUB_ACC")
    var moneySubAcc: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_COMMENT")
    var comment: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_TRADE_SYSTEM")
    var tradeSystem: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_EXPIRE")
    var expire: InstrFormOption? = null,
    @SerialName("FO_OUT_MON_PAY_ASSIGN")
    var payAssign: InstrFormOption? = null,

    @SerialName("FO_PASS_MON_RATE")
    var rateTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_MONEY_ACC")
    var moneyAccTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_MONEY_SUB_ACC")
    var moneySubAccTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_MONEY_SUB_ACC2")
    var moneySubAcc2Transfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_COMMENT")
    var commentTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_CLIENT2")
    var clientCode2Transfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_CLIENT_CODE")
    var clientCodeTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_CONTRACT")
    var contractTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_CURRENCY")
    var currencyTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_PLACE")
    var placeTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_PLACE2")
    var place2Transfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_CAN_SPLIT")
    var canSplitTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_SUMMA")
    var summaTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_EXPIRE")
    var expireTransfer: InstrFormOption? = null,
    @SerialName("FO_PASS_MON_INFO")
    var infoTransfer: InstrFormOption? = null,
    @SerialName("max_instr_period")
    var maxInstrPeriod: InstrFormOption? = null,

) : QUIKMessageIn() {
    // The base type QUIKMessageIn uses this fixed message number, 21095, to identify this message
    // type. It is serialized under the key msgid, and it is declared in the class body rather than
    // in the constructor.
    @SerialName("msgid")
    override val msgID: Int = 21095
}
