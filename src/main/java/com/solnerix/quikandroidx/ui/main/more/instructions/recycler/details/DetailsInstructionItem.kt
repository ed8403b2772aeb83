/*
 * Wraps one DetailsInstructionContent as the item type that the adapter and view holder consume.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.recycler.details

import com.solnerix.qui.base.recycler.entiy.QBaseItem

class DetailsInstructionItem(
    override val content: DetailsInstructionContent
) : QBaseItem<DetailsInstructionContent>()
