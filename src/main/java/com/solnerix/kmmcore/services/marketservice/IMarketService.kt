package com.solnerix.kmmcore.services.marketservice

import com.solnerix.kmmcore.messageentities.inmessages.auth.SessionInfo
import com.solnerix.kmmcore.messageentities.inmessages.common.Param
import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.SecAddtionalInfo
import com.solnerix.kmmcore.messageentities.outmessages.auth.ClassHash
import com.solnerix.kmmcore.services.IService

/**
 * Сервис предоставляет данные по инструментам
 */
interface IMarketService : IService {
    fun resetClassHashes()

    /**
     * Установка кодов классов по Хэшу для отслеживаемых классов
     * Если отслеживаемый класс не найден, то присылается запрос по классам
     */
    fun processClass(tradeClass: TradeClass)

    /**
     * processClass compares incoming classes against these hashes to find tracked classes.
     * resetClassHashes is the matching reset.
     */
    val classHashes: List<ClassHash>

    /**
     * Получить модели данных всех классов
     */
    val allClasses: List<ClassModel>

    /**
     * Получить параметр класса по наименованию (param_name)
     */
    fun getClassParam(ccode: String, paramName: String): Param?

    /**
     * Получить данные об инструменте по коду инструмента (SiH9, SBER)
     * Если инструмент не найден, то возвращаем null
     */
    fun getSecModel(scode: String): SecModel?

    /**
     * Получить данные об инструменте по коду инструмента и классу (TQBR, SiH9)
     * Если инструмент не найден, то возвращаем null
     */
    fun getSecModel(ccode: String, scode: String): SecModel?

    /**
     * Получить данные об инструменте по коду класса¦коду инструмента (TQBR¦SiH9, SPBEX¦AAPL-RM, CETS¦USD000UTSTOM)
     * Если инструмент не найден, то возвращаем null
     */
    fun getSecModelForCSCode(csCode: String): SecModel?

    fun getSecModelForBaseCsCode(baseCcode: String?, baseScode: String?): List<SecModel>

    /**
     * Covers every class, so one scode may appear several times, once per class. Use cSCode to
     * tell them apart.
     */
    val allSecurities: List<SecModel>

    /**
     * Keyed by firm ID, the same kind of key taken by getRealLimitKindForFirm and
     * getTradeAccounts.
     */
    val calendarDatesUsageByFirmID: Map<String, Boolean>

    // ищем торг. счет по коду
    fun getTradeAccount(trdacc: String): TrdAcc?
    fun getTradeAccount(ccode: String, ucode: String): String
    /**
     * Returns account codes as plain strings, unlike getTradeAccount(trdacc), which returns a
     * TrdAcc or null.
     */
    fun getTradeAccounts(firm: String): List<String>

    // получить корректный лимит-тип для фирмы
    fun getRealLimitKindForFirm(firmID: String, lk: Int): Int
    /**
     * Takes no firm, so the result depends on lk alone, unlike getRealLimitKindForFirm.
     */
    fun getShortLimitKindFromReal(lk: Int): Int

    // получить точность числового параметра по инструменту
    fun getSecParamScale(secModel: SecModel, paramName: String): Int

    /**
     * Nullable, just as onSessionInfo accepts null. Callers must handle the absent case.
     */
    val currentSessionInfo: SessionInfo?

    /**
     * оказание доп инфы
     */
    fun getAllAddtionalInfo(): Map<String, SecAddtionalInfo>

    /**
     * оказание доп инфы
     */
    fun getAddtionalInfo(cscode: String): SecAddtionalInfo?

    /**
     * Получение параметров инструмента
     * @param scode - код инструмента
     * @param firm - код фирмы
     * @param filter - фильтр для выборки по классам
     * @param trdacc - код торг счета
     * @param needAnySecModel - необходимо хотя бы что-то вернуть
     */
    fun findSecModel(
        scode: String,
        firm: String,
        filter: (String, String) -> Boolean = { _, _ -> true },
        trdacc: String,
        needAnySecModel: Boolean = true
    ): SecModel?

    fun getAllParams(): List<UniqueParamModel>
    /**
     * The key is the QUIK name that UniqueParamModel is built with, not name or longName. Returns
     * null when nothing matches.
     */
    fun getParam(quikName: String): UniqueParamModel?

    fun getSecParam(cscode: String): SecParam?
    fun format(value: Double, secModel: SecModel, quikParamName: String): String

    // получить множитель кол-ва по курсу валюты
    fun getQtyScaleByCrossRate(currency: String): Int

    /**
     * Takes a vararg; the list overload below takes collections. Both feed getExtraParam.
     */
    fun addExtraParams(vararg params: IFakeParam)
    fun addExtraParams(params: List<IFakeParam>)
    /**
     * Returns null when no registered extra param matches paramName.
     */
    fun getExtraParam(paramName: String): IFakeParam?
}
