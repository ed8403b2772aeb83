/*
 * Binds an InstrumentDepoLimitItem into the shared position layout. It writes an account line, the
 * quantity with a price, and the change in the content's own color. When a listener is present,
 * taps anywhere on the row are passed to it with the content and position.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterInstrumentPositionBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentDepoLimitItem
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.visible

class InstrumentDepoPositionViewHolder (binding: AdapterInstrumentPositionBinding) : CommonInstrumentParamVH<AdapterInstrumentPositionBinding>(binding) {

    override fun bind(
        item: CommonInstrumentParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
        super.bind(item, position, bg, listener)
        val model = item as? InstrumentDepoLimitItem ?: return

        // The secondary value view is switched off here, yet its text is still filled below. That
        // text only shows if something later makes the view visible again.
        binding.positionSecValue.visible(false)

        binding.positionClientCode.text = "${UIExtension.getResString(com.solnerix.quikandroidx.R.string.on_account)} ${model.content.clientCode}"

        // The currency is appended only when curr is non-empty. For example, price 101.5 with curr
        // USD gives "101.5 USD"; with an empty curr it gives just "101.5".
        val priceWithCurrency = if (model.content.curr.isNotEmpty()) "${model.content.price} ${model.content.curr}" else model.content.price
        binding.positionSecValue.text = "${model.content.volume}${model.content.symbol}"
        // Reads as qty, then the portfolio_price string, then the price text built above,
        // separated by spaces.
        binding.positionInfo.text = "${model.content.qty} ${UIExtension.getResString(com.solnerix.quikandroidx.R.string.portfolio_price)} $priceWithCurrency"
        // The symbol follows the change after a space, whereas in the secondary value it is glued
        // directly to the volume.
        binding.positionChange.text = "${model.content.change} ${model.content.symbol}"
        binding.positionChange.setTextColor(model.content.textColor)

        // With no listener the method stops here and sets no row click handler.
        listener ?: return
        binding.root.setOnClickListener {
            listener.onClick(model.content, position)
        }
    }
}
