/*
 * Sealed base holder, generic over the row's view binding and shared by every row holder.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.recycler.QBaseViewHolder

sealed class CommonAddSecViewHolder<VB : ViewBinding>(override val binding: VB) :
    QBaseViewHolder<CommonAddSecContent, CommonAddSecItem>(binding)
