/*
 * Holds a market bookmark's name, codes, parameter names, flags and sort settings as a
 * serializable class; defaults fill any fields missing from decoded input.
 */
package com.solnerix.kmmcore.utils.marketbookmark

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MarketBookmark {
    var sortColumn: String = ""
    var name: String = ""
    var csCodes: ArrayList<String> = ArrayList()
    var paramNames: ArrayList<String> = ArrayList()
    var isSelected: Boolean = false
    var isOffering: Boolean = false
    var isPortfolio: Boolean = false
    /**
     * Defaults to true, unlike the other flags.
     */
    var isNeedToShow: Boolean = true
    var sortedType: MarketBookmarkWrapper.SortedType = MarketBookmarkWrapper.SortedType.DEFAULT

    // Not serialized; starts empty after decoding
    @Transient
    var csCodesSorted: ArrayList<String> = ArrayList()
}
