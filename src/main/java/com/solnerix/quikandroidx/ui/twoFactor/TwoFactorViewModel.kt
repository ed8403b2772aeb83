/*
 * Runs the second-factor (PIN) step of login. Once book() has subscribed to server messages and
 * connection events, each incoming auth answer, auth result, auth message or PIN request is turned
 * into posts on one-shot live events that the screen observes. sendTwoFactor and sendScratchCode
 * send a PinAnswer and raise the busy flag, and the outcome arrives later through the AuthAnswer
 * subscription. The text of the latest AuthMessage is kept so that a later code-1 answer can show
 * it. The remaining members pass calls straight through to the config, touch and auth services.
 */
package com.solnerix.quikandroidx.ui.twoFactor

import com.solnerix.kmmcore.messageentities.inmessages.auth.AskPin
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthMessage
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.outmessages.auth.PinAnswer
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension

import kotlinx.coroutines.flow.onEach

class TwoFactorViewModel (
    private val authService: IAuthService,
    private val configManagerService: IConfigManagerService,
    private val touchManagerService: ITouchManagerService,
    private val eventFlow: AppEventFlow,
    private val serverFlow: ServerFlow
): BaseViewModel() {
    /**
     * Set on the first disconnect or failed reconnect and never reset here, so only the first such
     * event posts an error for the life of this view model.
     */
    private var isError: Boolean = false;
    /**
     * Empty until an AuthMessage arrives, so a code-1 answer that comes before any message posts
     * an empty string.
     */
    private var errorString: String = ""

    val setBusyLD = SingleLiveEvent<Boolean>()

    val errorLD = SingleLiveEvent<String?>()
    val errorTextLD = SingleLiveEvent<String?>()
    val successLD = SingleLiveEvent<Unit>()

    /**
     * Code 0 stores the auth mode and marks two-factor as passed before it signals success. Code 4
     * signals success without touching authService. Code 1 posts the stored message text, code 2
     * posts an empty string, and any other code does nothing.
     */
    private fun authAnswerProcessor(newState: AuthAnswer) =
        when (newState.resultCode) {
            0 -> {
                authService.authMode = newState.authMode
                authService.isTwoFactorPassed = true
                successLD.postValue(Unit)
            }

            1 -> {
                errorLD.postValue(errorString)
            }

            2 -> {
                errorLD.postValue("")
            }

            4 -> {
                successLD.postValue(Unit)
            }

            else -> Unit
        }

    private fun authResultProcessor(newState: AuthResult) {
        when (newState.resultCode) {
            // Only this code has an effect here, and it sends the same success signal as an answer
            // code of 0 or 4.
            0 -> {
                successLD.postValue(Unit)
            }

            2 -> {
                if (newState.serverMessage.isNullOrEmpty()) {
                    when (newState.handshakeResult?.operationResult) {
                        -3, -2, -1, 1, 2, 3 -> {
                            // these operation results are recognised but not handled here
                        }

                        else -> Unit
                    }
                }
            }
            else -> Unit
        }
    }

    private fun authMessageProcessor(newState: AuthMessage) {
        // Stored before the match below, so any message text, not only the PIN prompt, becomes
        // what a later code-1 answer shows.
        errorString = newState.message
        when (newState.message) {
            // Compared with the resource string in the current locale, so only exact matches reach
            // errorTextLD.
            UIExtension.getResString(R.string.two_factor_pin) -> {
                errorTextLD.postValue(newState.message)
            }

            else -> Unit
        }
    }

    override fun book() {
        super.book();

        // onPublish may return null, and then the safe calls skip this subscription. Each flow is
        // collected in the view model's scope.
        serverFlow.onPublish(AuthAnswer::class)
            ?.onEach { message ->
                message.newState?.apply {
                    authAnswerProcessor(this)
                }
            }?.collect(scope)

        serverFlow.onPublish(AuthResult::class)
            ?.onEach { message ->
                message.newState?.apply {
                    authResultProcessor(this)
                }
            }?.collect(scope)

        serverFlow.onPublish(AuthMessage::class)
            ?.onEach { message ->
                message.newState?.apply {
                    authMessageProcessor(this)
                }
            }?.collect(scope)

        serverFlow.onPublish(AskPin::class)
            ?.onEach {
                // The AskPin content is ignored, and every request posts the same no-PIN text.
                errorTextLD.postValue(UIExtension.getResString(R.string.no_pin))
            }
            ?.collect(scope)

        eventFlow.onPublish(AppEvents.ConnectionStatusEvent::class)
            ?.onEach { event ->
                if((event.state == AppEvents.ConnectionState.ReconnectionFailed ||
                        event.state == AppEvents.ConnectionState.Disconnected) && !isError) {
                    isError = true
                    // Posts the same empty string as answer code 2, so observers cannot tell the
                    // two cases apart by their value.
                    errorLD.postValue("")
                }
            }
            ?.collect(scope)
    }

    fun sendTwoFactor(pin: String) {
        val answer = PinAnswer()
        answer.pin = pin
        // The plain PIN path always uses type 1, while scratch codes pass their type in as mode.
        answer.authType = 1

        sendOff(answer)
        // Busy is raised only after the send. Nothing in this class posts false, so observers must
        // clear the flag themselves when a result arrives.
        setBusyLD.postValue(true)
    }
    fun sendScratchCode(pin: String, pin2: String, mode: Int) {
        val answer = PinAnswer()
        answer.pin = pin
        answer.pin2 = pin2
        answer.authType = mode

        sendOff(answer)
        setBusyLD.postValue(true)
    }

    val keepScreenOnEnable: Boolean
        get() = configManagerService.keepScreenOnEnable

    fun savePasswordForTouch(keyTouch: String, password: String) =
        touchManagerService.savePasswordForTouch(keyTouch, password)
    fun appendLoginInfo(info: LoginInfo) =
        configManagerService.appendLoginInfo(info)

    fun logout() {
        authService.logout()
    }
    fun save() =
        configManagerService.save()
}
