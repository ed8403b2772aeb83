/*
 * Packs the nine parameter column values into a PARAM in constructor order. ENUM_SESC is the only
 * nullable field, and a null list reaches PARAM as null.
 */
package com.solnerix.kmmcore.kmmCore

import com.solnerix.kmmcore.PARAM

internal object GetAllParamConstructor : Function9<Long, String, String, String, String, Int, Long,
    Int, List<String>?, PARAM> {
  override operator fun invoke(
    ID: Long,
    CCODE: String,
    QUIK_NAME: String,
    LONG_NAME: String,
    NAME: String,
    ISNUMERIC: Int,
    UPDATE_MS_T: Long,
    UPDATE_OCR_VERSION: Int,
    ENUM_SESC: List<String>?
  ): PARAM = PARAM(
    ID,
    CCODE,
    QUIK_NAME,
    LONG_NAME,
    NAME,
    ISNUMERIC,
    UPDATE_MS_T,
    UPDATE_OCR_VERSION,
    ENUM_SESC
  )
}
