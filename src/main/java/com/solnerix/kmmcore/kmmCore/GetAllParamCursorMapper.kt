/*
 * Reads one parameter row by column position (0 to 8) and passes the values to the supplied
 * mapper, returning its result untyped.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlCursor

internal class GetAllParamCursorMapper(
  private val mapper: (
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    ISNUMERIC: Int,
    UPDATE_MS_T: Long,
    UPDATE_OCR_VERSION: Int,
    ENUM_SESC: List<String>?
  ) -> Any,
  private val impl: GeneralDatabaseQueriesImpl
) : Function1<SqlCursor, Any> {
  override operator fun invoke(cursor: SqlCursor): Any {
    // Integer columns 5 and 7 come back as Long and are narrowed to Int. Column 8 is decoded
    // through impl.database's ENUM_SESC adapter only when present, otherwise null is passed. A
    // NULL in any other column throws at the !!.
    return mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!.toInt(),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getString(8)?.let { impl.database.PARAMAdapter.ENUM_SESCAdapter.decode(it) }
    )
  }
}
