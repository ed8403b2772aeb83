/*
 * Runs the login screen: it collects a server address, a login and a password, checks them, and
 * hands them to LoginViewModel.logIn. Results come back through the LiveData observers that
 * initObservers registers. They lead to success, which saves the entry and starts MainActivity, or
 * to an error line, password recovery, the change-password screen or the two-factor dialog. Saved
 * logins from viewModel.logins fill the fields and a popup list, and lastPositions tracks the
 * chosen entry for url, getLastServerName and success. Fingerprint or biometric unlock is keyed by
 * keyTouch ("url|login") and decrypts a stored password. Flavor string resources compared with
 * "absolut" decide the layout, the server field and the help text.
 */
package com.solnerix.quikandroidx.ui.login

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.InputType
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.inmessages.investor.PswRecovery
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.qui.extensions.getFocusedView
import com.solnerix.qui.helpers.keyboard.KeyboardHelper
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentLoginBinding
import com.solnerix.quikandroidx.security.RootCheck
import com.solnerix.quikandroidx.ui.dialogs.biometric_dialog.BiometricDialogFragment
import com.solnerix.quikandroidx.ui.dialogs.biometric_dialog.IBiometricListener
import com.solnerix.quikandroidx.ui.dialogs.fingerprint_dialog.QFingerprintDialog
import com.solnerix.quikandroidx.ui.dialogs.openDialog
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.ui.tutorial.TutorialState
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorDialogFragment
import com.solnerix.quikandroidx.ui.twoFactor.TwoFactorInfo
import com.solnerix.quikandroidx.utils.ui.MsgBox
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.afterTextChanged
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.quikandroidx.utils.ui.showToast
import com.solnerix.qutils.TextFilters
import com.solnerix.qutils.gone
import com.solnerix.qutils.removeUrlPrefix
import com.solnerix.qutils.visible
import javax.crypto.Cipher
import kotlinx.serialization.encodeToString
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements IBiometricListener so that a BiometricDialogFragment opened through
 * childFragmentManager can report its decrypting Cipher or its failure text back to this fragment.
 */
