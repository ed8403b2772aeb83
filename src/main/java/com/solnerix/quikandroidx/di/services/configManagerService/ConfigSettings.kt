package com.solnerix.quikandroidx.di.services.configManagerService

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.QMarginParam
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.login.LoginInfo
import kotlinx.serialization.Serializable
import org.koin.core.context.GlobalContext

/**
 * Persisted settings. kotlinx.serialization fills any field missing from stored data with the
 * initializer shown here, so each default is also what an older saved config loads as.
 */
@Serializable
class ConfigSettings : BaseConfigSettings() {

    /*****BEGIN Сохраняемые параметры*****/

    @JvmField
    var lastInstrumentTabPosition = 0

    @JvmField
    var graphsUseFullScreen = false

    @JvmField
    var graphsUseOffset = true // true новые графики, false - старые
    @JvmField
    var localLanguage = "" // en ru ...

    @JvmField
    var loginInfos = ArrayList<LoginInfo>()
    @JvmField
    var bookmarks = ArrayList<MarketBookmark>()
    @JvmField
    var couponsAndDividendsBookmarks = ArrayList<MarketBookmark>()
    @JvmField
    var couponsAndDividendsBookmarksMap = HashMap<String, List<MarketBookmark>>()
    @JvmField
    var SeenSec = ArrayList<String>()
    @JvmField
    var indicators = Indicators()
    @JvmField
    var newIndicators =
        Indicators()//храним настройки индикатора для индиктора из новой загруженной сетки (т.е. те, которые пришли в таблице)
    // т.о. в первый раз, когда не было ни одной загруженной таблицы, мы будем готовы отобразить индикатор с пустыми параметрами
    //а потом, при следующем запуске будут параметры по предыдущей загруженной сетке
    @JvmField
    var indicatorsMap = HashMap<String, Indicators>()

    @JvmField
    var lastLoginIndex = 0
    @JvmField
    var lastTabIndex = 0

    //Список параметров инструмента, который необходимо отображать
    @JvmField
    var instrumentParams = ArrayList<String>()
    @JvmField
    var instrumentPosParams = ArrayList<String>()
    /**
     * val fixes only the list reference; its contents can still change.
     */
    @JvmField
    val instrumentDefaultPosParams =
        ArrayList<String>() //отображение по-умолчанию определенных параметров позиций по инструменту

    //последний выбранный клиент
    @JvmField
    var clientCode = ""
    @JvmField
    var limitKinds = HashMap<String, Int>() // klient
    @JvmField
    var qMarginParams: MutableMap<String, QMarginParam> =
        HashMap() //поумолчанию qmargin параметры, если не пришли
    //название параметров для отображения на таблице
    @JvmField
    var instrumentParamsName: MutableMap<Int, ArrayList<String>> =
        HashMap() // в stringarray instruments столько же элементов, сколько в instrumentParams

    @JvmField
    var keepScreenOnEnable = false

    @JvmField
    var marginTradingEnable = true

    //Книга котировок
    @JvmField
    var quotesBookMode = 1 //0 - сверху синие, 1 - сверху красные т.е. обычный принцип

    @JvmField
    var askConfEnable = true

    @JvmField
    var bookmarkPortfolioAlphabeticEnable = false
    @JvmField
    var bookmarkPortfolioEnable = false

    //авто-конвертация в стоп-заявку при переносе
    @JvmField
    var stopOrderSwitchEnable = true

    @JvmField
    var accountParams =
        arrayListOf<Int>()
    @JvmField
    var clientAccountParams =
        mutableMapOf<String,List<Int>>()
    //никнеймы ucodes
    @JvmField
    var ucodeNiknames: Map<String, String> = HashMap() //key is klient, value is names


    //имена ucodes (пришедшие с сервера) для отображения на форме FormLoginNew
    //по сути HashMap<klient,ArrayList< ucodesAndUcodesName>> = HashMap( klient -> HashMap(ucode -> ucodename ))
    //но с сериализацией в распределенном хранилище такое организовать трудно, поэтому здесь хранится только для активного клиента
    @JvmField
    var ucodesName = HashMap<String, String>()
    @JvmField
    var ucodesEnabled =
        HashMap<String, HashMap<String, Boolean>>() // Ucodename-включенность на вкладке прайс
    @JvmField
    var ucodesSort = ArrayList<String>()


    //Настройки индикаторов и сетки графика(свечей)
    @JvmField
    var graphSettings = GraphSettings()

    @JvmField
    var workInBackground = false

    @JvmField
    var isSettingsForAll = false

    @JvmField
    var isSettingsForAllFirstUse = true

    @JvmField
    var tradeSession = Pair<Int,Boolean>(0,false) //торговая сессия First: -1 -не исп. фильтр, 0 - дневная сессия, 1 - вечерняя, Second: включен ли фильтр


    /*****END Сохраняемые параметры*****/

    fun removePasswordFromLogin(curLogin: LoginInfo) {
        // curLogin must already be in loginInfos under LoginInfo equality, or indexOf returns -1
        // and the assignment throws. Only the stored entry's password is cleared.
        val tmpIndex = loginInfos.indexOf(curLogin)
        loginInfos[tmpIndex].p = ""
    }

    fun saveLoginInfo(info: LoginInfo) {
        // Matches by LoginInfo equality. Either way lastLoginIndex ends up pointing at the saved
        // entry; for example, appending to a list of 3 sets it to 3.
        val tmpIndex = loginInfos.indexOf(info)
        if (tmpIndex == -1) {
            loginInfos.add(info)
            lastLoginIndex = loginInfos.size - 1
        } else {
            loginInfos[tmpIndex] = info
            lastLoginIndex = tmpIndex
        }
    }

    fun saveLoginInfoByUrl(info: LoginInfo) {
        // Matches by url instead, so a second login to the same server replaces the first entry.
        val tmpInfo = loginInfos.firstOrNull { it.url == info.url }
        if (tmpInfo == null) {
            loginInfos.add(info)
            lastLoginIndex = loginInfos.size - 1
        } else {
            // The new info takes the name already stored for this url, overwriting any name it
            // carried.
            info.name = tmpInfo.name
            val tmpIndex = loginInfos.indexOf(tmpInfo)
            loginInfos[tmpIndex] = info
            lastLoginIndex = tmpIndex
        }
    }

    //заполняет параметры инструмента по умолчанию и все параметры счёта
    fun setDefaults() {
                // These append without clearing, so calling setDefaults again duplicates entries
                // in instrumentParams and accountParams.
                instrumentParams.add("valtoday")
                instrumentParams.add("bid")
                instrumentParams.add("offer")
        // The service is resolved from the global Koin context, so Koin must be started before
        // this runs.
        val portfolioService = GlobalContext.get().get<IPortfolioAndBookmarkService>()
        portfolioService.getAllAccountParams().forEach {
            accountParams.add(it.id)
        }

    }
}
