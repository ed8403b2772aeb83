/*
 * Wraps one AddToFavoriteBottomSheetContent as a list item for the base bottom-sheet list.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetItem

class AddToFavoriteBottomSheetItem(override val content: AddToFavoriteBottomSheetContent): BaseListBottomSheetItem<AddToFavoriteBottomSheetContent>(content)
