/*
 * Reads one cursor row of twenty columns by position, 0 to 19, and hands the values in the same
 * order to a caller-supplied function that builds the SEC. Columns 3, 4 and 8 may be NULL and pass
 * through as null; every other column must hold a value, or its !! throws NullPointerException.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.SEC
import com.squareup.sqldelight.db.SqlCursor

//region SEC Mappers
internal class SecCursorMapper(private val mapper: (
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
     extra: Int
) -> SEC) : (SqlCursor) -> SEC {
    override fun invoke(cursor: SqlCursor): SEC {
        // Integer columns arrive as Long and are narrowed with toInt(), which keeps only the low
        // 32 bits, so a stored 4294967297 reads back as 1.
        return mapper.invoke(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5)!!,
            cursor.getLong(6)!!.toInt(),
            cursor.getDouble(7)!!,
            cursor.getString(8),
            cursor.getString(9)!!,
            cursor.getString(10)!!,
            cursor.getLong(11)!!.toInt(),
            cursor.getLong(12)!!.toInt(),
            cursor.getLong(13)!!.toInt(),
            cursor.getLong(14)!!.toInt(),
            cursor.getLong(15)!!.toInt(),
            cursor.getLong(16)!!.toInt(),
            cursor.getLong(17)!!.toInt(),
            cursor.getString(18)!!,
            cursor.getLong(19)!!.toInt()
        )
    }
}
//endregion
