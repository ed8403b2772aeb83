/*
 * Declares the contract for a service, extending IService, that handles client codes, limits,
 * futures holdings, portfolios and market bookmarks. Most members are lookups keyed either by a
 * client code paired with a firm or by a string key. Many of them return nullable results that
 * callers must check. Client code order, enabled flags and display names are written and read
 * through matching method pairs. A final block saves, removes and queries FuturesDbItem records.
 */
package com.solnerix.quikandroidx.di.services.portfolioandbookmarkService

import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.QMarginParams
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.databaseservice.storages.FuturesDbItem
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.entiy.AccountParamModel
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.entiy.UniqueNameGenerator

/**
 * Default argument values declared here, on getLimitKind, getVolume and setClientCodesName, are
 * the ones every call uses, because Kotlin does not let overriding implementations redeclare them.
 */
interface IPortfolioAndBookmarkService : IService {

    /**
     * фунция возвращает список клиентских кодов в порядке указанным пользователем
     */
    val sortedClientCodesWithFirms: List<NewClientCode>

    /**
     * Returns the codes without firms, as a List<String> of the same shape setSortedClientCodes
     * takes, so a result can be reordered and passed back.
     */
    fun getSortedClientCodes(): List<String>

    /**
     * функция обновляет пользовательский порядок клиентских кодов
     * @param newList - новый перечень клиентских кодов
     */
    fun setSortedClientCodes(newList: List<String>)

    fun getMoneyLimit(key: String): MoneyLimit?

    fun getLimitKind(ucode: String, firm: String, forPortfolio: Boolean = false): Int

    /**
     * The plural form returns kinds as strings, unlike getLimitKind, which returns an Int for the
     * same ucode and firm pair.
     */
    fun getLimitKinds(ucode: String, firm: String): List<String>

    fun getPosDescription(csCode: String?): String?

    var lastOpenUcode: String

    /**
     * фунция возвращает для клиентского кода сегменты (фирмы)
     *
     * @param clientCode - клиентский код
     */
    fun getFirmsByClientCode(clientCode: String): List<String>

    fun isFutTrd(ucode: String): Boolean

    /**
     * функция возвращает для клиентского кода код клиента
     */
    fun getOriginalClientCode(ucode: String, firm: String): String

    fun getOriginalClientCodes(): List<String>

    fun getOriginalDisplayName(ucode: String, firm: String): String

    fun getDisplayName(ucode: String, firm: String): String

    fun setClientCodesName(code: String, name: String, needSave: Boolean = false)

    fun getClientCodesName(code: String): String?

    fun isEmptyDisplayName(ucode: String, firm: String): Boolean

    /**
     * Accepts a null SecModel and may itself return null, which callers must treat apart from an
     * empty list.
     */
    fun getTrdBySec(secModel: SecModel?): List<String>?

    /**
     * Поиск общих средств
     */
    fun getVolume(depoLimit: DepoLimit, buySell: BuySell? = null, secModel: SecModel?, infoModelCrossRate: Double): Double

    val futHoldings: List<FutHolding>

    fun getBuySell(depoLimit: DepoLimit, secModel: SecModel): BuySell?

    /**
     * вернет значение для правильного расчета плановой маржи
     */
    fun getChangeVolume(depoLimit: DepoLimit, secType: Int, buySell: BuySell): Double

    fun reProcessingLimits(depoLimits: List<DepoLimit>, moneyLimits: List<MoneyLimit>, futHoldings: List<FutHolding>, futLimits: List<FutLimit>)
    fun getQMarginParams(): QMarginParams

    fun sendQMarginParams()

    fun getDepoLimit(key: String): DepoLimit?

    fun getDepoLimits(): List<DepoLimit>

    fun getTags(ucode: String, firm: String): List<String>

    fun getCurrencies(ucode: String, firm: String): List<String>

    /**
     * Pairs with getClientCodesEnabled, whose Boolean? result adds null as a third answer besides
     * true and false. getAllClientCodesEnabled returns the flags as a map keyed by string.
     */
    fun setClienCodesEnabled(ucode: String, enable: Boolean)

    fun getClientCodesEnabled(ucode: String): Boolean?

    val uniqueNameGenerator: UniqueNameGenerator

    fun getClientCodesByFirm(secModel: SecModel?): List<String>

    fun addItemToCsCodes(bookmarkName: String, csCode: String)

    fun getAllClientCodesEnabled(): Map<String, Boolean>

    fun getFutHolding(key: String): FutHolding?

    fun fillAccountParams()

    fun getAccountParamById(id: Int): AccountParamModel?

    fun getAllAccountParams(): List<AccountParamModel>

    /**
     * The signature allows no null result, so an implementation must return a Portfolio for any
     * futures account string it is given.
     */
    fun getPortfolioByFuTrc(futTrd: String): Portfolio

    fun getCouponsAndDividendsBookmarks(): List<MarketBookmark>

    fun getAllCouponsAndDividendsBookmark(): List<MarketBookmark>

    fun getCouponsAndDividendsBookmark(ucode: String): List<MarketBookmark>

    /**
     * Returns either a list or null. getTrdAcc narrows the lookup to one account within one firm
     * and may also return null.
     */
    fun getTrdAccsByFirm(firm: String): List<TrdAcc>?

    fun getTrdAcc(trdacc: String, firmId: String): TrdAcc?

    val lastPortfolio: Portfolio?

    fun updateLastPortfolio(clientCode: NewClientCode)

    /**
     * Takes the same Int kind that getLimitKind returns for a ucode and firm pair.
     */
    fun setLimitKind(ucode: String, firm: String, lk: Int)

    /**
     * Оферта
     */
    fun getOfferingType(csCode: String?): Int?

    fun getMaxCouponRate(csCode: String?): Double?

    fun getMinCouponRate(csCode: String?): Double?

    fun getUpperBoundCouponRate(csCode: String?): Double?

    fun getOfferingPrice(csCode: String?): Double?
    fun saveFuturesToDb(futuresDbItem: FuturesDbItem)
    fun removeFuturesFromDb(csCode: String)
    /**
     * Decides from an Int expiry date alone, without a code. getOldExpiringFutures looks up a
     * stored record by csCode and may return null.
     */
    fun needToChangeFutures(expDate: Int): Boolean
    fun getOldExpiringFutures(csCode: String): FuturesDbItem?

}
