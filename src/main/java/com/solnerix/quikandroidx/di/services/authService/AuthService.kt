/*
 * Keeps login session state and runs the trade-access handshake. Server messages come in through
 * the on* handlers, which update state the class shares: isLoader, isClassLoaded,
 * needAskTradeAccess, the stored callbacks and a single timeout job. onAuthResult opens the
 * per-user database and starts class loading; if the result validates, it also marks the transport
 * authenticated, fires a login event and requests plugin and trader data. onTradeAccess stores
 * caller callbacks, sends Ask2FA and starts a timer on the service scope. An AuthAnswer with
 * resultCode 4 runs the stored success callback, while a timer that expires with isLoader still
 * set drops the callbacks and shows a toast.
 */
package com.solnerix.quikandroidx.di.services.authService

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import com.solnerix.kmmcore.messageentities.inmessages.auth.AskPin
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthResult
import com.solnerix.kmmcore.messageentities.inmessages.instructions.AnswerInitInstrPlugin
import com.solnerix.kmmcore.messageentities.outmessages.auth.Ask2FA
import com.solnerix.kmmcore.messageentities.outmessages.brokermessages.TradersReq
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInitInstrPlugin
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstrNoteFormOptionsStartInit
import com.solnerix.kmmcore.messageentities.outmessages.instructions.AskInstructions
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.networkservice.old_transport.IBackgroundState
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.utils.doValidation
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.base.BusyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import userDatabase.com.arqa.kmmcore.UserDatabaseDriverFactory

