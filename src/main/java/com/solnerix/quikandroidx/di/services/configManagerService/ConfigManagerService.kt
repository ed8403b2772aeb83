/*
 * Keeps the app's user settings in three SharedPreferences-backed sections (main settings,
 * additional settings and filters) and exposes them through interface properties and operations.
 * Most properties read or write the loaded value of one section. Most setters persist at once,
 * while some only change memory and depend on a later save() or saveAdditional(). The constructor
 * loads all three sections before anything reads them, then seeds the language and, for one
 * resource flavour, the fixed pair of logins. initAfterLogin fills default parameter lists and
 * adjusts bookmarks once a session exists, using services looked up lazily from Koin.
 */
package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.QMarginParam
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.utils.marketbookmark.DefaultInstruments
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmarkWrapper
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.ui.AuctionTypeParam
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams
import com.solnerix.quikandroidx.utils.ui.MaxCouponRateParam
import com.solnerix.quikandroidx.utils.ui.MinCouponRateParam
import com.solnerix.quikandroidx.utils.ui.OfferingPriceParam
import com.solnerix.quikandroidx.utils.ui.PosPhasestateParam
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.isNullOrWholeSpaces

import java.util.Collections

import org.koin.core.context.GlobalContext

class ConfigManagerService : IConfigManagerService {
    /**
     * Флаг переименования закладки "Котировки"
     */
    private var isChangeQuotesBookmark = false

    /**
     * Held only in memory and never written to any section.
     */
    override var mnpAvailable: Int = 0

    /**
     * Each service is resolved from the global Koin container on first access, not at
     * construction, so it must be registered before clientCode, initAfterLogin or swap code touch
     * it; the lookup asks for IService and casts, throwing if another type is registered.
     */
    val tradeSettingsService: IPortfolioAndBookmarkService by lazy { GlobalContext.get().get<IService>(IPortfolioAndBookmarkService::class) as IPortfolioAndBookmarkService }
    val marketService: IMarketService by lazy { GlobalContext.get().get<IService>(IMarketService::class) as IMarketService }
    val marketStreamService: IMarketStreamService by lazy { GlobalContext.get().get<IService>(IMarketStreamService::class) as IMarketStreamService }
    /**
     * The main section backs nearly every property below; the additional one holds font scale, the
     * newer graph settings and trend lines.
     */
    private val configSettings = SharedPreferencesSection<ConfigSettings>(ConfigSettings::class.java, SETTINGS, 2)
    private val configSettingsAdditional = SharedPreferencesSection<ConfigSettingsAdditional>(ConfigSettingsAdditional::class.java, SETTINGSADD, 3)

    override val configFilters = SharedPreferencesSection<ConfigFilters>(ConfigFilters::class.java, FILTERS, 1)

    /**
     * Picks the settings field by isSettingsForAllFirstUse: false reads and writes newIndicators,
     * true uses indicators, which oldOrDefaultIndicators always returns.
     */
    override var actualIndicators: Indicators
        get() = if (!isSettingsForAllFirstUse) configSettings.value.newIndicators else configSettings.value.indicators
        set(value) {
            if (!isSettingsForAllFirstUse) configSettings.value.newIndicators = value
            else configSettings.value.indicators = value
            configSettings.save()
        }
    override var askConfEnable: Boolean
        get() = configSettings.value.askConfEnable
        set(value) {
            configSettings.value.askConfEnable = value
            configSettings.save()
        }

    override var bookmarkPortfolioAlphabeticEnable: Boolean
        get() = configSettings.value.bookmarkPortfolioAlphabeticEnable
        set(value) {
            configSettings.value.bookmarkPortfolioAlphabeticEnable = value
            configSettings.save()
        }

    override var bookmarkPortfolioEnable: Boolean
        get() = configSettings.value.bookmarkPortfolioEnable
        set(value) {
            configSettings.value.bookmarkPortfolioEnable = value
            configSettings.save()
        }

    override var clientCode: String
        get() {
            // A blank stored code falls back to the first code from the portfolio service, but
            // that fallback is not stored; with no codes at all the blank value is returned.
            var s = configSettings.value.clientCode
            if (s.isNullOrWholeSpaces()) {
                val sortedClientCodes = tradeSettingsService.getOriginalClientCodes()
                if (!sortedClientCodes.isEmpty())
                    s = sortedClientCodes.iterator().next()
            }
            return s
        }
        set(value) {
            configSettings.value.clientCode = value
            configSettings.save()
        }

