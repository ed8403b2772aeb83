/*
 * Turns one cursor row into whatever the supplied mapper builds, reading columns 0 to 2 by
 * position; a NULL in any of them throws at the !!.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlCursor

internal class GetAllClassCacheCursorMapper(
  private val mapper: (
    C_CODE: String,
    COUNT: Long,
    LAST_LOAD_MS_T: Long
  ) -> Any
) : Function1<SqlCursor, Any> {
  override operator fun invoke(cursor: SqlCursor): Any {
    return mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!
    )
  }
}
