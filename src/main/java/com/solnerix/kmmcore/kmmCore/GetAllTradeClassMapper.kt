/*
 * Builds a TRADE_CLASS from twenty-one row values, matching the lambda type
 * GetAllTradeClassCursorMapper expects. The values are passed on in order, unchanged.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.TRADE_CLASS
import kotlin.jvm.functions.Function21

object GetAllTradeClassMapper : Function21<String, String, Long, Long, Long, String, Int,
    Boolean, Int, Int, Int, Int, Int, Int, Int, Int, Int, Int, Long, Int, Int, TRADE_CLASS> {
  /**
   * The Boolean in slot 8 arrives already decoded from its stored integer.
   */
  override fun invoke(
    CCODE: String,
    FIRM_ID: String,
    p3: Long,
    p4: Long,
    p5: Long,
    CNAME: String,
    p7: Int,
    p8: Boolean,
    p9: Int,
    p10: Int,
    p11: Int,
    p12: Int,
    p13: Int,
    p14: Int,
    p15: Int,
    p16: Int,
    p17: Int,
    p18: Int,
    p19: Long,
    p20: Int,
    p21: Int
  ): TRADE_CLASS = TRADE_CLASS(CCODE, FIRM_ID, p3, p4, p5, CNAME, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16,
      p17, p18, p19, p20, p21)
}
