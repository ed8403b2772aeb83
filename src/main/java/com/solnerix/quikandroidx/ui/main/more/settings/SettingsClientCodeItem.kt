/*
 * Wraps a SettingsClientCodeContent as a recycler item with no added behavior.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class SettingsClientCodeItem(override val content: SettingsClientCodeContent) : QBaseItem<SettingsClientCodeContent>()