    override var fontScale: QFontScale
        get() = configSettingsAdditional.value.fontScale
        set(fontScale: QFontScale) {
            configSettingsAdditional.value.fontScale = fontScale
            configSettingsAdditional.save()
        }

    override val graphSettings: GraphSettingsNew
        get() = configSettingsAdditional.value.graphSettings

    override val graphSettingsOld: GraphSettings
        get() = configSettings.value.graphSettings

    /**
     * Unlike the setters above, this one and several below only change the loaded value, which
     * reaches storage with the next save() of its section.
     */
    override var graphsUseFullScreen: Boolean
        get() = configSettings.value.graphsUseFullScreen
        set(value) {
            configSettings.value.graphsUseFullScreen = value
        }

    override var graphsUseOffset: Boolean
        get() = configSettings.value.graphsUseOffset
        set(value) {
            configSettings.value.graphsUseOffset = value
        }

    /**
     * Picks a count of 7 when the resource string equals "absolut", else 11, and on the first call
     * for a code stores the first that many entries of accountParams. For example, with 15 entries
     * and 7 as count, a new code gets entries 0..6, and later calls return that same stored list
     * until setAccountParams replaces it.
     */
    override fun getAccountParams(code: String) = (if (QXUIHelper.Res.resources.getString(R.string.absolut) == "absolut") 7 else 11).let {
        configSettings.value.clientAccountParams.getOrPut(code) {
            mutableListOf<Int>().apply {
                addAll(configSettings.value.accountParams.take(it))
            }
        }
    }

    override val instrumentDefaultPosParams: ArrayList<String>
        get() = configSettings.value.instrumentDefaultPosParams

    override var instrumentParamsName: MutableMap<Int, ArrayList<String>>
        get() = configSettings.value.instrumentParamsName
        set(value) {
            configSettings.value.instrumentParamsName = value
        }

    override val instrumentPosParams: ArrayList<String>
        get() = configSettings.value.instrumentPosParams

    override var keepScreenOnEnable: Boolean
        get() = configSettings.value.keepScreenOnEnable
        set(value) {
            configSettings.value.keepScreenOnEnable = value
            configSettings.save()
        }

    override val lastLoginIndex: Int
        get() = configSettings.value.lastLoginIndex
    override var lastTabIndex: Int
        get() = configSettings.value.lastTabIndex
        set(index) {
            configSettings.value.lastTabIndex = index
        }

    override var lastInstrumentTabPosition: Int
        get() = configSettings.value.lastInstrumentTabPosition
        set(value) {
            configSettings.value.lastInstrumentTabPosition = value
            configSettings.save()
        }

    override var lastTrendLineParams: LineParams
        get() = configSettingsAdditional.value.lastTrendLineParams
        set(value) {
            configSettingsAdditional.value.lastTrendLineParams = value
        }

    override val limitKinds: Map<String, Int>
        get() = configSettings.value.limitKinds

    override var localLanguage: String
        get() = configSettings.value.localLanguage
        set(value) {
            configSettings.value.localLanguage = value
        }

    override val logins: ArrayList<LoginInfo>
        get() = configSettings.value.loginInfos

    override var marginTradingEnable: Boolean
        get() = configSettings.value.marginTradingEnable
        set(value) {
            configSettings.value.marginTradingEnable = value
            configSettings.save()
        }

    override val oldOrDefaultIndicators: Indicators
        get() = configSettings.value.indicators

    override val qMarginParams: MutableMap<String, QMarginParam>
        get() = configSettings.value.qMarginParams

    override var quotesBookMode: Int
        get() = configSettings.value.quotesBookMode
        set(value) {
            configSettings.value.quotesBookMode = value
            configSettings.save()
        }

    override val seenSecs: List<String>
        get() = Collections.unmodifiableList(
            mutableListOf<String>().apply {
                configSettings.value.SeenSec.forEach {
                    if (QuikUtils.getSec(it) != null) {
                        this.add(it)
                    }
                }
            })

    override var stopOrderSwitchEnable: Boolean
        get() = configSettings.value.stopOrderSwitchEnable
        set(value) {
            configSettings.value.stopOrderSwitchEnable = value
            configSettings.save()
        }

    override var tradeSession: Pair<Int, Boolean>
        get() = configSettings.value.tradeSession
        set(tradeSession: Pair<Int, Boolean>) {
            configSettings.value.tradeSession = tradeSession
            configSettings.save()
        }

