/*
 * Posts runnables to the main thread's looper, at once or after delay milliseconds, through a
 * fresh Handler.
 */
package com.solnerix.quikandroidx.utils.ui

import android.os.Handler
import android.os.Looper

object UIHelper {
    fun callOnUIThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
    fun callOnUIThreadWithDelayed(runnable: Runnable, delay: Long) { Handler(Looper.getMainLooper()).postDelayed(runnable, delay) }
}
