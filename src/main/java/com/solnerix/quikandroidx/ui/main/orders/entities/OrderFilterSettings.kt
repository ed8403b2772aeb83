/*
 * Holds mutable order filter state: an integer type, search text and filter strings.
 */
package com.solnerix.quikandroidx.ui.main.orders.entities

import java.util.HashSet

class OrderFilterSettings {
    var activeOrderType: Int = 0
    var searchQuery: String = ""
    var currentFilter: HashSet<String> = HashSet()
}
