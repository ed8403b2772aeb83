/*
 * Holds one SEC row as an immutable data class; equality and hashing cover all twenty constructor
 * fields.
 */
package com.solnerix.kmmcore

data class SEC (
    val ID: Long,
    val CCODE: String,
    val SCODE: String,
    val BASE_SCODE: String?,
    val BASE_CCODE: String?,
    val LONG_NAME: String,
    val MAT_DATE: Int,
    val FACE_VALUE: Double,
    val FACE_UNIT: String?,
    val TRADE_CURRENCY: String,
    val SNAME: String,
    val SCALE: Int,
    val STEP: Int,
    val LOT: Int,
    val TYPE: Int,
    val SUB_TYPE: Int,
    val SPEC_FLAGS: Int,
    val QTY_SCALE: Int,
    val ISIN: String,
    val EXP_DATE: Int
    )
{
    /**
     * trimMargin strips everything up to each '|' and drops the blank first and last lines, so an
     * ID of 5 prints as '  ID: 5' under 'SEC ['; nullable fields print as null.
     */
    override fun toString(): String  = """
  |SEC [
  |  ID: $ID
  |  CCODE: $CCODE
  |  SCODE: $SCODE
  |  BASE_SCODE: $BASE_SCODE
  |  BASE_CCODE: $BASE_CCODE
  |  LONG_NAME: $LONG_NAME
  |  MAT_DATE: $MAT_DATE
  |  FACE_VALUE: $FACE_VALUE
  |  FACE_UNIT: $FACE_UNIT
  |  TRADE_CURRENCY: $TRADE_CURRENCY
  |  SNAME: $SNAME
  |  SCALE: $SCALE
  |  STEP: $STEP
  |  LOT: $LOT
  |  TYPE: $TYPE
  |  SUB_TYPE: $SUB_TYPE
  |  SPEC_FLAGS: $SPEC_FLAGS
  |  QTY_SCALE: $QTY_SCALE
  |  ISIN: $ISIN
  |  EXP_DATE: $EXP_DATE
  |]
  """.trimMargin()
}
