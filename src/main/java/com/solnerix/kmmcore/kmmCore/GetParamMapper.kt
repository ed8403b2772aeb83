/*
 * Builds a PARAM from the nine values GetParamCursorMapper reads, with the optional list already
 * decoded. Each value goes to the constructor in order, unchanged.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.PARAM
import kotlin.jvm.functions.Function9

object GetParamMapper : Function9<Long, String, String, String, String, Int, Long, Int,
    List<String>?, PARAM> {
  override fun invoke(
    p1: Long,
    CCODE_: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    p6: Int,
    p7: Long,
    p8: Int,
    p9: List<String>?
  ): PARAM = PARAM(p1, CCODE_, QUIK_NAME, LONG_NAME, NAME, p6, p7, p8, p9)
}
