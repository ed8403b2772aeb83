/*
 * Holds the mutable display text for a portfolio section header row, plus flags marking a futures
 * holding and whether the volume is shown.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities

data class PortfolioPositionHeaderContent(
    var name: String = "",
    var volume: String = "",
    var volumePercent: String = "",
    var isFutHolding: Boolean = false,
    var isShowVolume: Boolean = true
) : PortfolioPositionContent()
