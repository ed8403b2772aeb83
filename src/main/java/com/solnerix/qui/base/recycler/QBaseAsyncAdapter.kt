/*
 * ListAdapter base for QBaseItem rows. Subclasses supply viewHoldersMap, which maps a viewType to
 * a holder factory, and each bind hands the holder the item, its position, the background getter
 * and the listener. Partial updates go to bindByBitmask when the first payload is a
 * PayloadBitMask. The mask constants name a row's place in a group, and QBaseViewHolder turns that
 * place into a background.
 */
package com.solnerix.qui.base.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.solnerix.qui.base.recycler.entiy.PayloadBitMask
import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class QBaseAsyncAdapter<CONTENT : QBaseItemContent, TYPE : QBaseItem<CONTENT>, VH : QBaseViewHolder<CONTENT, TYPE>>(
        itemCallback: DiffUtil.ItemCallback<TYPE>
) : ListAdapter<TYPE, VH>(itemCallback) {

    private val defaultBackgroundGetter: AdapterCellBackgroundGetter = object : AdapterCellBackgroundGetter {}

    /** Row backgrounds by position in the group; override to use other shapes. */
    open fun getBackgroundGetter(): AdapterCellBackgroundGetter = defaultBackgroundGetter

    /** A field without accessors, so that [setListener] can stand beside it */
    @JvmField
    var listener: QBaseItemListener<CONTENT>? = null

    fun setListener(listener: QBaseItemListener<CONTENT>?) {
        this.listener = listener
    }

    abstract val viewHoldersMap: HashMap<Int, (ViewGroup) -> VH>

    /**
     * Returns null for positions outside the list, such as -1 or currentList.size, where getItem
     * would throw.
     */
    fun getItemAt(position: Int): QBaseItem<*>? =
            if (position in 0 until currentList.size) getItem(position) else null


    override fun getItemViewType(position: Int): Int =
            getItem(position).viewType

    open fun getUnknownViewHolderTypeException(): IllegalArgumentException? = IllegalArgumentException("Unknown ViewHolder Type!")

    /**
     * The flags are changed in place on the current items, so DiffUtil does not see the change;
     * the two notifyItemChanged calls make both rows rebind with their new backgrounds.
     */
    fun setSelectedItem(newSelectedPosition: Int, oldSelectedPosition: Int) {
        getItemAt(newSelectedPosition)?.isSelected = true
        getItemAt(oldSelectedPosition)?.isSelected = false

        this.notifyItemChanged(oldSelectedPosition)
        this.notifyItemChanged(newSelectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // With one factory, every viewType goes to it, so a subclass with a single row type does
        // not need matching keys; otherwise an unmapped viewType throws the configured exception.
        return if (viewHoldersMap.size == 1) {
            (viewHoldersMap.values.firstOrNull()?.invoke(parent)) ?: throw getUnknownViewHolderTypeException()!!
        } else {
            (viewHoldersMap[viewType]?.invoke(parent)) ?: throw getUnknownViewHolderTypeException()!!
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position), position, getBackgroundGetter(), this.listener)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, which super routes to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is checked, and any other payload type falls back to a full
            // bind.
            val bitMask = payloads.getOrNull(0) as? PayloadBitMask
            if (bitMask != null) {
                holder.bindByBitmask(getItem(position), bitMask, position, getBackgroundGetter(), this.listener)
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }

    companion object {
        const val NO_MASK = -1
        const val TOP_MASK = 0
        const val BOTTOM_MASK = 1
        const val CENTER_MASK = 2
        const val SINGLE_MASK = 3
    }
}
