/*
 * Diffs settings rows using the base comparison logic unchanged.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class SettingDU() : QBaseDiffUtils<SettingsContent, SettingItem>()
