/*
 * Wraps one SettingsContent; view type 0 matches the adapter's only holder factory.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class SettingItem(override val content: SettingsContent) : QBaseItem<SettingsContent>() {
    override var viewType = 0
}
