/*
 * Attaches a sticky header decorator that draws the given binding, rebinding it through the block
 * with each top row's groupId.
 */
package com.solnerix.qui.base.recycler.decoration

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@Suppress("NOTHING_TO_INLINE")
inline fun <reified T: ViewBinding > RecyclerView.addStickyHeader(binding: T, noinline bindHeaderBlock: T.(groupId: String) -> Unit) =
    addItemDecoration(binding.bindHeader(bindHeaderBlock))

fun <T : ViewBinding> T.bindHeader(block: T.(groupId: String) -> Unit) =
    object: StickyHeaderDecorator<T> (this, block) {}