    override var trendLines: MutableMap<String, Map<String, TrendLineParams>>
        get() = configSettingsAdditional.value.trendLines
        set(value) {
            configSettingsAdditional.value.trendLines = value
        }

    override val uCodeNickNames: Map<String, String>
        get() = configSettings.value.ucodeNiknames

    override val ucodesEnabled: HashMap<String, Boolean>
        get() = configSettings.value.ucodesEnabled[lastLoginIndex.toString()] ?: hashMapOf()

    override var ucodesName: HashMap<String, String>
        get() = configSettings.value.ucodesName
        set(value) {
            configSettings.value.ucodesName = value
        }

    override var ucodesSort: List<String>
        get() = configSettings.value.ucodesSort
        set(value) {
            // ArrayList(value) copies the list, so later changes to the caller's list do not reach
            // the settings.
            configSettings.value.ucodesSort = ArrayList(value)
        }

    override var workInBackground: Boolean
        get() = configSettings.value.workInBackground
        set(value) {
            configSettings.value.workInBackground = value
        }

    /**
     * In memory only; true again for every new instance.
     */
    override var firstStart: Boolean = true
    override var isSettingsForAll: Boolean
        get() = configSettings.value.isSettingsForAll
        set(value) {
            configSettings.value.isSettingsForAll = value
            configSettings.save()
        }
    override var isSettingsForAllFirstUse: Boolean
        get() = configSettings.value.isSettingsForAllFirstUse
        set(value) {
            configSettings.value.isSettingsForAllFirstUse = value
            configSettings.save()
        }

    init {
        // Sections must be loaded before the checks below read accountParams and logins.
        load()
        loadAdditional()
        configFilters.load()

        if (configSettings.value.accountParams.count() == 0) {
            // Only when accountParams is empty: the device language is stored, then kept if it
            // contains "en" or "ru", otherwise replaced by "en"; for example "de" becomes "en"
            // while "ru" stays.
            localLanguage = if (App.localeContext.resources.configuration.locale.getLanguage().also {
                    localLanguage = it
                }
                    .contains("en") || localLanguage.contains("ru")) {
                localLanguage
            } else "en"
        }
        // The fixed Live and Demo logins are set up only when the apricot resource string equals
        // "absolut".
        if (UIExtension.getResString(R.string.apricot) == "absolut") initApricotLogins()
    }

    override fun addBookmark(bookmark: MarketBookmark) {
        configSettings.value.bookmarks.add(bookmark)
        configSettings.save()
    }

    override fun addSecToSeen(cscode: String) {
        // Moves an already seen code to the end, then trims the oldest from the front while 300 or
        // more remain, so at most 299 codes are kept; adding a new code to 299 gives 300, and one
        // is dropped.
        with(configSettings.value.SeenSec) {
            if (this.contains(cscode))
                this.remove(cscode)
            this.add(cscode)
            while (this.size >= 300)
                this.removeAt(0)
        }
        configSettings.save()
    }

    override fun appendLoginInfo(authData: LoginInfo) {
        // Chooses the by-URL save for the "absolut" flavour, the regular save otherwise; nothing
        // is persisted here.
        if (UIExtension.getResString(R.string.apricot) == "absolut") {
            configSettings.value.saveLoginInfoByUrl(authData)
        } else {
            configSettings.value.saveLoginInfo(authData)
        }
    }

    override fun fillCouponsAndDividendsBookmarks(list: List<MarketBookmark>) {
        // Replaces the whole stored list rather than merging, then persists.
        configSettings.value.couponsAndDividendsBookmarks.clear()
        configSettings.value.couponsAndDividendsBookmarks.addAll(list)
        configSettings.save()
    }

    override fun fillCouponsAndDividendsBookmarksMap(map: HashMap<String, List<MarketBookmark>>) {
        configSettings.value.couponsAndDividendsBookmarksMap.clear()
        configSettings.value.couponsAndDividendsBookmarksMap.putAll(map)
        configSettings.save()
    }

