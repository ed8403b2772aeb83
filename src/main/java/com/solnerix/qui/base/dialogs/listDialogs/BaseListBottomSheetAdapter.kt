/*
 * Base adapter for list-dialog rows, built on QBaseAsyncAdapter with the list-dialog diff helper,
 * where assigning items both stores the list and submits it.
 */
package com.solnerix.qui.base.dialogs.listDialogs

import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter

abstract class BaseListBottomSheetAdapter<C : BaseListBottomSheetContent, I : BaseListBottomSheetItem<C>,
        VH : BaseListBottomSheetViewHolder<C, I>>(diffUtils: BaseListBottomSheetDiffUtils<C, I>) :
    QBaseAsyncAdapter<C, I, VH>(diffUtils) {

    var items = arrayListOf<I>()
        set(value) {
            field = value
            // submitList receives the same list instance that items now holds.
            submitList(value)
        }

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter = super.getBackgroundGetter()
}
