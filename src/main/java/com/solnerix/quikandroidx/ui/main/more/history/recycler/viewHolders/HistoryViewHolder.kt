/*
 * Sealed base class shared by the history list view holders. It fixes their content type to
 * HistoryContent and their item type to HistoryItem, and exposes the binding with its concrete
 * type.
 */
package com.solnerix.quikandroidx.ui.main.more.history.recycler.viewHolders

import androidx.viewbinding.ViewBinding

import com.solnerix.qui.base.recycler.QBaseViewHolder
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryItem

sealed class HistoryViewHolder<B: ViewBinding>(override val binding: B): QBaseViewHolder<HistoryContent, HistoryItem>(binding)
