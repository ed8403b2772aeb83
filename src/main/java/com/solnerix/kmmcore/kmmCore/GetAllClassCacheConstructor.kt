/*
 * Packs the three class-cache column values into a CLASS_CACHE, in order, so it can serve wherever
 * a three-argument row factory is expected.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.CLASS_CACHE

internal object GetAllClassCacheConstructor : Function3<String, Long, Long, CLASS_CACHE> {
  override operator fun invoke(
    C_CODE: String,
    COUNT: Long,
    LAST_LOAD_MS_T: Long
  ): CLASS_CACHE = CLASS_CACHE(
    C_CODE,
    COUNT,
    LAST_LOAD_MS_T
  )
}
