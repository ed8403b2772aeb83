/*
 * Adapter for the add-security list. Assigning items submits the list for asynchronous diffing
 * against AddSecDiffUtils. viewHoldersMap picks a holder factory by view type. updateItem flips a
 * row's favorite icon in place and rebinds that row.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.AdapterCellBackgroundGetter
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.AdapterAddSecBinding
import com.solnerix.quikandroidx.databinding.AdapterAddSecHeaderBinding

class AddSecsAdapter :
    QBaseAsyncAdapter<CommonAddSecContent, CommonAddSecItem, CommonAddSecViewHolder<*>>(
        AddSecDiffUtils()
    ) {

    override fun getBackgroundGetter(): AdapterCellBackgroundGetter {
        return super.getBackgroundGetter()
    }

    /**
     * Only assigning a new list calls submitList; changing the current list in place triggers no
     * update.
     */
    var items: ArrayList<CommonAddSecItem> = ArrayList()
        set(value) {
            field = value
            submitList(value)
        }

    /**
     * The keys are the CommonAddSecItem view-type constants.
     */
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> CommonAddSecViewHolder<*>> = hashMapOf(
        CommonAddSecItem.HEADER_TYPE to ::createAddSecHeaderViewHolder,
        CommonAddSecItem.ADD_SEC_TYPE to ::createAddSecViewHolder
    )

    private fun createAddSecHeaderViewHolder(parent: ViewGroup): AddSecHeaderViewHolder {
        return AddSecHeaderViewHolder(
            AdapterAddSecHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun createAddSecViewHolder(parent: ViewGroup): AddSecViewHolder {
        return AddSecViewHolder(
            AdapterAddSecBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The icon toggles only in None mode, between favorites on and off. Content is changed in
     * place, and passing the item as the payload rebinds just that row; other modes still notify.
     */
    fun updateItem(position: Int) {
        (getItem(position) as? AddSecItem)?.apply {
            with(content) {
                if (leftIconType == AddSecViewMode.None) {
                    leftIconId = if (leftIconId == R.drawable.icon_favorites_on) {
                        R.drawable.icon_favorites_off
                    } else {
                        R.drawable.icon_favorites_on
                    }
                }
            }
            notifyItemChanged(position, this)
        }
    }
}
