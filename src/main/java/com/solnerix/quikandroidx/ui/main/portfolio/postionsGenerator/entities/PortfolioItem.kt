/*
 * Base list row whose type is "0" unless a subclass passes one.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.entities

open class PortfolioItem(
    var type: String = "0"
) {

    var isFirst = false
    var isLast = false
    var isSingle = false

}
