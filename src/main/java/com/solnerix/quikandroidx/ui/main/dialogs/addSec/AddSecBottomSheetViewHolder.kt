/*
 * Fills one sheet row from its item and reports taps to the adapter's listener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import androidx.core.content.ContextCompat
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class AddSecBottomSheetViewHolder(
    override val binding: AdapterAddSecBottomSheetBinding
) : BaseListBottomSheetViewHolder<
        AddSecBottomSheetContent,
        AddSecBottomSheetItem,
        >(binding) {

    override fun bind(
        item: AddSecBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<AddSecBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)
        // iconId must be a valid drawable resource, because getDrawable throws
        // Resources.NotFoundException for an unknown id.
        binding.ivIcon.background =
            ContextCompat.getDrawable(
                binding.root.context, item.content.iconId
            )

        binding.tvCaption.text = item.content.name
        // Reads absoluteAdapterPosition at tap time instead of the bound position, so the reported
        // index matches the row's current place. The fragment's click handler turns that index
        // into an action. With a null listener the tap does nothing.
        binding.root.setOnClickListener {
            listener?.onClick(item.content, absoluteAdapterPosition)
        }
    }
}
