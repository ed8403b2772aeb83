/*
 * Wraps an IdeasFilterBottomSheetContent as a list item and exposes it through the overridden
 * content property.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class IdeasFilterBottomSheetItem(override val content: IdeasFilterBottomSheetContent) :
    BaseListBottomSheetItem<IdeasFilterBottomSheetContent>(content)