    override fun getBookmarks(includingBlocked: Boolean, showAll: Boolean): MutableList<MarketBookmark> {
        if (configSettings.value.bookmarks.isEmpty()) {
            // An empty list gets one default bookmark with three params and the default
            // instruments; it is added to memory without saving.
            configSettings.value.bookmarks.add(
                MarketBookmark().apply {
                    name =
                        UIExtension.getResString(R.string.nav_bottom_market)
                    isSelected = true
                    paramNames.add("last");paramNames.add("change");paramNames.add("lastchange")
                    csCodes.addAll(DefaultInstruments.getDefaultInstrumentsAbsolut())
                })
        } else if (!isChangeQuotesBookmark) {
            // Renames only the first bookmark still called by a legacy name to the current
            // resource title and stops; the change is not saved here.
            for (bookmark in configSettings.value.bookmarks) {
                if (bookmark.name == "Котировки" || bookmark.name == "Quotes") {
                    bookmark.name = UIExtension.getResString(R.string.nav_bottom_market)
                    isChangeQuotesBookmark = true
                    break
                }
            }
        }
        // showAll returns a copy of every bookmark; otherwise only isNeedToShow ones remain, and
        // portfolio bookmarks are dropped unless includingBlocked is set or
        // bookmarkPortfolioEnable is on.
        if (showAll) {
            return configSettings.value.bookmarks
                .toMutableList()
        }
        var bookmarks = configSettings.value.bookmarks.filter {
            it.isNeedToShow
        }
        if (includingBlocked) {
            return bookmarks.toMutableList()
        }
        if (!bookmarkPortfolioEnable) bookmarks = bookmarks.filter { !it.isPortfolio }
        return bookmarks.toMutableList()
    }

    override val couponsAndDividendsBookmarks: List<MarketBookmark>
        get() = configSettings.value.couponsAndDividendsBookmarks

    override val couponsAndDividendsBookmarksMap: HashMap<String, List<MarketBookmark>>
        get() = configSettings.value.couponsAndDividendsBookmarksMap

    override val indicatorsMap: HashMap<String, Indicators>
        get() = configSettings.value.indicatorsMap

    override val instrumentParams: ArrayList<String>
        get() = configSettings.value.instrumentParams

    override fun getQMarginParam(ucode: String, firm: String): QMarginParam? {
        // Key is ucode and firm concatenated with no separator, so "U1" with "F" gives "U1F";
        // setQMarginParam uses the same key and does not persist.
        return configSettings.value.qMarginParams.get(ucode + firm)
    }

    override fun setQMarginParam(ucode: String, firm: String, qMarginParam: QMarginParam) {
        configSettings.value.qMarginParams.put(ucode + firm, qMarginParam)
    }

    fun load() {
        configSettings.load()
    }

    override fun loadAdditional() {
        configSettingsAdditional.load()
    }

    override fun removeBookmark(bookmark: MarketBookmark) {
        configSettings.value.bookmarks.remove(bookmark)
        configSettings.save()
    }

    override fun removePasswordLoginInfo(authData: LoginInfo) {
        configSettings.value.removePasswordFromLogin(authData)
    }

    override fun save() {
        configSettings.save()
    }

    override fun saveAdditional() {
        configSettingsAdditional.save()
    }

    override fun setAccountParams(clientCode: String, params: List<Int>) {
        // Replaces the list cached by getAccountParams for this code and persists it.
        configSettings.value.clientAccountParams[clientCode] = params.toMutableList()
        save()
    }

    override fun setLogins(loginInfo: ArrayList<LoginInfo>): List<LoginInfo> {
        // Swaps the stored list reference without saving and returns the same list.
        configSettings.value.loginInfos = loginInfo
        return loginInfo
    }

    override fun setBookmarks(bookmarks: ArrayList<MarketBookmark>) {
        configSettings.value.bookmarks.apply { clear();addAll(bookmarks) }
        configSettings.save()
    }

    override fun setUcodesEnabled(ucode: String, enable: Boolean) {
        // Creates the per-login map on first use so the put below always has a target; not
        // persisted here.
        if (!configSettings.value.ucodesEnabled.containsKey(lastLoginIndex.toString())) {
            configSettings.value.ucodesEnabled.put(lastLoginIndex.toString(), hashMapOf())
        }
        configSettings.value.ucodesEnabled[lastLoginIndex.toString()]?.put(ucode, enable)
    }

