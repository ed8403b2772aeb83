/*
 * Collects QUIK parameter names as string constants for keying per-security values such as
 * SecParam entries and quikName lookups; they are plain lowercase names.
 */
package com.solnerix.kmmcore.services.marketservice

/**
 * Наименование параметров QUIK для инструментов
 */
object SecParamQuikNames {
    // Параметры по котировкам
    const val PRICE_MIN = "pricemin"
    /**
     * Bounds paired with PRICE_MIN.
     */
    const val PRICE_MAX = "pricemax"

    const val LAST = "last" //срочный рынок
    const val TIME = "time" //срочный рынок

    /**
     * Lookups in SecParam and paramByQuikName are exact HashMap matches, so these strings must
     * match the quikName sent by the server, case included.
     */
    const val LAST_CHANGE = "lastchange" //последняя сделка
    const val OPEN = "open"
    const val HIGH = "high"
    const val LOW = "low"
    const val ALC_PHASESTATE = "alcphasestate"
    const val PLC_PHASESTATE = "plcphasestate"
    const val REG_PHASESTATE = "regphasestate"
    const val CLOSE = "close"
    const val CHANGE = "change" //цена изменилась
    const val TRADING_STATUS = "tradingstatus"

    const val BID = "bid"       //бид
    const val OFFER = "offer"   //оффер
    const val BIDDEPTH = "biddepth" //лучший спрос
    const val OFFERDEPTH = "offerdepth"// лучшее предложение
    const val STATUS = "status" // код статуса
    const val YIELD = "yield"
    const val YIELDOFFER = "yieldoffer"
    const val ACCRUEDINT = "accruedint"
    const val VAL_TODAY = "valtoday"
    const val WA_PRICE = "waprice"
    const val PREV_PRICE = "prevprice"
    const val PREV_DATE = "prevdate"
    const val COUPON_ALL_POSITION = "couponallposition"
    const val COUPON_DATE = "nextcoupon"
    const val COUPON_VALUE = "couponvalue"

    /** Дивиденды      */
    const val DIVIDEND_DATE = "dividenddate"
    /**
     * Value counterpart of DIVIDEND_DATE.
     */
    const val DIVIDEND_VALUE = "dividendvalue"
    const val DIVIDEND_ALL_POSITION = "dividendallposition"




    // валюта к рублю
    const val CROSSRATE = "crossrate"


    /**
     * Kept next to CURRENCY_ID.
     */
    const val STEPPRICE = "stepprice"
    const val CURRENCY_ID = "currencyid"
}
