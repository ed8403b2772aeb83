/*
 * Turns server, service and app event flows into one-shot UI events and badge counters for the
 * main screen, and passes screen actions on to the config, auth, transport and touch-manager
 * services. Nothing is collected until book() runs; it starts one collector per subscription on a
 * main-thread scope. For instruction OTP confirmation, the server's request is stored and opens
 * the pin dialog, and each result code closes, reopens or annotates that dialog through
 * getStringResult. Transaction result texts reach showTransResultLD only when needShowTranResult
 * passes. That check uses request ids recorded from kill and notification results and visibility
 * flags that the UI sets.
 */
package com.solnerix.quikandroidx.ui.main

import com.solnerix.kmmcore.messageentities.inmessages.auth.AskPin
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.common.ClassesHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrConfirmOTPResult
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInstrNeedConfirmOTP
import com.solnerix.kmmcore.messageentities.inmessages.instructions.InstrStatus
import com.solnerix.kmmcore.messageentities.inmessages.instructions.Instruction
import com.solnerix.kmmcore.messageentities.inmessages.investor.InstrNewMonResult
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationKillResult
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationSetResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.KillOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.KillStopOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.PosOrderKillerResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.ITouchManagerService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.BrokerMessageCount
import com.solnerix.quikandroidx.di.services.commonnotifyservice.InvestIdeas
import com.solnerix.quikandroidx.di.services.commonnotifyservice.LocalIdeaParams
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.entity.BadgeCounters
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorInfo
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.base.QxViewModel

import javax.crypto.Cipher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Only storageService is used just at construction, to build instructionStorage; the coroutine
 * service and the three flows are handed to QxViewModel.
 */
