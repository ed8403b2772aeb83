/*
 * Holds one investment idea received as a serializable incoming message, with instrument codes,
 * prices, yields, descriptions, stickers and parameter update events. Every property has a
 * default, so keys missing from the payload decode to blanks, zeros or empty lists. Transient
 * properties are never read from or written to the payload and are filled locally. Equality,
 * hashing and the string form depend on ideaID alone.
 */
package com.solnerix.kmmcore.messageentities.inmessages.investor

import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class InvestIdeasAnswer(
        var ideaID: String = "",
) : QUIKMessageIn() {
    /**
     * Serialized under the key msgid; the fixed value tells this message type apart from other
     * incoming messages.
     */
    @SerialName("msgid")
    override val msgID = 21061

    /**
     * Transient properties keep their defaults after decoding until local code assigns them.
     */
    @Transient
    var shortNameForAnalyticsIdea: String? = ""
    @Transient
    var longNameForAnalyticsIdea: String? = ""

    var title: String = ""
    var operation: String = ""
    var yieldValue: String = ""
    var yieldPeriod: String = ""
    var yieldPeriodUnit: String = "" //% или валюта

    var image: String = ""
    /**
     * Each instance starts with its own empty list.
     */
    var stickers = arrayListOf<InvestIdeaSticker>()

    var date: String = ""
    var percent: String = ""
    var execType: Int = 0
    var hyperlink: String = ""
    var priority: Int = 0
    var entryPrice: String = ""
    var exitPrice: String = ""
    var exitDate: Int = 0
    var ideaClosePrice: String = ""
    var ideaCloseDate: Int = 0
    var reviewsCount: Int = 0

    var stopLoss: String = ""
    var secType: Int = 0

    var status: Int = 0

    var paramsUpdatesEvents: List<ParamEvent> = mutableListOf()

    var ideaReference : Long = 0L

    var ideaPublishPrice = ""

    /**
     * The default is the four-letter text "null", not a null reference, so a null check does not
     * detect the unset state.
     */
    var realYieldNullable = "null"  // - доходность от последней котировки

    var volume: String? = null
    var ucodeForExit: String? = null


    /**
     * Not serialized and not part of equals or hashCode.
     */
    @Transient
    var ideaHASH: Long = 0L

    @SerialName("investclasscode")
    var investClassCode: String = ""

    @SerialName("classcode")
    var classCode: String = ""
    @SerialName("seccode")
    var secCode: String = ""

    @SerialName("shortdesc")
    var shortDesc: String = ""

    @SerialName("fulldesc")
    var fullDesc: String = ""

    @SerialName("riskprofile")
    var riskprofile: Int = 0

    @SerialName("severityindicator")
    var severityIndicator: Int = 0

    @SerialName("offeringprice")
    var offeringPrice: String = ""  //Начавшиеся IPO,

    @SerialName("settlecode")
    var settleCode: String = ""  //валюта инструмента

    @SerialName("underwritercode")
    var underwriterCode: String = ""  //Код андеррайтера

    @SerialName("OverviewSecCodeList")
    var overviewSecCodeList: ArrayList<String> = arrayListOf()   //Коды инструментов, "второгодник" с ранее опубликованной идеей по этому инструменту,если есть

    @SerialName("OverviewCompanyNameoverviewCompanyName")
    var overviewCompanyName: String = ""    //Если в комменте инфо по компании найдено,

    @SerialName("MarketType")
    var marketType: Int = 0             //для определения класс кода и вывода рейтинговых звездочек

    /**
     * Two answers with the same ideaID are equal even when all other fields differ, so sets and
     * map keys collapse them into one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvestIdeasAnswer) return false

        if (ideaID != other.ideaID) return false

        return true
    }

    /**
     * Matches equals, so ideaID must not change while the object sits in a hash-based collection,
     * or lookups stop finding it.
     */
    override fun hashCode(): Int {
        return ideaID.hashCode()
    }

    /**
     * Prints only ideaID, so logs show no other field.
     */
    override fun toString(): String {
        return "InvestIdeasAnswer(ideaID=$ideaID)"
    }


}