class LoginFragment : BaseFragmentWithAppBar<LoginViewModel, FragmentLoginBinding>(),
    IBiometricListener {

    /**
     * Kept so the legacy fingerprint dialog can be closed in onPause, after a successful scan, and
     * before a new one is shown.
     */
    private var fingerprintDialog: QFingerprintDialog? = null
    override val viewModel: LoginViewModel by viewModel()
    /**
     * Created again on each showSpinner call and kept here so the item click handler can dismiss
     * it.
     */
    private var serverPopUp: ListPopupWindow? = null

    /**
     * Name of the chosen saved entry; success writes it into the LoginInfo it saves.
     */
    private var serverName = ""
    private var jsonParser = JSONParser()

    override var isRegisterBackPressedCallback = false

    private var loginSpinnerAdapter: LoginSpinnerAdapter? = null
    /**
     * Index of the current saved entry in viewModel.logins and in the adapter. It starts at
     * viewModel.lastLoginIndex and changes when an item is picked in the popup.
     */
    private var lastPositions = 0
    /**
     * SystemClock.elapsedRealtime of the last sign-in click that passed the 1000 ms debounce in
     * clickEnter.
     */
    private var lastClickTime = 0L

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
    }

    override fun initStatusBar() {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for Window.statusBarColor to take effect.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.main_back)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first because it may navigate to the tutorial screen.
        showTutorial()

        viewModel.resetBackgroundPin()

        // After a locale restart the extra is set back to false so a later pass does not jump to
        // settings again. The rest of the setup, observers included, is skipped.
        val locale = requireActivity().intent?.extras?.getBoolean("LOCALE_RESTART")
        if (locale == true) {
            requireActivity().intent?.putExtra("LOCALE_RESTART", false)
            findNavController().navigate(R.id.settingsLoginFragment)
             return
        }

        appBarProvider?.setAppBarVisibility(false)

        // регистрация обсерверов (callback'ов)
        initObservers()

        binding?.let {
            // Order matters here. Flavor setup may put a fixed server URL into dropList, and
            // initFieldsData may then replace it with a saved entry. The text watchers are
            // attached afterwards, so these setText calls fire none of them.
            initVisibilityForFlavor()
            initFieldsData()
            initServerField()
            initLoginField()
            initPasswordField()

            it.openSettingsFragment.setOnClickListener {
                findNavController().navigate(R.id.settingsLoginFragment)
            }

            it.signInButton.setOnClickListener { clickEnter() }
            it.btnFingerprint.setOnClickListener { showTouchDialog() }

            // Starts password recovery. An empty url shows the no-connection error without calling
            // the view model. Otherwise the reply arrives through startGetPasswordLD or
            // errorGetPasswordLD.
            it.getPassword.setOnClickListener {
                hideKeyboard()

                setBusy(true)
                setErrorText()

                val url = url
                if (url.isEmpty()) {
                    setErrorText(UIExtension.getResString(R.string.error_no_internet_connection))
                    setBusy(false)
                } else {
                    viewModel.checkRequestPassword(url, App.paramsDesct(requireActivity()))
                }
            }

            // Called once by hand because the texts set above were in place before the watchers
            // that call it were attached.
            checkEmptyFields()

            // A message passed in the activity intent is shown through error, which also
            // disconnects. The "IS_FROM_P_A_S_S_W_O_R_D" marker is not shown.
            var msg = requireActivity().intent?.getStringExtra("MSG") ?: ""
            if(msg.isNotEmpty() && msg != "IS_FROM_P_A_S_S_W_O_R_D") error(msg)

            // Read before the root check so that the root dialog appears only while this flag is
            // false.
            var isFinger = viewModel.isCheckFinger

            try {
                // An exception thrown by RootCheck is swallowed, so the screen still loads.
                if(RootCheck(requireActivity()).isRooted && !isFinger)
                    showRootDialog()
            } catch (e: Exception){

            }

            // "5.1.3.1626" with the trailing segment and its dot dropped gives "5.1.3". The
            // automatic fingerprint check is skipped when tutorial3 differs from that and the
            // tutorial resource is "true"; showTutorial uses the same version comparison.
            val skipCheckFinger =
                    viewModel.tutorialStates.tutorial3 != "5.1.3.1626".dropLastWhile { c -> c != '.' }.dropLast(1) &&
                            UIExtension.getResString(R.string.tutorial) == "true"
            if (!skipCheckFinger) {
                // The touch dialog opens by itself only when isCheckFinger was false. When it was
                // true, setCheckFinger is called afterwards.
                checkFinger(!isFinger)
                if (isFinger)
                    viewModel.setCheckFinger()
            }
            MsgBox.showIfPush(requireActivity(), requireActivity().intent)

            // Switches the password between plain and masked text. The selection is then put back
            // at the end of the text so the cursor stays after the last character.
            it.checkBoxPassword.setOnClickListener { _ ->
                val p = it.idPassword.editText ?: return@setOnClickListener
                p.transformationMethod =
                        if (it.checkBoxPassword.isChecked) HideReturnsTransformationMethod.getInstance()
                        else PasswordTransformationMethod.getInstance()
                p.setSelection(p.text!!.length)
            }
            // запрос пароля
            it.passwordRequest.setOnClickListener { _ ->
                helpDialog()
            }
        }
        setErrorText()
    }

    /**
     * Ignores a click that comes less than 1000 ms after the last accepted one. For example, a
     * second tap 400 ms later returns here and does nothing.
     */
    private fun clickEnter() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return
        }

        // Hides the keyboard from whichever view has focus; return@apply only leaves this block.
        binding?.apply {
            val rootView = binding?.root ?: return@apply
            val focusedView = rootView.getFocusedView() ?: return@apply
            KeyboardHelper.hideKeyboard(focusedView)
        }

        // Stamped before validation, so a click that then fails on an empty field still starts a
        // new 1000 ms window.
        lastClickTime = SystemClock.elapsedRealtime()
        removeFocus()
        binding?.let {
            // Fields are checked in the order server, login, password. The first empty one is
            // tinted red, the shared message is shown and the method stops. Fields that pass are
            // tinted back to the primary color.
            val dropList = it.dropList.editText
            if (dropList != null && dropList.length() == 0) {
                redBackgroundEdt(dropList)
                setErrorText(UIExtension.getResString(R.string.password_cant_be_empty2))
                return
            }
            dropList?.let { blueBackgroundEdt(it) }

            val login = it.idLogin.editText
            if (login != null && login.text?.isEmpty() == true) {
                redBackgroundEdt(login)
                setErrorText(UIExtension.getResString(R.string.password_cant_be_empty2))
                return
            }
            login?.let { blueBackgroundEdt(it) }

            val password = it.idPassword.editText
            if (password != null && password.text?.isEmpty() == true) {
                redBackgroundEdt(password)
                setErrorText(UIExtension.getResString(R.string.password_cant_be_empty2))
                return
            }
            password?.let { blueBackgroundEdt(it) }
            // The server comes from the url property, which for the apricot flavor is the saved
            // entry's URL rather than the visible text.
            loginStart(
                    url,
                    it.idLogin.editText?.text.toString(),
                    it.idPassword.editText?.text.toString()
            )
        }
    }

    private fun blueBackgroundEdt(edt: EditText) {
        // mutate() gives this field its own drawable state, so the SRC_ATOP tint does not spread
        // to other views that share the same background drawable.
        edt.background
                .mutate()
                .setColorFilter(
                        PorterDuffColorFilter(
                                getResColor(R.color.main_primary),
                                PorterDuff.Mode.SRC_ATOP
                        )
                )
    }

    private fun redBackgroundEdt(edt: EditText) {
        // Same tinting as blueBackgroundEdt, using the error color to mark an empty required
        // field.
        edt.background
                .mutate()
                .setColorFilter(
                        PorterDuffColorFilter(
                                getResColor(R.color.login_red),
                                PorterDuff.Mode.SRC_ATOP
                        )
                )
    }

    override fun onResume() {
        super.onResume()
        // Resets the trade-access flags and the two-factor flag each time the screen returns to
        // the foreground.
        viewModel.resetTradeAccessFlags()
        viewModel.isTwoFactorOpened = false
        val msg = requireActivity().intent?.extras?.getString("MSG")
        // Added on every resume and removed in onPause using the same instance.
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        // With no message, or only the marker, nothing more happens. Otherwise the error is shown
        // and the fingerprint check below runs.
        if(msg.isNullOrEmpty() || msg == "IS_FROM_P_A_S_S_W_O_R_D") return
        error(msg)

        // Here the check runs when tutorial3 differs from "5.1.3", without looking at the tutorial
        // resource as onViewCreated does.
        val skipCheckFinger =
            (viewModel.tutorialStates.tutorial3 != "5.1.3.1626".dropLastWhile { it != '.' }.dropLast(1))
        val isFinger = viewModel.isCheckFinger
        if (skipCheckFinger) {
            checkFinger(!isFinger)
            if (isFinger)
                viewModel.setCheckFinger()
        }
    }

    /**
     * Last keyboard state worked out by the layout listener; it is compared with the new state to
     * find a change.
     */
    private var keyboardVisible = false
    /**
     * Treats the keyboard as open when the hidden part of the window is more than 15% of the root
     * height. For example, with a root of 2000 px and a visible bottom at 1200, 800 > 300, so it
     * is open. Focus is cleared only on the change from open to closed.
     */
    private val layoutKeyboardVisibilityListener = fun() {
        val rect = Rect()
        val root = activity?.window?.decorView
        root?.getWindowVisibleDisplayFrame(rect)
        root?.apply {
            val screenHeight = rootView.height
            val keypadHeight = screenHeight - rect.bottom
            val keyboardVisible = keypadHeight > screenHeight * 0.15
            if (keyboardVisible != this@LoginFragment.keyboardVisible && !keyboardVisible) {
                removeFocus()
            }
            this@LoginFragment.keyboardVisible = keyboardVisible
        }
    }

    // один и тот же экземпляр для добавления и удаления
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        layoutKeyboardVisibilityListener()
    }

    override fun onPause() {
        super.onPause()
        // Closes any fingerprint dialog so it does not stay active while the screen is paused.
        fingerprintDialog?.close()
        val view: View = requireActivity().window.decorView
        view.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }

    private fun removeFocus(){
        binding?.dropList?.clearFocus()
        binding?.idLogin?.clearFocus()
        binding?.idPassword?.clearFocus()
    }

    /**
     * Only hides the server row; dropList still holds the URL that the url property reads.
     */
    private fun hideServerField(){
        binding?.let {
            it.dropList.visibility = View.GONE
            it.imgServer.visibility = View.GONE
            it.btnDropList.visibility = View.GONE
        }
    }

    /**
     * Compares each flavor resource with "absolut" in an else-if chain, so at most the first match
     * takes effect. Most fixed-server flavors hide the server row and settings button and fill
     * dropList with the web2quik_url resource. The blur view depends only on the arqa resource.
     */
    private fun initVisibilityForFlavor() {

        binding?.let {
            it.blur.visibility =
                if ("absolut" == UIExtension.getResString(R.string.arqa)) View.VISIBLE
                else View.GONE

            if ("absolut" == UIExtension.getResString(R.string.metib)) {
                it.openSettingsFragment.visibility = View.GONE
                hideServerField()
                it.dropList.editText?.setText(UIExtension.getResString(R.string.web2quik_url))
                it.getPassword.visibility = View.GONE
                activity?.window?.setBackgroundDrawableResource(R.drawable.login_gradient)
            } else if ("absolut" == UIExtension.getResString(R.string.reso)) {
                it.openSettingsFragment.visibility = View.GONE
                hideServerField()
                it.dropList.editText?.setText(UIExtension.getResString(R.string.web2quik_url))
            } else if ("absolut" == UIExtension.getResString(R.string.aton)) {
                it.openSettingsFragment.visibility = View.GONE
                hideServerField()
                it.dropList.editText?.setText(UIExtension.getResString(R.string.web2quik_url))
            } else if ("absolut" == UIExtension.getResString(R.string.prim)) {
                activity?.window?.navigationBarColor =
                    ContextCompat.getColor(requireContext(), R.color.main_back)
                it.openSettingsFragment.visibility = View.GONE
                hideServerField()
                it.dropList.editText?.setText(UIExtension.getResString(R.string.web2quik_url))
                activity?.window?.setBackgroundDrawableResource(R.drawable.login_gradient)
            } else if ("absolut" == UIExtension.getResString(R.string.ptrust)) {
                it.openSettingsFragment.visibility = View.GONE
                hideServerField()
                it.dropList.editText?.setText(UIExtension.getResString(R.string.web2quik_url))
            } else if ("absolut" == UIExtension.getResString(R.string.rnkb)) {
                activity?.window?.navigationBarColor =
                        ContextCompat.getColor(requireContext(), R.color.main_back)
                it.openSettingsFragment.visibility = View.GONE
                hideServerField()
                it.dropList.editText?.setText(UIExtension.getResString(R.string.web2quik_url))
            } else if ("absolut" == UIExtension.getResString(R.string.amx)) {
                activity?.window?.navigationBarColor =
                        ContextCompat.getColor(requireContext(), R.color.main_back)
                hideServerField()
                it.copyright.visibility = View.GONE
                it.dropList.editText?.setText(UIExtension.getResString(R.string.web2quik_url))
            } else if ("absolut" == UIExtension.getResString(R.string.apricot)) {
                it.openSettingsFragment.visibility = View.GONE
                // For apricot the server field stays visible but cannot be typed into: inputType 0
                // and no touch focus.
                it.dropList.editText?.inputType = 0
                it.dropList.editText?.isFocusableInTouchMode = false
                it.dropList.editText?.setText(getString(R.string.web2quik_url))
            } else if ("absolut" == UIExtension.getResString(R.string.absolut)) {
                activity?.window?.setBackgroundDrawableResource(R.drawable.login_gradient)
                it.openSettingsFragment.visibility = View.GONE
                hideServerField()
                it.dropList.editText?.isFocusableInTouchMode = false
                it.dropList.editText?.setText(getString(R.string.web2quik_url))
            }
        }
    }

    /**
     * Blocks whitespace and moves focus to login with the cursor at the end on Done. It also
     * builds the popup adapter from a copy of viewModel.logins.
     */
    private fun initServerField() {
        binding?.let { b ->
            b.dropList.editText?.filters = arrayOf(TextFilters.filterWhitespace)
            b.dropList.editText?.setOnEditorActionListener {_, actionId, _ ->
                var event = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    b.idLogin.requestFocus()
                    val cursorPos = b.idLogin.editText?.text
                    if (cursorPos != null) {
                        b.idLogin.editText?.setSelection(cursorPos.length)
                    }
                    event = true
                }
                event
            }

            loginSpinnerAdapter = LoginSpinnerAdapter(requireActivity(), viewModel.logins.toList()).also {
                it.setLastIndex(lastPositions)
            }

            // Server text is part of keyTouch, so each change rechecks the fingerprint button and
            // the sign-in button.
            b.dropList.editText?.afterTextChanged {
                fingerButtonVisibility()
                checkEmptyFields()
            }
            b.btnDropList.setOnClickListener { showSpinner() }
            b.btnDropList.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_icon_not_active)
            // When focus leaves, the text is rewritten through removeUrlPrefix. The drop-down icon
            // tint follows focus.
            b.dropList.editText?.setOnFocusChangeListener { _, hasFocus ->
                if(!hasFocus) {
                    b.dropList.editText?.let { it.setText(it.text.toString().removeUrlPrefix()) }
                }
                b.btnDropList.imageTintList = if(hasFocus)
                    ContextCompat.getColorStateList(requireContext(), R.color.color_icon_active)
                else ContextCompat.getColorStateList(requireContext(), R.color.color_icon_not_active)
            }
        }
    }

    /**
     * Does nothing when there are no saved entries. Otherwise a new popup is anchored under
     * viewTop and the click handler is registered on the adapter.
     */
    private fun showSpinner() {
        binding?.let { b ->
            if (loginSpinnerAdapter?.isEmpty == true) return
            loginSpinnerAdapter?.setLastIndex(lastPositions)
            serverPopUp = ListPopupWindow(requireContext()).apply {
                setAdapter(loginSpinnerAdapter)
            }
            loginSpinnerAdapter?.notifyDataSetChanged()
            serverPopUp?.anchorView = b.viewTop
            serverPopUp?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.spinner_popup_background
                )
            )
            serverPopUp?.show()
            // A picked entry fills login, password and server; apricot shows the entry name, other
            // flavors show its URL. Colors and the error line are reset, the name and position are
            // remembered, and save-password is checked only when the entry holds a password.
            loginSpinnerAdapter?.onClick { position ->
                val item = viewModel.logins[position]
                b.idLogin.editText?.setText(item.login)
                b.idPassword.editText?.setText(item.p)
                if ("absolut" == UIExtension.getResString(R.string.apricot)) {
                    b.dropList.editText?.setText(item.name)
                } else {
                    b.dropList.editText?.setText(item.url)
                }
                b.dropList.editText?.let { blueBackgroundEdt(it) }
                b.idLogin.editText?.let { blueBackgroundEdt(it) }
                b.idPassword.editText?.let { blueBackgroundEdt(it) }
                setErrorText()
                serverName = item.name

                lastPositions = position
                b.idsavePassword.isChecked = item.p.isNotEmpty()
                // checkFinger(true) may open the touch dialog right away for the picked entry.
                checkFinger(true)
                serverPopUp?.dismiss()
            }
        }
    }

    /**
     * Fills the fields from the last used entry. A stored index that is out of range falls back to
     * 0, which always exists because size > 0. For example, with 2 entries and a stored index of
     * 5, entry 0 is used.
     */
    private fun initFieldsData() {
        binding?.let {
            if (viewModel.logins.size > 0) {
                lastPositions = viewModel.lastLoginIndex
                val item = try {
                    viewModel.logins[lastPositions]
                } catch (e: Exception) {
                    lastPositions = 0
                    viewModel.logins[lastPositions]
                }
                it.idLogin.editText?.setText(item.login)
                it.idPassword.editText?.setText(item.p)
                if ("absolut" == UIExtension.getResString(R.string.apricot)) {
                    it.dropList.editText?.setText(item.name)
                } else {
                    it.dropList.editText?.setText(item.url)
                }
                it.idsavePassword.isChecked = item.p.isNotEmpty()
            }
        }
    }

    /**
     * isFingerprint picks the legacy fingerprint dialog or BiometricDialogFragment for the current
     * key. Both report back through onFingerSuccess or onFingerError.
     */
    private fun showTouchDialog() {
        if (viewModel.isFingerprint(keyTouch)) {
            showFingerprintDialog()
        } else {
            showBiometricDialog()
        }
    }

    /**
     * Blocks whitespace in the login and moves focus to the password on Done. Any other editor
     * action returns false, so the default handling applies.
     */
    private fun initLoginField() {
        binding?.let {
            it.idLogin.editText?.filters = arrayOf(TextFilters.filterWhitespace)
            it.idLogin.editText?.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            it.idLogin.editText?.setOnEditorActionListener wait@{_, actionId, _ ->
                if(actionId != EditorInfo.IME_ACTION_DONE) return@wait false
                it.idPassword.requestFocus()
                val cursorPos = it.idPassword.editText?.text
                if (cursorPos != null){
                    it.idPassword.editText?.setSelection(cursorPos.length)
                }
                true
            }
            it.btnLoginDelete.setOnClickListener { _ ->
                it.idLogin.editText?.text?.clear()
            }
            // Set by hand because the login text may already have been filled before the watcher
            // below exists.
            it.btnLoginDelete.visibility = if (it.idLogin.editText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // The login is part of keyTouch, so edits also update the fingerprint button and
            // sign-in state.
            it.idLogin.editText?.afterTextChanged { text ->
                it.btnLoginDelete.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                fingerButtonVisibility()
                checkEmptyFields()
            }
            it.btnLoginDelete.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_icon_not_active)
            it.idLogin.editText?.setOnFocusChangeListener{_, hasFocus ->
                it.btnLoginDelete.imageTintList = ContextCompat.getColorStateList(requireContext(),
                    if(hasFocus) R.color.color_icon_active else R.color.color_icon_not_active
                )
            }
        }
    }

    /**
     * The show/hide toggle is visible only while the password is non-empty. Its color follows
     * password focus, and each edit updates the sign-in button.
     */
    private fun initPasswordField() {
        binding?.let {
            it.idPassword.editText?.filters = arrayOf(TextFilters.filterPassword)
            updateColorCheckBox()
            it.checkBoxPassword.visibility = if (it.idPassword.editText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            it.idPassword.editText?.setOnFocusChangeListener p@{ _, hasFocus ->
                updateColorCheckBox()
                if (!hasFocus) {
                    if (it.idPassword.editText?.text?.isEmpty() == true)
                        it.checkBoxPassword.gone(false)
                    else
                        it.checkBoxPassword.visible(false)
                    return@p
                }
                if (it.idPassword.editText?.text?.isEmpty() == true)
                    it.checkBoxPassword.gone(false)
                else
                    it.checkBoxPassword.visible(false)
            }
            it.idPassword.editText?.afterTextChanged { text ->
                if (text.isEmpty())
                    it.checkBoxPassword.gone(false)
                else
                    it.checkBoxPassword.visible(false)
                checkEmptyFields()
            }
        }
    }


    /**
     * Cannot be cancelled, so the user must choose. Close finishes the activity, and proceed only
     * dismisses the dialog.
     */
    private fun showRootDialog() {
        // Диалоговое окно (информация)
        QAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.root_message_title))
            .setBody(getString(R.string.root_message_dialog))
            .setNegativeButton(getString(R.string.close)) {
                requireActivity().finish()
            }
            .setPositiveButton(getString(R.string.proceed))
            .setCancelable(false)
            .build().show()
    }

    /**
     * The save-password checkbox and the fingerprint button are never shown together. Which one
     * appears depends on isTouchWorking for the current url and login.
     */
    fun fingerButtonVisibility() {
        val isFinger = viewModel.isTouchWorking(keyTouch)
        binding?.apply {
            if (isFinger) {
                idsavePassword.gone(false)
                btnFingerprint.visible(false)
            } else {
                idsavePassword.visible(false)
                btnFingerprint.gone(false)
            }
        }
    }

    /**
     * Hides the fingerprint button when no logins are saved. If touch works for this key but
     * isAvailableToShow is false, touch is turned off for the key and the enrolled-finger notice
     * is shown before visibility is decided.
     */
    private fun checkFinger(ifTouchDialog: Boolean) {
        binding?.let { binding ->
            if (viewModel.logins.isEmpty()) {
                binding.btnFingerprint.gone(false)
                return
            }
            if (viewModel.isTouchWorking(keyTouch) && !viewModel.isAvailableToShow(keyTouch)) {
                viewModel.setEnabled(keyTouch, false)
                showFingerEnrolledDialog()
            }
            if (viewModel.isTouchWorking(keyTouch)) {
                binding.idsavePassword.gone(false)
                binding.btnFingerprint.visible(false)
                // The dialog opens only when the caller asks for it. The keyboard is hidden anyway
                // so it does not cover the button.
                if (ifTouchDialog)
                    showTouchDialog()
                hideKeyboard()
            } else {
                binding.idsavePassword.visible(false)
                binding.btnFingerprint.gone(false)
            }
        }
    }

    private fun showFingerEnrolledDialog() {
        QAlertDialogBuilder(requireActivity())
            .setBody(UIExtension.getResString(R.string.new_enroled_finger_found))
            .setPositiveButton(UIExtension.getResString(R.string.alert_ok))
            .build().show()
    }

    private fun showFingerprintDialog(){
        // Closes the old dialog first so two fingerprint prompts never run at once.
        fingerprintDialog?.close()
        fingerprintDialog = QFingerprintDialog(requireActivity(), ::onFingerSuccess, ::onFingerError)
        fingerprintDialog?.show()
    }

    private fun showBiometricDialog(){
        // The dialog gets the key and DECRYPT_MODE so it can return a Cipher that unlocks the
        // stored password.
        val args = bundleOf("KEY_TOUCH" to keyTouch, "CIPHER_MODE" to Cipher.DECRYPT_MODE)
        openDialog(BiometricDialogFragment::class, childFragmentManager, args)
    }

    override fun onBiometricSuccess(cipher: Cipher) {
        onFingerSuccess(cipher)
    }

    override fun onBiometricFailed(text: String) {
        onFingerError(text)
    }

    /**
     * Signs in with the password from getEncryptPassword(cipher, keyTouch), not with the text in
     * the password field.
     */
    private fun onFingerSuccess(cipher: Cipher) {
        fingerprintDialog?.close()
        setBusy(true)
        binding?.let {
            loginStart(
                url, it.idLogin.editText?.text.toString(), viewModel.getEncryptPassword(
                    cipher, keyTouch
                )
            )
        }
    }

    /**
     * A null text falls back to touch_no_access. Nothing is shown if the fragment has no context.
     */
    private fun onFingerError(text: String?) {
        context?.let { context ->
            showToast(context, text ?: UIExtension.getResString(R.string.touch_no_access), Toast.LENGTH_SHORT)
        }
    }


    private fun initObservers() {
        viewModel.successLD.observe(viewLifecycleOwner) { success() }
        viewModel.errorLD.observe(viewLifecycleOwner) { error(it) }
        viewModel.startGetPasswordLD.observe(viewLifecycleOwner) { startGetPassword(it) }
        // When the intent carries IS_FROM_P_A_S_S_W_O_R_D as true, that flag is cleared and this
        // one error is ignored. Later errors show the dialog.
        viewModel.errorGetPasswordLD.observe(viewLifecycleOwner) {
            val isLocation = requireActivity().intent != null &&
                    requireActivity().intent.extras != null &&
                    requireActivity().intent.extras!!.getBoolean("IS_FROM_P_A_S_S_W_O_R_D")

            if(isLocation) {
                requireActivity().intent?.putExtra("IS_FROM_P_A_S_S_W_O_R_D",false)
                return@observe
            }

            errorGetPassword()
        }
        viewModel.openChangePasswordLD.observe(viewLifecycleOwner) { openChangePassword() }
        viewModel.openTwoFactorLD.observe(viewLifecycleOwner) {
            openTwoFactor(it.first, it.second)
        }
    }


    /**
     * Sign-in is enabled only when server, login and password are all non-empty.
     */
    fun checkEmptyFields() {
        binding?.apply {
            val isLogin = idLogin.editText?.text?.isNotEmpty() == true
            val isServer = dropList.editText?.text?.isNotEmpty() == true
            val isPassword = idPassword.editText?.text?.isNotEmpty() == true
            signInButton.isEnabled = isLogin && isServer && isPassword
        }
    }

    /**
     * Returns the name of the entry at lastPositions only if its login and URL match the session's
     * logon and url; otherwise it returns "".
     */
    private fun getLastServerName(): String {
        var lastLoginName = ""
        loginSpinnerAdapter?.getItem(lastPositions)?.let {
            if (it.login == viewModel.logon?.login && it.url == viewModel.url) {
                lastLoginName = it.name
            }
        }
        return lastLoginName
    }

    /**
     * For apricot the URL is taken from the saved entry at lastPositions, or "" when the adapter
     * is empty. Other flavors use the server field text.
     */
    private val url: String
        get() {
            val url: Any?
            if ("absolut" == UIExtension.getResString(R.string.apricot)) {
                if (loginSpinnerAdapter?.count == 0) return ""
                val item = loginSpinnerAdapter?.getItem(lastPositions)
                url = if (item == null) "" else item.url
            } else {
                url = binding?.dropList?.editText?.text
            }
            return url.toString()
        }

    /**
     * Exceptions thrown by logIn right away are shown as a no-connection error. Later results
     * arrive through the LiveData observers.
     */
    private fun loginStart(url: String, login: String, passwd: String) {
        hideKeyboard()
        setBusy(true)
        setErrorText()
        try {
            viewModel.logIn(url, login, passwd, App.paramsDesct(requireActivity()))
        } catch (e: Exception) {
            setBusy(false)
            setErrorText(UIExtension.getResString(R.string.error_no_internet_connection))
        }
    }

    /**
     * Key for stored touch credentials, built from the url and the login text. For example, url
     * "host" and login "user" give "host|user".
     */
    private val keyTouch: String
        get() {
            val url = url
            val login = binding?.idLogin?.editText?.text?.toString()
            return "$url|$login"
        }

    /**
     * Passes whether the password field has focus so the toggle's color can follow it.
     */
    private fun updateColorCheckBox() {
        binding?.apply {
            UIExtension.setColorState(checkBoxPassword, idPassword.editText?.hasFocus() == true)
        }
    }

    /**
     * The first flavor resource equal to "absolut" chooses the help text; some variants append a
     * sign-up link. The default variant puts viewModel.localLanguage into the link path.
     */
    private val dialogHelpBodyText: Spanned
        get() {
            var helpMain = getString(R.string.login_help_main_text)
            val localLanguage = viewModel.localLanguage
            val helpAux: Spanned
            helpAux =
                if("absolut" == UIExtension.getResString(R.string.metib)) HtmlCompat.fromHtml(
                    "$helpMain <a href=https://broker.partner-one.example/>${UIExtension.getResString(R.string.login_help_aux_text)}</a>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.reso)) HtmlCompat.fromHtml(
                    "$helpMain <a href=https://partner-two.example/invest/broker/form>${UIExtension.getResString(R.string.login_help_aux_text)}</a>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.aton)) HtmlCompat.fromHtml(
                    "$helpMain <a href=https://www.partner-three.example/open-account/>${UIExtension.getResString(R.string.login_help_aux_text)}</a>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.prim)) HtmlCompat.fromHtml(
                    "$helpMain <a href=https://www.partner-four.example/>${UIExtension.getResString(R.string.login_help_aux_text)}</a>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.ptrust)) HtmlCompat.fromHtml(
                    "$helpMain <a href=https://lk.partner-five.example/users/sign_up/>${
                        getString(R.string.login_help_aux_text)
                    }</a>", HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.rnkb)) HtmlCompat.fromHtml(
                    helpMain, HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.amx)) HtmlCompat.fromHtml(
                    helpMain, HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.apricot)) HtmlCompat.fromHtml(
                    "$helpMain <a href=https://partner-six.example/?open-account>${UIExtension.getResString(R.string.login_help_aux_text)}</a>.",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else if("absolut" == UIExtension.getResString(R.string.absolut)) HtmlCompat.fromHtml(
                    helpMain, HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                else HtmlCompat.fromHtml(
                    "$helpMain <a href=https://www.vendor.example/$localLanguage/support/demo/>${
                        UIExtension.getResString(
                            R.string.login_help_aux_text
                        )
                    }.</a>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            return helpAux
        }

    /**
     * Shows the flavor help text from dialogHelpBodyText with a single OK button.
     */
    private fun helpDialog() {
        QAlertDialogBuilder(requireContext())
            .setTitle(R.string.login_help_title)
            .setBody(dialogHelpBodyText)
            .setNegativeButton(R.string.btn_ok)
            .build().show()
    }

    /**
     * Turns off busy and passes the recovery state, serialized to JSON with jsonParser, along with
     * the current login to the request-password screen.
     */
    private fun startGetPassword(state: PswRecovery) {
        setBusy(false)
        val args = bundleOf(
                "PASS_RECOVERY" to jsonParser.jsonTool.encodeToString(state),
                "LOGIN" to binding?.idLogin?.editText?.text?.toString()
        )
        findNavController().navigate(R.id.requestPasswordFragment, args)
    }

    private fun errorGetPassword() {
        // Disconnects before the error dialog so the failed recovery session is closed.
        viewModel.disconnect()
        setBusy(false)
        QAlertDialogBuilder(requireActivity())
            .setBody(R.string.req_pass_server_error)
            .setPositiveButton(R.string.btn_ok)
            .build().show()
    }

    /**
     * Saves the password only when save-password is checked, otherwise "". The name is kept only
     * when the entry at lastPositions has the same login, and apricot always keeps it. The entry
     * is then appended and saved, this activity finishes, and MainActivity starts in a cleared
     * task.
     */
    private fun success() {
        binding?.let { binding ->
            val passWord = if (binding.idsavePassword.isChecked) binding.idPassword.editText?.text.toString() else ""

            loginSpinnerAdapter?.let { n ->
                if (n.count == 0) return@let

                n.getItem(lastPositions)?.let { item ->
                    serverName = if (item.login == binding.idLogin.editText?.text.toString()) item.name else ""
                    if ("absolut" == UIExtension.getResString(R.string.apricot)) {
                        serverName = item.name
                    }
                }
            }

            val remember = LoginInfo(url, binding.idLogin.editText?.text.toString()).apply {
                p = passWord
                name = serverName
            }

            viewModel.appendLoginInfo(remember)
            viewModel.save()
        }
        setBusy(false)
        requireActivity().finish()
        val connect = Intent(requireActivity(), MainActivity::class.java)
        connect.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(connect)
    }

    /**
     * Returns when any listed flavor resource equals "absolut" or the tutorial resource is not
     * "true". Otherwise stored tutorial1 and tutorial2 settings are removed, and if tutorial3
     * differs from "5.1.3" it is removed too and the tutorial screen opens.
     */
    private fun showTutorial() {
        if (!(
                    "absolut" == UIExtension.getResString(R.string.arqa)
                            || "absolut" == UIExtension.getResString(R.string.metib)
                            || "absolut" == UIExtension.getResString(R.string.reso)
                            || "absolut" == UIExtension.getResString(R.string.aton)
                            || "absolut" == UIExtension.getResString(R.string.prim)
                            || "absolut" == UIExtension.getResString(R.string.ptrust)
                            || "absolut" == UIExtension.getResString(R.string.rnkb)
                            || "absolut" == UIExtension.getResString(R.string.amx)
                            || "absolut" == UIExtension.getResString(R.string.apricot)
                    )|| getString(R.string.tutorial) != "true"
        ) return

        val tutorialStates = viewModel.tutorialStates
        tutorialStates.tutorial1?.let { viewModel.removeTutorialSetting(TutorialState.Tutorial1) }
        tutorialStates.tutorial2?.let { viewModel.removeTutorialSetting(TutorialState.Tutorial2) }

        if(tutorialStates.tutorial3 != "5.1.3.1626".dropLastWhile { it != '.' }.dropLast(1)) {
            tutorialStates.tutorial3?.let { viewModel.removeTutorialSetting(TutorialState.Tutorial3) }
            findNavController().navigate(R.id.tutorialFrameFragment)
        }
    }

    /**
     * Type 1 with the session URL and login. The password comes from logon when present, otherwise
     * from the field.
     */
    private fun openChangePassword() {
        val bundle = Bundle()
        bundle.putInt("TYPE", 1)
        bundle.putString("URL", viewModel.url)
        bundle.putString("LOGIN", viewModel.logon?.login ?: "")
        bundle.putString(
            "P_A_S_S_W_O_R_D",
            viewModel.logon?.p ?: binding?.idPassword?.editText?.text?.toString()
        )
        bundle.putString("NAME", getLastServerName())
        // Переход на экран смены пароля
        findNavController().navigate(R.id.changePasswordFragment, bundle)
    }

    /**
     * Returns if a TwoFactorDialogFragment is already open, so repeated events do not stack
     * dialogs. The save-password choice is passed along.
     */
    private fun openTwoFactor(stage: Int, questions: String) {
        setBusy(false)
        if (isDialogOpened(TwoFactorDialogFragment::class)) {
            return
        }
        val url = viewModel.url ?: ""
        val login = viewModel.logon?.login ?: ""
        val password = viewModel.logon?.p ?: binding?.idPassword?.editText?.text?.toString() ?: ""

        val info = TwoFactorInfo(
            url,
            login,
            password,
            getLastServerName()
        )
        val savePassword = binding?.idsavePassword?.isChecked ?: false
        TwoFactorDialogFragment.open(childFragmentManager, info, stage, questions, false, savePassword)
    }

    /**
     * Common failure path: it disconnects, turns off busy and shows the message under the form.
     */
    private fun error(error: String) {
        viewModel.disconnect()
        setBusy(false)
        setErrorText(error)
    }

    /**
     * Установка прогресса
     */
    private fun setBusy(f: Boolean) {
        // Has an effect only when the host is AuthorizationActivity; with any other host, or none,
        // it does nothing.
        val activity = activity as? AuthorizationActivity ?: return
        activity.setBusyState(f)
    }

    /**
     * Called with null, which is the default, it hides the error line.
     */
    private fun setErrorText(text: String? = null) {
        binding?.let {
            it.errorText.visibility =
                if (text != null) View.VISIBLE else View.GONE
            it.errorText.text = text
        }
    }

}
