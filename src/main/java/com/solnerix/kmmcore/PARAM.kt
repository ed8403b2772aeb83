/*
 * Holds one PARAM row as an immutable data class, whose toString prints each field on its own
 * line.
 */
package com.solnerix.kmmcore

import com.squareup.sqldelight.ColumnAdapter

data class PARAM (
    val ID: Long,
    val CCODE: String,
    val QUIK_NAME: String,
    val LONG_NAME: String,
    val NAME: String,
    val TYPE: Int,
    val FLAGS: Long,
    val SCALE: Int,
    val ENUM_SESC: List<String>?
    ) {

    override fun toString(): String = """
  |PARAM [
  |  ID: $ID
  |  CCODE: $CCODE
  |  QUIK_NAME: $QUIK_NAME
  |  LONG_NAME: $LONG_NAME
  |  NAME: $NAME
  |  TYPE: $TYPE
  |  FLAGS: $FLAGS
  |  SCALE: $SCALE
  |  ENUM_SESC: $ENUM_SESC
  |]
  """.trimMargin()

    /**
     * Carries the ColumnAdapter that converts ENUM_SESC between List<String> and one stored
     * String.
     */
    class Adapter(val ENUM_SESCAdapter: ColumnAdapter<List<String>, String>)
}
