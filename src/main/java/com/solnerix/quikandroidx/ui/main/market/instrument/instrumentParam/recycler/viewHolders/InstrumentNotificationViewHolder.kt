/*
 * Binds a notification row that shows a parameter name and a volume text. Taps on the whole row
 * are forwarded to the listener with the content and position.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterInstrumentNotificationBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentNotificationItem

class InstrumentNotificationViewHolder (binding: AdapterInstrumentNotificationBinding) : CommonInstrumentParamVH<AdapterInstrumentNotificationBinding>(binding) {

    override fun bind(
        item: CommonInstrumentParamItem,
        position: Int,
        bg: AdapterCellBackgroundGetter,
        listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
        super.bind(item, position, bg, listener)
        // This check runs after super.bind, so the base bind sees every item. A row holding a
        // different item type is left unfilled by this method.
        val model = item as? InstrumentNotificationItem ?: return

        with(binding){
            instrParam.text = model.content.paramName
            instrVolume.text = model.content.volume
        }

        // Without a listener no row click handler is set.
        listener ?: return
        binding.root.setOnClickListener {
            listener.onClick(model.content, position)
        }
    }
}
