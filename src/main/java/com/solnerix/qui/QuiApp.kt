/*
 * Keeps one process-wide, nullable Context that callers store once and read later.
 */
package com.solnerix.qui

import android.content.Context

object QuiApp {
    var appContext: Context? = null
        /**
         * It stays null until setAppContext is called, and only that method can change it.
         */
        private set

    fun setAppContext(context: Context?) {
        appContext = context
    }
}
