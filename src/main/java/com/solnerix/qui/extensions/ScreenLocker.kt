/*
 * Blocks or restores touch input on the implementer's window by toggling FLAG_NOT_TOUCHABLE, and a
 * null window makes the call do nothing.
 */
package com.solnerix.qui.extensions

import android.view.Window
import android.view.WindowManager

interface ScreenLocker {
    val screenWindow: Window?

    fun setScreenLockStatus(isLocked: Boolean) {
        val window = screenWindow ?: return
        if(isLocked)
            // Passing the flag as its own mask changes only that bit.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        else
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
