/*
 * Declares one no-argument method, updateFontScale, for implementers to define.
 */
package com.solnerix.qui.base

interface FontScaler {
    fun updateFontScale()
}
