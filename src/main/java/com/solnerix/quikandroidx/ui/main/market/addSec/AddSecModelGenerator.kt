/*
 * Turns security models into header and row items for the add-security list. getSecModels groups
 * models by trade-class type in the fixed order 1, 2, 3, 4, 7, then puts every other type in one
 * last group. getSeenSecModel builds a single reversed group under the lately-seen header. Both go
 * through createSubList, which adds a header, builds rows with createAddSecItem and then sets each
 * row's mask and divider by its place in the group. viewMode is read while rows are built, so it
 * must be set before any items are generated.
 */
package com.solnerix.quikandroidx.ui.main.market.addSec

import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.SecAddtionalInfo
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.simpleDateString

class AddSecModelGenerator {
    /**
     * getLeftIcon reads this for each row, and it is copied into the row's content; changing it
     * later leaves rows that are already built unchanged.
     */
    var viewMode: AddSecViewMode = AddSecViewMode.None

    fun createAddSecHeaderItem(headerName: String): AddSecHeaderItem {
        val content = AddSecHeaderContent(headerName)
        return AddSecHeaderItem(content).apply {
            // Headers get mask -1 and no divider, while rows use masks 0 to 3.
            mask = -1
            showDivider = false
        }
    }

    fun createAddSecItem(
        secModel: SecModel,
        sai: SecAddtionalInfo?,
        bookmark: MarketBookmark?
    ): AddSecItem {
        // For example, sname "ABC" and scode "X1" give "ABC (X1)".
        val secName = secModel.sec.sname + " (${secModel.sec.scode})"
        val className = secModel.classModel.tradeClass.cname
        val titleName = secModel.sec.longName
        val dateValue = getDateValue(secModel, sai)
        // This is true only when a bookmark exists and its csCodes list holds this code; a null
        // bookmark or a null list gives false.
        val label = bookmark?.csCodes?.contains(secModel.cSCode) == true
        val (isLeftIconVisible, leftIconId) = getLeftIcon(secModel, label)
        val content = AddSecContent(
            secModel.cSCode,
            viewMode,
            isLeftIconVisible,
            leftIconId,
            secName,
            className,
            titleName,
            dateValue.first,
            dateValue.second
        )
        return AddSecItem(content).apply {
            // Rows start as mask 2; createSubList overwrites this on the first and last rows, so
            // only middle rows keep 2.
            mask = 2
        }

    }

    fun createSubList(
        secModels: List<SecModel>,
        headerName: String,
        addtionalInfos: Map<String, SecAddtionalInfo>,
        bookmark: MarketBookmark?,
        isRevers: Boolean = false
    ): List<CommonAddSecItem> {
        // Empty input gives no header either, so empty groups never show.
        if(secModels.isEmpty()) { return emptyList() }
        return mutableListOf<CommonAddSecItem>().apply {
            add(createAddSecHeaderItem(headerName))
            val adapteredItems = ArrayList<AddSecItem>().apply {
                secModels.forEach {
                    add(createAddSecItem(it, addtionalInfos[it.cSCode], bookmark))
                }
            }

            // The mask marks each cell's position within its group
            when (adapteredItems.size) {
                0 -> {}

                // A lone row gets mask 3 and no divider.
                1 -> {
                    adapteredItems.first().apply {
                        mask = 3
                        showDivider = false
                    }
                }

                else -> {
                    // With three rows and no reversal, the first row gets mask 0 and a divider,
                    // the middle keeps 2, and the last gets mask 1 and no divider. When reversed,
                    // the masks are set the other way around and the list is then flipped, so the
                    // displayed top row still has mask 0 with a divider.
                    adapteredItems.first().apply {
                        mask = if (isRevers) 1 else 0
                        showDivider = !isRevers
                    }
                    adapteredItems.last().apply {
                        mask = if (isRevers) 0 else 1
                        showDivider = isRevers
                    }
                }
            }

            // asReversed gives a reversed view, and addAll copies its elements into the result in
            // that order.
            addAll(if (isRevers) adapteredItems.asReversed() else adapteredItems)
        }
    }

