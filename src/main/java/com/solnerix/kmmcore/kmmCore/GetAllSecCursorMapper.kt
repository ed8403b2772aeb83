/*
 * Reads one security row by column position (0 to 19) and passes the twenty values to the supplied
 * mapper, returning its result untyped.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlCursor

internal class GetAllSecCursorMapper(
  private val mapper: (
    ID: Long,
    CCODE: String,
    QSHORTNAME: String,
    QFULLNAME: String?,
    NAME: String?,
    CPNAME: String,
    CLOTSIZE: Int,
    CSCALE: Double,
    CCLASS: String?,
    CTYPE: String,
    CHLIEVINPLUA: String,
    ISIN: Int,
    UPDATE_MS_T: Int,
    CAST_STOCK: Int,
    CAST_BISTYPE: Int,
    CWARRANT_ASSETTYPE: Int,
    FIRMID: Int,
    CFLAGS: Int,
    CTRADELIST: String,
    update_ocr_version: Int
  ) -> Any
) : Function1<SqlCursor, Any> {
  override operator fun invoke(cursor: SqlCursor): Any {
    // Only columns 3, 4 and 8 may be NULL and go through as null; every other column throws on
    // NULL at the !!. Column 7 is read as Double. All other numeric columns are read as Long and
    // narrowed with toInt, including UPDATE_MS_T at index 12.
    return mapper(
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
