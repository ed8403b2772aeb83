/*
 * Validates and applies bookmark creation and renaming against the bookmarks held by the config
 * manager. Each change method returns true on success; on rejection it posts errorLD and returns
 * false, leaving the list untouched. Changes stay in memory until saveConfig is called, which the
 * dialog does only after a success.
 */
package com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.SingleLiveEvent

class CreateNewBookmarkViewModel(
    private val configManagerService: IConfigManagerService,
    private val marketService: IMarketService
): BaseViewModel() {

    /**
     * Fires with no payload on every rejected add or rename; the dialog uses it to show its error
     * label.
     */
    val errorLD = SingleLiveEvent<Unit>()

    fun addBookmark(name: String): Boolean {
        if (isNameUsed(name, null)) {
            errorLD.postValue(Unit)
            return false
        }

        val bookmark = MarketBookmark().apply {
            // Line separators become spaces, but surrounding whitespace is kept in the stored
            // name.
            this.name = name.replace(System.getProperty("line.separator"), " ")
            // Only these parameters that the market service reports as non-null are attached to
            // the new bookmark.
            arrayOf("last", "change", "lastchange")
                .filter { marketService.getParam(it) != null }
                .forEach { paramNames.add(it) }
        }
        configManagerService.addBookmark(bookmark)

        return true
    }

    fun editBookmarkName(oldName: String, newName: String): Boolean {
        // A missing original bookmark is reported through the same error event as a bad name.
        val bookmark = configManagerService.getBookmarks()
            .firstOrNull { it.name == oldName } ?: run {
            errorLD.postValue(Unit)
            return false
        }
        // Blank names and another bookmark's name (case-insensitive) are refused; the bookmark's
        // own name may be kept.
        if (isNameUsed(newName, bookmark)) {
            errorLD.postValue(Unit)
            return false
        }

        bookmark.name = newName.replace(System.getProperty("line.separator"), " ")

        return true
    }

    // Blank names are treated as used; comparison ignores case and surrounding whitespace
    private fun isNameUsed(n: String, skip: MarketBookmark?): Boolean {
        // For example, an input of "  gold" trims to "gold"; an existing "Gold " lowercases and
        // trims to "gold", so the name counts as used.
        val name = n.trim { it <= ' ' }

        if (name.isEmpty()) return true

        for (bookmark in configManagerService.getBookmarks()) {
            // The bookmark being renamed is skipped using equals, so keeping or recasing its own
            // name passes.
            if (skip == bookmark) continue

            val bName = bookmark.name.lowercase().trim { it <= ' ' }

            if (bName == name.lowercase()) return true
        }

        return false
    }

    fun saveConfig() {
        configManagerService.save()
    }

}
