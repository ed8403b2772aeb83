package com.solnerix.quikandroidx.ui.login

/**
 * Single-method callback asking an implementer to restart its activity.
 */
interface RestartActivityListener {
    fun restartActivity()
}
