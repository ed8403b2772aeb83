/*
 * Header row; unlike the other items, it takes its type from the caller.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities

class HeaderItem(
    type: String
) : PortfolioItem(type) {
    var isFut = false
    var volumeDouble = 0.0
    var name = ""
    var volume = ""
    var volumePercent = ""
}
