/*
 * Base view holder for idea rows, typed to CommonIdeaContent and CommonIdeaItem, that keeps its
 * view binding.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import androidx.viewbinding.ViewBinding
import com.solnerix.qui.base.recycler.QBaseViewHolder

abstract class CommonIdeaViewHolder<B : ViewBinding>(override val binding: B) :
    QBaseViewHolder<CommonIdeaContent, CommonIdeaItem>(binding)
