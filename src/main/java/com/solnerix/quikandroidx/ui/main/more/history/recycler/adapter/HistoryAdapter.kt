/*
 * Creates the history list's view holders, one kind for each view type constant: date headers,
 * ucode headers and operation rows. Each HistoryItem reports one of these constants as its
 * viewType. viewHoldersMap ties that number to the factory that inflates the matching binding and
 * wraps it in a holder. HistoryDiffUtils is passed to the asynchronous base adapter to compare
 * item lists.
 */
package com.solnerix.quikandroidx.ui.main.more.history.recycler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterHistoryDateHeaderBinding
import com.solnerix.quikandroidx.databinding.AdapterHistoryItemBinding
import com.solnerix.quikandroidx.databinding.AdapterHistoryUcodeHeaderBinding
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryDiffUtils
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders.DateHistoryViewHolder
import com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders.HistoryViewHolder
import com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders.OrderHistoryViewHolder
import com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders.UCodeHistoryViewHolder
import java.util.HashMap

class HistoryAdapter: QBaseAsyncAdapter<HistoryContent, HistoryItem, HistoryViewHolder<*>>(HistoryDiffUtils()) {

    /**
     * These view type keys must stay distinct and match the keys of viewHoldersMap, because a
     * viewType with no entry there has no factory.
     */
    companion object{
        const val DATE_HEADER_ITEM = 0
        const val UCODE_HEADER_ITEM = 1
        const val OPERATION_ITEM = 2

    }

    /**
     * Function references store factories that run only when a holder of that type is needed; for
     * example, an item with viewType 1 gets createUCodeHistoryViewHolder.
     */
    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> HistoryViewHolder<*>> = hashMapOf(
                                                                          DATE_HEADER_ITEM to ::createDateHistoryViewHolder,
                                                                          UCODE_HEADER_ITEM to ::createUCodeHistoryViewHolder,
                                                                          OPERATION_ITEM to ::createOrderHistoryViewHolder
    )

    fun createDateHistoryViewHolder(parent: ViewGroup): DateHistoryViewHolder{
        // Inflating with the parent but attachToParent set to false gives the view the parent's
        // layout params and leaves attaching it to the RecyclerView.
        val binding = AdapterHistoryDateHeaderBinding.inflate(LayoutInflater.from(parent.context),
                                                                parent, false)
        return DateHistoryViewHolder(binding)
    }

    fun createOrderHistoryViewHolder(parent: ViewGroup): OrderHistoryViewHolder{
        val binding = AdapterHistoryItemBinding.inflate(LayoutInflater.from(parent.context),
                                                               parent, false)
        return OrderHistoryViewHolder(binding)
    }

    fun createUCodeHistoryViewHolder(parent: ViewGroup): UCodeHistoryViewHolder{
        val binding = AdapterHistoryUcodeHeaderBinding.inflate(LayoutInflater.from(parent.context),
                                                                parent, false)
        return UCodeHistoryViewHolder(binding)
    }
}
