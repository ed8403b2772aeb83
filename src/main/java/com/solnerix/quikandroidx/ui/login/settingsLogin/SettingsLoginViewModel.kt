/*
 * Holds the state behind the login settings screen: the saved logins and the interface language,
 * both stored through the config manager service. Each read of the logins property returns a new
 * copy, and assigning a list replaces the stored logins and saves them. Edits are therefore made
 * on a copy and then assigned back. The language is kept as a position, 0 for "ru" and 1
 * otherwise. Changing it writes the code, resets market class hashes, saves, and refills account
 * parameters.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin

import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.utils.ui.UIExtension

class SettingsLoginViewModel(
    private val configManagerService: IConfigManagerService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val marketService: IMarketService
) : BaseViewModel() {

    /**
     * Set once from the stored language when the view model is created, and updated only by
     * changeLocalFromPosition.
     */
    var iCurrentSelection = stringToPosition()

    private var localLanguage: String
        get() {
            return configManagerService.localLanguage
        }
        set(value) {
            configManagerService.localLanguage = value
        }

    /**
     * toMutableList gives a fresh list on every read. The setter copies into an ArrayList, stores
     * it and saves.
     */
    private var logins: MutableList<LoginInfo>
        get() {
            return configManagerService.logins.toMutableList()
        }
        set(value) {
            val list = ArrayList(value)
            configManagerService.setLogins(list)
            save()
        }

    private fun fillAccountParams() {
        portfolioAndBookmarkService.fillAccountParams()
    }

    private fun changeLocale() {
        marketService.resetClassHashes()
    }

    /**
     * Any code except "ru" maps to 1, so "de" gives 1, the same as "en".
     */
    private fun stringToPosition(position: String = localLanguage) = when (position) {
        "ru" -> 0
        "en" -> 1
        else -> 1
    }

    private fun positionToString(position: Int = iCurrentSelection) = when (position) {
        0 -> "ru"
        else -> "en"
    }

    /**
     * Does nothing and returns false when the position equals the current selection. For example,
     * going from 1 to 0 stores "ru", resets hashes, saves, sets the selection to 0, refills
     * account parameters and returns true.
     */
    fun changeLocalFromPosition(position: Int): Boolean {
        var isChangeLocale = false
        if (iCurrentSelection != position) {
            when (position) {
                0 -> {
                    localLanguage = positionToString(position)
                    changeLocale()
                    save()
                }

                1 -> {
                    localLanguage = positionToString(position)
                    changeLocale()
                    save()
                }
            }
            iCurrentSelection = position
            fillAccountParams()
            isChangeLocale = true
        }
        return isChangeLocale
    }

    fun getIndexEditingServer(result: SettingsContent): Int? {
        // Once the accumulator holds an index it stays non-null, so the fold keeps the first
        // match. This uses the same matching rule as deleteLoginInfo.
        val isIndex = configManagerService.logins.foldIndexed<LoginInfo, Int?>(null) { i, initial, loginInfo ->
            var index: Int? = initial
            if (initial == null && (loginInfo.name == result.title || loginInfo.url == result.title) && loginInfo.login == result.subtitle) {
                index = i
            }
            index
        }
        return isIndex
    }

    val titles: List<String>
        get() {
            return if (iCurrentSelection == 0) {
                UIExtension.getResArray(R.array.languageArrayRu).toList()
            } else {
                UIExtension.getResArray(R.array.languageArrayEn).toList()
            }
        }

    fun deleteLoginInfo(content: SettingsContent) {
        var index = -1
        // Stops at the first login whose name or url equals the title and whose login equals the
        // subtitle.
        for ((i, loginInfo) in logins.withIndex()) {
            if (((loginInfo.name == content.title || loginInfo.url == content.title)
                        && loginInfo.login == content.subtitle)
            ) {
                index = i
                break
            }
        }
        // Removing from the copy changes nothing in storage until it is assigned back, and the
        // setter then stores the list and saves.
        val list = logins
        list.removeAt(index)
        logins = list
    }

    fun getSettingsItems(): List<SettingItem> {
        val isSettingItems = ArrayList<SettingItem>()
        for ((i, loginInfo) in logins.withIndex()) {
            val isSettingItem = SettingsContent.fromLoginInfo(loginInfo)
            val isItem = SettingItem(isSettingItem)
            // Every item except the last gets a divider.
            isItem.showDivider = i != logins.size - 1
            // The mask is 0 for the first item, 1 for the last and 2 for the middle ones, so three
            // logins give 0, 2, 1.
            when (i) {
                0 -> {
                    isItem.mask = 0
                }

                logins.size - 1 -> {
                    isItem.mask = 1
                }

                else -> {
                    isItem.mask = 2
                }
            }
            // A single login first gets 0 from the first branch, and this then overrides it to 3.
            if (logins.size == 1) {
                isItem.mask = 3
            }
            isSettingItems.add(isItem)
        }
        return isSettingItems
    }

    /**
     * Persists the config manager's current values, including the language and the logins.
     */
    private fun save() {
        configManagerService.save()
    }

}
