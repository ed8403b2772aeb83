/*
 * Binds a row that holds a single button. The button's label comes from the content title, and a
 * tap on it is reported to the list listener with that content and the row position.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterInstrumentAddButtonBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentAddButtonItem

class InstrumentAddButtonViewHolder (binding: AdapterInstrumentAddButtonBinding) : CommonInstrumentParamVH<AdapterInstrumentAddButtonBinding>(binding) {

    override fun bind(
        item: CommonInstrumentParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
        super.bind(item, position, bg, listener)
        // The base bind has already run for every item. Items of any other type stop here, with no
        // label and no click handler set by this method.
        val model = item as? InstrumentAddButtonItem ?: return
        binding.addButton.text = model.content.title
        binding.addButton.setOnClickListener {
            // The listener is called null-safely, so with no listener the click handler is still
            // installed but does nothing. The position used is the one captured when bind ran.
            listener?.onClick(model.content, position)
        }
    }
}
