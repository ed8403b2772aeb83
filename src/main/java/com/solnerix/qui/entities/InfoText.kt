/*
 * Holds main and additional text with optional color, size and a bottom margin.
 */
package com.solnerix.qui.entities

data class InfoText(
    var text:String = "",
    var additationalText:String = "",
    var textColor:Int? = null,
    var textSize:Float? = null,
    var bottomMargin:Int = 0,
)
