/*
 * Binds one parameter row: its caption, its checkbox state, and click handlers that write the
 * choice back into the item content and report it to an AccountAddParamListener.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterAccountAddParamBinding

class AccountAddParamsViewHolder(
    override val binding: AdapterAccountAddParamBinding
) : QBaseViewHolder<AccountAddParamContent, AccountAddParamItem>(binding) {
    override fun bind(
        item: AccountAddParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<AccountAddParamContent>?
    ) {
        super.bind(item, position, bg, listener)
        // Without an AccountAddParamListener only the base binding runs, and the caption and
        // checkbox are left untouched.
        val l = listener as? AccountAddParamListener ?: return
        binding.tvCaption.text = item.content.paramName
        // Clears the old handler first, so setting isChecked on a recycled view does not fire a
        // callback for the previous item.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = item.content.isSelected
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            item.content.isSelected = isChecked
            l.onClick(item.content, position)
        }
        // Tapping the row toggles the checkbox, which reaches onClick through the handler above.
        binding.root.setOnClickListener {
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        }
        binding.info.setOnClickListener {
            l.onInfoClick(item.content)
        }
    }

}
