/*
 * Passes columns 0 to 2 of a row, a string and two Longs, to the supplied function; a null in any
 * of them throws.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlCursor

class GetClassCacheCursorMapper(
  private val mapper: (cCode: String, from: Long, to: Long) -> Any
) : (SqlCursor) -> Any {
  override fun invoke(cursor: SqlCursor) =
      mapper(cursor.getString(0)!!, cursor.getLong(1)!!, cursor.getLong(2)!!)
}
