/*
 * Binds nineteen insert parameters, indexed from 1, from values fixed at construction, so repeated
 * invoke calls bind identical data. The nullable baseSCode, baseCCode and faceUnit bind SQL NULL
 * when null. Compared with the fields SecCursorMapper reads, this binder carries expDate and has
 * no secHash or extra.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class SecInsertBinder(
    private val cCode: String,
    private val sCode: String,
    private val baseSCode: String?,
    private val baseCCode: String?,
    private val longName: String,
    private val matDate: Int,
    private val expDate: Int,
    private val faceValue: Double,
    private val faceUnit: String?,
    private val tradeCurrency: String,
    private val sname: String,
    private val scale: Int,
    private val step: Int,
    private val lot: Int,
    private val type: Int,
    private val subType: Int,
    private val specFlags: Int,
    private val qtyScale: Int,
    private val isin: String
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(1, cCode)
        statement.bindString(2, sCode)
        statement.bindString(3, baseSCode)
        statement.bindString(4, baseCCode)
        statement.bindString(5, longName)
        // Int fields are widened to Long because the statement offers no Int binder, and widening
        // keeps both value and sign.
        statement.bindLong(6, matDate.toLong())
        statement.bindLong(7, expDate.toLong())
        statement.bindDouble(8, faceValue)
        statement.bindString(9, faceUnit)
        statement.bindString(10, tradeCurrency)
        statement.bindString(11, sname)
        statement.bindLong(12, scale.toLong())
        statement.bindLong(13, step.toLong())
        statement.bindLong(14, lot.toLong())
        statement.bindLong(15, type.toLong())
        statement.bindLong(16, subType.toLong())
        statement.bindLong(17, specFlags.toLong())
        statement.bindLong(18, qtyScale.toLong())
        statement.bindString(19, isin)
    }
}
