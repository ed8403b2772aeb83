/*
 * Holds a class code with its two Long hash values, and toString prints each value on its own
 * line.
 */
package com.solnerix.kmmcore

data class CLASS_CACHE (
  val C_CODE: String,
  val SEC_PHASH: Long,
  val PARAM_PHASH: Long,
) {
  override fun toString(): String {
    return """
  |CLASS_CACHE [
  |  C_CODE: $C_CODE
  |  SEC_PHASH: $SEC_PHASH
  |  PARAM_PHASH: $PARAM_PHASH
  |]
  """.trimMargin()
  }
}
