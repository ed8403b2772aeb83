/*
 * Supplies the async adapter's diff callback for client-code contents and items.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtils

class SettingsClientCodesDiffUtils : QBaseDiffUtils<SettingsClientCodeContent, SettingsClientCodeItem>()
