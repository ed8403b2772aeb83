/*
 * Drives a password change over the server connection and reports its outcome to the screen
 * through LiveData. logIn marks a change as pending and builds a Logon carrying both the current
 * and the new password, then connects and logs in after a one-second delay. book subscribes to
 * auth answers, which go to authResultListener, and to connection status events. The
 * isPasswordSent flag links the two halves: answers that arrive while no change is pending only
 * clear the busy state. On success the new password replaces the current one in the transport's
 * logon, in touch storage and in the matching saved login.
 */
package com.solnerix.quikandroidx.ui.changePassword

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.outmessages.auth.Logon
import com.solnerix.kmmcore.messageentities.outmessages.auth.LogonInitParams
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.qutils.isNullOrWholeSpaces
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

class ChangePasswordViewModel(
    private val authService: IAuthService,
    private val configManagerService: IConfigManagerService,
    private val transport: ITransport,
    private val marketService: IMarketService,
    private val touchManagerService: ITouchManagerService,
    private val eventFlow: AppEventFlow,
    private val serverFlow: ServerFlow
) : BaseViewModel() {

    val showConnectionPanelLD = MutableLiveData<Boolean>()
    val exitLD = MutableLiveData<Unit>()
    val setBusyLD = MutableLiveData<Boolean>()
    val showCompleteLD = MutableLiveData<Unit>()
    /**
     * The Boolean is true only for the empty-old-password error; every other error carries false
     * and also logs the session out.
     */
    val errorLD = MutableLiveData<Pair<String?, Boolean>>()

    private var isPasswordSent: Boolean = false
    private var lastPositions: Int = 0

    /**
     * Busy is cleared for every answer, even one that arrives while no change is pending.
     */
    fun authResultListener(newState: AuthAnswer) {
        setBusyLD.postValue(false)
        if (!isPasswordSent) return
        if (newState.resultCode == 0) {
            // With resultCode 0, a handshake result whose operationResult is 4 continues to the
            // success steps, as does a missing handshake result; any other handshake result clears
            // the pending flag and returns without posting completion or an error.
            if (newState.handshakeResult != null && (newState.handshakeResult?.operationResult == 4)) {
                if(newState.handshakeResult == null){
                    isPasswordSent = false
                    return
                }
            } else if (newState.handshakeResult != null) {
                isPasswordSent = false
                return
            }
            // Read before nP is emptied below, so the saved login entry still receives the new
            // password.
            val newPassword = transport.logon?.nP ?: ""
            val newPasswordNotEmpty = transport.logon?.nP?.isNotEmpty()
            if (newPasswordNotEmpty == true) {
                transport.logon?.let { authInfo ->

                    "${transport.url}|${authInfo.login}".also {
                        touchManagerService.setEnabled(it, false)
                        touchManagerService.savePasswordForTouch(it, authInfo.nP)
                    }
                }
                // The new password becomes the current one and nP is emptied, so the logon now
                // holds only the new password.
                transport.logon?.p = transport.logon?.nP ?: ""
                transport.logon?.nP = ""
            }
            authService.authMode = newState.authMode
            if (configManagerService.logins.isNotEmpty()) {
                val currentLogin = transport.logon?.login ?: ""
                // If no saved login matches, this is -1 and no saved entry is changed.
                val ind = configManagerService.logins.indexOfFirst { it.login == currentLogin }
                // Only the saved entry of the current login receives the new password
                try {
                    if (ind >= 0) configManagerService.logins[ind].p = newPassword
                } catch (ignored: Exception) {
                    configManagerService.logins[0].p = newPassword
                }
            }
            showCompleteLD.postValue(Unit)
        } else {
            val error = newState.serverMessage
            // Starts empty, so with no handshake result and a blank server message, an empty error
            // text is posted.
            var answerError: String? = ""
            if (newState.handshakeResult != null) {
                answerError = newState.handshakeResult?.error
            }
            if (newState.handshakeResult != null && newState.handshakeResult?.operationResult == -1) {
               //Поле старый пароль не должно быть пустым
                errorLD.postValue(Pair(QXUIHelper.Res.resources.getString(R.string.change_password_error_old_password_empty), true))
                isPasswordSent = false
                return
            }
            // The server message is shown unless it is null or whitespace, in which case the
            // handshake error is used instead.
            errorLD.postValue(Pair(if (error.isNullOrWholeSpaces()) answerError else error, false))
            authService.logout()
        }
        // Reached only after success or the generic error path; each early return clears the flag
        // itself.
        isPasswordSent = false
    }

    override fun book() {
        super.book()
        // Answers without a newState are skipped and never reach authResultListener.
        serverFlow.onBehaviour(AuthAnswer::class)?.onEach { answer -> answer.newState?.let { authResultListener(it) } }?.collect(scope)
        eventFlow.onBehaviour(AppEvents.ConnectionStatusEvent::class)
            ?.filterNotNull()
            ?.onEach { event ->
                when (event.state) {
                    AppEvents.ConnectionState.Connected -> showConnectionPanelLD.postValue(false)
                    AppEvents.ConnectionState.Reconnect -> showConnectionPanelLD.postValue(true)
                    AppEvents.ConnectionState.ReconnectionFailed -> {
                        showConnectionPanelLD.postValue(false)
                        exitLD.postValue(Unit)
                    }
                    AppEvents.ConnectionState.Disconnected -> {}
                    AppEvents.ConnectionState.EmptyEvent -> Unit
                }
            }?.collect(scope)
    }

    fun appendLoginInfo(info: LoginInfo) = configManagerService.appendLoginInfo(info)

    fun getLastLoginIndex() = configManagerService.lastLoginIndex

    fun getUrl() = authService.url

    fun getLogins() = configManagerService.logins

    fun getLogon() = transport.logon

    fun isInternetAvailable() = authService.isInternetAvailable()

    fun isTouchEnabled(keyTouch: String) = touchManagerService.isWorking(keyTouch)

    /**
     * Stored in the auth service rather than in this view model.
     */
    var isForcedChangePassword: Boolean
        get() = authService.isForsedChangePassword
        set(value) {
            authService.isForsedChangePassword = value
        }

    fun logIn(url: String, login: String, p: String, nP: String, deviceParams: String) {
        // Set first so that the answer to this logon is handled by authResultListener instead of
        // only clearing busy.
        isPasswordSent = true
        val logon = Logon.newLogon(LogonInitParams.XTerminalAndroid).apply {
            this.login = login
            this.p = p
            this.nP = nP
            sid = App.imei
            version = "5.1.3.1626"
            lang = configManagerService.localLanguage
            // Appends to the description that newLogon set up rather than replacing it.
            deviceDesc += deviceParams
            classes = ArrayList(marketService.classHashes)
        }
        // Any current session ends before the new logon is sent.
        authService.logout()
        // Setting value directly, not posting it, means logIn has to run on the main thread.
        setBusyLD.value = true
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside run lets the timer's thread end after this single task.
                timer.cancel()
                transport.connect(url, logon) {
                   // Connection failures are reported with the exception's message and the flag
                   // false.
                   errorLD.postValue(Pair(it?.message, false))
                }
                authService.login(url)
            }
        }, 1000L)
    }

    fun disconnect() = transport.disconnect()

    fun save() {
        configManagerService.save()
    }
}
