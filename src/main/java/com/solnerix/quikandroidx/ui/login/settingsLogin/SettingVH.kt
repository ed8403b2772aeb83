/*
 * Fills a login history row with its title and subtitle, and forwards row taps and remove-button
 * taps to the listener.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.SettingsLoginListviewRowBinding

class SettingVH(override val binding: SettingsLoginListviewRowBinding) :
    QBaseViewHolder<SettingsContent, SettingItem>(binding) {

    override fun bind(
        item: SettingItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<SettingsContent>?
    ) {
        super.bind(item, position, bg, listener)

        binding.apply {
            settingsListviewTitle.text = item.content.title
            settingsListviewSubTitle.text = item.content.subtitle
            // Listeners are reset on every bind so they capture this item and position, not those
            // of a recycled row.
            root.setOnClickListener {
                listener?.onClick(item.content, position)
            }
            // The remove tap does nothing unless the listener also implements
            // ISettingsClickListener.
            settingsListviewImageButton.setOnClickListener {
                (listener as? ISettingsClickListener)?.onRemove(item.content)
            }
        }
    }
}
