/*
 * Holds a state value s with its background resource bg.
 */
package com.solnerix.quikandroidx.utils.ui

class QNButtonState(val s: Int, val bg: Int)
