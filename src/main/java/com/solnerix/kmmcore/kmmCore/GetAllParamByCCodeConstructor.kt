/*
 * Packs the nine parameter column values into a PARAM in constructor order. ENUM_SESC is the only
 * nullable field and is passed on unchanged, so an absent list stays null.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.PARAM

internal object GetAllParamByCCodeConstructor : Function9<Long, String, String, String, String, Int,
    Long, Int, List<String>?, PARAM> {
  override operator fun invoke(
    ID: Long,
    CCODE_: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    ISNUMERIC: Int,
    UPDATE_MS_T: Long,
    UPDATE_OCR_VERSION: Int,
    ENUM_SESC: List<String>?
  ): PARAM = PARAM(
    ID,
    CCODE_,
    QUIK_NAME,
    LONG_NAME,
    NAME,
    ISNUMERIC,
    UPDATE_MS_T,
    UPDATE_OCR_VERSION,
    ENUM_SESC
  )
}
