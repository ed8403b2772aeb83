/*
 * Incoming serializable message describing one depo limit, where the five constructor properties
 * identify the limit and the body properties carry its balances and limits. makeKey and
 * compareByKey share one pipe-separated key format, and makeCopy duplicates every property.
 */
package com.solnerix.kmmcore.messageentities.inmessages.limits

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepoLimit (

	@SerialName("trdacc")
	var tradeAcc: String,
	@SerialName("firmid")
	var firmID: String,
	@SerialName("limit_kind")
	var limitKind: Int,
	var scode: String,
	var ucode: String

): QUIKMessageIn() {

	/**
	 * Fixed message identifier, serialized under "msgid".
	 */
	@SerialName("msgid")
	override val msgID = 21005

	var ccode = ""			// код расчетов
	var status = 0
	var block = 0.0
	@SerialName("did")
	var dID = 0
	@SerialName("cocode")
	var coCode = ""
	@SerialName("cbal")
	var cBal = 0.0			// текущий остаток
	var clim = 0.0			// текущий лимит
	@SerialName("obal")
	var oBal = 0.0			// остаток на начало дня
	@SerialName("olim")
	var oLim = 0.0			// лимит на начало дня
	@SerialName("avg")
	var average: Double = 0.0		// цена приобретения/продажи
	@SerialName("extra_limit_kind")
	var extraLimitKind: Int = 0	// доп поле
	var valut = ""			// валюта

	/**
	 * Сравнивает ключевые поля с ключом вида "tradeAcc|firmID|limitKind|scode|ucode".
	 */
	fun compareByKey(key: String): Boolean {
		val tokens = key.split("|")
		// A key with any other number of parts matches nothing; a non-numeric third part makes
		// toInt throw NumberFormatException.
		if (tokens.size != 5) return false
		if (this.tradeAcc == tokens[0] && this.firmID==tokens[1] &&
			this.limitKind == tokens[2].toInt() &&
		this.scode == tokens[3] && this.ucode == tokens[4]) return true
		return false
	}

	fun makeCopy(): DepoLimit{
		// copy() transfers only constructor properties, so body fields would revert to defaults
		// unless each is assigned below.
		val depoLimit = this.copy()
		depoLimit.ccode = this.ccode
		depoLimit.status = this.status
		depoLimit.block = this.block
		depoLimit.dID = this.dID
		depoLimit.coCode = this.coCode
		depoLimit.cBal = this.cBal
		depoLimit.clim = this.clim
		depoLimit.oBal = this.oBal
		depoLimit.oLim = this.oLim
		depoLimit.average = this.average
		depoLimit.extraLimitKind = this.extraLimitKind
		depoLimit.valut = this.valut
		return depoLimit
	}
	/**
	 * Produces the format compareByKey parses, for example "A1|F1|0|S1|U1".
	 */
	fun makeKey(): String = "$tradeAcc|$firmID|$limitKind|$scode|$ucode"

	/**
	 * ключ для хранилища из ключевых полей
	 */
	fun makeStorageKey(): String = "$tradeAcc$scode$ucode$firmID$limitKind"

}
