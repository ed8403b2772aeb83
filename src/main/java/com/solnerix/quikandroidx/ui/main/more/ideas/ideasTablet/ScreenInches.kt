/*
 * Closed set of four singleton cases, so a when over them needs no else.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

sealed class ScreenInches {
    object MT8: ScreenInches()
    object LT8: ScreenInches()
    object MT4: ScreenInches()
    object LT4: ScreenInches()
}
