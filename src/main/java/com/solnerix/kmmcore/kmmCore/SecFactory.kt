/*
 * Stateless singleton implementing the same twenty-argument function type that SecCursorMapper
 * takes as its mapper, so passing it there turns each row straight into a SEC. It adds no checks
 * or conversions of its own, and the nullability of each argument is already fixed by the
 * parameter types.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.SEC

internal object SecFactory: (Long,
                             String,
                             String,
                             String?,
                             String?,
                             String,
                             Int,
                             Double,
                             String?,
                             String,
                             String,
                             Int,
                             Int,
                             Int,
                             Int,
                             Int,
                             Int,
                             Int,
                             String,
                             Int) -> SEC {
    override fun invoke(
        secHash: Long,
        cCode: String,
        sCode: String,
        baseSCode: String?,
        baseCCode: String?,
        longName: String,
        matDate: Int,
        faceValue: Double,
        faceUnit: String?,
        tradeCurrency: String,
        sname: String,
        scale: Int,
        step: Int,
        lot: Int,
        type: Int,
        subType: Int,
        specFlags: Int,
        qtyScale: Int,
        isin: String,
        extra: Int): SEC {
        // Arguments go to the SEC constructor by position, so this order must match it; because
        // many neighbouring parameters are Int, swapping step and lot would still compile.
        return SEC(secHash, cCode, sCode, baseSCode, baseCCode, longName, matDate, faceValue, faceUnit, tradeCurrency, sname, scale, step, lot, type, subType, specFlags, qtyScale, isin, extra)
    }
}
