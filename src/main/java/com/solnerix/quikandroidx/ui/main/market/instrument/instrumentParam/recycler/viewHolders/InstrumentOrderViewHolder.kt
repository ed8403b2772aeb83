/*
 * Binds an order row: one line combines side, quantity and price, and a second shows the volume
 * text. Taps on the row go to the listener when one is given.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterInstrumentOrderBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentOrderItem
import com.solnerix.quikandroidx.utils.ui.UIExtension

class InstrumentOrderViewHolder (binding: AdapterInstrumentOrderBinding) : CommonInstrumentParamVH<AdapterInstrumentOrderBinding>(binding) {
    override fun bind(
        item: CommonInstrumentParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
        super.bind(item, position, bg, listener)
        val model = item as? InstrumentOrderItem ?: return

        with(binding){
            // For example, buyOrSell "Buy", qty 10 and price 250 give "Buy 10", then the
            // instr_order_by string, then "250", all separated by spaces.
            tradeInfo.text = "${model.content.buyOrSell} ${model.content.qty} ${UIExtension.getResString(R.string.instr_order_by)} ${model.content.price}"
            tradeVolume.text = model.content.volume
        }

        // Without a listener the row gets no click handler.
        listener ?: return
        binding.root.setOnClickListener {
            listener.onClick(model.content, position)
        }
    }

}