    private fun getDateValue(secModel: SecModel, sai: SecAddtionalInfo?): Pair<Boolean, String> {
        return when (secModel.sec.type) {
            2 -> {
                // Type 2 prefers the buy-back date from the additional info. If that is missing or
                // 0, it falls back to the maturity date with a different prefix. If both are 0,
                // the text is still built but flagged as hidden.
                var date: Int = sai?.buyBackDate ?: 0
                var prefix = UIExtension.getResString(R.string.sm_date_1)

                if (date == 0) {
                    date = secModel.sec.matDate
                    prefix = UIExtension.getResString(R.string.sm_date_2)
                }

                Pair(date != 0, "$prefix ${date.simpleDateString()}")
            }

            3, 4 -> {
                // Types 3 and 4 use the expiry date, fall back to the maturity date, and keep one
                // prefix for both.
                var date: Int = secModel.sec.expDate
                if (date == 0) date = secModel.sec.matDate

                Pair(date != 0, "${UIExtension.getResString(R.string.sm_date_3)} ${date.simpleDateString()}")
            }

            else -> Pair(false, "")
        }
    }

    private fun getLeftIcon(secModel: SecModel, isLabel: Boolean): Pair<Boolean, Int> {
        // In None mode the favorites icon is shown unless the class is an offering, and it is on
        // or off according to the bookmark label. Order and Alert modes use fixed grey icons.
        // Portfolio hides the icon and uses -1, which the view holder treats as "set no drawable".
        return when (viewMode) {
            AddSecViewMode.None -> {
                Pair(!secModel.classModel.tradeClass.isOffering, if (isLabel) R.drawable.icon_favorites_on else R.drawable.icon_favorites_off)
            }

            AddSecViewMode.Order -> {
                Pair(true, R.drawable.icon_orders_on_grey)
            }

            AddSecViewMode.Alert -> {
                Pair(true, R.drawable.icon_notifications_on_grey)
            }
            else -> {
                Pair(false, -1)
            }
        }
    }

    /**
     * Any type not listed, including the -1 that getSecModels passes, maps to the default name.
     */
    private fun getSecModelTypeName(type: Int): String {
        return when (type) {
            1 -> UIExtension.getResString(R.string.class_type_1)
            2 -> UIExtension.getResString(R.string.class_type_2)
            3 -> UIExtension.getResString(R.string.class_type_3)
            4 -> UIExtension.getResString(R.string.class_type_4)
            7 -> UIExtension.getResString(R.string.class_type_7)
            else -> {
                UIExtension.getResString(R.string.class_type_def)
            }
        }
    }

    /**
     * The order of this list fixes the order of the groups on screen.
     */
    private  val types = arrayListOf(1, 2, 3, 4, 7)
    fun getSecModels(
        secModels: List<SecModel>,
        addtionalInfos: Map<String, SecAddtionalInfo>,
        bookmark: MarketBookmark?
    ): ArrayList<CommonAddSecItem> {
        val result = ArrayList<CommonAddSecItem>()

        // Each type rescans all models, so the models inside a group keep their input order.
        types.forEach { tType ->
            val list = ArrayList<SecModel>()
            secModels.forEach { secModel ->
                if (secModel.classModel.tradeClass.type == tType) {
                    list.add(secModel)
                }
            }
            if (list.isNotEmpty()) {
                result.addAll(createSubList(list, getSecModelTypeName(tType), addtionalInfos, bookmark))
            }
        }

        // Models whose type is not in types are collected into one final group under the default
        // name.
        val list = ArrayList<SecModel>()
        secModels.forEach { secModel ->
            if (!types.contains(secModel.classModel.tradeClass.type)) {
                list.add(secModel)
            }
        }
        if (list.isNotEmpty()) {
            result.addAll(createSubList(list, getSecModelTypeName(-1), addtionalInfos, bookmark))
        }

        return result
    }

    fun getSeenSecModel(
        secModels: ArrayList<SecModel>,
        addtionalInfos: Map<String, SecAddtionalInfo>,
        bookmark: MarketBookmark?
    ): ArrayList<CommonAddSecItem> {

        return ArrayList<CommonAddSecItem>().apply {
            if(secModels.isNotEmpty()){
                // true reverses the rows, so the first model in secModels is shown last.
                addAll(createSubList(secModels, UIExtension.getResString(R.string.sec_lately_seen),addtionalInfos, bookmark, true))

            }
        }
    }
}
