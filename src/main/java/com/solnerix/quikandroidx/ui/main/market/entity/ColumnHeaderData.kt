/*
 * Describes one column header's parameter, width and sort state; isLast is mutable and outside
 * equality.
 */
package com.solnerix.quikandroidx.ui.main.market.entity

import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper

data class ColumnHeaderData(
    val param: String,
    val width: Int,
    val paramName: String,
    val isSortedColumn: Boolean,
    val sortedType: MarketBookmarkWrapper.SortedType
){
    var isLast : Boolean = false
}
