/*
 * Calendar helpers that snap a date to 00:00:00 or 23:59:59 of its calendar day, either in place
 * or on a new Calendar; MINUTE_IN_DAY is the 1440 divisor used for day counts.
 */
@file:JvmName("InstrumentHelperKt")

package com.solnerix.quikandroidx.ui.main.market.instrument

import java.util.Calendar

const val MINUTE_IN_DAY = 24 * 60

/**
 * Only the fields passed to set change, so milliseconds are left as they were.
 */
fun Calendar.setToBeginOfDay() =
    this.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH), 0, 0, 0)

fun Calendar.setToEndOfDay() =
    this.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH), 23, 59, 59)

fun Calendar.toBeginOfDay(): Calendar{
    val res = Calendar.getInstance()
    res.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
    return res
}

fun Calendar.toEndOfDay(): Calendar{
    val res = Calendar.getInstance()
    res.set(this.get(Calendar.YEAR), this.get(Calendar.MONTH), this.get(Calendar.DAY_OF_MONTH), 23, 59, 59)
    return res
}
