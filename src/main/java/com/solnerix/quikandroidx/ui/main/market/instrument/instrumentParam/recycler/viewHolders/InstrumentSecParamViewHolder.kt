/*
 * Fills one row of the instrument parameter list with a parameter name and its value. The base
 * bind runs first for every item, and the two text views are set only when the item is an
 * InstrumentSecParamItem.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.databinding.AdapterInstrumentParamBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentSecParamItem

class InstrumentSecParamViewHolder(binding: AdapterInstrumentParamBinding) : CommonInstrumentParamVH<AdapterInstrumentParamBinding>(binding) {

    override fun bind(
     item: CommonInstrumentParamItem,
     position: Int,
     bg: AdapterCellBackgroundGetter,
     listener: QBaseItemListener<CommonInstrumentParamContent>?
    ) {
     // The base bind runs before the type check, so items of every type get it.
     super.bind(item, position, bg, listener)
     // Any other item type leaves the row's text views as they were. The check also smart-casts
     // item, so the lines below can read its content fields.
     if(item !is InstrumentSecParamItem) return
         binding.paramName.text = item.content.paramName
         binding.paramPrice.text = item.content.paramValue

    }
}
