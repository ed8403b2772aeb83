/*
 * Hosts the main workspace after login, where a bottom navigation bar built from MainHelper's menu
 * items drives the NavController. The activity reacts to LiveData events from MainViewModel by
 * opening PIN-code, two-factor and biometric dialogs, showing toasts and message boxes, updating
 * tab badges and handling connection changes. onCreate builds the menu before binding it to the
 * NavController. initData then attaches the observers and exits unless a connection event other
 * than Disconnected has been recorded. isReady and isReadySuspended decide when the busy state is
 * cleared, and onPause/onResume switch the suspension flag and the destination listener.
 * Two-factor requests arrive both by local broadcast and by LiveData, and canOpenTwoFactor gates
 * both paths.
 */
package com.solnerix.quikandroidx.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.ui.setupWithNavController
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents.ConnectionState
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents.ConnectionStatusEvent
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.ActivityMainBinding
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.sysServices.startQuikService
import com.solnerix.quikandroidx.ui.dialogs.biometric_dialog.BiometricDialogFragment
import com.solnerix.quikandroidx.ui.dialogs.biometric_dialog.IBiometricListener
import com.solnerix.quikandroidx.ui.dialogs.openDialog
import com.solnerix.quikandroidx.ui.main.more.exit
import com.solnerix.quikandroidx.ui.main.more.instructions.pinCode.IInstrPinListener
import com.solnerix.quikandroidx.ui.main.more.instructions.pinCode.PinCodeDialogFragment
import com.solnerix.quikandroidx.ui.main.more.triggerRebirth
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorDialogFragment
import com.solnerix.quikandroidx.utils.ui.AlertLoader
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.base.QXActivity
import com.solnerix.quikandroidx.utils.ui.showToast
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.helpers.screen.NavigationGraphListener
import com.google.android.material.badge.BadgeDrawable
import javax.crypto.Cipher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Implements the navigation, main, biometric and PIN listener callbacks so fragments and dialogs
 * can call back into the activity; the view model is supplied by Koin.
 */
