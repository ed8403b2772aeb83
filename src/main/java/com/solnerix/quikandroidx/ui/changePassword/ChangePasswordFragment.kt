/*
 * Screen for changing the account password, used in two modes: right after authorization, with the
 * server address, login and current password passed in arguments, or from settings, where the user
 * types the current password. onViewCreated reads the mode, observes the view-model's one-shot
 * LiveData events and sets up the input fields. The accept button runs sendNewPassword, which
 * validates locally in checkPassword, records address and login for a possible two-factor step and
 * calls viewModel.logIn. Errors either mark the old-password field or return the user to
 * AuthorizationActivity; success shows a dialog whose OK starts a ticker that saves the login and
 * opens MainActivity. A local "OPEN_TWO_FACTOR" broadcast opens a two-factor dialog and clears
 * isForcedChangePassword, so the ticker no longer exits.
 */
package com.solnerix.quikandroidx.ui.changePassword

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.ticker
import com.solnerix.qui.base.BaseActivity
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentChangePasswordBinding
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorDialogFragment
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorInfo
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.base.QXActivity
import com.solnerix.qutils.TextFilters
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Фрагмент смены пароля
 */

class ChangePasswordFragment : BaseFragmentWithAppBar<ChangePasswordViewModel, FragmentChangePasswordBinding>() {

    /**
     * Определяет текущий метод работы.
     * [type] = [ChangePasswordType.FIRST_START] - пользователь только авторизовался или открыл приложение.
     * [type] = [ChangePasswordType.SETTINGS_CHANGE] - пользователь через настройки хочет сменить пароль.
     */
    private var type = ChangePasswordType.FIRST_START
    /**
     * Receiver for the "OPEN_TWO_FACTOR" local broadcast; it is created and registered in
     * broadCast and unregistered in exitSuccess and onDestroy.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * Server address from the "URL" argument, set only in FIRST_START mode; sendNewPassword uses
     * whether it is null to pick where the old password and login come from.
     */
    private var url: String? = null
    /**
     * Login from the "LOGIN" argument, read only in FIRST_START mode.
     */
    private var login: String? = null
    /**
     * Current password from the arguments in FIRST_START mode; sendNewPassword sends it as the old
     * password instead of the hidden old-password field.
     */
    private var p: String? = null
    /**
     * Login of the current logon, filled in sendNewPassword when the view-model has one; stays ""
     * otherwise.
     */
    private var authLogin = ""
    /**
     * True in FIRST_START mode and false in SETTINGS_CHANGE mode, set once in onViewCreated.
     */
    private var firstChanger = false
    /**
     * Last keyboard state seen by layoutKeyboardVisibilityListener, so the error is cleared only
     * on the closed-to-open transition and not on every layout pass.
     */
    private var keyboardVisible = false
    /**
     * Set when the server reports an error that is shown on the old-password field, and reset in
     * success.
     */
    private var falseOldPass = false
    /**
     * Display name passed to the two-factor dialog; comes from the "NAME" argument or the saved
     * login list, and stays "" if neither supplies one.
     */
    private var name = ""
    /**
     * Default for the "TYPE" argument: with 0, a missing TYPE never equals FIRST_START's 1, so the
     * screen falls back to SETTINGS_CHANGE.
     */
    private var param: Int = 0

    // 2 factor
    private var twoUrls: String = ""
    /**
     * Address, login and password for TwoFactorInfo, written by setTwoData just before each logIn
     * call so a later two-factor broadcast refers to the same request; exitSuccess also saves the
     * login under this address and login.
     */
    private var twoLog: String = ""
    private var twoPas: String = ""

    /**
     * View-model resolved through Koin's viewModel delegate.
     */
    override val viewModel by viewModel<ChangePasswordViewModel>()

