/*
 * Callbacks that KeyboardHelper fires when the visible window height changes.
 */
package com.solnerix.qui.helpers.keyboard

interface KeyboardListener {
    fun keyboardShown()
    fun keyboardHidden()
}
