/*
 * Data for one instrument row in the add-instrument list: code, left icon settings, three text
 * lines and an optional date. Only leftIconId is mutable, and changing it changes equality.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

data class AddSecContent(
    val csCode: String,
    val leftIconType: AddSecViewMode,
    val leftIconVisibility: Boolean,
    var leftIconId: Int,
    val topValue: String,
    val middleValue: String,
    val bottomValue: String,
    val dateVisibility: Boolean,
    val dateValue: String
): CommonAddSecContent()