    /**
     * Inflates the binding without attaching it; the base fragment is expected to use binding as
     * the content view.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
    }

    /**
     * Runs in a fixed order: toolbar, host UI state, event observers, broadcast receiver, mode
     * selection and then field setup, which depends on the chosen mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        (context as? MainListener)?.apply {
            // Hides the bottom navigation and blocks other two-factor openings while this screen
            // is shown; onDestroy and onBackPressed restore them.
            setBottomNavigationVisibility(false)
            setCanOpenTwoFactor(false)
        }
        viewModel.apply {
            // Each observer handles a non-null value and then resets the LiveData to null, so a
            // re-created view does not replay the same event when it subscribes again.
            errorLD.observe(viewLifecycleOwner) {
                it?.let {
                    error(it.first, it.second)
                    errorLD.value = null
                }
            }
            setBusyLD.observe(viewLifecycleOwner) {
                it?.let {
                    setBusy(it)
                    setBusyLD.value = null
                }
            }
            showConnectionPanelLD.observe(viewLifecycleOwner) {
                it?.let {
                    showConnectionPanel(it)
                    showConnectionPanelLD.value = null
                }
            }
            showCompleteLD.observe(viewLifecycleOwner) { it?.let { showComplete(); showCompleteLD.value = null } }
            exitLD.observe(viewLifecycleOwner) {
                (it)?.let {
                    onBackPressed()
                    exitLD.value = null
                }
            }
        }

        broadCast()

        val arg = arguments
        // Example: TYPE=1 gives FIRST_START; TYPE=2 or no TYPE (default 0) gives SETTINGS_CHANGE.
        type = if (arg?.getInt("TYPE", param) == ChangePasswordType.FIRST_START.type) {
            ChangePasswordType.FIRST_START
        } else {
            ChangePasswordType.SETTINGS_CHANGE
        }

        // Stays true unless openTwoFactor clears it; the success ticker only exits the screen
        // while it is true.
        viewModel.isForcedChangePassword = true
        binding?.run {
            // Both password fields pass input through TextFilters.filterPassword before it reaches
            // checkPassword.
            changePasswordOldPassword.filters = arrayOf(TextFilters.filterPassword)
            changePasswordNewPassword.filters = arrayOf(TextFilters.filterPassword)
            if (type == ChangePasswordType.FIRST_START) {
                // The old password is already known from the arguments, so its field is hidden and
                // focus starts on the new password.
                changePasswordOldPassword.visibility = View.GONE
                changePasswordNewPassword.requestFocus()
                // The keyboard is shown 200 ms after the focus request, through the host
                // BaseActivity, which this cast requires.
                changePasswordNewPassword.postDelayed({ (requireActivity() as BaseActivity<*>).showKeyboard() }, 200)
                firstChanger = true
                arg?.let {
                    url = it.getString("URL")
                    login = it.getString("LOGIN")
                    p = it.getString("P_A_S_S_W_O_R_D")
                    // NAME is read only when present, so the non-null assertion applies to an
                    // existing key.
                    if (it.containsKey("NAME")) name = it.getString("NAME")!!
                }
            } else {
                // In settings mode the display name comes from the saved login list at the
                // last-login index; if that index throws (for example out of range), the first
                // entry's name is used, and an empty list leaves name as "".
                val item: List<LoginInfo> = viewModel.getLogins()
                if (item.isNotEmpty()) {
                    val index = viewModel.getLastLoginIndex()
                    try {
                        name = item[index].name
                    } catch (e: Exception) {
                        name = item[0].name
                    }
                }
                // Settings mode hides the first-start title and requires the current password to
                // be typed.
                changePasswordTitleText.visibility = View.GONE
                changePasswordOldPassword.visibility = View.VISIBLE
                changePasswordOldPassword.requestFocus()
                changePasswordOldPassword.postDelayed({ (requireActivity() as BaseActivity<*>).showKeyboard() }, 200)
                firstChanger = false
            }

            changePasswordAcceptButton.setOnClickListener {
                sendNewPassword()
            }
            // Fills the block that describes the password requirements checked in checkPassword.
            changePasswordDialogButtonTetxtview.text =
                UIExtension.getResString(R.string.password_requirement_body)

            checkBoxOldPassword.setOnClickListener {
                // A checked box shows the text in plain form, an unchecked one masks it again.
                changePasswordOldPassword.transformationMethod = if (checkBoxOldPassword.isChecked) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                // Moves the cursor back to the end after the transformation method is swapped.
                changePasswordOldPassword.setSelection(changePasswordOldPassword.text!!.length)
            }

            // The show-password checkbox follows the field's focus colour and is visible only
            // while the field holds text; the text watcher below applies the same rule on each
            // edit.
            changePasswordOldPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                UIExtension.setColorState(checkBoxOldPassword, hasFocus)
                if (changePasswordOldPassword.text?.isEmpty() == true){
                    checkBoxOldPassword.gone(false)
                }else{
                    checkBoxOldPassword.visible(false)
                }
            }

            changePasswordOldPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (changePasswordOldPassword.text?.isEmpty() == true){
                        checkBoxOldPassword.gone(false)
                    }else{
                        checkBoxOldPassword.visible(false)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
            
            // Same show/hide handling as the old-password field, applied to the new-password field
            // and its checkbox.
            checkBoxNewPassword.setOnClickListener {
                changePasswordNewPassword.transformationMethod = if (checkBoxNewPassword.isChecked) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                changePasswordNewPassword.setSelection(changePasswordNewPassword.text!!.length)
            }

            // Keeps the new-password checkbox coloured by focus and visible only while the field
            // is non-empty.
            changePasswordNewPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                UIExtension.setColorState(checkBoxNewPassword, hasFocus)
                if (changePasswordNewPassword.text?.isEmpty() == true){
                    checkBoxNewPassword.gone(false)
                }else{
                    checkBoxNewPassword.visible(false)
                }
            }

            // Re-evaluates checkbox visibility after each edit, so clearing the field hides it at
            // once.
            changePasswordNewPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (changePasswordNewPassword.text?.isEmpty() == true){
                        checkBoxNewPassword.gone(false)
                    }else{
                        checkBoxNewPassword.visible(false)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            })
        }
    }

    // отслеживает появление клавиатуры, при открытии очищает сообщение об ошибке
    private val layoutKeyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener {
        // The visible frame's bottom is compared with the full root height; the gap is the height
        // covered by the keyboard.
        val r = Rect()
        val activityRoot = activity?.window?.decorView
        activityRoot?.getWindowVisibleDisplayFrame(r)
        if (activityRoot != null) {
            val heightDiff = activityRoot.rootView.height - r.bottom
            // A gap over 15% of the root counts as an open keyboard. Example: root 2000 px, frame
            // bottom 1200 gives a gap of 800 > 300, so open; a frame bottom of 1900 gives 100, so
            // closed.
            val isOpen: Boolean = heightDiff > activityRoot.rootView.height * 0.15
            if (keyboardVisible != isOpen) {
                if (isOpen) {
                    clearErrorMessage()
                }
                keyboardVisible = isOpen
            }
        }
    }

    private fun broadCast() {
        // Unregisters an earlier receiver first, so a repeated call does not leave two receivers
        // delivering the same broadcast.
        if (::broadcastReceiver.isInitialized) LocalBroadcastManager.getInstance(requireActivity().application).unregisterReceiver(broadcastReceiver)
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Intents without a "DATA" bundle are ignored; MODE defaults to 0 and
                // DESCRIPTION_2 may be null.
                val bundle = intent.getBundleExtra("DATA")
                bundle?.let {
                    val mode = it.getInt("MODE", 0)
                    val description = it.getString("DESCRIPTION_2")
                    openTwoFactor(mode, description)
                }
            }
        }
        // Registration uses the application's LocalBroadcastManager instance, so only broadcasts
        // sent in this process through LocalBroadcastManager arrive here.
        LocalBroadcastManager.getInstance(requireActivity().application).registerReceiver(
            broadcastReceiver,
            IntentFilter("OPEN_TWO_FACTOR")
        )
    }

    /**
     * keyTouch is built as address + "|" + login; the view-model decides whether touch login is
     * enabled for that key.
     */
    private fun checkFinger(keyTouch: String): Boolean {
        return viewModel.isTouchEnabled(keyTouch)
    }