    override fun swapBookmarksPositions(fromPosition: Int, toPosition: Int) {
        // Positions index the visible list; each bookmark is found in the full list by name,
        // taking the first match. For full [A, B hidden, C] and visible [A, C], swapping 0 and 1
        // gives [C, B, A], with hidden bookmarks keeping their places.
        val bookmarks: MutableList<MarketBookmark> = getBookmarks(showAll = true)
        val bookmarksOnlyViewable: MutableList<MarketBookmark> = getBookmarks()
        val bookmark1 =
            bookmarks.filter { bmFilter1 -> bmFilter1.name == bookmarksOnlyViewable[fromPosition].name }
        val fromPos = bookmarks.indexOf(bookmark1.first())
        val bookmark2 =
            bookmarks.filter { bmFilter1 -> bmFilter1.name == bookmarksOnlyViewable[toPosition].name }
        val toPos = bookmarks.indexOf(bookmark2.first())
        Collections.swap(
            bookmarks, fromPos, toPos
        )

        // The full copy holds every stored bookmark, so removing then re-adding them rewrites the
        // stored order to the swapped one.
        configSettings.value.bookmarks.apply { removeAll(bookmarks.toSet());addAll(bookmarks) }
        configSettings.save()
    }

    fun initApricotLogins() {
        // Exactly two logins are taken as already set up; any other count is rebuilt.
        if (logins.size == 2) {
            return
        }
        if (logins.isEmpty()) {
            // With no logins, creates Live and Demo entries with their server addresses, selects
            // the first and persists.
            val authDataLive: LoginInfo = LoginInfo().apply {
                name = "Live"
            }
            val authDataDemo: LoginInfo = LoginInfo().apply {
                name = "Demo"
            }
            authDataLive.url = "trade.broker.example"
            authDataDemo.url = "testtrade.broker.example"
            configSettings.value.saveLoginInfo(authDataLive)
            configSettings.value.saveLoginInfo(authDataDemo)
            configSettings.value.lastLoginIndex = 0
            configSettings.save()
        } else {
            // Otherwise reuses the first login as Live and the second, or a new one, as Demo,
            // clears the list and saves both back by URL so that only these two remain.
            val authDataLive = logins[0].apply {
                name = "Live"
            }
            val authDataDemo = if (logins.size > 1) logins[1] else LoginInfo()
            authDataDemo.name = "Demo"
            authDataLive.url = "trade.broker.example"
            authDataDemo.url = "testtrade.broker.example"
            configSettings.value.loginInfos.clear()
            configSettings.value.saveLoginInfoByUrl(authDataLive)
            configSettings.value.saveLoginInfoByUrl(authDataDemo)
            configSettings.value.lastLoginIndex = 0
            configSettings.save()
        }
    }

    override fun initAfterLogin() {
        // Defaults are filled only while accountParams is empty, so this runs once per stored
        // configuration.
        if (configSettings.value.accountParams.count() == 0) {
            // если не заполнено, то заполняем
            tradeSettingsService.fillAccountParams()
            // Проставляем настройки по умолчанию в локальную пользовательскую конфигурацию
            configSettings.value.setDefaults()
        }
        if (instrumentDefaultPosParams.count() == 0) {
            // Default position params get the offering price plus five more; the shown list gets
            // the same five without offering price. Neither is saved here.
            instrumentDefaultPosParams.add(OfferingPriceParam().quikName)
            instrumentDefaultPosParams.add(PosPhasestateParam().quikName)
            instrumentDefaultPosParams.add("tradingstatus")
            instrumentDefaultPosParams.add(AuctionTypeParam().quikName)
            instrumentDefaultPosParams.add(MinCouponRateParam().quikName)
            instrumentDefaultPosParams.add(MaxCouponRateParam().quikName)

            instrumentPosParams.add(PosPhasestateParam().quikName)
            instrumentPosParams.add("tradingstatus")
            instrumentPosParams.add(AuctionTypeParam().quikName)
            instrumentPosParams.add(MinCouponRateParam().quikName)
            instrumentPosParams.add(MaxCouponRateParam().quikName)
        }
        // Hides offering bookmarks and empties the instrument codes of portfolio bookmarks in the
        // loaded settings, without saving.
        configSettings.value.bookmarks.forEach {
            MarketBookmarkWrapper(
                it, marketService, marketStreamService
            ).apply {
                if (this.marketBookmark.isOffering) this.marketBookmark.isNeedToShow = false
                if (this.marketBookmark.isPortfolio) {
                    this.marketBookmark.csCodes.clear()
                }
            }
        }
    }

    /**
     * Section keys under which each settings group is stored.
     */
    companion object {
        const val FILTERS = "FILTERS"
        const val SETTINGS = "SETTINGS"
        const val SETTINGSADD = "SETTINGSADDITIONAL"
    }
}
