/*
 * Backs a settings screen: it builds the ordered list of client codes for two LiveData streams and
 * passes every other setting to the config manager service. After book() subscribes, each
 * NewClientCode event on the service flow rebuilds both lists, while a changed enabled flag or
 * updateClientCodes() rebuilds only clientCodesLD. Biometric calls go to the touch manager under
 * keyTouch, built from the transport URL and login. Of the setters, only settingsForAll and
 * isSettingsForAllFirstUse save at once; the rest wait for save().
 */
package com.solnerix.quikandroidx.ui.main.more.settings

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.configManagerService.Indicators
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.login.LoginInfo
import javax.crypto.Cipher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class SettingsViewModel(
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val configManagerService: IConfigManagerService,
    private val transport: ITransport,
    private val authService: IAuthService,
    private val touchManagerService: ITouchManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {
    val clientCodesLD = MutableLiveData<ArrayList<SettingsClientCodeItem>>()
    val spinnerClientCodesLD = MutableLiveData<ArrayList<SettingsClientCodeItem>>()

    override fun book() {
        super.book()
        // onBehaviour may return null, and then nothing is subscribed. Each event runs on
        // serviceThread and is collected in scope. createClientCodes is called twice so the two
        // LiveData never share a list or its mutable items.
        serviceFlow.onBehaviour(NewClientCode::class)?.onEach {
            clientCodesLD.postValue(createClientCodes())
            spinnerClientCodesLD.postValue(createClientCodes())
        }?.flowOn(serviceThread)?.collect(scope)
    }

    fun clearIndicators() {
        configManagerService.actualIndicators = Indicators()
    }

    /**
     * Item order follows getSortedClientCodes. Every item starts with mask 2 and a divider, then
     * the first and last items are given their position marks below.
     */
    fun createClientCodes(): ArrayList<SettingsClientCodeItem> {
        val result = arrayListOf<SettingsClientCodeItem>()
        val isOneActiveClientCode = isOneActiveClientCode()
        portfolioAndBookmarkService.getSortedClientCodes().forEach { clientCode ->
            val isActive = portfolioAndBookmarkService.getClientCodesEnabled(clientCode) ?: true
            // Only the sole active code gets isEnabled false. With A active and B inactive, A is
            // false and B is true; with both active, both are true.
            val isEnabled = !(isOneActiveClientCode && isActive)
            result.add(
                SettingsClientCodeItem(
                    SettingsClientCodeContent(
                        clientCode,
                        portfolioAndBookmarkService.getClientCodesName(clientCode) ?: "",
                        isActive,
                        isEnabled
                    )
                ).apply {
                    mask = 2
                    isAccessToSwipe = false
                }
            )
        }
        // Masks by position: a single item gets 3; otherwise the first gets 0, the last gets 1 and
        // middle items keep 2, so three codes give 0, 2, 1. The last item always loses its
        // divider, and an empty list is returned unchanged.
        when (result.size) {
            0 -> Unit
            1 -> result.first().also { item ->
                item.mask = 3
                item.showDivider = false
            }
            else -> {
                result.first().mask = 0
                result.last().also { item ->
                    item.mask = 1
                    item.showDivider = false
                }
            }
        }
        return result
    }

    /**
     * Every code in the sorted list is counted, and a code with no flag counts as active. The
     * result is true only if exactly one code is active: {A:true, B:false} gives true,
     * {A:true, B:true} gives false.
     */
    fun isOneActiveClientCode(): Boolean {
        // The filter drops flags for codes that are not in the sorted list, but the count below
        // walks the sorted list anyway, so extra keys would not change the result.
        val activeClientCode =
            portfolioAndBookmarkService.getAllClientCodesEnabled().filterKeys { key ->
                portfolioAndBookmarkService.getSortedClientCodes().contains(key)
            }
        return portfolioAndBookmarkService.getSortedClientCodes().count { activeClientCode[it] ?: true } == 1
    }

    //<editor-fold desc="служебные функци. работа со списоком.">
    fun setClienCodesEnabled(ucode: String, isEnabled: Boolean) {
        // Only clientCodesLD is refreshed here; spinnerClientCodesLD keeps its old list until the
        // next NewClientCode event.
        portfolioAndBookmarkService.setClienCodesEnabled(ucode, isEnabled)
        clientCodesLD.postValue(
            createClientCodes()
        )
    }

    fun saveClientCodes2(newClientCodes: ArrayList<SettingsClientCodeItem>) {
        // Stores the order of the list as the user left it, taking only the codes, then writes the
        // config to storage.
        portfolioAndBookmarkService.setSortedClientCodes(newClientCodes.map { it.content.clientCode })
        configManagerService.save()
    }
    //</editor-fold>

    /**********************************Биометрия**************************************************/
    //<editor-fold desc="Биометрия">
    fun setEnabled(isEnabled: Boolean) {
        // Any change to the biometric switch also turns the advice off for this key, so it is not
        // shown again.
        touchManagerService.setEnabled(keyTouch, isEnabled)
        touchManagerService.setShowAdvice(keyTouch, false)
    }

    fun getTouchP() = touchManagerService.getTouchP(keyTouch)
    /**
     * Stores the password under keyTouch with the given Cipher, so the same key must be used when
     * it is read back through getTouchP.
     */
    fun saveByTouchPassword(cipher: Cipher, password: String) =
        touchManagerService.savePasswordByTouch(cipher, keyTouch, password)

    fun isWorking() = touchManagerService.isWorking(keyTouch)
    fun isAvailable() = touchManagerService.isAvailable()
    /**
     * Read from authService on every access, so it is never cached here.
     */
    val userId: Int get() = authService.userId()
    val authMode: Int get() = authService.authMode

    //</editor-fold>
    //<editor-fold desc="Общие функции">

    val curLoginInfo: LoginInfo?
        get() = configManagerService.logins.getOrNull(configManagerService.lastLoginIndex)

    fun removePasswordLoginInfo(loginInfo: LoginInfo) {
        configManagerService.removePasswordLoginInfo(loginInfo)
    }

    /**
     * Like the properties below, this setter changes config in memory only, and save() must be
     * called to keep it.
     */
    var clientCode: String
        get() = configManagerService.clientCode
        set(value) {
            configManagerService.clientCode = value
        }

    var quotesBookMode: Int
        get() = configManagerService.quotesBookMode
        set(value) {
            configManagerService.quotesBookMode = value
        }

    /**
     * Unlike most setters here, this one saves the config at once.
     */
    var settingsForAll: Boolean
        get() = configManagerService.isSettingsForAll
        set(value) {
            configManagerService.isSettingsForAll = value
            configManagerService.save()
        }

    var isSettingsForAllFirstUse: Boolean
        get() = configManagerService.isSettingsForAllFirstUse
        set(value) {
            configManagerService.isSettingsForAllFirstUse = value
            configManagerService.save()
        }

    var askConfEnable: Boolean
        get() = configManagerService.askConfEnable
        set(value) {
            configManagerService.askConfEnable = value
        }

    var stopOrderSwitchEnable: Boolean
        get() = configManagerService.stopOrderSwitchEnable
        set(value) {
            configManagerService.stopOrderSwitchEnable = value
        }

    var bookmarkPortfolioAlphabeticEnable: Boolean
        get() = configManagerService.bookmarkPortfolioAlphabeticEnable
        set(value) {
            configManagerService.bookmarkPortfolioAlphabeticEnable = value
        }

    var bookmarkPortfolioEnable: Boolean
        get() = configManagerService.bookmarkPortfolioEnable
        set(value) {
            configManagerService.bookmarkPortfolioEnable = value
        }

    var marginTradingEnable: Boolean
        get() = configManagerService.marginTradingEnable
        set(value) {
            configManagerService.marginTradingEnable = value
        }

    var workInBackground: Boolean
        get() = configManagerService.workInBackground
        set(value) {
            configManagerService.workInBackground = value
        }

    var keepScreenOnEnable: Boolean
        get() = configManagerService.keepScreenOnEnable
        set(value) {
            configManagerService.keepScreenOnEnable = value
        }

    fun save() = configManagerService.save()

    /**
     * Rebuilds only clientCodesLD, like setClienCodesEnabled.
     */
    fun updateClientCodes(){
        clientCodesLD.postValue(createClientCodes())
    }

    //</editor-fold>

    //<editor-fold desc="Биометрия строка подключения">
    val keyTouch: String
        get() {
            // Built again on every read as "url|login". If logon is null, the string template
            // writes "null" for the login, so a session with no login gets its own key.
            return "${transport.url}|${transport.logon?.login}"
        }
    //</editor-fold>

}