    private fun openTwoFactor(mode: Int, description: String?) {
        // Clears the busy state and stops the pending success exit, because login now waits for
        // the two-factor step.
        setBusy(false)
        viewModel.isForcedChangePassword = false
        // Returns early if a TwoFactorDialogFragment is already shown, so repeated broadcasts open
        // a single dialog.
        if (isDialogOpened(TwoFactorDialogFragment::class)) return
        // Uses the address and login stored by setTwoData for the last request, with an empty
        // password, and the display name found in onViewCreated.
        val t = TwoFactorInfo(twoUrls, twoLog, twoPas, name)
        TwoFactorDialogFragment.open(childFragmentManager, t, mode, description ?: "", false, false)
    }

    private fun initToolbar() {
        (appBarProvider?.setCustomToolbarView(R.layout.toolbar_title) as TextView?)?.text =
            UIExtension.getResString(R.string.change_password)
        // Shows a close icon as the up indicator and makes the app bar visible.
        appBarProvider?.setHomeAsUpIndicator(R.drawable.icon_close_rounded)
        appBarProvider?.setAppBarVisibility(true)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard listener is attached only between onResume and onPause, so it never runs
        // while the fragment is paused.
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutKeyboardVisibilityListener)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutKeyboardVisibilityListener)
    }

    override fun onDestroy() {
        // Releases the receiver and then restores the app bar and bottom navigation, but only when
        // the host is a MainListener.
        LocalBroadcastManager.getInstance(requireActivity().applicationContext)
            .unregisterReceiver(broadcastReceiver)
        super.onDestroy()
        (context as? MainListener)?.let {
            appBarProvider?.setAppBarVisibility(true)
            it.setBottomNavigationVisibility(true)
        }
    }

    override fun onBackPressed() {
        // Allows two-factor opening again after the screen is left.
        super.onBackPressed()
        (context as? MainListener)?.setCanOpenTwoFactor(true)
    }

    /**
     * Marks a field as invalid with the error background; whiteBackgroundEdt below puts back the
     * normal selected background.
     */
    private fun redBackgroundEdt(edittext: EditText?) {
        edittext?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_view_error)
    }

    private fun whiteBackgroundEdt(edittext: EditText?) {
        edittext?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_view_selected)
    }

    /**
     * Вызывается при нажатии смены пароля. Проверяет возможность выполнения запроса смены пароля. Меняет пароль.
     */
    private fun sendNewPassword() {
        // Without an internet connection the button does nothing and shows no message.
        if (viewModel.isInternetAvailable()) {

            var oldPassword: String
            var newPassword: String
            val logon = viewModel.getLogon()
            val url = viewModel.getUrl()
            logon?.let {
                authLogin = it.login
            }
            // A non-null argument URL means FIRST_START with credentials passed in: the old
            // password is taken from the arguments rather than the hidden field.
            val url1 = this.url
            if (url1 == null) {
                oldPassword = binding?.changePasswordOldPassword?.text.toString()
                newPassword = binding?.changePasswordNewPassword?.text.toString()
            } else {
                oldPassword = p!!
                newPassword = binding?.changePasswordNewPassword?.text.toString()
            }

            hideCurrentKeyboard()
            // Local validation runs before any request; on failure the error text and red field
            // are already shown and nothing is sent.
            val passVar = checkPassword(oldPassword, newPassword)

            if (passVar) {
                if (url1 == null){
                    // Settings path: address from the view-model and login from the current logon,
                    // stored for a possible two-factor dialog before logIn starts.
                    setTwoData(url, authLogin)
                    viewModel.logIn(url, authLogin, oldPassword, newPassword, App.paramsDesct(requireActivity()))
                } else {
                    val login = this.login ?: ""
                    setTwoData(url1, login)
                    // First-start path: the address, login and old password all come from the
                    // arguments.
                    viewModel.logIn(url1, login, p ?: "", newPassword, App.paramsDesct(requireActivity()))
                }
                // Called right after logIn is started, so it does not wait for the server's
                // answer.
                viewModel.save()
            }
        }
    }

    private fun checkPassword(oldP: String, newP: String): Boolean {
                // Starts from a clean state, then checks rules in order and stops at the first
                // failure, so only one message is ever shown.
                clearErrorMessage()//очищаем сообщение об ошибке
                binding?.let {
                    // FIRST_START only needs a non-empty new password, because the old password
                    // comes from the arguments.
                    if (type == ChangePasswordType.FIRST_START && TextUtils.isEmpty(newP)) {//если новый пароль пустой
                        if (TextUtils.isEmpty(newP)) {
                            redBackgroundEdt(it.changePasswordNewPassword)
                            it.changePasswordErrorTextPassword?.text =
                                UIExtension.getResString(R.string.password_cant_be_empty2)
                        }
                        return false
                    }
                    // In settings mode both fields are checked; if both are empty, both turn red
                    // and the new-password message replaces the old-password one.
                    if (type == ChangePasswordType.SETTINGS_CHANGE && (TextUtils.isEmpty(newP) || TextUtils.isEmpty(oldP))) {//если старый или новый пароль пустой
                        if (TextUtils.isEmpty(oldP)) {
                            redBackgroundEdt(it.changePasswordOldPassword)
                            it.changePasswordErrorTextPassword?.text =
                                UIExtension.getResString(R.string.change_password_error_current_passowrd)
                        }
                        if (TextUtils.isEmpty(newP)) {
                            redBackgroundEdt(it.changePasswordNewPassword)
                            it.changePasswordErrorTextPassword?.text =
                                UIExtension.getResString(R.string.password_cant_be_empty2)
                        }
                        return false
                    }
                    // In settings mode an unchanged password marks the old-password field; the
                    // next check covers the same case in first-start mode by marking the
                    // new-password field.
                    if (type == ChangePasswordType.SETTINGS_CHANGE && oldP == newP) {//если при смене пароля через настройки старый и новый пароль совпадают
                        redBackgroundEdt(it.changePasswordOldPassword)
                        it.changePasswordErrorTextPassword?.text =
                            UIExtension.getResString(R.string.change_password_error_equals)
                        return false
                    }
                    if (oldP == newP) {//если  новый пароль совпадают со старым
                        redBackgroundEdt(it.changePasswordNewPassword)
                        it.changePasswordErrorTextPassword.text =
                            UIExtension.getResString(R.string.change_password_error_equals)
                        return false
                    }
                    // Example: "abcdefg1" passes length (8) and allowed characters and has
                    // lowercase letters, but lacks an uppercase letter, so it stops at the
                    // uppercase check below.
                    if (newP.length < 8) {//если длина нового пароля меньше 8 символов
                        redBackgroundEdt(it.changePasswordNewPassword)
                        it.changePasswordErrorTextPassword?.text =
                            UIExtension.getResString(R.string.change_password_error_length)
                        return false
                    }
                    // Only ASCII letters, digits, "_" and "-" are allowed; "Passw0rd!" fails here
                    // because of "!".
                    if (!Regex("^[a-zA-Z0-9_-]+$").matches(newP)) {//если в новом пароле не латинские символы, цифры или спец символы
                        redBackgroundEdt(it.changePasswordNewPassword)
                        it.changePasswordErrorTextPassword?.text =
                            UIExtension.getResString(R.string.change_password_error_char_confirm)
                        return false
                    }
                    if (!Regex(".*[a-z].*").matches(newP)) {//если новый пароль не содержит строчные буквы
                        redBackgroundEdt(it.changePasswordNewPassword)
                        it.changePasswordErrorTextPassword?.text =
                            UIExtension.getResString(R.string.change_password_error_bot_reg)
                        return false
                    }
                    if (!Regex(".*[A-Z].*").matches(newP)) {//если  новый пароль не содержит заглавные буквы
                        redBackgroundEdt(it.changePasswordNewPassword)
                        it.changePasswordErrorTextPassword?.text =
                            UIExtension.getResString(R.string.change_password_error_top_reg)
                        return false
                    }
                    if (!Regex(".*[0-9].*").matches(newP)) {//если новый пароль не содержит цифры
                        redBackgroundEdt(it.changePasswordNewPassword)
                        it.changePasswordErrorTextPassword?.text =
                            UIExtension.getResString(R.string.change_password_error_number)
                        return false
                    }
                }
        // Also reached when binding is null, in which case no rule is checked.
        return true
    }

    /**
     * Stores the address and login of the current request for TwoFactorInfo and exitSuccess; the
     * password is left empty.
     */
    private fun setTwoData(addr: String, login: String) {
        twoUrls = addr
        twoLog = login
        twoPas = ""
    }

    /**
     * Uses the accept button's window token, so the keyboard is hidden for this window whichever
     * field had focus.
     */
    private fun hideCurrentKeyboard() {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding?.changePasswordAcceptButton?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)// скрываем клавиатуру
    }

    /**
     * Every error clears the busy state; a null or empty message changes nothing else.
     */
    private fun error(error: String?, reconnect: Boolean) {
        setBusy(false)
        if (!error.isNullOrEmpty()) {
            // With reconnect true the error stays on screen under the old-password field;
            // otherwise the session is dropped and AuthorizationActivity opens with the message
            // and IS_CHECK_FINGER set.
            if (reconnect) {
                val et = binding?.changePasswordOldPassword
                redBackgroundEdt(et)
                val txt = binding?.changePasswordErrorTextPassword
                txt?.text = error

                falseOldPass = true
            } else {
                viewModel.disconnect()
                startActivity(
                    Intent(
                        requireActivity().applicationContext,
                        AuthorizationActivity::class.java
                    ).putExtra("IS_CHECK_FINGER", true).putExtra("MSG", error)
                )
            }
        }
    }


    /**
     * Вызывается при отсутствии ошибок при авторизации
     */
    private fun success() {
        // The ticker's emissions are collected in the fragment's lifecycle scope; each one calls
        // exitSuccess only while isForcedChangePassword is true, so an opened two-factor dialog
        // prevents the exit.
        falseOldPass = false
        ticker(1000, 2000)
            .onEach {
                if (viewModel.isForcedChangePassword) exitSuccess()
            }
            .collect(lifecycleScope)

    }

    /**
     * Saves the login under the stored address and login, then replaces the current activity with
     * MainActivity.
     */
    private fun exitSuccess() {
        setBusy(false)
        viewModel.appendLoginInfo(
            LoginInfo(
                twoUrls,
                twoLog
            ).apply {
                // If touch login is enabled for this address and login, the password is stored
                // empty; otherwise it is copied from the current logon, or "" if there is none.
                p = if (checkFinger(twoUrls + "|" + twoLog)) "" else viewModel.getLogon()?.p ?: ""
            }
        )
        viewModel.save()

        // The receiver is unregistered before leaving, so no two-factor broadcast is handled while
        // the activity finishes.
        activity?.let { activity ->
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver)

            val intent = Intent(activity, MainActivity::class.java)
            activity.finish()
            startActivity(intent)
        }
    }

    /**
     * Skipped when the fragment is detached; only QXActivity hosts have a busy state to change.
     */
    private fun setBusy(isBusy: Boolean) {
        if (activity == null) return

        (requireActivity() as? QXActivity<*, *>)?.apply {
            setBusyState(isBusy)
        }
    }

    // управление состоянием кнопок
    private fun clearErrorMessage() {
        // Clears the error text and returns both fields to the normal background; called before
        // validation and when the keyboard opens.
        binding?.let {
            it.changePasswordErrorTextPassword?.text = ""
            whiteBackgroundEdt(it.changePasswordOldPassword)
            whiteBackgroundEdt(it.changePasswordNewPassword)
        }
    }

    /**
     * The accept button is disabled while the connection panel is shown, so no second request can
     * be sent during it.
     */
    private fun showConnectionPanel(show: Boolean) {
        binding?.let {
            it.changePasswordAcceptButton.isEnabled = !show
        }
    }

    /**
     * Only the dialog's OK button calls success, so the exit to MainActivity waits until the user
     * confirms.
     */
    private fun showComplete() {
        QAlertDialogBuilder(requireContext())
            .setTitle(R.string.password_changed_success)
            .setPositiveButton(R.string.btn_ok) {
                success()
            }
            .build()
            .show()
    }

    /**
     * Определяет смену пароля. FIRST_START -- вход при первой установке. SETTINGS_CHANGE -- смена пароля в настройках.
     */
    enum class ChangePasswordType(val type: Int) {
        /**
         * The numbers match the "TYPE" argument values compared in onViewCreated.
         */
        FIRST_START(1), SETTINGS_CHANGE(2)
    }
}
