/*
 * Holds one broker message row; toString prints each field on its own line, and trimMargin strips
 * the indentation and pipe markers.
 */
package com.solnerix.kmmcore

data class BROKER_MSGS (
  val ID: Long,
  val DT: String,
  val FROM_NAME: String,
  val FROM_UID: Long,
  val MID: Long,
  val MSG_TEXT: String,
  val TO_UID: Long,
  val UID: Long,
) {
  override fun toString(): String {
    return """
  |BROKER_MSGS [
  |  ID: $ID
  |  DT: $DT
  |  FROM_NAME: $FROM_NAME
  |  FROM_UID: $FROM_UID
  |  MID: $MID
  |  MSG_TEXT: $MSG_TEXT
  |  TO_UID: $TO_UID
  |  UID: $UID
  |]
  """.trimMargin()
  }
}
