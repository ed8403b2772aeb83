/*
 * Sealed base of the idea row holders, generic over each row's view binding.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea.recycler

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.QBaseViewHolder

sealed class CommonIdeaViewHolder<B : ViewBinding>(override val binding: B)
    : QBaseViewHolder<CommonIdeaContent, CommonIdeaItem>(binding)
