/*
 * Row listener that adds a remove callback to the base item click.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import com.solnerix.qui.base.recycler.QBaseItemListener

interface ISettingsClickListener : QBaseItemListener<SettingsContent> {
    fun onRemove(content: SettingsContent)
}
