/*
 * Mutable ideas filter: two market toggles, both on by default, and search text.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

class IdeaFilterSettings {

    var isFoundMarket = true
    var isCurrencyMarket = true
    var searchQuery : String = ""

    val isAllTypesSelected: Boolean
        get() = isFoundMarket && isCurrencyMarket
}
