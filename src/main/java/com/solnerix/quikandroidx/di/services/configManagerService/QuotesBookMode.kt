/*
 * Two opposite-signed integer codes choose whether sell or buy quotes sit on top.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

object QuotesBookMode {
    const val SELL_ON_TOP = -1
    const val BUY_ON_TOP = 1
}
