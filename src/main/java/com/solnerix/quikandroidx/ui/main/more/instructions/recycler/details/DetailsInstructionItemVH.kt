/*
 * Binds one detail row by running the base bind with its item, position, background getter and
 * optional listener, then filling the title and value views.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterDetailsInstructionItemBinding

class DetailsInstructionItemVH(
    override val binding: AdapterDetailsInstructionItemBinding
) : QBaseViewHolder<DetailsInstructionContent, DetailsInstructionItem>(binding) {
    override fun bind(
        item: DetailsInstructionItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<DetailsInstructionContent>?,
    ) {
        super.bind(item, position, bg, listener)
        // Both texts are replaced on every bind, so a recycled holder never keeps an earlier row's
        // title or value.
        binding.title.text = item.content.title
        binding.value.text = item.content.value
    }
}
