/*
 * Row label with short name and code; its mutable flags skip equality.
 */
package com.solnerix.quikandroidx.ui.main.market.entity

data class RowHeaderData(
    val shortName: String,
    val csCode: String
){
    var backgroundColorValue : Boolean = false
    var isBottom : Boolean = false
}
