package com.solnerix.kmmcore.services.marketservice

/**
 * Параметры инструмента (есть допуск, что у инструментов они разные)
 */
class SecParam(val secModel : SecModel) {
    /**
     * Keyed by QUIK parameter name. getValue returns null for names that were never set.
     */
    private val params = HashMap<String, Double>()
    fun getValue(paramQuikName: String) = params[paramQuikName]
    /**
     * Replaces any earlier value stored under the same name.
     */
    fun setValue(paramName: String, value: Double) {
        params[paramName] = value
    }
}
