/*
 * Shared parent of the instrument parameter row holders: it ties QBaseViewHolder to
 * CommonInstrumentParamContent and CommonInstrumentParamItem for every subclass.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders

import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem

abstract class CommonInstrumentParamVH<B : ViewBinding> (binding: B) : QBaseViewHolder<CommonInstrumentParamContent, CommonInstrumentParamItem>(binding){
    /**
     * Overridden with the concrete type B so each subclass reaches its own views without casting.
     */
    override val binding: B = binding
}
