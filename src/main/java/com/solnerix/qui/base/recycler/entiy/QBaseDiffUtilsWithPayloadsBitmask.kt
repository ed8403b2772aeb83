/*
 * Builds a change payload as a bit mask: bit 0 marks a mask or selection-related change, and
 * subclasses OR in their own field-change bits.
 */
package com.solnerix.qui.base.recycler.entiy

abstract class QBaseDiffUtilsWithPayloadsBitmask<C : QBaseItemContent, T : QBaseItem<C>> : QBaseDiffUtils<C, T>() {

    override fun getChangePayload(oldItem: T, newItem: T): PayloadBitMask {
        // Bit 0 is cleared only when the masks match and only isSelected differs; for example,
        // equal masks with the same selection still give bit 0 set.
        val needChangedEvenNotContentChanges = if(oldItem.mask == newItem.mask && oldItem.isSelected != newItem.isSelected) 0 else COMMON_MASK_CHANGED_BIT
        return PayloadBitMask(needChangedEvenNotContentChanges.or(getPayloadsBitmask(oldItem, newItem).value))
    }

    /**
    @return mask with bits for every mask-field change
     */
    abstract fun getPayloadsBitmask(oldItem: T, newItem: T): PayloadBitMask

    companion object{
        const val COMMON_MASK_CHANGED_BIT = (1.shl(0))
    }

}
