/*
 * Turns one SqlCursor row into a value by reading twenty-one columns in index order. Each column
 * is converted to the matching parameter type and passed to the supplied lambda, and the lambda's
 * result is returned.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlCursor

/**
 * The lambda's parameter names label each column, so the read positions in invoke must stay
 * aligned with them.
 */
class GetAllTradeClassCursorMapper(
  private val mapper: (
    ccode: String,
    firmId: String,
    id: Long,
    secId: Long,
    marketId: Long,
    cname: String,
    qty: Int,
    flag: Boolean,
    decimals: Int,
    timeFrom: Int,
    timeTo: Int,
    limit: Int,
    margin: Int,
    priority: Int,
    group: Int,
    mode: Int,
    level: Int,
    rank: Int,
    lastChange: Long,
    sessionFlags: Int,
    version: Int
  ) -> Any
) : (SqlCursor) -> Any {
  /**
   * Every read uses !!, so a null column throws. Column 7 becomes true only for 1, so 0, 2 or -1
   * all give false. Long columns other than 2, 3, 4 and 18 are cut to Int.
   */
  override fun invoke(cursor: SqlCursor) =
      mapper(cursor.getString(0)!!,
          cursor.getString(1)!!,
          cursor.getLong(2)!!,
          cursor.getLong(3)!!,
          cursor.getLong(4)!!,
          cursor.getString(5)!!,
          cursor.getLong(6)!!.toInt(),
          // stored as an integer, 1 means true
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
          cursor.getLong(20)!!.toInt())
}
