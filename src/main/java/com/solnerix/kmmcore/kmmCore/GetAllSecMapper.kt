/*
 * Builds a SEC from twenty row values, with the same signature and body as GetAllSecByCCodeMapper;
 * only the name of the second parameter differs.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.SEC
import kotlin.jvm.functions.Function20

object GetAllSecMapper : Function20<Long, String, String, String?, String?, String, Int, Double, String?, String, String, Int, Int, Int, Int, Int, Int, Int, String, Int, SEC> {
  /**
   * Each parameter goes to the SEC constructor in its own position, without conversion.
   */
  override fun invoke(
    p1: Long,
    CCODE: String,
    SCODE: String,
    p4: String?,
    p5: String?,
    LONG_NAME: String,
    p7: Int,
    p8: Double,
    p9: String?,
    TRADE_CURRENCY: String,
    SNAME: String,
    p12: Int,
    p13: Int,
    p14: Int,
    p15: Int,
    p16: Int,
    p17: Int,
    p18: Int,
    ISIN: String,
    p20: Int
  ): SEC = SEC(p1, CCODE, SCODE, p4, p5, LONG_NAME, p7, p8, p9, TRADE_CURRENCY, SNAME, p12, p13, p14, p15, p16, p17, p18, ISIN,
      p20)
}
