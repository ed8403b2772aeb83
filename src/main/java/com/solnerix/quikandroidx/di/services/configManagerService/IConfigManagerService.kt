package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.QMarginParam
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.LineParams
import com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph.AnalyzeLines.TrendLineParams

import java.util.ArrayList
import java.util.HashMap

interface IConfigManagerService : IService {

    var clientCode: String
    var workInBackground: Boolean

    fun getAccountParams(code: String): List<Int>

    fun setAccountParams(
        clientCode: String,
        params: List<Int>,
    )

    /**
     * The result is nullable, so callers must handle having no value for a given ucode and firm
     * pair.
     */
    fun getQMarginParam(ucode: String, firm: String): QMarginParam?
    fun setQMarginParam(ucode: String, firm: String, qMarginParam: QMarginParam)

    val qMarginParams: Map<String, QMarginParam>

    var actualIndicators: Indicators

    var mnpAvailable: Int

    fun setLogins(loginInfo: ArrayList<LoginInfo>): List<LoginInfo>

    fun appendLoginInfo(authData: LoginInfo)

    fun removePasswordLoginInfo(authData: LoginInfo)

    /**
     * The interface exposes logins read-only; entries change through setLogins, appendLoginInfo
     * and removePasswordLoginInfo.
     */
    val logins: List<LoginInfo>

    val lastLoginIndex: Int

    val ucodesEnabled: HashMap<String, Boolean>

    fun setUcodesEnabled(ucode: String, enable: Boolean)

    //Для режима настроек для всех
    var isSettingsForAll: Boolean

    //Для режима настроек для всех. Здесь хранится параметр что настройки выполнены в первый раз
    var isSettingsForAllFirstUse: Boolean

    /**
     * Индикаторы которые использовались до того как была введена возможность много индикаторов
     */
    val oldOrDefaultIndicators: Indicators

    val indicatorsMap: HashMap<String, Indicators>

    val configFilters: SharedPreferencesSection<ConfigFilters>

    //Параметры сокетов
    val instrumentParams: ArrayList<String>

    //Настройка значения/порядка параметров сокетов
    var instrumentParamsName: MutableMap<Int, ArrayList<String>>

    //Фиксированные параметры верхней части окна по инструменту
    val instrumentPosParams: ArrayList<String>
    val instrumentDefaultPosParams: ArrayList<String>

    var localLanguage: String

    //Для дизайна
    var quotesBookMode: Int
    var tradeSession: Pair<Int, Boolean>
    var graphsUseFullScreen: Boolean
    var graphsUseOffset: Boolean
    var fontScale: QFontScale

    //Для кнопки выставления массива заявок
    var marginTradingEnable: Boolean

    var askConfEnable: Boolean

    //для трендовых линий
    var trendLines: MutableMap<String, Map<String, TrendLineParams>>
    var lastTrendLineParams: LineParams

    val seenSecs: List<String>
    var keepScreenOnEnable: Boolean



    /**
     * The interface exposes seenSecs read-only; entries are added through this method.
     */
    fun addSecToSeen(cscode: String)

    fun initAfterLogin()

    //для первого запуска на свежей установке приложения
    var firstStart: Boolean

    //!для запоминания порядка отображения фидов на экране
    var ucodesSort: List<String>

    //!для запоминания никнеймов фидов
    var ucodesName: HashMap<String, String>

    //Новые настройки для графиков
    val graphSettings: GraphSettingsNew

    val graphSettingsOld: GraphSettings

    var lastInstrumentTabPosition: Int

    //Вкладки на экране инструмента
    var lastTabIndex: Int

    //Экран Лимитов
    val limitKinds: Map<String, Int>

    // функции для работы с разделом купоны + дивиденды
    val couponsAndDividendsBookmarks: List<MarketBookmark>
    /**
     * Keys are nullable, so one entry may be stored under a null key.
     */
    val couponsAndDividendsBookmarksMap: HashMap<String, List<MarketBookmark>>

    // приведение короткой и расширенной версии к единому виду
    val uCodeNickNames: Map<String, String>

    var stopOrderSwitchEnable: Boolean

    var bookmarkPortfolioEnable: Boolean

    var bookmarkPortfolioAlphabeticEnable: Boolean

    /**
     * These defaults live on the interface, and overrides cannot redeclare them, so a call without
     * arguments always passes false for both.
     */
    fun getBookmarks(includingBlocked: Boolean = false, showAll: Boolean = false): List<MarketBookmark>
    fun setBookmarks(bookmarks: ArrayList<MarketBookmark>)
    fun saveAdditional()
    fun loadAdditional()
    fun fillCouponsAndDividendsBookmarks(list: List<MarketBookmark>)
    fun fillCouponsAndDividendsBookmarksMap(map: HashMap<String, List<MarketBookmark>>)

    fun save()

    fun addBookmark(bookmark: MarketBookmark)
    fun swapBookmarksPositions(fromPosition: Int, toPosition: Int)
    fun removeBookmark(bookmark: MarketBookmark)
}
