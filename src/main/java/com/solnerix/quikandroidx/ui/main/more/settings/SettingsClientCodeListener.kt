/*
 * Adds callbacks for editing a client code's custom name and toggling whether it is active.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import com.solnerix.qui.base.recycler.QBaseItemListener

interface SettingsClientCodeListener : QBaseItemListener<SettingsClientCodeContent> {
    fun onEditClientCodeCustomName(item: SettingsClientCodeContent)
    fun onClientCodeActiveChange(item: SettingsClientCodeContent, isActive: Boolean)
}
