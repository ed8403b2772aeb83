/*
 * Runs password recovery as a two-step screen: a login form (login, an optional second field and a
 * consent checkbox) sends a request, then a PIN form with countdowns takes the code. The
 * PswRecovery JSON in the arguments supplies the texts, field labels and regexes, and it fills
 * mailIsHere, userRegex, emailRegex and fieldName, which the send handlers and enabledSendButton
 * read later. Requests go out through the view model's sendLogin and sendPin, and each answer
 * comes back through onResultLD into onResult, which switches on its status. The two stored
 * CountDownTimers, one for the PIN's lifetime and one for the resend delay, are kept so that
 * resend, error paths and onDestroy can cancel them.
 */
package com.solnerix.quikandroidx.ui.login.requestPassword

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.inmessages.investor.PswRecovery
import com.solnerix.kmmcore.messageentities.inmessages.investor.PswValue
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentRequestPasswordBinding
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.utils.ui.AlertLoader
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class RequestPasswordFragment :
    BaseFragmentWithAppBar<RequestPasswordViewModel, FragmentRequestPasswordBinding>() {
    override val viewModel: RequestPasswordViewModel by viewModel<RequestPasswordViewModel>()

    /**
     * Shown before every sendLogin or sendPin call and dismissed at the top of onResult.
     */
    var loader: AlertLoader? = null
    /**
     * PIN lifetime countdown; cancelled on resend, on statuses 6 and 11, in showErrorDialog and in
     * onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * Countdown that hides the resend link until it finishes; it is not cancelled by resend or by
     * statuses 6 and 11.
     */
    private var repeatTimer: CountDownTimer? = null
    /**
     * Keeps the current PIN watcher so onStatusSuccess can remove it before adding a new one;
     * without this, each success response would stack another watcher and one PIN entry would call
     * sendPin several times.
     */
    private var pinWatcher: TextWatcher? = null
    /**
     * True once fieldList holds any field other than USER; it decides the second field's
     * visibility, whether a PswValue is sent and whether enabledSendButton checks that field.
     */
    private var mailIsHere = false
    /**
     * Name of the non-USER field, sent back as PswValue.fieldName; if several such fields arrive,
     * the last one wins.
     */
    private var fieldName: String = ""
    /**
     * An empty regex means no format check, because isValidField accepts any text for it.
     */
    private var userRegex: String = ""
    private var emailRegex: String = ""

    private var jsonParser = JSONParser()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        viewModel.onResultLD.observe(viewLifecycleOwner) {
            requestSuccessful -> onResult(requestSuccessful)
        }

        viewModel.onBackPressedLD.observe(viewLifecycleOwner){
            onBackPressed()
        }

        loader = AlertLoader(requireActivity())

        // Starts in the login phase with the PIN layout hidden and the old login error text
        // cleared.
        swapToLogin()

        val args = arguments
        binding?.let { binding ->
            args?.let {
                // Because let is inline, this return leaves onViewCreated itself, so with a
                // missing or empty PASS_RECOVERY none of the listeners below are attached. A null
                // arguments bundle instead skips only this block.
                val passRecovery = args.getString("PASS_RECOVERY")
                if (passRecovery.isNullOrEmpty())
                    return
                // The cast throws if the decoded object is not a PswRecovery.
                val pswRecovery = jsonParser.simpleDecode(passRecovery) as PswRecovery
                // Maps text name to text; if a name repeats, the last entry wins. The HELO, LINK
                // and TEXT keys are read below.
                val textProps = pswRecovery.textList.associate {
                    Pair(it.name, it.text)
                }
                binding.headTitle.text = textProps["HELO"] ?: ""
                binding.textLink.text =
                    HtmlCompat.fromHtml("<u>${textProps["LINK"].orEmpty()}</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)

                binding.login.editText?.setText(args.getString("LOGIN"))
                // The link is clickable only when LINK has text; a click ticks the consent box,
                // re-evaluates the send button and tint, then shows TEXT in a dialog.
                if (!textProps["LINK"].isNullOrEmpty())
                    binding.textLink.setOnClickListener {
                    binding.check.isChecked = true
                    enabledSendButton()
                    updateStateCheckBox()
                    QAlertDialogBuilder(requireContext())
                        .setBody(textProps["TEXT"].toString())
                        .setNegativeButton(R.string.btn_ok).build().show()
                }
                // A USER field configures the login input; any other field name is treated as the
                // second (email) input.
                pswRecovery.fieldList.forEach { field ->
                    if (field.fieldName == "USER") {
                        userRegex = field.fieldRegex
                        binding.login.hint = field.fieldLabel
                    }
                    else {
                        mailIsHere = true
                        emailRegex = field.fieldRegex
                        fieldName = field.fieldName
                        binding.email.hint = field.fieldLabel
                    }
                }
            }
            if (!mailIsHere) {
                binding.email.visibility = View.GONE
                binding.btnEmailDelete.visibility = View.GONE
            }
            else {
                binding.email.visibility = View.VISIBLE
                binding.btnEmailDelete.visibility = View.VISIBLE
            }

            // Sets the initial delete-button state for a login prefilled from the LOGIN argument.
            setStateVisibleBtn(textEdit = binding.login.editText, btn = binding.btnLoginDelete)
            binding.login.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    setStateVisibleBtn(textEdit = binding.login.editText, btn = binding.btnLoginDelete)
                    enabledSendButton()
                }
            })

            setStateVisibleBtn(textEdit = binding.email.editText, btn = binding.btnEmailDelete)
            binding.btnEmailDelete.visibility = if (binding.email.editText?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
            binding.email.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    setStateVisibleBtn(textEdit = binding.email.editText, btn = binding.btnEmailDelete)
                    enabledSendButton()
                }
            })

            // Stays disabled until enabledSendButton finds every condition met.
            binding.btnSendLogin.isEnabled = false
            binding.btnSendLogin.setOnClickListener {
                loader?.show()
                // actionNumber 1 is the first request; the resend handler below sends the same
                // payload with 2.
                viewModel.sendLogin(login = binding.login.editText?.text.toString(),
                    email = if (mailIsHere) {
                        val emailValue = binding.email.editText?.text?.toString() ?: ""
                        PswValue(fieldName = fieldName, fieldValue = emailValue)
                    } else {
                        null
                    },
                    actionNumber = 1)
                (activity as? AuthorizationActivity)?.hideKeyboard()
            }

            binding.resendPin.setOnClickListener {
                // Stops the PIN countdown before asking again; the next status-1 answer starts a
                // fresh one.
                timer?.cancel()
                loader?.show()
                // Codes: 2 - повторить отправку пин-кода
                viewModel.sendLogin(login = binding.login.editText?.text.toString(),
                    email = if (mailIsHere) {
                        val emailValue = binding.email.editText?.text?.toString() ?: ""
                        PswValue(fieldName = fieldName, fieldValue = emailValue)
                    } else {
                        null
                    },
                    actionNumber = 2)
                (activity as? AuthorizationActivity)?.hideKeyboard()
            }

            binding.check.setOnClickListener {
                updateStateCheckBox()
                enabledSendButton()
            }

            // Delete crosses start grey and turn to the primary colour while their field has
            // focus.
            updateStateCross(binding.btnLoginDelete, false)
            binding.login.editText?.setOnFocusChangeListener { _, b ->
                updateStateCross(binding.btnLoginDelete, b)
            }

            updateStateCross(binding.btnEmailDelete,false)
            binding.email.editText?.setOnFocusChangeListener { _, b ->
                updateStateCross(binding.btnEmailDelete, b)
            }

            binding.btnLoginDelete.setOnClickListener{
                binding.login.editText?.setText("")
            }

            binding.btnEmailDelete.setOnClickListener{
                binding.email.editText?.setText("")
            }
        }
    }

    /**
     * Each response first clears the PIN error label so no stale message stays. Status 1 moves to
     * PIN entry; 2, 3 and 10 clear the PIN for a retry; 6 and 11 lock PIN entry; 7 and every other
     * status show a dialog that leaves the screen.
     */
    fun onResult(requestSuccessful: PswRecovery) {
        loader?.dismiss()
        (activity as? AuthorizationActivity)?.hideKeyboard()
        val resultText = requestSuccessful.resultText
        val textProps = requestSuccessful.textList.associate {
            Pair(it.name, it.text)
        }
        binding?.let { binding ->
            binding.textPinError.text = ""
            binding.textPinError.visibility = View.GONE
            when (requestSuccessful.status) {
                1 -> onStatusSuccess(
                    requestSuccessful.timerCount,
                    requestSuccessful.repeatTimerCount,
                    textProps["HELO"].orEmpty(),
                    textProps["REPT"].orEmpty(),
                    textProps["AGAN"].orEmpty(),
                    requestSuccessful.fieldList.find { it.fieldName == "PIN"}?.fieldRegex

                )

                2, 3, 10 -> {
                    showErrorText(resultText)
                    binding.pin.setText("")
                    (activity as? AuthorizationActivity)?.showKeyboard()
                }

                // PIN entry is locked and its countdown stopped, but repeatTimer keeps running, so
                // the resend link can still appear.
                6, 11 -> {
                    showErrorText(resultText)
                    binding.pin.isEnabled = false
                    binding.pin.setText("")
                    binding.pin.visibility = View.INVISIBLE
                    timer?.cancel()
                    binding.timerPin.visibility = View.GONE
                    binding.timerPin.text = ""
                }

                7 -> showErrorDialog(resultText)
                else -> showErrorDialog(resultText)
            }
        }
    }

    /**
     * Runs after every successful answer, including resends. The parameter lengthPin carries a
     * regex, not a length. Timers start only when timer_count is positive.
     */
    fun onStatusSuccess(
        timer_count: Int,
        repeat_timer_count: Int,
        helo: String,
        rept: String,
        agan: String,
        lengthPin: String?
    ) {
        binding?.let { binding ->
            binding.pin.setText("")
            swapToPin()
            binding.headTitle.text = helo
            binding.pin.requestFocus()
            (activity as? AuthorizationActivity)?.showKeyboard()
            binding.timerPin.visibility = View.VISIBLE
            // Drops the watcher from an earlier success before attaching a new one.
            pinWatcher?.let { binding.pin.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Typing clears the error; the PIN is sent as soon as the text matches the regex.
                // For example, with \d{6} it is sent on the sixth digit, and with no regex the
                // first character already sends.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (binding.textPinError.text.isNotEmpty() && s.isNotEmpty()) {
                        binding.textPinError.text = ""
                        binding.textPinError.visibility = View.GONE
                    }
                    if (s.isNotEmpty() && isValidField(
                            text = s.toString(),
                            regex = lengthPin ?: ""
                        )
                    ) {
                        loader?.show()
                        (activity as? AuthorizationActivity)?.hideKeyboard()
                        viewModel.sendPin(binding.pin.text.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            binding.pin.addTextChangedListener(watcher)
            pinWatcher = watcher
            // With no positive lifetime, neither timer starts and the resend views keep their
            // current visibility.
            if (timer_count <= 0) {
                binding.timerPin.visibility = View.GONE
                binding.timerPin.text = ""
            } else {
                binding.timerPin.visibility = View.VISIBLE
                binding.timerPin.text = ""
                // The extra second makes the first tick show the full count. For 60 the timer runs
                // 61000 ms, and the first tick, just under 61000 ms, shows 61000/1000 rounded
                // down, i.e. 60 rather than 59.
                timer = createTimer(
                    timer_count + 1,
                    onTick = {
                        binding.timerPin.text = Html.fromHtml(
                            UIExtension.getResString(R.string.req_pass_timer_text)
                                .replace(
                                    "||MASK||",
                                    "<font color='#FFFFFF'>${
                                        (it / 1000).toInt().toString()
                                    }</font>"
                                ),
                            0
                        )
                    }, onFinish = {
                        binding.pin.isEnabled = false
                        binding.pin.visibility = View.INVISIBLE
                        binding.timerPin.visibility = View.GONE
                        binding.timerPin.text = ""
                        (activity as? AuthorizationActivity)?.hideKeyboard()

                        showErrorText(UIExtension.getResString(R.string.req_pass_timer_expired))
                    }
                )

                // The countdown label shows in place of the resend link; repeatTimer's onFinish
                // swaps them back.
                binding.timerRefreshPin.visibility = View.VISIBLE

                binding.resendPin.visibility = View.GONE
                binding.resendPin.text = HtmlCompat.fromHtml(rept, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // For agan "Resend in %d s" and 30 s left, the label reads "Resend in 30 s" with
                // 30 in white; without %d the number is appended after a space.
                repeatTimer = createTimer(
                    repeat_timer_count,
                    onTick = {
                        val count = (it / 1000).toInt()
                        binding.timerRefreshPin.text = Html.fromHtml(
                            if(agan.contains("%d"))
                                agan.replace("%d", "<font color='#FFFFFF'>${count}</font>")
                            else "${agan} <font color='#FFFFFF'>${count}</font>"
                            ,
                            0
                        )
                    }, onFinish = {
                        binding.timerRefreshPin.visibility = View.GONE
                        binding.resendPin.visibility = View.VISIBLE
                    }
                )
                // With -1, CountDownTimer.start sees a non-positive duration and calls onFinish at
                // once, which makes the link visible. This line must therefore stay after
                // createTimer so that INVISIBLE wins.
                if (repeat_timer_count == -1)
                    binding.resendPin.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Turns seconds into milliseconds and ticks once a second. The timer is started before it is
     * returned, so callers keep it only to cancel it. A duration of zero or less finishes
     * immediately without ticking.
     */
    fun createTimer (timer_count: Int, onTick: (millisUntilFinished: Long) -> Unit, onFinish: () -> Unit): CountDownTimer {
        return object : CountDownTimer(timer_count * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                onTick.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                onFinish.invoke()
            }
        }.start()

    }

    /**
     * Enables sending only when the login is non-empty and matches userRegex, the second field (if
     * shown) is non-empty and matches emailRegex, and the consent box is ticked.
     */
    fun enabledSendButton() {
        binding?.let { binding ->
            binding.btnSendLogin.isEnabled = (binding.login.editText?.text?.isNotEmpty() == true &&
                    isValidField(
                        binding.login.editText?.text.toString(),
                        userRegex
                    )) && ( if (mailIsHere)
                        (binding.email.editText?.text?.isNotEmpty() == true &&
                                isValidField(
                                    binding.email.editText?.text.toString(),
                                    emailRegex
                                )
                                ) else true ) &&
                    binding.check.isChecked
        }
    }

    /**
     * String.matches needs the whole text to match, not just part of it. The pattern is compiled
     * on every call, and an invalid pattern throws PatternSyntaxException.
     */
    fun isValidField(text: String, regex: String): Boolean {
        return if (regex.isNotEmpty())
            text.matches(Regex(regex)) else true
    }

    /**
     * Cancelling here stops pending ticks and finishes from touching views after the fragment is
     * gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        repeatTimer?.cancel()
        super.onDestroy()
    }

    fun swapToLogin() {
        binding?.let { binding ->
            binding.loginLayout.visibility = View.VISIBLE
            binding.pinLayout.visibility = View.GONE
            binding.textLoginError.text = ""
        }
    }

    fun swapToPin() {
        binding?.let { binding ->
            binding.loginLayout.visibility = View.GONE
            binding.pinLayout.visibility = View.VISIBLE
            binding.pin.isEnabled = true
            binding.pin.visibility = View.VISIBLE
        }
    }

    /**
     * Writes to both error labels, since only one of the login and PIN layouts is visible at a
     * time; an empty error hides both.
     */
    fun showErrorText(error: String) {
        binding?.let { binding ->
            binding.textLoginError.text = error
            binding.textLoginError.visibility = if (error.isNotEmpty()) View.VISIBLE else View.GONE
            binding.textPinError.text = error
            binding.textPinError.visibility = if (error.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Stops both countdowns before the dialog; OK leaves the screen through onBackPressed.
     */
    fun showErrorDialog(error: String) {
        timer?.cancel()
        repeatTimer?.cancel()
        QAlertDialogBuilder(requireContext())
            .setTitle(error)
            .setPositiveButton(R.string.btn_ok) {
                onBackPressed()
            }
            .build().show()
    }

    fun setStateVisibleBtn(textEdit: EditText?, btn: ImageButton) {
        // The delete button shows only while its field has text; a null field hides it.
        btn.visibility = if (textEdit?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    fun updateStateCross(btn: ImageButton, hasFocus: Boolean){
        btn.imageTintList = if (!hasFocus)
            ContextCompat.getColorStateList(requireContext(), R.color.color_8E919E)
        else ContextCompat.getColorStateList(requireContext(), R.color.main_primary)
    }

    fun updateStateCheckBox(){
        binding?.let { binding ->
            binding.check.buttonTintList = if (binding.check.isChecked)
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.main_blue
                )
            else ContextCompat.getColorStateList(requireContext(), R.color.color_505667)
        }
    }

    /**
     * Reapplies the checkbox tint from its current checked state each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        updateStateCheckBox()
    }

    fun initToolbar() {
        getAppBarProvider()?.setCustomToolbarView(R.layout.toolbar_title)?.let { view ->
            (view as TextView).apply {
                text = UIExtension.getResString(R.string.get_password)
            }
        }
        getAppBarProvider()?.setAppBarVisibility(true)
        getAppBarProvider()?.setHomeAsUpIndicator(R.drawable.icon_close_rounded)
    }

    override fun onBackPressed() {
        // Disconnects before the attachment check, so it runs even when the fragment is detached.
        viewModel.disconnect()
        // requireActivity would throw without an attached activity, so the extras and back
        // navigation run only when attached.
        if (activity != null && isAdded){
            // These extras go on the hosting activity's intent, where later code can read them
            // after this screen closes.
            requireActivity().intent?.putExtra("IS_FROM_P_A_S_S_W_O_R_D", true)
            requireActivity().intent?.putExtra("IS_CHECK_FINGER", true)
            requireActivity().intent?.putExtra("MSG", "IS_FROM_P_A_S_S_W_O_R_D")
            super.onBackPressed()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentRequestPasswordBinding.inflate(inflater, container, false)
    }
}
