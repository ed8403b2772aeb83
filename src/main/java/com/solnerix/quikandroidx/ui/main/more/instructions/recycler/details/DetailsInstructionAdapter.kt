/*
 * Builds the recycler adapter for detail rows. It passes a DetailsInstructionDiffUtils to the base
 * class and supplies one factory that inflates each row's binding.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterDetailsInstructionItemBinding

class DetailsInstructionAdapter : QBaseAsyncAdapter<DetailsInstructionContent, DetailsInstructionItem, DetailsInstructionItemVH>(
    DetailsInstructionDiffUtils()
) {
    /**
     * Holds a single factory under key 0, so no other key has an entry here.
     */
    override val viewHoldersMap: HashMap<Int, (parent: ViewGroup) -> DetailsInstructionItemVH> = hashMapOf(0 to this::createItemVH)

    fun createItemVH(parent: ViewGroup) =
        DetailsInstructionItemVH(
            AdapterDetailsInstructionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
