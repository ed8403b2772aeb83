/*
 * Drives the login screen. It builds Logon requests for sign-in or password recovery, opens the
 * transport, and turns server auth messages and connection events into LiveData the screen
 * observes. book subscribes to the server and app event flows; AuthAnswer, AuthResult, AskPin and
 * PswRecovery each end in one of the LiveData fields. connect waits the auth service's idle
 * timeout, then reports failure only if the transport is still unauthenticated and no two-factor
 * prompt is open. isTwoFactorOpened and onChangePassError are shared by the flow handlers and
 * connect.
 */
package com.solnerix.quikandroidx.ui.login

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.auth.AskPin
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResultError
import com.solnerix.kmmcore.messageentities.inmessages.investor.PswRecovery
import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.messageentities.outmessages.auth.LogonInitParams
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.doValidation
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.tutorial.TutorialState
import com.solnerix.quikandroidx.ui.tutorial.TutorialStates
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.isNullOrEmpty
import javax.crypto.Cipher
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Same text that the connection-status handler in book compares against inline.
 */
const val ERROR_1000 = "Disconnected [1000]"

class LoginViewModel(
    private val transport: ITransport,
    private val authService: IAuthService,
    private val configManagerService: IConfigManagerService,
    private val touchManagerService: ITouchManagerService,
    private val appSettingsService: IAppSettingsService,
    private val marketService: IMarketService,
    private val eventFlow: AppEventFlow,
    private val serverFlow: ServerFlow,
) : BaseViewModel() {

    val successLD = SingleLiveEvent<Unit>()
    val errorLD = MutableLiveData<String>()
    val startGetPasswordLD = SingleLiveEvent<PswRecovery>()
    val errorGetPasswordLD = SingleLiveEvent<Unit>()
    val openChangePasswordLD = SingleLiveEvent<Unit>()
    /**
     * Carries the AskPin auth type and description for the two-factor screen.
     */
    val openTwoFactorLD = MutableLiveData<Pair<Int, String>>()

    /**
     * Set on the first AskPin and cleared by onAuthAnswer. While set, further pin prompts are
     * suppressed, connect's timeout check is skipped, and onAuthSuccess does not post success.
     */
    var isTwoFactorOpened = false
    /**
     * One-shot action run on a "Disconnected [1000]" event, then reset to a no-op.
     * checkRequestPassword sets it, and connect clears it after the idle timeout.
     */
    private var onChangePassError: () -> Unit = {}

    override fun book() {
        super.book()

        serverFlow.onPublish(AuthAnswer::class)?.onEach { item ->
            item.newState?.let { onAuthAnswer(it) }
        }?.collect(scope)

        serverFlow.onPublish(AuthResult::class)?.onEach { item ->
            item.newState?.let { onAuthResult(it) }
        }?.collect(scope)

        serverFlow.onPublish(AskPin::class)?.onNewState()?.onEach {
            onAskPin(it)
        }?.collect(scope)

        // This second AskPin stream acts only while authService.isNewAskPin is set, and it clears
        // the flag after one delivery.
        serverFlow.onBehaviour(AskPin::class)?.onNewState()?.filter {
            authService.isNewAskPin
        }?.onEach {
            onAskPin(it)
            authService.isNewAskPin = false
        }?.collect(scope)

        serverFlow.onPublish(PswRecovery::class)?.onEach { item ->
            item.newState?.let {
                // Status 4 shows the server's resultText as an error; any other status passes the
                // whole message on to start recovery.
                when (it.status) {
                    4 -> errorLD.postValue(it.resultText)
                    else -> startGetPasswordLD.postValue(item.newState)
                }
            }
        }?.collect(scope)

        eventFlow.onBehaviour(AppEvents.ConnectionStatusEvent::class)?.onEach {
            if (it?.state == AppEvents.ConnectionState.Disconnected && it.msg == "Disconnected [1000]") {
                onChangePassError()
                onChangePassError = {}
            }
        }?.collect(scope)
    }

    private fun onAskPin(newState: AskPin) {
        if (!isTwoFactorOpened) {
            openTwoFactorLD.postValue(Pair(newState.authType, newState.description))
            isTwoFactorOpened = true
        }
    }

    /**
     * The lambdas given to doValidation are, in order, a no-op, the error handler, and logout
     * followed by opening change-password; doValidation picks which one runs. The two-factor flag
     * is cleared afterwards whatever the outcome.
     */
    private fun onAuthAnswer(newState: AuthAnswer) {
        authService.authMode = newState.authMode
        newState.doValidation(
            {},
            { account, errorDescription -> onAuthError(account, errorDescription) },
            {
                authService.logout()
                onChangePassword()
            })
        isTwoFactorOpened = false
    }

    private fun onAuthError(error: AuthResultError, errorDescription: String?) {
        // A non-empty server description is shown as is. Otherwise the error type picks a resource
        // string, and unlisted types get the server-unavailable text.
        val msg = if (errorDescription.isNullOrEmpty()) {
            when (error) {
                is AuthResultError.WrongPassword -> UIExtension.getResString(R.string.wrong_login_or_password)
                is AuthResultError.ErrorChangePassword -> UIExtension.getResString(R.string.failed_to_change_password)
                is AuthResultError.PinCodeError -> UIExtension.getResString(R.string.two_factor_pin_error)
                is AuthResultError.Error -> UIExtension.getResString(R.string.connection_failed_to_establish)
                is AuthResultError.UserBlocked -> UIExtension.getResString(R.string.the_users_login_is_blocked_please_contact_the_broker)
                is AuthResultError.NoApiRights -> UIExtension.getResString(R.string.insufficient_rights)
                else -> UIExtension.getResString(R.string.connection_to_QUIK_server_is_not_available)
            }
        } else errorDescription ?: ""
        errorLD.postValue(msg)
    }

    private fun onAuthResult(newState: AuthResult) {
        // Elvis binds tighter than !=, so a missing session date compares as 0. A stored date of 5
        // and an incoming 6 give (6, true); equal dates leave the flag untouched.
        if (configManagerService.tradeSession.first != newState.sessionInfo?.date ?: 0) {//NOTE: Если день меняется \ время биржи меняется на следующие сутки
            configManagerService.tradeSession = (newState.sessionInfo?.date ?: 0) to true
        }
        // Only the success branch acts; errors and change-password requests are handled through
        // AuthAnswer instead.
        newState.doValidation({ onAuthSuccess() }, { _, _ -> }, {})
    }

    fun setEnabled(keyTouch: String, isEnable: Boolean) {
        touchManagerService.setEnabled(keyTouch, isEnable)
    }

    fun getEncryptPassword(cipher: Cipher?, keyTouch: String): String =
        touchManagerService.getEncryptPassword(cipher, keyTouch)

    val isCheckFinger: Boolean
        get() {
            // A missing or empty value means false; otherwise String.toBoolean is used, which is
            // true only for "true" in any case.
            val check = appSettingsService.load("IS_CHECK_FINGER", false)
            return if (check.isNullOrEmpty()) {
                false
            } else check.toBoolean()
        }

    fun setCheckFinger() {
        // After this call isCheckFinger returns false.
        appSettingsService.save("IS_CHECK_FINGER", "false", false)
    }

    /**
     * Drops any current connection before opening a new one. Any failure reported by the transport
     * is kept for the check made after idleTimeout, which only tells an SSL handshake failure
     * apart from the generic unavailable message.
     */
    fun connect(url: String, logon: Logon) {
        scope.launch {
            var sslException: Throwable? = null
            transport.disconnect()
            transport.connect(url, logon) { sslException = it }
            delay(authService.idleTimeout)
            if (!isTwoFactorOpened) {
                if (!transport.auth) {
                    val msg = if (sslException is SSLHandshakeException) {
                        UIExtension.getResString(R.string.error_no_internet_secure_connection)
                    } else {
                        UIExtension.getResString(R.string.connection_to_QUIK_server_is_not_available)
                    }
                    errorProcess(msg)
                }
                // Ends the window in which a "Disconnected [1000]" event counts as a
                // password-recovery failure, whether or not auth succeeded.
                onChangePassError = {}
            }
        }
    }

    fun disconnect() {
        transport.disconnect()
    }

    fun checkRequestPassword(url: String, deviceParams: String) {
        val logon: Logon = Logon.newLogon(LogonInitParams.XTerminalAndroid).apply {
            // Recovery request: rP is set and no login or password is filled in.
            rP = true
            deviceDesc += deviceParams
            lang = configManagerService.localLanguage
            // "5.1.3.1626" becomes "5.1.3." after replaceAfterLast, then "5.1.3" after
            // dropLast(1).
            version = "5.1.3.1626".replaceAfterLast(".", "").dropLast(1)
        }
        connect(url, logon)
        // Assigned after connect starts, so a "Disconnected [1000]" event inside the idle window
        // posts errorGetPasswordLD.
        onChangePassError = {
            errorGetPasswordLD.postValue(Unit)
        }
    }

    fun logIn(url: String, login: String, p: String, deviceParams: String) {
        val logon: Logon = Logon.newLogon(LogonInitParams.XTerminalAndroid).apply {
            this.login = login
            this.p = p
            sid = App.imei
            version = "5.1.3.1626".replaceAfterLast(".", "").dropLast(1)
            deviceDesc += deviceParams
            lang = configManagerService.localLanguage
            // Sends a copy of the market service's known class hashes.
            classes = ArrayList(marketService.classHashes)
        }
        connect(url, logon)
        authService.login(url)
    }

    private fun onAuthSuccess() {
        // Runs even while a two-factor prompt is open; only the steps below are skipped in that
        // case.
        configManagerService.initAfterLogin()

        if (isTwoFactorOpened) return
        transport.logon?.apply {

            // Touch credentials are keyed by "url|login", e.g. "srv|ivan".
            val loginCode = "${transport.url}|$login"

            fun saveTouch() {
                touchManagerService.savePasswordForTouch(
                    loginCode,
                    p
                )
            }
            val currentP = transport.logon?.p
            val passF = touchManagerService.getTouchP(loginCode)
            // A stored touch password that differs from the one just used disables touch login and
            // flags advice before the new password is saved.
            if (passF?.isNotEmpty() == true && currentP != passF)
            {
                touchManagerService.setEnabled(loginCode, false, true)
                touchManagerService.setShowAdvice(loginCode, true)
            }
            saveTouch()
        }
        successLD.postValue(Unit)
    }

    fun onChangePassword() {
        openChangePasswordLD.postValue(Unit)
    }

    private fun errorProcess(errorMsg: String?) {
        // A null message is posted as an empty string.
        errorLD.postValue(errorMsg ?: "")
    }

    fun save() = configManagerService.save()

    fun appendLoginInfo(info: LoginInfo) = configManagerService.appendLoginInfo(info)

    fun isAvailableToShow(keyTouch: String): Boolean =
        touchManagerService.isAvailableToShow(keyTouch)

    fun isFingerprint(keyTouch: String): Boolean = touchManagerService.isFingerprint(keyTouch)

    fun isTouchWorking(keyTouch: String): Boolean = touchManagerService.isWorking(keyTouch)

    fun resetTradeAccessFlags() {
        authService.resetTradeAccessFlags()
    }

    fun resetBackgroundPin() {
        // Clearing isNewAskPin stops the second AskPin stream in book from opening the two-factor
        // screen with a stale request.
        authService.isInBackground = false
        authService.isNewAskPin = false
    }

    val logon: Logon? get() = transport.logon
    /**
     * Read from settings on each access; nothing is cached.
     */
    val tutorialStates get() = TutorialStates(
        appSettingsService.load("TUTORIAL_IS_DONE"),
        appSettingsService.load("TUTORIAL_IS_DONE_3.1"),
        appSettingsService.load("TUTORIAL_IS_DONE_NEW")
    )

    fun removeTutorialSetting(tutorialState: TutorialState) {
        appSettingsService.remove(tutorialState.key)
    }

    /**
     * These getters delegate on every read, so they reflect current transport and config state.
     */
    val url get() = transport.url
    val lastLoginIndex: Int get() = configManagerService.lastLoginIndex
    val logins get() = configManagerService.logins
    val localLanguage: String get() = configManagerService.localLanguage

}
