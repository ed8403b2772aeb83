/*
 * Integer codes stored in MenuItem.screenType, kept as constants in an interface companion so
 * callers compare plain Ints. Every value is distinct: the More tab and extras added to the More
 * list use negative codes.
 */
package com.solnerix.quikandroidx.ui.main

interface ScreenType {
    companion object {
        const val MORE = -1
        const val NEW_IN_VERSION = -2
        const val WEB = -3
        const val EXIT = -4
        const val HELP = -5
        const val MARKET = 0
        const val ORDER = 1
        const val PORTFOLIO = 2
        const val PORTFOLIO_TABLET = 3
        const val NOTIFICATION = 4
        const val NEWS = 5
        const val IDEAS = 6
        const val IDEAS_TABLET = 7
        const val INSTRUCTION = 8
        const val BROKER_MESSAGE = 9
        const val SYSTEM_MESSAGE = 10
        const val SETTINGS = 11
        const val HISTORY = 12
    }
}
