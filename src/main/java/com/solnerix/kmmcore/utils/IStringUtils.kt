/*
 * Declares, as an IService, the string helpers the core relies on: null, blank and zero checks,
 * case changes, decimal-separator and URL-prefix handling, and parsing and formatting of Double
 * and Float values to a scale.
 */
package com.solnerix.kmmcore.utils

import com.solnerix.kmmcore.services.IService

interface IStringUtils : IService {
    fun removeZero(doubleDotS: String, scale: Int): String
    /**
     * customSeperator defaults to null, so callers may pass only the string.
     */
    fun changeDecimalSeparator(argString: String, customSeperator: Char? = null): String
    fun isNullOrEmpty(value: String?): Boolean
    fun isNullOrWholeSpaces(value: String?): Boolean
    fun isNullOrWholeSpacesOrZero(value: String?): Boolean
    fun makeValid(value: String?): String
    fun removeUrlPrefix(value: String): String
    fun toLowercase(text: String): String
    fun toUppercase(text: String): String
    fun format(value: Double, scale: Int, removeSpaces: Boolean = false): String
    fun format(value: Float, scale: Int, removeSpaces: Boolean = false): String
    fun format(value: Double): String
    fun doubleFormat(value: Double): String
    fun getSymbol(value: String): String
    fun parseDouble(argValue: String): Double
    /**
     * maxScale defaults to -1, while removeZero has no default and must always be passed.
     */
    fun getFormattedValue(amount: Double, maxScale: Int = -1, removeZero: Boolean): String
}