class MainActivity: QXActivity<MainViewModel, ActivityMainBinding>(),
    NavigationGraphListener, MainListener, IBiometricListener, IInstrPinListener {
    override val viewModel by viewModel<MainViewModel> ()

    /**
     * Changed from outside through setCanOpenTwoFactor; while it is false, both the broadcast
     * receiver and the openTwoFactorLD observer ignore requests to show the two-factor dialog.
     */
    private var canOpenTwoFactor = true
    /**
     * Holds the latest activeOperationLD value, passed into the next two-factor dialog and reset
     * to false once that dialog is opened.
     */
    private var isActiveOperation2FA = false

    /**
     * Kept so the receiver can be unregistered, both when the two-factor dialog opens and in
     * onDestroy.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
    private var alertLoader: AlertLoader? = null
    private var idealp: ConstraintLayout? = null
    /**
     * Remembered so closePinCodeDialog dismisses the same instance; each openPinCodeDialog
     * replaces it.
     */
    private var dialogPinCode: DialogFragment? = null

    private var isIdeasAvailable = false  //Признак того, что идеи стали доступны
    private var isReady = false  //Признак что рабочая область отображена
    private var isReadySuspended = false  //Признак того, что активность приостановлена


    /**
     * Added in onResume and removed in onPause, so the view model's visibility flags follow
     * destinations only while the activity is in the foreground. The new-instruction screen gets
     * ADJUST_RESIZE so its layout shrinks above the keyboard; every other destination pans
     * instead.
     */
    private val onDestinationChangeListener = NavController.OnDestinationChangedListener { _, destination, arguments ->
        viewModel.isNewOrderVisible = destination.id == R.id.baseNewOrderFragment
        viewModel.isNewPosOrderVisible = destination.id == R.id.baseNewPosOrderFragment
        viewModel.isNewInstructionVisible = destination.id == R.id.newInstructionFragment
        viewModel.isInstrumentVisible = destination.id == R.id.instrumentFragment
        if (viewModel.isNewInstructionVisible) {
            window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        } else {
            window.setSoftInputMode(SOFT_INPUT_ADJUST_PAN)
        }

    }

    override fun initViewBinding(){
        binding = ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Clears the busy state at most once per activity: readyLD and classesLoadedLD both call this,
     * and the first call that arrives while not paused wins. A call that arrives while paused is
     * dropped and leaves isReady false, so a later call can still succeed.
     */
    fun ready() {
        if (isReady) return
        if (isReadySuspended) return
        isReady = true
        setBusyState(false)
    }


    /**  Устанавливаем видимость нижней таб-панели.  */
    override fun setBottomNavigationVisibility(visibility: Boolean) {
        // GONE takes the bar out of the layout rather than only hiding it.
        binding?.bottomNavigationView?.visibility = if (visibility) VISIBLE else GONE
    }

    /**
     * Optionally pops the current tab back to its start destination, then selects the item;
     * because the bar is bound with setupWithNavController, selecting it navigates to that graph.
     */
    override fun changeNavigationGraph(graphId: Int, resetCurrentGraph: Boolean) {
        if (resetCurrentGraph) {
            navController.popBackStack(getStartDestinationId(), false)
        }
        binding?.bottomNavigationView?.selectedItemId = graphId
    }

    /**
     * Records the tab it came from under MOVE_FROM and switches tabs. If the bundle carries
     * MOVE_TO, it goes on to that destination, popping up to the new graph's start destination
     * (kept) so back returns there. Example: with no MOVE_TO, getInt returns -1 and only the tab
     * switch happens.
     */
    override fun changeNavigationGraph(graphId: Int, bundle: Bundle, resetCurrentGraph: Boolean) {
        if (resetCurrentGraph) {
            navController.popBackStack(getStartDestinationId(), false)
        }
        binding?.let {
            bundle.putInt("MOVE_FROM", it.bottomNavigationView.selectedItemId)
            it.bottomNavigationView.selectedItemId = graphId
        }
        val destinationId = bundle.getInt("MOVE_TO", -1)
        if (destinationId == -1) return
        val navOptions = NavOptions.Builder()
            .setPopUpTo(getStartDestinationId(graphId), false)
            .build()
        navController.navigate(destinationId, bundle, navOptions)
    }


    override fun fromNewNotification(fromNewNotification: Boolean) {
        viewModel.isFromNewNotification = fromNewNotification
    }

    override fun setCanOpenTwoFactor(canOpenTwoFactor: Boolean) {
        this.canOpenTwoFactor = canOpenTwoFactor
    }

    /**
     * Listens on the app-wide LocalBroadcastManager for OPEN_TWO_FACTOR. The payload is a nested
     * bundle under DATA, and intents without it are ignored. MODE defaults to 0, and a missing
     * DESCRIPTION_2 becomes an empty string.
     */
    private fun broadCast() {
        // Broadcast для получения команды на открытие окна двухфакторной авторизации
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val extras = intent.getBundleExtra("DATA")
                extras?.let {
                    if (canOpenTwoFactor) {
                        openTwoFactor(it.getInt("MODE", 0), it.getString("DESCRIPTION_2") ?: "")
                    }
                }
            }
        }

        LocalBroadcastManager.getInstance(application).registerReceiver(
            broadcastReceiver!!,
            IntentFilter("OPEN_TWO_FACTOR")
        )

    }

    /**  Показываем окно PinCode  */
    fun openPinCodeDialog(number: Long) {
        val currentPinInstruction = viewModel.currentPinCodeInstruction(number)
        val secCode = currentPinInstruction?.secCode ?: ""
        // With no matching instruction, the dialog opens with an empty place. The dialog takes the
        // place by its short name, as the instruction details screen passes it.
        val place = GlobalContext.get().get<IInstructionService>().secCodeSName[secCode] ?: ""
        // The returned dialog is stored for closePinCodeDialogLD; the Long number is widened to
        // Double for the dialog.
        dialogPinCode = PinCodeDialogFragment.open(supportFragmentManager, place, number.toDouble())
    }

    /**  Прячем окно PinCode  */
    fun closePinCodeDialog() {
        dialogPinCode?.dismiss()
    }

    override fun disableTranMessage() {
        viewModel.disableTranMessage()
    }

    /**  Открываем окно двухфакторной авторизации  */
    fun openTwoFactor(pinMode: Int, description: String) {
        // The busy spinner and the forced-password flag are reset even when a two-factor dialog is
        // already open; the method then returns without opening a second one.
        setBusyState(false)
        viewModel.isForcedChangePassword = false

        if (isDialogOpened(TwoFactorDialogFragment::class)) return

        // Once a dialog opens, the receiver stops hearing OPEN_TWO_FACTOR broadcasts, because
        // broadCast is not called again here. Later requests can still come through
        // openTwoFactorLD.
        broadcastReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
        }
        val twoFactorInfo = viewModel.twoFactorInfo
        TwoFactorDialogFragment.open(
            supportFragmentManager,
            twoFactorInfo,
            pinMode,
            description,
            isActiveOperation2FA,
            false
        )
        // Consumed by this dialog; the next dialog is marked only after activeOperationLD delivers
        // true again.
        isActiveOperation2FA = false
    }

    /**  Обработка ошибки двух фактора  */
    private fun showTwoFactorErrorResult() {
        ::showToast.invoke(this, UIExtension.getResString(R.string.two_factor_error), Toast.LENGTH_LONG)
    }

    /**  Показ сообщений при работе с пинкодом  */
    private fun showMaketTextPinCodeResult(message: String) {
        ::showToast.invoke(this, message, Toast.LENGTH_LONG)
    }

    /**  Показываем или прячем панель переподключения  */
    private fun showConnectionPanel(isVisible: Boolean) {
        binding?.panelReconnect?.visibility = if (isVisible) VISIBLE else GONE
    }

    /**  Отображение красных кружочков в нижней панели  */
    private fun updateMoreRedCircle() {
        // Each counter goes to its own tab badge when that tab is in the menu, and the counters of
        // absent tabs are summed onto More. Example: ideas absent, instructions present, broker
        // messages absent, with counters 3, 5, 4 → the instructions badge shows 5 and More shows
        // 3+4=7.
        val count = viewModel.badgeCounters

        // Hands the counters to MainHelper before the badges are drawn.
        MainHelper.updateCount(count)

        binding?.let { binding ->
            var iMore = 0
            // Phone and tablet use different ideas graphs; if either one is in the menu, ideas are
            // not added to More.
            if(MainHelper.checkOnExistInMenu(R.id.ideas_graph) || MainHelper.checkOnExistInMenu(R.id.ideas_tablet_graph)) {
                if (MainHelper.checkOnExistInMenu(R.id.ideas_graph)) {
                    val badgeIdeas = binding.bottomNavigationView.getOrCreateBadge(R.id.ideas_graph)
                    changeBadge(badgeIdeas, count.ideaCounter)
                }
                if (MainHelper.checkOnExistInMenu(R.id.ideas_tablet_graph)) {
                    val badgeIdeas = binding.bottomNavigationView.getOrCreateBadge(R.id.ideas_tablet_graph)
                    changeBadge(badgeIdeas, count.ideaCounter)
                }
            } else {
                    iMore += count.ideaCounter
            }
            if(MainHelper.checkOnExistInMenu(R.id.mnp_graph))  {
                val badgeInstructions = binding.bottomNavigationView.getOrCreateBadge(R.id.mnp_graph)
                changeBadge(badgeInstructions, count.instructionCounter)
            } else {
                iMore += count.instructionCounter
            }
            if(MainHelper.checkOnExistInMenu(R.id.broker_message_graph)) {
                val badgeBrokerMessage = binding.bottomNavigationView.getOrCreateBadge(R.id.broker_message_graph)
                changeBadge(badgeBrokerMessage, count.brokerMessageCounter)
            } else {
                iMore += count.brokerMessageCounter
            }
            // When More itself is not in the menu, the summed counters are shown nowhere.
            if(MainHelper.checkOnExistInMenu(R.id.more_graph)) {
                val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.more_graph)
                changeBadge(badge, iMore)
            }
        }
    }

    /**  Настройка красного кружочка со счётчиком  */
    private fun changeBadge(badge: BadgeDrawable, count: Int) {
        // BadgeDrawable abbreviates numbers that don't fit in two characters, using a trailing
        // plus.
        badge.maxCharacterCount = 2
        badge.backgroundColor = ContextCompat.getColor(this, R.color.counter_red)
        badge.badgeTextColor = ContextCompat.getColor(this, R.color.white)
        badge.verticalOffset = UIExtension.dpToPx(2)

        // Zero or negative counts hide the badge instead of showing 0.
        if (count <= 0) {
            badge.clearNumber()
            badge.isVisible = false  //(Показывает, нужно ли отображать этот значок в данный момент.)
        } else {
            badge.isVisible = true
            badge.number = count
        }
    }

    /**
     * Observers are attached first, even on the exit path. When no connection event is recorded,
     * or the last one is Disconnected, the activity exits before registering the receiver, filling
     * account parameters or setting the busy state.
     */
    private fun initData() {
        initObserves()

        val state = viewModel.getLastConnectEvent()
        if (state == null || state == ConnectionState.Disconnected) {
            exit(this)
            return
        }
        broadCast()

        viewModel.fillAccountParams()

        // Stays busy until ready() clears it on readyLD or classesLoadedLD.
        setBusyState(true)

        //Если требуется показать совет по touchId
        if (viewModel.isShowAdvice) {
            showAdviceTouchDialog()
        }
    }

    fun onFingerError() {
        viewModel.setEnabled(false)
    }

    /**
     * Removes the password-based saved login first. If a password is held for biometric storage,
     * it then enables biometric login, stops the advice and saves the password with the
     * authenticated cipher. With no touchPassword, the old entry is removed and nothing new is
     * saved.
     */
    fun onFingerSuccess(cipher: Cipher) {
        val curLoginInfo = viewModel.curLoginInfo
        if (curLoginInfo != null) {
            viewModel.removePasswordLoginInfo(curLoginInfo)
        }
        val touchPassword = viewModel.touchPassword
        if (touchPassword != null) {
            viewModel.setEnabled(true)
            viewModel.isShowAdvice = false
            viewModel.savePasswordByTouch(cipher, touchPassword)
        }
    }

    //Вывод совета по установке touchId
    private fun showAdviceTouchDialog() {
        // OK opens the biometric prompt, which reports back through onBiometricSuccess or
        // onBiometricFailed; Cancel disables biometric login and stops the advice from showing
        // again.
        QAlertDialogBuilder(this)
            .setTitle(R.string.touchid_dialog_start_title)
            .setBody(UIExtension.getResString(R.string.touchid_dialog_message1) + viewModel.url +
                    "?\n\n" + UIExtension.getResString(R.string.touchid_dialog_message2))
            .setPositiveButton(UIExtension.getResString(R.string.alert_ok)) {
                showBiometricDialog()
            }
            .setNegativeButton(UIExtension.getResString(R.string.cancel)) {
                viewModel.setEnabled(false)
                viewModel.isShowAdvice = false
            }.build().show()
    }

    private fun showBiometricDialog() {
        val fm = supportFragmentManager
        // ENCRYPT_MODE because a password is being stored here; the dialog receives the view
        // model's keyTouch under KEY_TOUCH.
        val args = bundleOf("KEY_TOUCH" to viewModel.keyTouch,
            "CIPHER_MODE" to Cipher.ENCRYPT_MODE
        )
        openDialog(BiometricDialogFragment::class, fm, args)
    }

    private fun initObserves() {
        // Готова рабочая область
        viewModel.readyLD.observe(this) {
            ready()
        }
        //Результат выполнения транзакции
        viewModel.showTransResultLD.observe(this) { message ->
            if (MsgBox.openCount > 0) return@observe
            MsgBox.show(this, message, UIExtension.getResString(R.string.result), null, 0)
        }
        viewModel.openPinCodeDialogLD.observe(this) { (_, number) ->
            openPinCodeDialog(number)
        }
        viewModel.showResultMsgPinCodeLD.observe(this) { message ->
            if (message.isNotEmpty()) {
                showMaketTextPinCodeResult(message)
            }
        }
        viewModel.hideLoaderLD.observe(this) {
            alertLoader?.show()
        }
        viewModel.closePinCodeDialogLD.observe(this) {
            closePinCodeDialog()
        }
        // Uses the same canOpenTwoFactor gate as the broadcast path.
        viewModel.openTwoFactorLD.observe(this) { (mode, description) ->
            if (canOpenTwoFactor) {
                openTwoFactor(mode, description)
            }
        }
        viewModel.updateMoreRedCircleLD.observe(this) {
            updateMoreRedCircle()
        }
        // Marks ideas as available and redraws the badges so the ideas counter is placed again.
        viewModel.onIdeasLD.observe(this) {
            idealp?.alpha = 1f
            isIdeasAvailable = true
            updateMoreRedCircle()
        }
        viewModel.classesLoadedLD.observe(this) {
            ready()
        }
        viewModel.onConnectionStatusLD.observe(this) { connectionData ->
            onConnectionStatusEvent(connectionData)
        }
        viewModel.twoFactorErrorLD.observe(this) {
            showTwoFactorErrorResult()
        }
        viewModel.toastLD.observe(this) { toastData ->
            ::showToast.invoke(this@MainActivity, toastData, Toast.LENGTH_LONG)
        }
        viewModel.activeOperationLD.observe(this) {
            setActiveOperationFlag(it)
        }
    }


    private fun setActiveOperationFlag(value: Boolean) {
        isActiveOperation2FA = value
    }

    /**
     * Connected starts the background service and hides the reconnect panel, and Reconnect shows
     * the panel. On ReconnectionFailed, a rejection by the server waits two seconds and logs out
     * with the server's message or a default text. Exceeded limits log out with the event's
     * reason, and any other failure calls exit.
     */
    private fun onConnectionStatusEvent(connectionData: ConnectionStatusEvent) {
        when(connectionData.state) {
            ConnectionState.Connected -> {
                startQuikService()
                showConnectionPanel(false)
            }
            ConnectionState.Reconnect -> {
                showConnectionPanel(true)
            }
            ConnectionState.Disconnected, ConnectionState.EmptyEvent -> {
            }
            ConnectionState.ReconnectionFailed -> {
                showConnectionPanel(false)
                with (connectionData){
                    if (isRejectedByServer){
                        // lifecycleScope cancels this coroutine if the activity is destroyed
                        // during the delay, and then no logout happens.
                        lifecycleScope.launch {
                            delay(2000)
                            if (viewModel.serverMessage.isNotEmpty()) {
                                logOut(viewModel.serverMessage)
                            } else {
                                logOut(UIExtension.getResString(R.string.connection_terminated_by_web2quik))
                            }
                        }
                    } else if (isLimitsExceeded){
                        logOut(reason)
                    } else {
                        exit(this@MainActivity)
                    }
                }
            }
        }
    }

    /**
     * Finishes this activity, then restarts the app through triggerRebirth, passing the error
     * message along.
     */
    fun logOut(errorMessage: String) {
        //Функция выхода из учетной записи

        finish()
        triggerRebirth(applicationContext, true, errorMessage)
    }


    /**
     * Reads the keep-screen-on preference on every resume and adds back the destination listener
     * removed in onPause. If the connection has dropped in the meantime, the activity exits
     * instead of clearing the suspension flag.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.keepScreenOnEnable) {
            window.addFlags(FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
        navController.addOnDestinationChangedListener(onDestinationChangeListener)

        val lastConnectEvent = viewModel.getLastConnectEvent()
        if (lastConnectEvent != null && lastConnectEvent != ConnectionState.Disconnected) {
            isReadySuspended = false
            viewModel.isInBackground = false
        } else {
            exit(this)
        }
    }

    override fun onSendPinCode() {
        super.onSendPinCode()
    }


    /**
     * Mirrors onResume: while isReadySuspended is set, ready() ignores calls until onResume clears
     * it.
     */
    override fun onPause() {
        if (viewModel.keepScreenOnEnable) {
            window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
        isReadySuspended = true
        navController.removeOnDestinationChangedListener(onDestinationChangeListener)

        viewModel.isInBackground = true
        super.onPause()
    }

    /**
     * On a tab's start destination, back asks whether to close the app. Yes logs out through the
     * auth service and kills the process, and No fires the view model's exit event. Anywhere else,
     * back navigates normally.
     */
    override fun onBackPressed() {
        if (isStartDestination()) {
            QAlertDialogBuilder(this)
                .setTitle(R.string.nav_close_app)
                .setPositiveButton(R.string.yes) {
                    val authService = GlobalContext.get().get<IAuthService>()
                    authService.logout()
                    Process.killProcess(Process.myPid())
                }
                .setNegativeButton(R.string.no) {
                    viewModel.fireExitEvent()
                }
                .build()
                .show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each tab matches by its menu item id or its navigation resource id, so either kind can be
     * passed. Unknown ids, or a missing binding (which gives -1), return false.
     */
    private fun isStartDestination(graphId: Int? = null): Boolean {
        val currentId = graphId ?: binding?.bottomNavigationView?.selectedItemId
        when(currentId ?: -1) {
            R.id.market_graph,
            R.navigation.market_graph -> return navController.currentDestination?.id == R.id.marketFragment
            R.id.more_graph,
            R.navigation.more_graph -> return navController.currentDestination?.id == R.id.moreFragment
            R.id.orders_graph,
            R.navigation.orders_graph -> return navController.currentDestination?.id == R.id.ordersFragment
            R.id.portfolio_graph,
            R.navigation.portfolio_graph -> return navController.currentDestination?.id == R.id.portfolioFragment
            R.id.portfolio_tablet_graph,
            R.navigation.portfolio_tablet_graph -> return navController.currentDestination?.id == R.id.portfolioTableFragment
            R.id.notification_graph,
            R.navigation.notification_graph -> return navController.currentDestination?.id == R.id.notificationFragment
            else -> return false
        }
    }

    /**
     * Handles notification taps while the activity already exists; onCreate checks the same extra
     * on a fresh start.
     */
    override fun onNewIntent(intent: Intent) {
        if (intent.getBooleanExtra("NAV_OPEN_NOTIFICATION", false)) {
            MsgBox.showIfPush(this, intent)
        }
        super.onNewIntent(intent)
    }


    /**
     * Unregisters the two-factor receiver and deletes the whole application cache directory each
     * time the activity is destroyed.
     */
    override fun onDestroy() {
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it)
        }

        applicationContext.cacheDir.deleteRecursively()

        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * Uses the same id pairs as isStartDestination and returns -1 for unknown ids; callers pass
     * the result straight to popBackStack or setPopUpTo.
     */
    private fun getStartDestinationId(graphId: Int? = null): Int {
        val currentId = graphId ?: binding?.bottomNavigationView?.selectedItemId
        return when(currentId ?: -1) {
            R.id.portfolio_graph,
            R.navigation.portfolio_graph -> R.id.portfolioFragment
            R.id.portfolio_tablet_graph,
            R.navigation.portfolio_tablet_graph -> R.id.portfolioTableFragment
            R.id.market_graph,
            R.navigation.market_graph -> R.id.marketFragment
            R.id.notification_graph,
            R.navigation.notification_graph -> R.id.notificationFragment
            R.id.orders_graph,
            R.navigation.orders_graph -> R.id.ordersFragment
            R.id.more_graph,
            R.navigation.more_graph -> R.id.moreFragment
            else -> -1
        }
    }

    override val navHostFragmentId: Int
        get() = R.id.main_nav_fragment


    /**
     * Biometric callbacks forward to the finger handlers; any failure disables biometric login,
     * whatever its text.
     */
    override fun onBiometricSuccess(cipher: Cipher) {
        onFingerSuccess(cipher)
    }

    override fun onBiometricFailed(text: String) {
        onFingerError()
    }

    /**
     * Clears the stored error result when a dialog reports that it closed.
     */
    override fun onCloseDialog() {
        viewModel.errorResult = ""
    }

    /**
     * Adds one menu item per MainHelper.currentMenuItems entry, in list order, using the entry's
     * graph id as the item id so setupWithNavController can map tabs to graphs. Each entry must
     * have a non-null graphId, or the !! throws.
     */
    private fun initBottomNavigationTabs() {
        this.binding?.bottomNavigationView?.let { bottomNavigationView ->
            //Настраиваем меню
            val menu = bottomNavigationView.menu
            var idx = 0
            MainHelper.currentMenuItems.forEach { itemEnum ->
                menu.add(0, itemEnum.graphId!!, idx++, itemEnum.name)
                        .setIcon(itemEnum.iconId)
            }

            // Завязываем слушатель на повторный выбор вкладки
            bottomNavigationView.setOnItemReselectedListener { it ->
                if (navController.currentDestination?.id != getStartDestinationId(it.itemId)) {
                    val navOptions = NavOptions.Builder()
                            .setPopUpTo(getStartDestinationId(), false)
                            .build()
                    navController.navigate(it.itemId, null, navOptions)
                }
            }

            // Assigning long Click Listener to NavigationView items
            val menuN = bottomNavigationView.menu
            val size = menuN.size()
            // Looks up each item's view by its menu item id and makes a long press select the tab
            // just as a tap does.
            for (n in 0 until size) {
                val menuItem = menuN.getItem(n)
                bottomNavigationView.findViewById<View>(menuItem.itemId).setOnLongClickListener {
                    bottomNavigationView.selectedItemId = menuItem.itemId
                    true
                }
            }

        }
    }

    /**
     * Menu items are added before setupWithNavController so it finds them. initData then attaches
     * the observers and checks the connection, and a NAV_OPEN_NOTIFICATION extra on the launching
     * intent is shown as a push message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val color = ContextCompat.getColor(this, R.color.toolbar_color)
        window.statusBarColor = color

        MainHelper.initMenuItems()
        initBottomNavigationTabs()
        //Связываем нижнюю панель с навигацией
        binding?.bottomNavigationView?.setupWithNavController(navController)
        initData()
        // The as? cast turns a missing or non-Boolean extra into false.
        if (intent.extras?.get("NAV_OPEN_NOTIFICATION") as? Boolean == true) {
            MsgBox.showIfPush(this@MainActivity, intent)
        }
    }

}
