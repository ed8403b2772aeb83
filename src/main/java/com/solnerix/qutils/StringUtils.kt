/*
 * Locale-aware helpers that turn numbers into display text and back: the format overloads build a
 * DecimalFormat pattern with space grouping, getFormattedValue truncates a Double's own digits and
 * may pass them to removeZero, and parseDouble reads user text after mapping both ',' and '.' to
 * the default locale's separator. The rest cover currency signs, blank checks, guarded substrings,
 * URL cleanup and case mapping.
 */
package com.solnerix.qutils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Both ',' and '.' become the chosen separator, or the default locale's one, so 1,234.5 ends up
 * with two separators.
 */
fun String.changeDecimalSeparator(customSeperator: Char? = null): String =
        replace(',', customSeperator
                ?: DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
        ).replace('.', customSeperator
                ?: DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
        )

/**
 * Only when the eight-digit output is exactly the text 0.0 is the value formatted again after
 * round(2).
 */
fun Double.doubleFormat(): String {
    val decimalSymbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
    var result = DecimalFormat("#.########", decimalSymbols).format(this)
    if (result == "0.0") {
        result = DecimalFormat("#.########", decimalSymbols).format(this.round(2))
    }
    return result
}

fun Double.format(scale: Int, removeSpaces: Boolean = false): String {
    val decimalSymbols = DecimalFormatSymbols.getInstance()
    val localSeparator = decimalSymbols.decimalSeparator
    decimalSymbols.groupingSeparator = ' '
    // One '0' is added per scale digit, so scale 2 gives #,###.00 and 1234.5 prints as 1 234.50
    // with the locale's separator, or 1234.50 with removeSpaces; a scale of 0 or less prints no
    // fraction.
    var format = if (scale > 0) "#,###." else "#,###"
    for (@Suppress("UNUSED_VARIABLE") i in 0 until scale) {
        format += "0"
    }
    val result = DecimalFormat(format, decimalSymbols).apply {
        this.roundingMode = RoundingMode.HALF_DOWN
    }.format(this)
    // A # integer digit lets a value below one start at the separator, as in .50, so a 0 is
    // inserted to give 0.50 or -0.50.
    val unified = when {
        result.startsWith(localSeparator) -> "0$result"
        result.startsWith("-$localSeparator") && this < 0.0 -> result.replace("-$localSeparator", "-0$localSeparator")
        else -> result
    }
    return if (removeSpaces) unified.replace(" ", "") else unified
}

fun String.formatDecSep() =
    replace('.', DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator)
        .replace(',', DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator)

fun Double.getFormattedValue(maxScale: Int = -1, removeZero: Boolean): String {
    // toString uses exponent form for values such as 1.0E-5; the plain BigDecimal string keeps the
    // split below valid.
    val amount = this.toString().let { if (it.contains('E')) BigDecimal.valueOf(this).toPlainString() else it }
    val decimalDelimiter = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
    var scale = maxScale
    val parts = amount.changeDecimalSeparator().split(decimalDelimiter)
    // scale is the value's own fraction length, capped by maxScale unless it is -1; a value with
    // no fraction gets 0.
    scale = if (parts.size > 1) {
        val realScale = parts[1].length
        if (scale == -1 || scale > realScale) scale = realScale
        scale
    } else 0

    var result = parts[0]
    // Extra digits are cut, not rounded: 3.14159 with maxScale 2 gives 3.14.
    if (parts.size > 1) {
        result += parts[1].let {
            it.substring(0, if (it.length < scale) it.length else scale)
        }.let { if (scale > 0) decimalDelimiter + it else "" }
    }
    val splittedResult = result.split(decimalDelimiter)
    if (scale > 0 &&
            (splittedResult.size == 1 || splittedResult[1].length < scale)) {
        if (splittedResult.size == 1) {
            result += decimalDelimiter
        }
        var i = if (splittedResult.size == 1) 0 else splittedResult[1].length
        while (i < scale) {
            result += "0"
            i++
        }
    }

    // With removeZero, 2.0 comes back as 2.
    return when {
        result.isEmpty() -> result
        scale <= 0 || !removeZero -> result
        else -> result.removeZero(scale)
    }
}

fun String.getSymbol(): String {
    // Unknown codes come back unchanged; EMPTY and PERCENT are special keys beside the currency
    // codes.
    return when (this) {
        "RUB" -> "₽"
        "RUR" -> "₽"
        "BYR" -> "Br"
        "BYN" -> "Br"
        "USD" -> "$"
        "CAD", "HKD", "AUD", "BRL", "SGD" -> "$"
        "EUR" -> "€"
        "MDL", "RON" -> "L"
        "AMD" -> "֏"
        "SUR" -> "₽"
        "KZT" -> "₸"
        "KGS" -> "⃀"
        "UZS" -> "сўм"
        "UAH" -> "₴"
        "TRY" -> "₺"
        "SEK", "NOK" -> "kr"
        "KRW" -> "₩"
        "BGN" -> "лв"
        "DKK" -> "kr"
        "AZN" -> "₼"
        "GBP" -> "£"
        "XDR" -> "XDR"
        "CNY", "JPY", "CNH" -> "¥"
        "LUF", "CHF" -> "₣"
        "PLN" -> "zł"
        "CZK" -> "Kč"
        "HUF" -> "Ft"
        "ZAR" -> "R"
        "ILS" -> "₪"
        "TJS" -> "c."
        "TMT" -> "m"
        "INR" -> "₹"
        "EMPTY" -> "₽"
        "PERCENT" -> "%"
        else -> this
    }
}


