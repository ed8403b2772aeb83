/*
 * Binds one parameter row: it shows the row's two texts and mirrors its checked flag on a
 * checkbox. Checkbox changes are written back into the content and reported to the listener with
 * the row position.
 */
package com.solnerix.quikandroidx.ui.main.market.bookmarksParam.addParam

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.AdapterAddBookmarkParamBinding

class AddBookmarkParamViewHolder(
    override val binding: AdapterAddBookmarkParamBinding
) : QBaseViewHolder<AddBookmarkParamContent, AddBookmarkParamItem>(binding) {
    override fun bind(
        item: AddBookmarkParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<AddBookmarkParamContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.tvTop.text = item.content.topValue
        binding.tvBottom.text = item.content.bottomValue

        // Detaching the old listener first keeps the programmatic check below, including on
        // recycled views, from writing into the item or firing the listener.
        binding.chbChecked.setOnCheckedChangeListener(null)
        binding.chbChecked.isChecked = item.content.isChecked

        binding.chbChecked.setOnCheckedChangeListener { _, isChecked ->
            item.content.isChecked = isChecked
            listener?.onClick(item.content, position)
        }

        // Tapping anywhere on the row toggles the checkbox, so the change still goes through the
        // checkbox listener above.
        binding.root.setOnClickListener {
            binding.chbChecked.isChecked = !binding.chbChecked.isChecked
        }
    }
}
