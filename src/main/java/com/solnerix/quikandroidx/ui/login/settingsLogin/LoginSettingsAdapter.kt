/*
 * Lists SettingsContent rows: each SettingItem reports view type 0, which viewHoldersMap maps to
 * createVH, and SettingDU drives the diffing.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.SettingsLoginListviewRowBinding

/***
 *  Адаптер для хранения History Login'ов
 */

class LoginSettingsAdapter : QBaseAsyncAdapter<SettingsContent, SettingItem, SettingVH>(SettingDU()) {
    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> SettingVH> = hashMapOf(
        0 to ::createVH
    )

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself.
     */
    fun createVH(parent: ViewGroup): SettingVH {
        return SettingVH(SettingsLoginListviewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


}
