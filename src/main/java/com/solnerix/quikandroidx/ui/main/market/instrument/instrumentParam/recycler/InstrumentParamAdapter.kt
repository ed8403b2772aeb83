/*
 * Builds the RecyclerView adapter for the instrument parameter screen. It inherits list handling
 * from QBaseAsyncAdapter, compares items with InstrumentParamDU, and supplies a table that maps
 * each integer view type to a factory that creates the matching view holder. Every factory follows
 * the same pattern: inflate a view-binding layout against the parent without attaching it, then
 * wrap the binding in a holder that is a CommonInstrumentParamVH.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterInstrumentAddButtonBinding
import com.solnerix.quikandroidx.databinding.AdapterInstrumentBookmarkBinding
import com.solnerix.quikandroidx.databinding.AdapterInstrumentHeaderDivBinding
import com.solnerix.quikandroidx.databinding.AdapterInstrumentNotificationBinding
import com.solnerix.quikandroidx.databinding.AdapterInstrumentOrderBinding
import com.solnerix.quikandroidx.databinding.AdapterInstrumentParamBinding
import com.solnerix.quikandroidx.databinding.AdapterInstrumentPositionBinding
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamContent
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.CommonInstrumentParamVH
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentAddButtonViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentBookmarkViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentDepoPositionViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentFutPositionViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentHeaderViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentNotificationViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentOrderViewHolder
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.recycler.viewHolders.InstrumentSecParamViewHolder

import java.util.HashMap

/**
 * The content, item and holder type arguments match those of InstrumentParamDU, so the diff
 * callback passed to the base constructor compares the same item type that this adapter holds.
 */
class InstrumentParamAdapter : QBaseAsyncAdapter<CommonInstrumentParamContent, CommonInstrumentParamItem, CommonInstrumentParamVH<*>>(InstrumentParamDU()) {

    // View type -> view holder factory
    override val viewHoldersMap: HashMap<Int, (view: ViewGroup) -> CommonInstrumentParamVH<*>> = hashMapOf(
        1 to this::createInstrumentAddButtonViewHolder,
        6 to this::createInstrumentBookmarkViewHolder,
        0 to this::createInstrumentHeaderViewHolder,
        5 to this::createInstrumentNotificationViewHolder,
        4 to this::createInstrumentOrderViewHolder,
        2 to this::createInstrumentDepoPositionViewHolder,
        3 to this::createInstrumentFutPositionViewHolder,
        7 to this::createInstrumentSecParamViewHolder
    )

    /**
     * Passing parent lets the inflater apply the parent's layout params. Passing false leaves
     * attaching to RecyclerView, so the view has no parent yet when RecyclerView adds it.
     */
    fun createInstrumentAddButtonViewHolder(parent: ViewGroup): InstrumentAddButtonViewHolder =
        AdapterInstrumentAddButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentAddButtonViewHolder(binding) }

    fun createInstrumentBookmarkViewHolder(parent: ViewGroup): InstrumentBookmarkViewHolder =
        AdapterInstrumentBookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentBookmarkViewHolder(binding) }

    /**
     * Inflates the same position layout as the Fut position factory below, and only the holder
     * class differs. A change to AdapterInstrumentPositionBinding therefore affects both view type
     * 2 and view type 3.
     */
    fun createInstrumentDepoPositionViewHolder(parent: ViewGroup): InstrumentDepoPositionViewHolder =
        AdapterInstrumentPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentDepoPositionViewHolder(binding) }

    /**
     * Registered under key 3. It shares its binding class with key 2, so a holder that needs
     * different views cannot diverge here without its own layout.
     */
    fun createInstrumentFutPositionViewHolder(parent: ViewGroup): InstrumentFutPositionViewHolder =
        AdapterInstrumentPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentFutPositionViewHolder(binding) }

    /**
     * Registered under key 0 and inflates the header-divider binding. It is the only factory that
     * uses that layout.
     */
    fun createInstrumentHeaderViewHolder(parent: ViewGroup): InstrumentHeaderViewHolder =
        AdapterInstrumentHeaderDivBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentHeaderViewHolder(binding) }

    fun createInstrumentNotificationViewHolder(parent: ViewGroup): InstrumentNotificationViewHolder =
        AdapterInstrumentNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentNotificationViewHolder(binding) }

    fun createInstrumentOrderViewHolder(parent: ViewGroup): InstrumentOrderViewHolder =
        AdapterInstrumentOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentOrderViewHolder(binding) }

    /**
     * Registered under key 7, the highest view type in the map. It inflates the param binding,
     * unlike the position, order and notification factories.
     */
    fun createInstrumentSecParamViewHolder(parent: ViewGroup): InstrumentSecParamViewHolder =
        AdapterInstrumentParamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding -> InstrumentSecParamViewHolder(binding) }

}
