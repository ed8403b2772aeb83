/*
 * Picks a drawable resource for a list row from its place in a group (top, bottom, single or
 * center) and its state. Each getter checks selection first, so a selected row never gets the
 * ripple variant even when isNeedRipple is true.
 */
package com.solnerix.qui.base.recycler

import com.solnerix.qui.R

interface AdapterCellBackgroundGetter {

    /**
     * Both flags default to false, which gives the plain shape; for example
     * getTopBackground(false, true) returns the ripple top shape.
     */
    fun getTopBackground(isSelected: Boolean = false, isNeedRipple: Boolean = false) = if (isSelected)
        R.drawable.shape_list_selected_item_top else if (isNeedRipple) {
        R.drawable.ripple_shape_list_item_top
    } else R.drawable.shape_list_item_top

    fun getBottomBackground(isSelected: Boolean = false, isNeedRipple: Boolean = false) = if (isSelected)
        R.drawable.shape_list_selected_item_bottom else if (isNeedRipple) R.drawable.ripple_shape_list_item_bottom else R.drawable.shape_list_item_bottom

    fun getSingleBackground(isSelected: Boolean = false, isNeedRipple: Boolean = false) = if (isSelected) R.drawable.shape_list_selected_item_single else if (isNeedRipple) R.drawable.ripple_shape_list_item_single else R.drawable.shape_list_item_single

    fun getCenterBackground(isSelected: Boolean = false, isNeedRipple: Boolean = false) = if (isSelected) R.drawable.shape_list_selected_item_center else if (isNeedRipple) R.drawable.ripple_shape_list_item_center else R.drawable.shape_list_item_center

}
