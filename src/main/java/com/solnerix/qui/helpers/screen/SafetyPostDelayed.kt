/*
 * Posts an action to run after a delay, catching any exception it throws and printing a message
 * instead.
 */
package com.solnerix.qui.helpers.screen

import android.view.View

fun View.safetyPostDelayed(action: Runnable, delayMillis: Long) {
    this.postDelayed(
        {
            try {
                action.run()
            } catch (e: Exception) {
                println("POSTDELAYED CRASH!!! POWERTHREADS \\o/")
            }
        }, delayMillis
    )
}
