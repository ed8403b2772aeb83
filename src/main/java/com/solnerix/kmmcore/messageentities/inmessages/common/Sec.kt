/*
 * Holds one security's descriptive and trading fields as a kotlinx.serialization data class, where
 * only scode must be given and every other field falls back to a default.
 */
package com.solnerix.kmmcore.messageentities.inmessages.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys such as base_scode map onto camelCase properties through SerialName, while
 * unannotated properties like sname and subType use their own names as keys. The no-argument
 * constructor leaves out expDate, so it takes its default of 0, the same as matDate.
 */
@Serializable
data class Sec(
    val scode: String,
    @SerialName("base_scode")
    var baseSCode: String? = null,
    @SerialName("base_ccode")
    var baseCCode: String? = null,
    @SerialName("long_name")
    var longName: String = "",
    @SerialName("mat_date")
    var matDate: Int = 0,
    @SerialName("exp_date")
    var expDate: Int = 0,
    @SerialName("face_value")
    var faceValue: Double = 0.0,
    @SerialName("face_unit")
    var faceUnit: String? = null,
    @SerialName("trade_currency")
    var tradeCurrency: String = "",
    var sname: String = "",
    var scale: Int = 0,
    var step: Int = 0,
    var lot: Int = 0,
    var type: Int = 0,
    var subType: Int = 0,
    var specFlags: Int = 0,
    @SerialName("qty_scale")
    var qtyScale: Int = 0,
    var isin: String = ""
) {
    // Empty security with a blank code
    constructor() : this(
        scode = "",
        baseSCode = null,
        baseCCode = null,
        longName = "",
        matDate = 0,
        faceValue = 0.0,
        faceUnit = null,
        tradeCurrency = "",
        sname = "",
        scale = 0,
        step = 0,
        lot = 0,
        type = 0,
        subType = 0,
        specFlags = 0,
        qtyScale = 0,
        isin = ""
    )
}