class AuthService(private val context: Context,
												   private val transport: ITransport,
												   private val configManagerService: IConfigManagerService,
												   private val databaseService: IDatabaseService,
												   private val dataReaderService: IDataReaderService,
												   private val eventFlow: AppEventFlow,
												   ccs: ICoroutineContextService) :
	IAuthService, IAuthServiceSubscriber {

	override val subscriber: IAuthServiceSubscriber
		get() = this
	override val scope: CoroutineScope
		get() = serviceScope

	/**
	 * Passed to the transport in checkForReconnect, and makes askPinProcessing set isNewAskPin.
	 */
	override var isInBackground = false
	private val serviceThread = ccs.getContext(CoroutineContextType.Calculate)
	/**
	 * The SupervisorJob keeps one failing child coroutine, such as a trade-access timer, from
	 * cancelling the whole scope.
	 */
	private var serviceScope = CoroutineScope(SupervisorJob() + serviceThread)

	private var authResult: AuthResult? = null
	private var messageProcessor: IBaseMessageProcessor? = null

	override var tradeingDate = 0
	override var isTwoFactorPassed = false

	override var url = ""
	override var isNewAskPin = false

	override var isForsedChangePassword: Boolean = false

	override var authMode = 4

	/**
	 * Milliseconds, since it goes straight to delay(). It is replaced by any nonzero idleTimeout
	 * from an AuthAnswer.
	 */
	override var idleTimeout: Long = 30000

	/**
	 * True while a trade-access request waits for an answer; the timeout coroutine acts only if it
	 * is still set.
	 */
	private var isLoader = false
	/**
	 * Each callback is reset to an empty lambda after it is used or dropped, so a stored callback
	 * runs at most once per request.
	 */
	private var callBackResult: () -> Unit = {}
	private var onCancelAction: () -> Unit = {}

	private var isClassLoaded = false
	/**
	 * Starts as an empty Job so cancel() can be called before any timer has been launched.
	 */
	private var tradeAccessTimer: Job = Job()
	/**
	 * Cleared when a pin request arrives before any class has loaded; onTradeAccess then succeeds
	 * without sending Ask2FA.
	 */
	private var needAskTradeAccess = true

	/**
	 * Checks Wi-Fi, then mobile, then the active network, and returns true at the first one that
	 * is connected.
	 */
	override fun isInternetAvailable(): Boolean {
		val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
		if (wifiInfo != null && wifiInfo.isConnected)
			return true
		val mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
		if (mobileInfo != null && mobileInfo.isConnected)
			return true
		val activeNetworkInfo = manager.activeNetworkInfo
		return activeNetworkInfo != null && activeNetworkInfo.isConnected
	}

	override fun start() {
		messageProcessor?.start()
	}

	override fun login(url: String) {
		this.url = url
	}
	/**
	 * Clearing url also changes the next user database name, which is built from url's hash.
	 */
	override fun logout() {
		this.url = ""
		transport.disconnect()
		configManagerService.mnpAvailable = 0
	}

	override fun reset() {
		isTwoFactorPassed = false
		callBackResult = {}

		onCancelAction = {}
	}

	/**
	 * Cancelling the timer keeps its timeout toast from appearing; the callbacks are dropped
	 * without being called.
	 */
	override fun resetTradeAccess() {
		tradeAccessTimer.cancel()

		callBackResult = {}

		onCancelAction = {}

	}

	/**
	 * Restores the defaults so the next session asks for trade access again.
	 */
	override fun resetTradeAccessFlags() {
		isClassLoaded = false
		needAskTradeAccess = true
	}

	override fun checkForReconnect(){
		if(configManagerService.workInBackground){
			(transport as? IBackgroundState)?.setBackgroundState(isInBackground)
		}
	}

	override fun userId(): Int {
		// Returns 0 until an AuthResult has been received.
		return authResult?.uid ?: 0
	}

	// Обработчик отмены ввода пин-кода
	override fun onTwoFactorCancel() {
		onCancelAction()
	}

	override fun setProcessor(processor: IBaseMessageProcessor) {
		messageProcessor = processor
	}

	override fun onAskPin(askPin: AskPin) {
		askPinProcessing(askPin)
	}

	fun askPinProcessing(askPinMessage: AskPin) {
		// A pin prompt ends the wait: clearing isLoader and cancelling the timer stops the timeout
		// toast from firing.
		isLoader = false

		tradeAccessTimer.cancel()

		open2Factor(askPinMessage)

		if(isInBackground) {
			isNewAskPin = true
		}

		if(!isClassLoaded){
			needAskTradeAccess = false
		}
	}

	override fun onAuthAnswer(authAnswer: AuthAnswer) {
		authAnswerProcessing(authAnswer)
	}

	fun authAnswerProcessing(authAnswerMessage: AuthAnswer) {
		// A value of 0 keeps the current timeout; for example, 60000 makes the next trade-access
		// timer wait 60 s.
		if(authAnswerMessage.idleTimeout != 0)
			idleTimeout =  authAnswerMessage.idleTimeout.toLong()

		// resultCode 4 completes a pending trade-access request: the success callback runs once
		// and both callbacks are cleared. Any other code sets isLoader, so a running timer still
		// reports a timeout.
		if (authAnswerMessage.resultCode == 4){
			isLoader = false

			tradeAccessTimer.cancel()

			callBackResult()
			callBackResult = {}

			onCancelAction = {}
		}
		else{
			isLoader = true
		}
	}

	override fun onAuthResult(authResult: AuthResult) {
		authResultProcessing(authResult)
	}

	fun authResultProcessing(authResult: AuthResult) {
		this.authResult = authResult

		// The logon is read from the transport registered in Koin's global context, not from the
		// injected transport.
		val logon = GlobalContext.get().get<ITransport>().logon
		// Имя базы пользователя: хэш логина, хэш адреса и суффикс
		val databaseName = "${logon?.login?.hashCode() ?: 0}${url.hashCode()}QX10"
		databaseService.initUserDatabase(UserDatabaseDriverFactory(context, databaseName))
		databaseService.initUserDatabaseStorages()

		dataReaderService.startProcessAddClasses()

		this.authResult?.let { result ->
			result.doValidation({
				transport.auth = true

				eventFlow.fire(AppEvents.LoginSuccessEvent::class, AppEvents.LoginSuccessEvent(userId().toString(),logon?.login ?: ""))

				sendOff(AskInitInstrPlugin())
				sendOff(TradersReq())
			}, { _, _ -> }, {})
		}
	}

	override fun onAnswerInitInstrPlugin(answerInitInstrPlugin: AnswerInitInstrPlugin) {
		answerInitInstrPluginProcessing(answerInitInstrPlugin)
	}

	fun answerInitInstrPluginProcessing(answerInitInstruments: AnswerInitInstrPlugin) {
		initMnpPlugin(answerInitInstruments.mnpAvailable)
	}

	/**
	 * apply leaves the result as the same Int that was passed in.
	 */
	fun initMnpPlugin(mnpAvailable: Int) = mnpAvailable.apply {
		configManagerService.mnpAvailable = mnpAvailable
	}

	override fun onClassModel(classModel: ClassModel){
		// Any class marks classes as loaded; only classes of type 12 then queue the note-form init
		// for their class code and an instructions request.
		isClassLoaded = true
		if(classModel.tradeClass.type != 12)
			return

		transport.addMessageToSendQueue(AskInstrNoteFormOptionsStartInit(5, classModel.tradeClass.ccode))
		transport.addMessageToSendQueue(AskInstructions())
	}

	override fun onTradeAccess(onResult: () -> Unit,
							   onCancel: () -> Unit){
		isLoader = true
		callBackResult = onResult
		onCancelAction = onCancel

		// If trade access need not be asked, the caller succeeds at once and nothing is sent.
		if(!needAskTradeAccess){
			onResult()

			callBackResult = {}
			onCancelAction = {}

			return
		}

		sendOff(Ask2FA())

		// Cancelling first means only one timeout is pending at a time.
		tradeAccessTimer.cancel()

		tradeAccessTimer = serviceScope.launch {
			delay(idleTimeout)

			// With the default 30000 ms, if neither a resultCode 4 answer nor a pin prompt arrives
			// within 30 s, the busy state is cleared and the callbacks are dropped unused.
			if(isLoader) {
				eventFlow.fire(BusyState::class, BusyState(false))
				eventFlow.fire(AppEvents.ToastEvent::class, AppEvents.ToastEvent(UIExtension.getResString(R.string.new_order_unavailable)))

				callBackResult = {}

				onCancelAction = {}
			}
		}
	}

	/**
	 * Opens the two-factor screen only while isForsedChangePassword is set, passing the auth type
	 * and description, then clears the flag so it opens only once.
	 */
	fun open2Factor(newState: AskPin){
		if(isForsedChangePassword){
			val bundle = Bundle()
			bundle.putInt("MODE",newState.authType)
			bundle.putString("DESCRIPTION_2",newState.description)
			App.openTwoFactor("OPEN_TWO_FACTOR", bundle)
			isForsedChangePassword = false
		}
	}

}
