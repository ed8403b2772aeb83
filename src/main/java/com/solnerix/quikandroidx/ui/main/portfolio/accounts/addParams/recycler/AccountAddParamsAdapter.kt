/*
 * Async recycler adapter for parameter rows that diffs with AccountAddParamDiffUtil and creates
 * AccountAddParamsViewHolder for view type 0.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnerix.qui.base.recycler.QBaseAsyncAdapter
import com.solnerix.quikandroidx.databinding.AdapterAccountAddParamBinding

class AccountAddParamsAdapter : QBaseAsyncAdapter<AccountAddParamContent, AccountAddParamItem, AccountAddParamsViewHolder>(AccountAddParamDiffUtil()) {

    /**
     * Only view type 0 is registered. Each row inflates the same layout without attaching it to
     * the parent, since the RecyclerView attaches it.
     */
    override val viewHoldersMap = hashMapOf<Int, (ViewGroup) -> AccountAddParamsViewHolder>(
        Pair(0) { viewGroup -> createAccountAddParamViewHolder(viewGroup) }
    )

    private fun createAccountAddParamViewHolder(parent: ViewGroup) = AccountAddParamsViewHolder(
        AdapterAccountAddParamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
