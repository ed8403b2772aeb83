/*
 * Builds the sheet's four fixed rows for one instrument code and shows them from book(). The code
 * and the favorite flag come in through the constructor and do not change afterward.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.addSec

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension

class AddSecBottomSheetViewModel(
    val csCode: String,
    val isAddToFavorite: Boolean
) : BaseListDialogViewModel<AddSecBottomSheetItem>() {


    override fun book() {
        super.book()
        // Calls showData() only after super.book() has run.
        showData()
    }

    /**
     * This order is the position contract used by the fragment's click handler: open instrument is
     * 0, new order is 1, notification is 2 and favorite is 3. Reordering or inserting rows changes
     * which action a tap fires.
     */
    override fun createList(): ArrayList<AddSecBottomSheetItem> {
        return arrayListOf<AddSecBottomSheetItem>().apply {
            add(createOpenInstrumentItem())
            add(createNewOrderItem())
            add(createAddNotification())
            add(createToggleFavorite())
        }
    }

    fun createOpenInstrumentItem(): AddSecBottomSheetItem {
        return AddSecBottomSheetItem(
            AddSecBottomSheetContent(
                UIExtension.getResString(R.string.open_instr),
                R.drawable.icon_quotes_on_grey
            )
        )
    }

    fun createNewOrderItem(): AddSecBottomSheetItem {
        return AddSecBottomSheetItem(
            AddSecBottomSheetContent(
                UIExtension.getResString(R.string.create_order),
                R.drawable.icon_orders_on_grey
            )
        )
    }

    fun createAddNotification(): AddSecBottomSheetItem {
        return AddSecBottomSheetItem(
            AddSecBottomSheetContent(
                UIExtension.getResString(R.string.add_notification),
                R.drawable.icon_notifications_on_grey
            )
        )
    }

    /**
     * The caption depends on isAddToFavorite. For example, false picks R.string.add_quotes and
     * true picks R.string.delete_quotes, while the icon stays the same in both cases.
     */
    fun createToggleFavorite(): AddSecBottomSheetItem {
        return AddSecBottomSheetItem(
            AddSecBottomSheetContent(
                UIExtension.getResString(if (!isAddToFavorite) R.string.add_quotes else R.string.delete_quotes),
                R.drawable.icon_favorites_on
            )
        ).apply {
            // This is the last row, so it is the only one built with showDivider set to false.
            showDivider = false
        }
    }
}
