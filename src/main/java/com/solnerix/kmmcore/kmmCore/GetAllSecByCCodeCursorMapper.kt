/*
 * Reads one cursor row's twenty columns in index order and hands them to the supplied function,
 * whose return value becomes the row result.
 */
package com.solnerix.kmmcore.kmmCore

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function20

class GetAllSecByCCodeCursorMapper(private val mapper: Function20<Long, String, String,
    String?, String?, String, Int, Double, String?, String, String, Int, Int, Int, Int, Int, Int,
    Int, String, Int, Any>) : Function1<SqlCursor, Any> {
  /**
   * Columns 3, 4 and 8 may be null; a null in any other column hits !! and throws. Integer columns
   * arrive as Long, and toInt() keeps only their low 32 bits.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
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
