/*
 * Holds one market table cell's code, parameter name, and text and numeric values; the text color
 * is resolved once, at construction.
 */
package com.solnerix.quikandroidx.ui.main.market.entity

import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.getResColor

data class CellData (
    val csCode: String,
    val paramName: String,
    val paramValue: String,
    val paramValueDouble: Double,
    val textColor: Int = R.color.text_main.getResColor()
){
    /**
     * Body flags stay outside equals, hashCode and copy.
     */
    var backgroundColorValue : Boolean = false
    var isBottom : Boolean = false
    var isLast : Boolean = false

}
