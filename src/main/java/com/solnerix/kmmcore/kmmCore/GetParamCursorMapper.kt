/*
 * Maps one SqlCursor row to a value by reading nine columns and passing them to the supplied
 * function. The last column is decoded into a list by the PARAM adapter that is reached through
 * impl.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlCursor

internal class GetParamCursorMapper(
  private val mapper: (
    id: Long,
    ccode: String,
    quikName: String,
    longName: String,
    name: String,
    decimals: Int,
    flags: Long,
    order: Int,
    enumValues: List<String>?
  ) -> Any,
  private val impl: GeneralDatabaseQueriesImpl
) : (SqlCursor) -> Any {
  /**
   * A null column 8 gives a null list without calling decode.
   */
  override fun invoke(cursor: SqlCursor) =
      mapper(cursor.getLong(0)!!,
          cursor.getString(1)!!,
          cursor.getString(2)!!,
          cursor.getString(3)!!,
          cursor.getString(4)!!,
          cursor.getLong(5)!!.toInt(),
          cursor.getLong(6)!!,
          cursor.getLong(7)!!.toInt(),
          cursor.getString(8)?.let { impl.database.PARAMAdapter.ENUM_SESCAdapter.decode(it) })
}
