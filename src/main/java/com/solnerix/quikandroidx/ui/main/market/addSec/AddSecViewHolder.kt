/*
 * Binds one security row: it shows or hides the left icon, fills the three text lines and the
 * optional date, and wires the icon, row and more-button clicks to the listener.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import android.view.View
import androidx.core.content.ContextCompat
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterAddSecBinding

class AddSecViewHolder(binding: AdapterAddSecBinding) :
    CommonAddSecViewHolder<AdapterAddSecBinding>(binding) {
    override fun bind(
        item: CommonAddSecItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonAddSecContent>?
    ) {
        // Nothing is bound unless the listener is non-null and the item is an AddSecItem, so in
        // any other case a recycled view keeps its old contents.
        val addSecItem = item as? AddSecItem
        listener?.let { listen ->
            addSecItem?.let { holderItem ->
                super.bind(addSecItem, position, bg, listen)
                val content = holderItem.content
                binding.apply {
                    ivEdit.visibility = if (content.leftIconVisibility) View.VISIBLE else View.GONE
                    // -1 means no icon is set and the old drawable stays; getLeftIcon only pairs
                    // -1 with a hidden icon.
                    if (content.leftIconId != -1) {
                        ivEdit.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                content.leftIconId
                            )
                        )
                    }
                    tvTopValue.text = content.topValue
                    tvMiddleValue.text = content.middleValue
                    tvBottomValue.text = content.bottomValue
                    tvDateValue.visibility =
                        if (content.dateVisibility) View.VISIBLE else View.GONE
                    tvDateValue.text = content.dateValue
                }
                (listen as AddSecListener).apply {
                    binding.ivEdit.setOnClickListener {
                       (listen as AddSecListener).onLeftIconInstrumentClick(content.csCode, absoluteAdapterPosition)
                    }
                    binding.root.setOnClickListener {
                        (listen as AddSecListener).onInstrumentClick(content.csCode)
                    }
                    binding.ibMore.setOnClickListener {
                        (listen as AddSecListener).onRightSelectedInstrumentClick(content.csCode)
                    }
                }
            }
        }
    }
}
