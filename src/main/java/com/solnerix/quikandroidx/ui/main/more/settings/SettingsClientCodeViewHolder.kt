/*
 * Binds a client code row in settings: it shows the code and custom name, sets the active switch
 * from the content, and wires switch changes and edit taps to a SettingsClientCodeListener. The
 * listener is reached by a safe cast, so a listener of any other type gets no callbacks.
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import androidx.core.view.isVisible
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.ItemSettingsClienCodeBinding

class SettingsClientCodeViewHolder(
    override val binding: ItemSettingsClienCodeBinding
) : QBaseViewHolder<SettingsClientCodeContent, SettingsClientCodeItem>(binding) {
    override fun bind(
        item: SettingsClientCodeItem,
        position: Int ,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<SettingsClientCodeContent>?
    ) {
        super.bind(item, position, bg, listener)

        binding.tvClientCode.text = item.content.clientCode
        binding.tvCustomName.text = item.content.customName

        // An empty custom name sets the view to GONE, so it takes no space in the row.
        binding.tvCustomName.isVisible = item.content.customName.isNotEmpty()

        // Clearing the old handler before setting isChecked keeps this programmatic change,
        // including one left over from a recycled row, from firing onClientCodeActiveChange.
        binding.msClientCodeActive.setOnCheckedChangeListener(null)
        binding.msClientCodeActive.isChecked = item.content.isChecked
        binding.msClientCodeActive.isEnabled = item.content.isEnabled
        // The handler captures this bind's content, so a recycled holder reports the item it now
        // shows.
        binding.msClientCodeActive.setOnCheckedChangeListener { _, isChecked ->
            (listener as? SettingsClientCodeListener)?.onClientCodeActiveChange(item.content, isChecked)
        }

        // Tapping the edit icon passes the bound content, not the position.
        binding.ivEdit.setOnClickListener {
            (listener as? SettingsClientCodeListener)?.onEditClientCodeCustomName(item.content)
        }
    }
}
