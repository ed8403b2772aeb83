/*
 * Binds one account parameter row. The base bind runs first, then the caption is filled in and a
 * tap on the whole row is reported to the listener with the row's content and position.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.params

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterAccountParamBinding

class AccountParamViewHolder(
    override val binding: AdapterAccountParamBinding
) : QBaseViewHolder<AccountParamContent, AccountParamItem>(binding) {
    override fun bind(
        item: AccountParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<AccountParamContent>?
    ) {
        // The base bind runs before the caption and click handler are set, so these row-specific
        // settings come last.
        super.bind(item, position, bg, listener)
        binding.apply {
            tvCaption.text = item.content.caption
            // The listener receives the position passed to this bind call. With no listener, a tap
            // does nothing.
            root.setOnClickListener {
                listener?.onClick(item.content, position)
            }
        }
    }
}
