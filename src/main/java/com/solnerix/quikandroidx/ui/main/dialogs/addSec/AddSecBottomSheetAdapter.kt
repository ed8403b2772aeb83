/*
 * Supplies the sheet's list adapter, which builds each row's view holder by inflating the row
 * binding and takes its diffing from AddSecBottomSheetDiffUtils.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.quikandroidx.databinding.AdapterAddSecBottomSheetBinding

class AddSecBottomSheetAdapter : BaseListBottomSheetAdapter<
        AddSecBottomSheetContent,
        AddSecBottomSheetItem,
        AddSecBottomSheetViewHolder
        >(
    AddSecBottomSheetDiffUtils()
) {

    // The map holds a single factory under key 0, so every row built through it gets the same
    // layout and view holder type.
    override val viewHoldersMap: HashMap<Int, (ViewGroup) -> AddSecBottomSheetViewHolder> =
        hashMapOf(0 to ::createAddSecBottomSheetViewHolder)


    // Inflates with attachToRoot false so the row is not added to parent here, and the view holder
    // keeps the inflated binding.
    fun createAddSecBottomSheetViewHolder(parent: ViewGroup): AddSecBottomSheetViewHolder {
        return AddSecBottomSheetViewHolder(
            AdapterAddSecBottomSheetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
