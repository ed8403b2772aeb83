/*
 * Builds the bookmark list from the config manager service and toggles whether csCode belongs to a
 * bookmark. book() loads the data through showData(). createList() turns each bookmark into an
 * item. onChangeFavorite() changes the service's bookmark in place and then saves.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addToFavorite

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService

class AddToFavoriteBottomSheetViewModel(
    private val csCode: String,
    private val configManagerService: IConfigManagerService
): BaseListDialogViewModel<AddToFavoriteBottomSheetItem>() {

    override fun book() {
        super.book()
        showData()
    }

    override fun createList(): ArrayList<AddToFavoriteBottomSheetItem> {
        val list = arrayListOf<AddToFavoriteBottomSheetItem>()
        // A row is checked when its bookmark already holds csCode, and disabled for portfolio or
        // offering bookmarks.
        configManagerService.getBookmarks().forEach {
            list.add(
                AddToFavoriteBottomSheetItem(
                    AddToFavoriteBottomSheetContent(
                        it.name, it.csCodes.contains(csCode), !(it.isPortfolio || it.isOffering)
                    )
                )
            )
        }
        return if (list.size == 0) {
            ArrayList()
        } else {
            // Both branches clear the last row's divider: with one bookmark the first row is also
            // the last, and with three bookmarks only the third loses its divider.
            when (list.size) {
                1 -> list.first().showDivider = false
                else -> list.last().showDivider = false
            }
            list
        }
    }


    fun onChangeFavorite(name: String) {
        val bookmark = configManagerService.getBookmarks().find {
            it.name == name
        }
        if (bookmark != null) {
            if (bookmark.csCodes.contains(csCode)) {
                bookmark.csCodes.remove(csCode)
            } else {
                bookmark.csCodes.add(csCode)
            }
        }
        configManagerService.save()
    }
}
