/*
 * Holds one futures entry, with class and security codes and an Int expiry; toString lists every
 * field one per line via trimMargin.
 */
package com.solnerix.kmmcore

data class FUTURES (
  val CSCODE: String,
  val CLASS_NAME: String,
  val SNAME: String,
  val EXP_DATE: Int,
  val BASE_CCODE: String,
  val BASE_SCODE: String,
) {
  override fun toString(): String {
    return """
  |FUTURES [
  |  CSCODE: $CSCODE
  |  CLASS_NAME: $CLASS_NAME
  |  SNAME: $SNAME
  |  EXP_DATE: $EXP_DATE
  |  BASE_CCODE: $BASE_CCODE
  |  BASE_SCODE: $BASE_SCODE
  |]
  """.trimMargin()
  }
}
