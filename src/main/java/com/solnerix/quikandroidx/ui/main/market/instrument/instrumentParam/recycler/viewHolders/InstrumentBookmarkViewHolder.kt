/*
 * Binds a bookmark row by writing the content's name into its text view; this method sets no click
 * handler.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterInstrumentBookmarkBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentBookmarkItem

class InstrumentBookmarkViewHolder (binding: AdapterInstrumentBookmarkBinding) : CommonInstrumentParamVH<AdapterInstrumentBookmarkBinding>(binding) {

    override fun bind(
        item: CommonInstrumentParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
        // The type check comes before super.bind. A mismatched item returns without the base bind
        // running at all.
        val model = item as? InstrumentBookmarkItem ?: return
        super.bind(item, position, bg, listener)
        // Only the name is shown; no other content field is read.
        binding.tvBookmarkName.text = model.content.name
    }

}
