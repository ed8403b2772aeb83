/*
 * A closed set of badge kinds that the tablet badge adapter switches on, one singleton object per
 * kind.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

sealed class AvailableBadges {
    object InvestPeriod: AvailableBadges()
    object CurrentYield: AvailableBadges()
    object FactYield: AvailableBadges()
    object StopLoss: AvailableBadges()
    object AccountPart: AvailableBadges()
    object ExitPrice: AvailableBadges()
    object ClosePrice: AvailableBadges()
    object NewIdea: AvailableBadges()
}
