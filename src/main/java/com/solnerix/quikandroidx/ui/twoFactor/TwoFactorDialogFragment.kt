/*
 * Shows a full-screen dialog that collects a second-factor code and passes it to
 * TwoFactorViewModel. The code is either one PIN, which can be filled from an SMS through the SMS
 * User Consent API, or, in pin mode 5, a scratch code split across two fields. open packs the
 * caller's data into arguments, and onViewCreated reads them back, observes the view model's
 * LiveData and sets up the form. errorTextLD keeps the dialog open for another try, errorLD leaves
 * through exit, and successLD ends through success. Both exit and success check
 * IS_ACTIVE_OPERATION: when it is set they only dismiss the dialog, otherwise they replace the
 * current activity.
 */
package com.solnerix.quikandroidx.ui.twoFactor

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.qui.base.EmptyListener
import com.solnerix.qui.extensions.getFocusedView
import com.solnerix.qui.helpers.keyboard.KeyboardHelper
import com.solnerix.quikandroidx.databinding.FragmentTwoFactorBinding
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.ui.main.MainListener
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.UIHelper
import com.solnerix.quikandroidx.utils.ui.afterTextChanged
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.quikandroidx.utils.ui.base.QXActivity
import com.solnerix.qutils.isNullOrEmpty
import com.solnerix.qutils.put
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class TwoFactorDialogFragment :
    BaseDialogFragment<TwoFactorViewModel, FragmentTwoFactorBinding, EmptyListener>() {
    override val viewModel: TwoFactorViewModel by viewModel()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentTwoFactorBinding.inflate(inflater, container, false)
    }

    override val isFullscreenDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (context as? MainListener)?.setCanOpenTwoFactor(false)
        // A fatal error from the view model clears the busy state and goes through exit, so the
        // message can reach the login screen as its MSG extra.
        viewModel.errorLD.observe(viewLifecycleOwner) { error(it.orEmpty()) }
        viewModel.setBusyLD.observe(viewLifecycleOwner) { setBusy(it) }
        // A retryable error keeps the dialog open. Outside mode 5 the SMS consent request is
        // restarted so a new SMS can be caught for the next attempt. Unregistering first keeps the
        // receiver from being registered twice.
        viewModel.errorTextLD.observe(viewLifecycleOwner) {
            errorText(it.orEmpty())
            if (pinMode != 5) {
                unRegisterOTPSmsReceiver()
                initSms()
            }
        }
        viewModel.successLD.observe(viewLifecycleOwner) { success() }
        // Keys match those written by createBundle. The !! reads throw if a string key is missing,
        // so the dialog must be opened through open. A missing PIN_MODE defaults to 1, which
        // setMode treats like any mode other than 0, 3 and 5.
        arguments?.run {
            isActiveOperation2FA = getBoolean("IS_ACTIVE_OPERATION")
            pinMode = getInt("PIN_MODE", 1)
            description = getString("DESCRIPTION")!!
            url = getString("URL")!!
            login = getString("LOGIN")!!
            p = getString("P_A_S_S_W_O_R_D")!!
            name = getString("NAME")!!
            isCheckedSavePass = getBoolean("SAVEPASSCHECKED", false)
        }

        binding?.let { binding ->
            binding.dialogToolbar.root.apply {
                setBackground(
                    ColorDrawable(
                        getResColor(com.solnerix.quikandroidx.R.color.color_292935)
                    )
                )
            }
            binding.dialogToolbar.toolbarTitle.apply {
                setText(UIExtension.getResString(com.solnerix.quikandroidx.R.string.instruction_pin_code_confirmation))
            }
            // Only the left field drives this watcher: emptying the left scratch field also clears
            // the right one.
            binding.idInputLeft.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (binding.idInputLeft.length() == 0) {
                        binding.idInputRight.setText("")
                    } else if (binding.idInputRight.length() == 0) {
                        binding.idInputRight.setText("")
                    }
                }
            })
            // Runs after the arguments are read, because both pinMode and description come from
            // them.
            setMode(pinMode)
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            // Forcing the soft keyboard, focusing idPin and setting SOFT_INPUT_STATE_VISIBLE
            // together keep the keyboard up when the dialog opens.
            imm.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                0
            )
            // The save button starts in step with the current PIN text, and the listener below
            // keeps it so; a scratch code's fields are checked on Save.
            binding.dialogToolbar.dialogSaveParamButton.isEnabled = pinMode == 5 || binding.idPin.text?.isNotEmpty() == true

            binding.idPin.afterTextChanged {
                binding.dialogToolbar.dialogSaveParamButton.isEnabled =
                    binding.idPin.text?.isNotEmpty() == true
            }

            // The keyboard is hidden before sending. sendPin does its own empty-field checks, so a
            // click alone never guarantees a request.
            binding.dialogToolbar.dialogSaveParamButton
                .setOnClickListener {
                    this@TwoFactorDialogFragment.binding?.root?.getFocusedView()
                        ?.let { focusedView -> KeyboardHelper.hideKeyboard(focusedView) }
                    sendPin()
                }

            binding.dialogToolbar.dialogDrawIndicatorCancelButton
                .setOnClickListener {
                    this@TwoFactorDialogFragment.binding?.root?.getFocusedView()
                        ?.let { focusedView -> KeyboardHelper.hideKeyboard(focusedView) }
                    // An empty text adds no MSG extra when exit returns to the login screen.
                    exit("")
                }

            binding.idPin.requestFocus()

            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        // The SMS listener is started only for PIN modes, matching the same check in onDestroyView
        // and errorTextLD.
        if (pinMode != 5) initSms()
    }

    private var isActiveOperation2FA = false
    private var isCheckedSavePass = false
    private var isSuccess = false
    private var pinMode = 0
    /**
     * These are filled from the arguments and read only by success when it builds the LoginInfo
     * and the touch-login key.
     */
    internal var description = ""
    internal var url = ""
    internal var login = ""
    internal var p = ""
    internal var name = ""
    /**
     * Matched as substrings of the lowercased message, so a message containing "Code" or "PIN"
     * also qualifies.
     */
    private var smsKeys = arrayOf("код", "code", "pin")

    /**
     * find returns the leftmost run of 3 to 7 digits and has no word boundaries. For "PIN 4821" it
     * gives "4821", and for a 10-digit run it gives that run's first 7 digits.
     */
    private val codePattern = """\d{3,7}""".toRegex()

    /**
     * Resolved from Koin's global context when the fragment is constructed, so Koin must already
     * be started at that point.
     */
    private val eventFlow: AppEventFlow = GlobalContext.get().get<AppEventFlow>()

    /**
     * When an SMS arrives and its status is SUCCESS, the receiver launches the consent intent
     * carried in the extras. The user's answer comes back in onActivityResult under
     * SMS_CONTENT_REQUEST. If no activity can handle the intent, the exception is swallowed and
     * nothing more happens.
     */
    private val smsReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            binding?.root?.getFocusedView()?.let { KeyboardHelper.hideKeyboard(it) }
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    try {
                        startActivityForResult(
                            intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)!!,
                            SMS_CONTENT_REQUEST
                        )
                    } catch (ex: ActivityNotFoundException) {
                    }
                }
            }
        }
    }

    private fun initSms() {
        context?.run {
            // Passing null as the sender lets a message from any number trigger the consent
            // prompt.
            SmsRetriever.getClient(this).startSmsUserConsent(null)
            registerOTPSmsReceiver()
        }
    }

    private fun registerOTPSmsReceiver() {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // With SmsRetriever.SEND_PERMISSION, only a broadcaster holding that permission can reach
        // the receiver.
        context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    private fun unRegisterOTPSmsReceiver() {
        // Must follow a matching registerOTPSmsReceiver, because Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        context?.unregisterReceiver(smsReceiver)
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, meaning the user allowed the app to read the message.
        if (requestCode == SMS_CONTENT_REQUEST && resultCode == -1) {
            val smsCode = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            var code = ""
            // the code is taken only from a message that mentions one of the keywords
            val foundCode = if (smsKeys.map { smsCode.lowercase(Locale.getDefault()).contains(it) }.contains(true)) {
                codePattern.find(smsCode)?.value
            } else {
                null
            }
            foundCode?.let {
                code = foundCode
            }
            binding?.idPin?.setText(code)
            binding?.dialogToolbar?.dialogSaveParamButton?.performClick()
        }
    }

    override fun onPause() {
        // Screen-on is held only while resumed, and only when the view model enables it.
        if (viewModel.keepScreenOnEnable)
            binding?.tfRoot?.keepScreenOn = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.keepScreenOnEnable)
            // Posted so the flag is set once the view has been laid out in the resumed window.
            binding?.tfRoot?.post {
                binding?.tfRoot?.keepScreenOn = true
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration from onViewCreated, and then lets the host open a two-factor
        // dialog again.
        if (pinMode != 5) unRegisterOTPSmsReceiver()
        (context as? MainListener)?.setCanOpenTwoFactor(true)
    }

    /**
     * Mode 5 shows the scratch-code fields with the description. Modes 0 and 3 show the PIN field
     * with a fixed resource title. Every other mode shows the PIN field with the description.
     */
    private fun setMode(mode: Int) {
        val binding = binding ?: return

        when (mode) {
            5 -> {
                binding.idTitle.text = description
                binding.idSmsMode.visibility = View.GONE
                binding.idScratchMode.visibility = View.VISIBLE
            }
            0, 3 -> {
                binding.idTitle.text = getString(com.solnerix.quikandroidx.R.string.two_factor_text)
                binding.idSmsMode.visibility = View.VISIBLE
                binding.idScratchMode.visibility = View.GONE
            }
            else -> {
                binding.idTitle.text = description
                binding.idSmsMode.visibility = View.VISIBLE
                binding.idScratchMode.visibility = View.GONE
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun sendPin() {
        val binding = binding ?: return
        binding.errorText.setText("")
        when (pinMode) {
            5 -> {
                when {
                    binding.idInputLeft.length() == 0 -> {
                        binding.errorText.text =
                            getString(com.solnerix.quikandroidx.R.string.password_cant_be_empty2)
                        return
                    }
                    binding.idInputRight.length() == 0 -> {
                        binding.errorText.text =
                            getString(com.solnerix.quikandroidx.R.string.password_cant_be_empty2)
                        return
                    }
                }
                viewModel.sendScratchCode(
                    binding.idInputLeft.text.toString(),
                    binding.idInputRight.text.toString(), pinMode
                )
            }
            else -> {
                when {
                    binding.idPin.length() == 0 -> {
                        binding.errorText.text =
                            getString(com.solnerix.quikandroidx.R.string.password_cant_be_empty2)
                        return
                    }
                }
                viewModel.sendTwoFactor(binding.idPin.text.toString())
            }
        }
    }

    private fun error(error: String) {
        setBusy(false)
        exit(error)
    }

    /**
     * Stays on the dialog, clearing and refocusing the PIN field so the next code can be typed or
     * filled from SMS.
     */
    private fun errorText(error: String) =
        binding?.run {
            setBusy(false)
            errorText.text = error

            idPin.setText("")
            idPin.requestFocus()
        }

    private fun exit(text: String) {
        // For an active operation the cancel is announced on the event flow and only the dialog
        // closes.
        if (isActiveOperation2FA) { //отправка отмены двухфакторной операции
            eventFlow.fire(AppEvents.TwoFactorCancelEvent::class, AppEvents.TwoFactorCancelEvent())
            dismiss()
        } else {
            // A fragment no longer attached to an activity does nothing here. Otherwise the
            // session is logged out and the current activity is finished before
            // AuthorizationActivity starts, with fingerprint checking requested.
            activity ?: return
            viewModel.logout()
            val intent = Intent(requireActivity(), AuthorizationActivity::class.java)
            intent.putExtra("IS_CHECK_FINGER", true)
            if (!text.isNullOrEmpty()) {
                intent.putExtra("MSG", text)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            requireActivity().finish()
            startActivity(intent)
        }
    }

    private fun success() {
        isSuccess = true
        // The short delay keeps the busy state and the dialog up briefly before dismissing.
        if (isActiveOperation2FA) { //идет активация двухфакторки
            UIHelper.callOnUIThreadWithDelayed({
                setBusy(false)
                dismiss()
            }, 500L)
            return
        }
        // p is stored in the login list only when the save checkbox was checked, while name is
        // always stored.
        viewModel.appendLoginInfo(LoginInfo(url, login).apply {
            p = if (isCheckedSavePass) this@TwoFactorDialogFragment.p else ""
            name = this@TwoFactorDialogFragment.name
        })
        // The touch-login key joins url and login with "|": url "srv" and login "ann" give
        // "srv|ann". It is stored whenever p is non-empty.
        val streamName = "$url|$login"
        if (p.isNotEmpty()) viewModel.savePasswordForTouch(
            streamName,
            p
        )
        viewModel.save()
        setBusy(false)

        // Finishes the current activity, then opens MainActivity.
        requireActivity().finish()
        startActivity(Intent(requireActivity(), MainActivity::class.java))
    }

    private fun setBusy(isBusy: Boolean) {
        (activity as? QXActivity<*, *>)?.setBusyState(isBusy)
    }

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the SMS consent result.
         */
        const val SMS_CONTENT_REQUEST = 3

        /**
         * The keys written here must match the reads in onViewCreated, including the default-free
         * string keys.
         */
        private fun createBundle(
            info: TwoFactorInfo,
            pinMode: Int,
            description: String,
            isActiveOperation2FA: Boolean,
            isSavePass: Boolean
        ): Bundle {
            return Bundle().apply {
                put("PIN_MODE", pinMode)
                put("DESCRIPTION", description)

                put("URL", info.url)
                put("LOGIN", info.login)
                put("P_A_S_S_W_O_R_D", info.p)
                put("NAME", info.name)
                put("IS_ACTIVE_OPERATION", isActiveOperation2FA)
                put("SAVEPASSCHECKED", isSavePass)
            }
        }

        fun open(
            fragmentManager: FragmentManager,
            info: TwoFactorInfo,
            pinMode: Int,
            description: String,
            isActiveOperation2FA: Boolean,
            isSavePass: Boolean
        ) {
            val fragment = TwoFactorDialogFragment()
            fragment.arguments = createBundle(
                info,
                pinMode,
                description,
                isActiveOperation2FA,
                isSavePass
            )
            // The tag is the class's simple name, with "undefined" used only if that name is
            // unavailable.
            fragment.show(
                fragmentManager,
                TwoFactorDialogFragment::class.simpleName ?: "undefined"
            )
        }
    }
}
