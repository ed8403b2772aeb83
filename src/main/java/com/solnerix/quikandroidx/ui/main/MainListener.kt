/*
 * Callbacks for bottom navigation visibility, two flags and one disable action.
 */
package com.solnerix.quikandroidx.ui.main

interface MainListener {
    fun setBottomNavigationVisibility(visibility: Boolean)

    fun setCanOpenTwoFactor(canOpenTwoFactor: Boolean)

    fun disableTranMessage()

    fun fromNewNotification(fromNewNotification: Boolean)
}