fun String?.getValueOrEmpty(): String {
    if (this == null) return ""
    // parseDouble gives 0.0 for unreadable text too, so both a zero amount and unreadable text
    // yield an empty string; otherwise the original text is returned.
    val value = changeDecimalSeparator().parseDouble()

    return if (value == 0.0) {
        ""
    } else {
        this
    }
}

fun String?.isNullOrEmpty() = this == null || this.isEmpty()

fun String?.isNullOrWholeSpaces(): Boolean {
    var strLen = 0
    var v: Boolean
    if (this != null && this.length.also { strLen = it } != 0) {
        // Trim characters <= ' ' from both ends, then check what is left
        var i = 0
        var forward = true
        var end = strLen - 1
        // i first skips leading matches; after the first other character, end moves down over
        // trailing matches until a non-match. For "  a " this ends with i = 2 and end = 2, leaving
        // a, so the result is false.
        for (idx in 0..end) {
            val index = if (forward) idx else end
            val matched = toCharArray()[index].toInt() <= 32
            if (forward) {
                if (!matched)
                    forward = false
                else
                    ++i
            } else {
                if (!matched)
                    break
                else
                    --end
            }
        }
        v = this.subSequence(i, end + 1).toString().isEmpty()
    } else {
        v = true
    }

    return v
}

/**
 * 1 234,5 becomes 1234.5, and null becomes 0.00.
 */
fun String?.makeValid() = if (this == null) "0.00" else this.replace(" ", "").replace(',', '.')

fun String.parseDouble() = try {
    var value = if (this.contains(" "))
        replace(" ".toRegex(), "")
    else
        this

    value = value.formatDecSep()

    // Parsing reads from the start only while the text stays numeric, so 12abc gives 12; text with
    // no leading number throws and becomes 0.0.
    val format = DecimalFormat.getInstance().parse(value)
    format?.toDouble() ?: .0
} catch (e: Exception) {
    .0
}

/**
 * Any empty, reversed, negative or overlong range gives an empty string instead of an exception.
 */
fun String.qSubstring(startIndex: Int, endIndex: Int) = when {
        startIndex >= endIndex -> ""
        startIndex < 0 || endIndex < 0 -> ""
        endIndex > length -> ""
        getOrNull(startIndex) == null || getOrNull(endIndex - 1) == null -> ""
        else -> substring(startIndex, endIndex)
    }

fun String.removeUrlPrefix() = this
        .replace("http://", "", true)
        .replace("https://", "", true)
        .filter {
            it != ' '
        }

fun String.removeZero(scale: Int): String {
    val strings = arrayListOf("-", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ",", ".")
    if (this.any { !strings.contains(it.toString()) }) {
        return this
    }
    val decimalSeparator = DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
    val parts = replace(',', decimalSeparator).replace('.', decimalSeparator).split(decimalSeparator)
    val pref = parts[0]
    // Needs a separator and at least scale fraction digits. Reversing makes trailing zeros leading
    // so BigInteger drops them: 3.140 with scale 3 becomes 3.14, 3.014 keeps its inner zero, and
    // an all-zero fraction leaves just the integer part.
    val numbers = parts[1].substring(0, scale).reversed().toBigInteger().toString().reversed()
    return if (numbers != "0") "$pref$decimalSeparator$numbers"
    else pref
}

/**
 * Default-locale rules apply, such as the Turkish dotted i.
 */
fun String.toLowercase() = lowercase(Locale.getDefault())

fun String.toUppercase() = uppercase(Locale.getDefault())

fun Float.format(scale: Int, removeSpaces: Boolean = false): String {
    val decimalSymbols = DecimalFormatSymbols.getInstance()
    val localSeparator = decimalSymbols.decimalSeparator
    decimalSymbols.groupingSeparator = ' '
    var format = if (scale > 0) "#,###." else "#,###"
    for (@Suppress("UNUSED_VARIABLE") i in 0 until scale) {
        format += "0"
    }
    val result = DecimalFormat(format, decimalSymbols).apply {
        this.roundingMode = RoundingMode.HALF_DOWN
    }.format(this)
    val unified = when {
        result.startsWith(localSeparator) -> "0$result"
        result.startsWith("-$localSeparator") && this < 0.0 -> result.replace("-$localSeparator", "-0$localSeparator")
        else -> result
    }
    return if (removeSpaces) unified.replace(" ", "") else unified
}

/**
 * Same steps as Double.format; DecimalFormat rounds the BigDecimal itself without going through
 * Double.
 */
fun BigDecimal.format(scale: Int, removeSpaces: Boolean = false): String {
    val decimalSymbols = DecimalFormatSymbols.getInstance()
    val localSeparator = decimalSymbols.decimalSeparator
    decimalSymbols.groupingSeparator = ' '
    var format = if (scale > 0) "#,###." else "#,###"
    for (@Suppress("UNUSED_VARIABLE") i in 0 until scale) {
        format += "0"
    }
    val result = DecimalFormat(format, decimalSymbols).apply {
        this.roundingMode = RoundingMode.HALF_DOWN
    }.format(this)
    val unified = when {
        result.startsWith(localSeparator) -> "0$result"
        result.startsWith("-$localSeparator") && this < BigDecimal.valueOf(0) -> result.replace("-$localSeparator", "-0$localSeparator")
        else -> result
    }
    return if (removeSpaces) unified.replace(" ", "") else unified
}

/**
 * No grouping and up to eight optional fraction digits, so 2.0 gives 2.
 */
fun Double.format(): String {
    val decimalSymbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
    return DecimalFormat("#.########", decimalSymbols).format(this)
}
