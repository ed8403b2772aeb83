/*
 * Formats percentages for portfolio views and measures how many digits such strings hold.
 */
package com.solnerix.quikandroidx.utils

import com.solnerix.qutils.format
import com.solnerix.qutils.round
import java.text.DecimalFormatSymbols

/**
 * Drops the locale's decimal separator and any "%" before counting, so "12.5%" with a dot
 * separator gives 3.
 */
fun String.lengthWithoutSeparator(): Int {
    val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
    val removedSeparator = replace(decimalSeparator, "")
    return removedSeparator.replace("%", "").length
}

fun Double.toChangeItemPercent(): String {
    if (isInfinite() || isNaN()) return ""
    val round = round(1)
    // A zero tenths digit means a whole number, so 2.0 shows as "2%" and 2.5 as "2.5%".
    return if (round * 10 % 10 == 0.0) {
        "${round.format(0, true)}%"
    } else {
        "${round.format(1, true)}%"
    }
}

fun Double.toHeaderPercent(): String {
    if (isInfinite() || isNaN()) return ""
    val round = round(0)
    val formatted = round.format(0, true)
    // A value that rounds to zero shows as "<1%" instead of "0%".
    if (formatted == "0") return "<1%"
    return "$formatted%"
}
