/*
 * Immutable record of one trade class's settings: its codes and names, hash values, integer flags,
 * one Boolean flag and a permission value, with a multi-line text form that shows every field.
 */
package com.solnerix.kmmcore

/**
 * All 21 constructor properties take part in the generated equals, hashCode, copy and component
 * functions.
 */
data class TRADE_CLASS(
    val CCODE: String,
    val FIRM_ID: String,
    val SECS_HASH: Long,
    val PARAM_HASH: Long,
    val COMMON_BEHAVIOR: Long,
    val CNAME: String,
    val IS_FUTURES: Int,
    val IS_OFFERING: Boolean,
    val IS_CURRENCY: Int,
    val IS_REPO: Int,
    val IS_NEGOT: Int,
    val IS_OBLIGATION: Int,
    val ENABLE_QUOTES: Int,
    val ENABLE_TRAN: Int,
    val ENABLE_STOP: Int,
    val ENABLE_STOP_PERIOD: Int,
    val TYPE: Int,
    val SUB_TYPE: Int,
    val PERMS: Long,
    val TRAN_AVAILABLE: Int,
    val ENABLE_LIMIT: Int
) {

    /**
     * Replaces the data class's default one-line text with one field per line.
     */
    override fun toString(): String {
        // trimMargin cuts each line up to its '|' and drops the blank first and last lines, so the
        // text starts with "TRADE_CLASS [" and ends with "]".
        return """
  |TRADE_CLASS [
  |  CCODE: $CCODE
  |  FIRM_ID: $FIRM_ID
  |  SECS_HASH: $SECS_HASH
  |  PARAM_HASH: $PARAM_HASH
  |  COMMON_BEHAVIOR: $COMMON_BEHAVIOR
  |  CNAME: $CNAME
  |  IS_FUTURES: $IS_FUTURES
  |  IS_OFFERING: $IS_OFFERING
  |  IS_CURRENCY: $IS_CURRENCY
  |  IS_REPO: $IS_REPO
  |  IS_NEGOT: $IS_NEGOT
  |  IS_OBLIGATION: $IS_OBLIGATION
  |  ENABLE_QUOTES: $ENABLE_QUOTES
  |  ENABLE_TRAN: $ENABLE_TRAN
  |  ENABLE_STOP: $ENABLE_STOP
  |  ENABLE_STOP_PERIOD: $ENABLE_STOP_PERIOD
  |  TYPE: $TYPE
  |  SUB_TYPE: $SUB_TYPE
  |  PERMS: $PERMS
  |  TRAN_AVAILABLE: $TRAN_AVAILABLE
  |  ENABLE_LIMIT: $ENABLE_LIMIT
  |]
  """.trimMargin()
    }
}
