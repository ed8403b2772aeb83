/*
 * Declares keyboard show, hide and visibility query operations, plus listener add and remove.
 */
package com.solnerix.qui.extensions

import com.solnerix.qui.helpers.keyboard.KeyboardListener

interface KeyboardExtension {
    fun showKeyboard()
    fun hideKeyboard()

    fun addKeyboardListener(listener: KeyboardListener)
    fun removeKeyboardListener(listener: KeyboardListener)

    fun isKeyboardShown():Boolean
}