class MainViewModel constructor(
    val touchManagerService: ITouchManagerService,
    private val configManagerService: IConfigManagerService,
    private val authService: IAuthService,
    private val ideasService: IInvestIdeasService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val brokerMessageService: IBrokerMsgService,
    private val transport: ITransport,
    cs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
    storageService: IStorageService,
) : QxViewModel(cs, eventFlow, serviceFlow, serverFlow
) {

    val closePinCodeDialogLD: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries the OTP message and instruction number; a failed attempt reposts it with the saved
     * otpMsg and otpNumber.
     */
    val openPinCodeDialogLD: SingleLiveEvent<Pair<String, Long>> = SingleLiveEvent()
    val showResultMsgPinCodeLD: SingleLiveEvent<String> = SingleLiveEvent()
    val hideLoaderLD: SingleLiveEvent<Unit> = SingleLiveEvent()

    val showTransResultLD: SingleLiveEvent<String> = SingleLiveEvent()

    val readyLD: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries the AskPin auth type and description for the two-factor screen.
     */
    val openTwoFactorLD: SingleLiveEvent<Pair<Int, String>> = SingleLiveEvent()
    val updateMoreRedCircleLD: SingleLiveEvent<Unit> = SingleLiveEvent()

    val onIdeasLD: SingleLiveEvent<Unit> = SingleLiveEvent()
    val classesLoadedLD: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onConnectionStatusLD: SingleLiveEvent<AppEvents.ConnectionStatusEvent> =
        SingleLiveEvent()
    val twoFactorErrorLD: SingleLiveEvent<Unit> = SingleLiveEvent()


    //Show message in toast
    val toastLD: SingleLiveEvent<String> = SingleLiveEvent()
    val activeOperationLD: SingleLiveEvent<Boolean> = SingleLiveEvent()


    /**
     * Saved from the last AnswerInstrNeedConfirmOTP so the pin dialog can be reopened with the
     * same content after a failed confirmation.
     */
    private var otpNumber: Long = 0
    val badgeCounters = BadgeCounters()
    private var otpMsg = ""
    var isNewOrderVisible = false
    var isNewPosOrderVisible = false
    var isInstrumentVisible = false
    var isFromNewNotification = false

    var isNewInstructionVisible = false

    /**
     * Text of the last confirmation failure; answerInstrNeedConfirmOTP and
     * answerInstrConfirmOTPResult both clear it before setting anything.
     */
    var errorResult: String = ""
        internal set

    /**
     * Filled only from an AuthAnswer with resultCode 2 that carries a server message.
     */
    var serverMessage: String = ""

    /**
     * May be null; every reader uses safe calls, so the badge count falls back to 0 and
     * instruction lookup to null.
     */
    private val instructionStorage = storageService.getStorage<Instruction>(CODE_INSTRUCTION)

    /**
     * Holds one request id per result type, so only the most recent request of each type counts as
     * tracked; a result with no state records 0.
     */
    private val requestCodesByType: HashMap<RequestType, Int> = HashMap()


    /**
     * Each call assigns a fresh Dispatchers.Main scope with its own Job, so the LiveData
     * assignment in the connection-status collector runs on the main thread.
     */
    override fun book() {
        super.book()
        scope = CoroutineScope(Dispatchers.Main + Job())

        // Emissions whose newState is null are skipped before reaching the handlers.
        serverFlow.onPublish(AnswerInstrNeedConfirmOTP::class)
            ?.onEach { it.newState?.let(::answerInstrNeedConfirmOTP) }
            ?.collect(scope)
        serverFlow.onPublish(AnswerInstrConfirmOTPResult::class)
            ?.onEach { it.newState?.let(::answerInstrConfirmOTPResult) }
            ?.collect(scope)

        serverFlow.onBehaviour(ClassesHasReceived::class)
            ?.onEach {
                readyLD.postValue(Unit)
            }?.collect(scope)

        // Checking before re-enabling matters. After disableTranMessage, the first tracked result
        // is not shown but turns isTranMessageEnabled back on, so the next tracked result is
        // shown.
        serverFlow.onPublish(TranResult::class)
            ?.onEach {
                it.newState?.apply {
                    if (needShowTranResult(request)) {
                        showTransResultLD.postValue(this.text)
                        // Reset so the new-notification exception for the instrument screen covers
                        // a single shown result.
                        isFromNewNotification = false
                    }
                    if (requestCodesByType.values.contains(request)) {
                        isTranMessageEnabled = true
                    }
                }
            }?.collect(scope)

        // Every new AskPin publication opens the two-factor screen.
        serverFlow.onPublish(AskPin::class)
            ?.onNewState()
            ?.onEach {
                openTwoFactorLD.postValue(it.authType to it.description)
            }?.collect(scope)

        // The behaviour value opens it only while authService.isNewAskPin is set, and clearing the
        // flag stops the same value from opening it again.
        serverFlow.onBehaviour(AskPin::class)
            ?.onNewState()
            ?.filter { authService.isNewAskPin }
            ?.onEach {
                openTwoFactorLD.postValue(it.authType to it.description)
                authService.isNewAskPin = false
            }?.collect(scope)

        // Only resultCode 2 is handled: a present server message is stored, otherwise
        // twoFactorErrorLD fires.
        serverFlow.onPublish(AuthAnswer::class)
            ?.onEach {
                it.newState.let { authAnswer ->
                    if (authAnswer?.resultCode == 2) {
                        authAnswer.serverMessage?.let { serverText ->
                            serverMessage = serverText
                        } ?: twoFactorErrorLD.postValue(Unit)
                    }
                }
            }?.collect(scope)


        // Counts stored instructions still waiting for OTP confirmation, off the main thread.
        // Stored pairs (waitConfirmOTP, status) of (1,0), (1,0) and (0,0) give a counter of 2.
        serverFlow.onBehaviour(Instruction::class)?.map {
            instructionStorage?.items?.filter { item ->
                item.waitConfirmOTP == 1.toLong() && item.status == 0.toLong()
            }?.size ?: 0

        }?.flowOn(ccs.getContext(CoroutineContextType.Calculate))
            ?.onEach {
                badgeCounters.instructionCounter = it
                updateMoreRedCircleLD.postValue(Unit)
            }?.flowOn(Dispatchers.Main)
            ?.collect(scope)

        // Records the request id of the latest order kill so a matching TranResult counts as
        // tracked; the next four collectors do the same for their result types.
        serverFlow.onPublish(KillOrderResult::class)
            ?.onEach {
                requestCodesByType[RequestType.OrderType] = it.newState?.request ?: 0
            }?.collect(scope)

        serverFlow.onPublish(KillStopOrderResult::class)
            ?.onEach {
                requestCodesByType[RequestType.StopOrderType] = it.newState?.request ?: 0
            }?.collect(scope)

        serverFlow.onPublish(PosOrderKillerResult::class)
            ?.onEach {
                requestCodesByType[RequestType.PosOrderType] = it.newState?.request ?: 0
            }?.collect(scope)

        serverFlow.onPublish(NotificationSetResult::class)
            ?.onEach {
                requestCodesByType[RequestType.NewNotificationType] = it.newState?.request ?: 0
            }?.collect(scope)

        serverFlow.onPublish(NotificationKillResult::class)
            ?.onEach {
                requestCodesByType[RequestType.KillNotificationType] = it.newState?.request ?: 0
            }?.collect(scope)

        // The new-instruction result text is posted only while that screen is hidden.
        serverFlow.onPublish(InstrNewMonResult::class)
            ?.onEach {
                it.newState?.apply {
                    if (!isNewInstructionVisible) {
                        showTransResultLD.postValue(description)
                    }
                }
            }?.collect(scope)

        // The counter is read from the broker message service, not from the event payload.
        serviceFlow.onBehaviour(BrokerMessageCount::class)
            ?.onEach {
                badgeCounters.brokerMessageCounter = brokerMessageService.unreadCount
                updateMoreRedCircleLD.postValue(Unit)
            }?.collect(scope)

        serviceFlow.onBehaviour(LocalIdeaParams::class)
            ?.onEach {
                badgeCounters.ideaCounter = ideasService.unreadIdeas
                updateMoreRedCircleLD.postValue(Unit)
            }?.collect(scope)

        // Emissions less than 1000 ms apart collapse into one, so a burst of idea updates posts
        // onIdeasLD once.
        serviceFlow.onBehaviour(InvestIdeas::class)
            ?.debounce(1000)
            ?.onEach {
                badgeCounters.ideaCounter = ideasService.unreadIdeas
                onIdeasLD.postValue(Unit)
            }?.collect(scope)

        eventFlow.onBehaviour(AppEvents.AppDataReadyEvent::class)
            ?.onEach {
                // The event may be null; only a non-null event with classesLoaded set posts.
                if (it?.classesLoaded == true) {
                    classesLoadedLD.postValue(Unit)
                }
            }?.collect(scope)

        eventFlow.onBehaviour(AppEvents.ConnectionStatusEvent::class)
            ?.onEach {
                onConnectionStatusLD.value = it
            }?.flowOn(Dispatchers.Main)
            ?.collect(scope)

        eventFlow.onPublish(AppEvents.ToastEvent::class)
            ?.onEach {
                toastLD.postValue(it.text)
            }?.collect(scope)

        eventFlow.onPublish(AppEvents.ActiveOperationEvent::class)
            ?.onEach {
                activeOperationLD.postValue(it.isActiveOperation)
            }?.collect(scope)


    }

    /**
     * Any open pin dialog is closed before it is reopened with the new message. The message and
     * number are kept for retries.
     */
    private fun answerInstrNeedConfirmOTP(data: AnswerInstrNeedConfirmOTP) {
        closePinCodeDialogLD.postValue(Unit)
        otpMsg = data.msg
        otpNumber = data.number
        errorResult = ""
        openPinCodeDialogLD.postValue(data.msg to data.number)
    }

    /**
     * Codes 0 with no passes left and 3 with a negative sendCount close the dialog. Codes 0 with
     * passes left, 2 and 3 otherwise reopen it. Codes 1, 2, 3 and 4 show a result message, and
     * code 0 with passes left shows its text only through errorResult. Any other code only hides
     * the loader, which is hidden for every code.
     */
    private fun answerInstrConfirmOTPResult(data: AnswerInstrConfirmOTPResult) {
        errorResult = ""
        when (data.result) {
            0.toLong() -> {
                if (data.passCount <= 0) {
                    errorResult = ""
                    closePinCodeDialogLD.postValue(Unit)
                } else {

                    errorResult = getStringResult(data.result, data.sendCount, data.passCount)
                    openPinCodeDialogLD.postValue(otpMsg to otpNumber)
                }
            }
            1.toLong() -> {
                showResultMsgPinCodeLD.postValue(getStringResult(data.result, data.sendCount, data.passCount))
            }
            2.toLong() -> {
                errorResult = getStringResult(data.result, data.sendCount, data.passCount)
                showResultMsgPinCodeLD.postValue(getStringResult(data.result, data.sendCount, data.passCount))
                openPinCodeDialogLD.postValue(otpMsg to otpNumber)
            }
            3.toLong() -> {
                if (data.sendCount < 0) {
                    closePinCodeDialogLD.postValue(Unit)
                } else {
                    showResultMsgPinCodeLD.postValue(getStringResult(data.result, data.sendCount, data.passCount))
                    openPinCodeDialogLD.postValue(otpMsg to otpNumber)
                }
            }
            4.toLong() -> {
                showResultMsgPinCodeLD.postValue(getStringResult(data.result, data.sendCount, data.passCount))
            }
        }
        hideLoaderLD.postValue(Unit)
    }

    /**
     * Compares res with InstrStatus values. For Active, passCount follows the text after a space,
     * e.g. passCount 2 gives "<text> 2". For WaitConfirm, sendCount is appended with no space, or
     * the cannot-send text is used when negative. Unmatched codes give "".
     */
    fun getStringResult(res: Long, sendCount: Long, passCount: Long): String {
        return when (res) {
            InstrStatus.Active.status -> {
                UIExtension.getResString(R.string.mnp_confirm_result_password_failute) + " " + passCount.toString()
            }
            InstrStatus.Filled.status -> UIExtension.getResString(R.string.mnp_confirm_result_confirm)
            InstrStatus.Killed.status -> UIExtension.getResString(R.string.mnp_confirm_result_password_expire)
            InstrStatus.WaitConfirm.status -> {
                if (sendCount < 0) {
                    UIExtension.getResString(R.string.mnp_confirm_result_password_cant_be_sent)
                } else {
                    (UIExtension.getResString(R.string.mnp_confirm_result_passwor_sent) + sendCount.toString())
                }
            }
            InstrStatus.AskedKill.status -> UIExtension.getResString(R.string.mnp_confirm_result_password_cant_be_sent)
            else -> ""

        }
    }

    /**
     * Returns null when storage is absent or no instruction number equals id.
     */
    fun currentPinCodeInstruction(id: Long): Instruction? {
        return instructionStorage?.items?.find { it.number.toLong() == id }
    }

    // Cleared by disableTranMessage; set again when a result for a tracked request arrives
    var isTranMessageEnabled: Boolean = true
    fun disableTranMessage() {
        isTranMessageEnabled = false
    }

    /**
     * All conditions must hold. With isInstrumentVisible true and isFromNewNotification false the
     * result is false, even for a tracked request.
     */
    fun needShowTranResult(request: Int): Boolean {
        return !isNewOrderVisible && !isNewPosOrderVisible
                && (!isInstrumentVisible || isFromNewNotification)
                && isTranMessageEnabled && requestCodesByType.values.contains(request)
    }

    /**
     * Returns null when lastLoginIndex is out of range, while twoFactorInfo needs that index to be
     * valid.
     */
    val curLoginInfo: LoginInfo?
        get() = configManagerService.logins.getOrNull(configManagerService.lastLoginIndex)

    val url: String?
        get() = transport.url

    /**
     * Key for per-login touch settings; Kotlin concatenation writes a null url or login as the
     * text "null".
     */
    val keyTouch: String
        get() = transport.url + "|" + transport.logon?.login

    val touchPassword: String?
        get() = touchManagerService.getTouchP(keyTouch)

    val keepScreenOnEnable: Boolean
        get() = configManagerService.keepScreenOnEnable

    /**
     * The password from the live transport logon takes priority over the stored one.
     */
    val twoFactorInfo: TwoFactorInfo
        get() {
            configManagerService.logins[configManagerService.lastLoginIndex].run {
                return TwoFactorInfo(
                    url = this.url,
                    login = this.login,
                    p = transport.logon?.p ?: this.p,
                    name = this.name
                )
            }
        }

    /**
     * The flag is written before checkForReconnect so that the check sees the new value.
     */
    var isInBackground: Boolean
        get() = authService.isInBackground
        set(value) {
            authService.isInBackground = value
            authService.checkForReconnect()
        }


    fun fireExitEvent(){
        this.eventFlow.fire(AppEvents.AfterExitEvent::class, AppEvents.AfterExitEvent())
    }

    fun setEnabled(value: Boolean) {
        touchManagerService.setEnabled(keyTouch, value)
    }

    fun savePasswordByTouch(cipher: Cipher, password: String) {
        touchManagerService.savePasswordByTouch(cipher, keyTouch, password)
    }

    fun removePasswordLoginInfo(loginInfo: LoginInfo) {
        configManagerService.removePasswordLoginInfo(loginInfo)
    }

    fun fillAccountParams() {
        portfolioAndBookmarkService.fillAccountParams()
    }

    /**
     * Stored per keyTouch, so each server and login pair keeps its own setting.
     */
    var isShowAdvice: Boolean
        get() = touchManagerService.isShowAdvice(keyTouch)
        set(value) {
            touchManagerService.setShowAdvice(keyTouch, value)
        }

    /**
     * Null when no connection status event has been fired yet.
     */
    fun getLastConnectEvent(): AppEvents.ConnectionState? = eventFlow.lastEvent(AppEvents.ConnectionStatusEvent::class)?.state

    var isForcedChangePassword: Boolean
        get() = authService.isForsedChangePassword
        set(value) {
            authService.isForsedChangePassword = value
        }

    companion object {
        /**
         * Storage key under which instructions are read for badge counting and lookup.
         */
        const val CODE_INSTRUCTION = 21091
    }
}
