/*
 * Mutable holder for three volume maxima, each starting at zero.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.entities

class QuoteInfo {
    var maxBuyVolume = 0.0
    var maxSellVolume = 0.0
    var maxVolume = 0.0
}
