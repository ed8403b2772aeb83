/*
 * Binds an InstrumentFutHoldingItem into the same position layout as the depo holder. It writes an
 * account line, the quantity with the raw price, and the change colored by the content. Taps on
 * the row go to the listener when one is given.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterInstrumentPositionBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentFutHoldingItem
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.gone

class InstrumentFutPositionViewHolder (binding: AdapterInstrumentPositionBinding) : CommonInstrumentParamVH<AdapterInstrumentPositionBinding>(binding) {

    override fun bind(
        item: CommonInstrumentParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
        super.bind(item, position, bg, listener)
        val model = item as? InstrumentFutHoldingItem ?: return
        binding.positionClientCode.text =
            "${UIExtension.getResString(com.solnerix.quikandroidx.R.string.on_account)} ${model.content.clientCode}"
        // The secondary value is cleared and then gone(false) is applied to it.
        binding.positionSecValue.text = ""
        binding.positionSecValue.gone(false)
        binding.positionInfo.text =
                "${model.content.qty} ${UIExtension.getResString(com.solnerix.quikandroidx.R.string.portfolio_price)} ${model.content.price}"
        binding.positionChange.text = "${model.content.change}"
        binding.positionChange.setTextColor(model.content.textColor)

        // Without a listener the row gets no click handler.
        listener ?: return
        binding.root.setOnClickListener {
            listener.onClick(model.content, position)
        }
    }

}
