/*
 * Reuses the base list diff rules unchanged for add-to-favorite contents and items.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDiffUtils

class AddToFavoriteBottomSheetDiffUtils: BaseListBottomSheetDiffUtils<AddToFavoriteBottomSheetContent, AddToFavoriteBottomSheetItem>()
