/*
 * Binds one MoreItem to an ItemMoreBinding row, setting its icon, name, capped counter badge and
 * enabled state. Row taps are forwarded to the listener that the adapter passes in.
 */
package com.solnerix.quikandroidx.ui.main.more

import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.databinding.ItemMoreBinding

class MoreViewHolder(override val binding: ItemMoreBinding) : QBaseViewHolder<MoreContent, MoreItem>(binding) {

    /**
     * Включает или отключает все элементы карточки.
     */
    fun disableItems(isEnable: Boolean) {
        binding.root.isEnabled = isEnable
        binding.ivIcon.isEnabled = isEnable
        binding.ivArrow.isEnabled = isEnable
        binding.tvName.isEnabled = isEnable
        binding.tvCounter.isEnabled = isEnable
    }

    override fun bind(
        item: MoreItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<MoreContent>?
    ) {
        super.bind(item, position, bg, listener)
        binding.run {
            ivIcon.background = ContextCompat.getDrawable(root.context, item.content.iconId)
            tvName.text = item.content.name
            val counterValue = item.content.counter
            // A zero counter hides the badge; values above 9 show "9+", so 12 displays "9+" while
            // 5 displays "5".
            tvCounter.isGone = counterValue == 0
            tvCounter.text = if (counterValue > 9) "9+" else counterValue.toString()

            // Applied on every bind because views are recycled; a disabled root also keeps this
            // row's click listener from firing.
            disableItems(item.content.isEnable)


            // Setting clickListener
            root.setOnClickListener {
                // absoluteAdapterPosition is read at tap time, so it reflects any moves since
                // bind; with a null listener the tap does nothing.
                listener?.onClick(item.content, absoluteAdapterPosition)

            }
        }
    }
}
