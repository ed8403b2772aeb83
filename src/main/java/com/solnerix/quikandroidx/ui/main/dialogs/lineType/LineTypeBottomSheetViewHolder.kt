/*
 * Binds one line-type row: the base binding runs first, then the icon, caption text and caption
 * colour are taken from the content, and a click reports the row to the listener.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.lineType

import androidx.core.content.ContextCompat

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetViewHolder
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class LineTypeBottomSheetViewHolder(
    override val binding: AdapterAddSecBottomSheetBinding
) : BaseListBottomSheetViewHolder<
        LineTypeBottomSheetContent,
        LineTypeBottomSheetItem>(
    binding
) {
    override fun bind(
        item: LineTypeBottomSheetItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<LineTypeBottomSheetContent>?
    ) {
        super.bind(item, position, bg, listener)

        // The icon is set as the view's background drawable, so iconId must name a drawable
        // resource.
        binding.ivIcon.background = ContextCompat.getDrawable(
            binding.root.context,
            item.content.iconId
        )

        binding.tvCaption.text = item.content.name
        // textColor holds a colour resource id, not a colour value, so it is resolved against the
        // row's context here.
        binding.tvCaption.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                item.content.textColor
            )
        )

        // The click captures the position given to this bind call and is replaced each time the
        // row is bound again.
        binding.root.setOnClickListener {
            listener?.onClick(item.content, position)
        }
    }
}
