/*
 * Binds a header row by running the base bind and then setting the root view's text to the header
 * title.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import android.widget.TextView

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterAddSecHeaderBinding

class AddSecHeaderViewHolder(
    binding: AdapterAddSecHeaderBinding
): CommonAddSecViewHolder<AdapterAddSecHeaderBinding>(binding) {

    override fun bind(
        item: CommonAddSecItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonAddSecContent>?
    ) {
        // Any other item type returns here, skipping even the base bind. A root that is not a
        // TextView gets no title.
        if (item !is AddSecHeaderItem) {
            return
        }
        super.bind(item, position, bg, listener)
        (binding.root as? TextView)?.text = item.content.title
    }
}
