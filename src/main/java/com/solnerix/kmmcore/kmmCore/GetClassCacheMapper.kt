/*
 * Builds a CLASS_CACHE from a code and two Long values, in the order GetClassCacheCursorMapper
 * reads them.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.CLASS_CACHE
import kotlin.jvm.functions.Function3

object GetClassCacheMapper : Function3<String, Long, Long, CLASS_CACHE> {
  override fun invoke(
    C_CODE_: String,
    p2: Long,
    p3: Long
  ): CLASS_CACHE = CLASS_CACHE(C_CODE_, p2, p3)
}
