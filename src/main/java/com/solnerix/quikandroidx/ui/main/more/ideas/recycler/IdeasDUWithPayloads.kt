/*
 * Extends the base diff callback so a changed idea row yields a PayloadBitMask naming the fields
 * that differ, which IdeaViewHolder.bindByBitmask reads to redraw only those views. Each field is
 * compared with != (equals), and each difference ORs in its own power-of-two flag.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.recycler

import com.solnerix.qui.base.recycler.entiy.PayloadBitMask
import com.solnerix.qui.base.recycler.entiy.QBaseDiffUtilsWithPayloadsBitmask

class IdeasDUWithPayloads : QBaseDiffUtilsWithPayloadsBitmask<CommonIdeaContent, CommonIdeaItem>() {
    override fun getPayloadsBitmask(oldItem: CommonIdeaItem, newItem: CommonIdeaItem): PayloadBitMask {
        var payloadBitMask = 0
        // Header items and mixed pairs get mask 0.
        if (oldItem is IdeaItem && newItem is IdeaItem) {
            if (oldItem.content.ideaTitle != newItem.content.ideaTitle) {
                payloadBitMask = payloadBitMask or TITLE_CHANGED_BIT
            }
            if (oldItem.content.ideaSubtitle != newItem.content.ideaSubtitle) {
                payloadBitMask = payloadBitMask or SUBTITLE_CHANGED_BIT
            }
            if (oldItem.content.ideaYield != newItem.content.ideaYield) {
                payloadBitMask = payloadBitMask or YIELD_CHANGED_BIT
            }
            if (oldItem.content.ideaStatus != newItem.content.ideaStatus) {
                payloadBitMask = payloadBitMask or STATUS_CHANGED_BIT
            }
            if (oldItem.content.ideaBadge != newItem.content.ideaBadge) {
                payloadBitMask = payloadBitMask or BADGE_CHANGED_BIT
            }
        }
        return PayloadBitMask(payloadBitMask)
    }
    companion object {
        /**
         * Bit 1 is left unused here, since IdeaViewHolder reads it as a whole-cell change.
         * Example: a new title and a new badge give 2 or 32 = 34.
         */
        const val TITLE_CHANGED_BIT = 2
        const val SUBTITLE_CHANGED_BIT = 4
        const val YIELD_CHANGED_BIT = 8
        const val STATUS_CHANGED_BIT = 16
        const val BADGE_CHANGED_BIT = 32
    }
}
