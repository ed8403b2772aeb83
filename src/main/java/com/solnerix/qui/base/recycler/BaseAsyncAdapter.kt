/*
 * Generic ListAdapter base that diffs its list through the given DiffUtil.ItemCallback and keeps a
 * LayoutInflater for subclasses.
 */
package com.solnerix.qui.base.recycler

import android.view.LayoutInflater

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseAsyncAdapter<TYPE, VH: BaseViewHolder>(
    open val inflater: LayoutInflater,
    itemCallback: DiffUtil.ItemCallback<TYPE>
) : ListAdapter<TYPE, VH>(itemCallback) {

    /**
     * The getter builds a new exception on every read, and subclasses may override it with another
     * exception or null.
     */
    open val unknownViewHolderTypeException: IllegalArgumentException?
        get() = IllegalArgumentException("Unknown ViewHolder Type!")

    val NOT_FOUND = -1
}
