/*
 * Keeps the two idea filter flags in memory and loads them from the stored ideasFilters set. It
 * builds the two list rows from these flags and writes them back after every toggle. The set holds
 * "IDEA_FILTER_1" for the found market and "IDEA_FILTER_2" for the currency market.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.ideasFilters

import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.main.more.ideas.IdeaFilterSettings
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection
import com.solnerix.quikandroidx.utils.ui.UIExtension

class IdeasFiltersBottomSheetViewModel(private val configManagerService: IConfigManagerService) :
    BaseListDialogViewModel<IdeasFilterBottomSheetItem>() {
    private val configFilters: SharedPreferencesSection<ConfigFilters> = configManagerService.configFilters
    private val ideaFilterSettings = IdeaFilterSettings()

    /**
     * Settings are loaded before showData so that rows built from ideaFilterSettings show the
     * stored values.
     */
    override fun book() {
        super.book()
        initFilterSettings()
        showData()
    }

    fun createCurrencyMarketItem(): IdeasFilterBottomSheetItem {
        return IdeasFilterBottomSheetItem(
            IdeasFilterBottomSheetContent(
                UIExtension.getResString(R.string.currency_market),
                ideaFilterSettings.isCurrencyMarket
            )
        )
    }

    fun createFoundMarketItem(): IdeasFilterBottomSheetItem {
        return IdeasFilterBottomSheetItem(
            IdeasFilterBottomSheetContent(
                UIExtension.getResString(R.string.found_market),
                ideaFilterSettings.isFoundMarket
            )
        )
    }

    /**
     * The order here fixes the positions the fragment switches on, so reordering needs a matching
     * change there.
     */
    override fun createList(): ArrayList<IdeasFilterBottomSheetItem> {
        return arrayListOf<IdeasFilterBottomSheetItem>().apply {
            add(createFoundMarketItem())
            add(createCurrencyMarketItem())
        }
    }

    fun initFilterSettings() {
        val filters = configFilters.value.ideasFilters
        // Membership alone sets each flag; other strings in the set are ignored here.
        ideaFilterSettings.isFoundMarket = filters.contains("IDEA_FILTER_1")
        ideaFilterSettings.isCurrencyMarket = filters.contains("IDEA_FILTER_2")
    }

    fun onCurrencyMarketCheckedChange() {
        // Inverts the in-memory flag instead of reading the checkbox value, then persists
        // immediately.
        ideaFilterSettings.isCurrencyMarket = !ideaFilterSettings.isCurrencyMarket
        save()
    }

    fun onFoundMarketCheckedChange() {
        ideaFilterSettings.isFoundMarket = !ideaFilterSettings.isFoundMarket
        save()
    }

    /**
     * Rebuilds the set from scratch, so any other strings stored in ideasFilters are dropped. For
     * example, found on and currency off gives {"IDEA_FILTER_1"}, and both off gives an empty set.
     */
    fun save() {
        val filters = hashSetOf<String>()

        if (ideaFilterSettings.isFoundMarket) {
            filters.add("IDEA_FILTER_1")
        }
        if (ideaFilterSettings.isCurrencyMarket) {
            filters.add("IDEA_FILTER_2")
        }
        configFilters.value.ideasFilters = filters
        configFilters.save()
    }
}
