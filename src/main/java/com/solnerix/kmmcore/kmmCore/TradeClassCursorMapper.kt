/*
 * Turns one cursor row of twenty-one columns, read by position 0 to 20, into a TRADE_CLASS through
 * a caller-supplied function whose type TradeClassFactory matches. Every column is required, and a
 * SQL NULL in any of them makes its !! throw NullPointerException. Columns 0, 1 and 5 are strings,
 * columns 2, 3, 4 and 18 stay Long, and the rest are narrowed to Int.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.TRADE_CLASS
import com.squareup.sqldelight.db.SqlCursor

internal class TradeClassCursorMapper(private val mapper: (
    cCode: String,
     firmId: String,
     secsHash: Long,
     paramHash: Long,
     commonBehavior: Long,
     cname: String,
     isFutures: Int,
     isOffering: Boolean,
     isRepo: Int,
     isNegot: Int,
     isObligation: Int,
     isCurrency: Int,
     enableQuotes: Int,
     enableTran: Int,
     enableStop: Int,
     enableStopPeriod: Int,
     type: Int,
     subType: Int,
     perms: Long,
     tranAvailable: Int,
     enableLimit: Int
) -> TRADE_CLASS) : (SqlCursor) -> TRADE_CLASS {
    override fun invoke(cursor: SqlCursor): TRADE_CLASS {
        // Column 7 becomes true only when it holds exactly 1, so any other stored value, such as 2
        // or -1, reads as false.
        return mapper.invoke(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3)!!,
            cursor.getLong(4)!!,
            cursor.getString(5)!!,
            cursor.getLong(6)!!.toInt(),
            // IS_OFFERING is stored as 0/1
            cursor.getLong(7)!! == 1L,
            cursor.getLong(8)!!.toInt(),
            cursor.getLong(9)!!.toInt(),
            cursor.getLong(10)!!.toInt(),
            cursor.getLong(11)!!.toInt(),
            cursor.getLong(12)!!.toInt(),
            cursor.getLong(13)!!.toInt(),
            cursor.getLong(14)!!.toInt(),
            cursor.getLong(15)!!.toInt(),
            cursor.getLong(16)!!.toInt(),
            cursor.getLong(17)!!.toInt(),
            cursor.getLong(18)!!,
            cursor.getLong(19)!!.toInt(),
            cursor.getLong(20)!!.toInt()
        )
    }
}
