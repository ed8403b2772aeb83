/*
 * Implements IStringUtils mostly by forwarding each argument to the qutils extension of the same
 * name. The one exception is isNullOrWholeSpacesOrZero, which builds its answer from two checks.
 */
package com.solnerix.quikandroidx.di.utils

import com.solnerix.kmmcore.utils.IStringUtils
import com.solnerix.qutils.changeDecimalSeparator
import com.solnerix.qutils.doubleFormat
import com.solnerix.qutils.format
import com.solnerix.qutils.getFormattedValue
import com.solnerix.qutils.getSymbol
import com.solnerix.qutils.isNullOrEmpty
import com.solnerix.qutils.isNullOrWholeSpaces
import com.solnerix.qutils.makeValid
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.removeUrlPrefix
import com.solnerix.qutils.removeZero
import com.solnerix.qutils.toLowercase
import com.solnerix.qutils.toUppercase

class StringUtils : IStringUtils {
    /**
     * Whatever the extension does with text that is not a number is passed straight back, since
     * nothing here catches or checks it.
     */
    override fun parseDouble(number: String): Double {
        return number.parseDouble()
    }

    override fun toLowercase(input: String): String {
        return input.toLowercase()
    }

    override fun toUppercase(input: String): String {
        return input.toUppercase()
    }

    override fun removeUrlPrefix(url: String): String {
        return url.removeUrlPrefix()
    }

    /**
     * The Float and Double overloads forward decimalPlaces and removeZeroes unchanged.
     */
    override fun format(value: Float, decimalPlaces: Int, removeZeroes: Boolean): String {
        return value.format(decimalPlaces, removeZeroes)
    }

    override fun format(value: Double, decimalPlaces: Int, removeZeroes: Boolean): String {
        return value.format(decimalPlaces, removeZeroes)
    }

    override fun format(value: Double): String {
        return value.format()
    }

    override fun doubleFormat(value: Double): String {
        return value.doubleFormat()
    }

    /**
     * The explicit qutils import takes precedence over Kotlin's default-imported isNullOrEmpty, so
     * the qutils version is the one called.
     */
    override fun isNullOrEmpty(input: String?): Boolean {
        return input.isNullOrEmpty()
    }

    override fun isNullOrWholeSpaces(input: String?): Boolean {
        return input.isNullOrWholeSpaces()
    }

    /**
     * Worked case: " 0.00 " trims to "0.00" and parses to 0.0, giving true. "-0" also gives true,
     * because -0.0 == 0.0 holds. "abc" parses to null, so the chain is null, null == true is
     * false, and the result falls back to the first check.
     */
    override fun isNullOrWholeSpacesOrZero(input: String?): Boolean {
        return input.isNullOrWholeSpaces() || input?.trim()?.toDoubleOrNull()?.let { it == 0.0 } == true
    }

    override fun getSymbol(classCode: String): String {
        return classCode.getSymbol()
    }

    /**
     * A null decimalSeparator is forwarded as is, so its meaning is up to the extension.
     */
    override fun changeDecimalSeparator(value: String, decimalSeparator: Char?): String {
        return value.changeDecimalSeparator(decimalSeparator)
    }

    override fun getFormattedValue(value:Double, scale: Int, makeZeroEmpty: Boolean): String {
        return value.getFormattedValue(scale, makeZeroEmpty)
    }

    override fun removeZero(value: String, scale: Int): String {
        return value.removeZero(scale)
    }

    /**
     * Takes a nullable string but always returns a non-null String.
     */
    override fun makeValid(string: String?): String {
        return string.makeValid()
    }
}
