package com.solnerix.kmmcore.services.marketservice

/**
 * Extra parameter that is registered through addExtraParams and looked up with getExtraParam.
 */
interface IFakeParam {
    /**
     * кратокое наименование в программе
     * Если есть в QUIK, то совпадает с quikName
     * Иначе уникальное, приписанны виртаульный fake-
     */
    val caption : String

    /**
     * QUIK-Наименование, если нигде нет еще 
     */
    val quikName : String
    
    /// получить значение из инструмента
    fun getParamValue(secModel: SecModel) : String

    /**
     * Numeric counterpart of getParamValue for the same security.
     */
    fun getParamDoubleValue(secModel: SecModel) : Double
}
