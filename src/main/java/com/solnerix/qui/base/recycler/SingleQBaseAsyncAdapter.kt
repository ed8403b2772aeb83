/*
 * Adapter base for lists with one row type. The builder is stored under key 0, and because the
 * parent uses the only map entry for every viewType, the key value never matters.
 */
package com.solnerix.qui.base.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.solnerix.qui.base.recycler.entiy.QBaseItem
import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

@Deprecated("Мертворожденный но есть потенциал")
abstract class SingleQBaseAsyncAdapter<CONTENT : QBaseItemContent, TYPE : QBaseItem<CONTENT>, VH : QBaseViewHolder<CONTENT, TYPE>>(
        itemCallback: DiffUtil.ItemCallback<TYPE>,
        vhBuilder: ((ViewGroup) -> VH)
) : QBaseAsyncAdapter<CONTENT, TYPE, VH>(itemCallback) {

    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> VH> = hashMapOf(Pair(0, vhBuilder))
}
