/*
 * Holds immutable row data for one client code in settings: the code, an optional custom name, the
 * switch state and whether the switch can be changed.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

data class SettingsClientCodeContent(
    val clientCode: String,
    val customName: String,
    val isChecked: Boolean,
    val isEnabled: Boolean
) : QBaseItemContent()
