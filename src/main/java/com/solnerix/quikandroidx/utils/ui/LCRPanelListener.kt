/*
 * Callbacks that LCRPanel invokes when one of its three columns is tapped while the panel is
 * active.
 */
package com.solnerix.quikandroidx.utils.ui

interface LCRPanelListener {
    fun onLeftClick()
    fun onCenterClick()
    fun onRightClick()
}
