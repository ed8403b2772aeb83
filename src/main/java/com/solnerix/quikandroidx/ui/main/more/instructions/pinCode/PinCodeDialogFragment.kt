/*
 * Full-screen dialog that collects a PIN for an instruction. open() puts the place and instruction
 * number into the arguments, and onViewCreated copies them into PinCodeViewModel and wires the
 * buttons. Send passes the typed code to the view model, dismisses the dialog, then calls
 * onSendPinCode on the listener. Request-again calls smsRequest and dismisses. The send button is
 * enabled only while the field holds text, and onCloseDialog fires whenever the view is torn down.
 */
package com.solnerix.quikandroidx.ui.main.more.instructions.pinCode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogSmsPinCodeMnpBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.afterTextChanged
import com.solnerix.qutils.put
import org.koin.androidx.viewmodel.ext.android.viewModel

class PinCodeDialogFragment : BaseDialogFragment<PinCodeViewModel,
    DialogSmsPinCodeMnpBinding, IInstrPinListener>() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogSmsPinCodeMnpBinding.inflate(inflater, container, false)
    }

    companion object{
        /**
         * These keys must match the ones read in onViewCreated; a null place is stored as null and
         * read back as an empty string.
         */
        fun createBundle(place: String?, number: Double): Bundle {
            val args = Bundle()
            args.putString("PLACE", place)
            args.put("INSTRUCTION_NUMBER", number)
            return args
        }

        fun open(fm: FragmentManager, place: String, number: Double): PinCodeDialogFragment{
            val fragment = PinCodeDialogFragment()
            fragment.arguments = createBundle(place, number)
            // The tag falls back to a fixed string when simpleName is null.
            fragment.show(fm, PinCodeDialogFragment::class.simpleName ?: "undefined")
            return fragment
        }
    }

    override val isFullscreenDialog: Boolean = true

    override val viewModel: PinCodeViewModel by viewModel<PinCodeViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every teardown of the view, whether it follows send, request-again, cancel or a
        // system dismissal.
        listener?.onCloseDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            viewModel.place = it.getString("PLACE") ?: ""
            // getDouble returns 0.0 when the key is absent.
            viewModel.instructionNumber = it.getDouble("INSTRUCTION_NUMBER")
        }

        // Keeps the keyboard open, so the PIN field focused below is ready for typing.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        binding?.apply {
            dialogSmsPinCodeMnpErrorText.text = ""

            dialogOTPMnpRequestAgainButton.visibility = View.VISIBLE
            dialogOTPMnpEditText.requestFocus()

            dialogOTPMnpTitle.text = UIExtension.getResString(R.string.mnp_pin_code_text)

            dialogOTPMnpRequestAgainButton.setOnClickListener {
                viewModel.smsRequest()
                dismiss()
            }

            dialogOTPMnpSendButton.setOnClickListener {
                var error = dialogSmsPinCodeMnpErrorText

                if (dialogOTPMnpEditText.text.toString().isEmpty()) {
                    UIExtension.getResString(R.string.password_cant_be_empty)
                    return@setOnClickListener
                }
                error.text = ""

                viewModel.sendPinCode(dialogOTPMnpEditText.text?.toString() ?: "")
                dismiss()
                listener?.onSendPinCode()
            }

            dialogOTPMnpCancelButton.setOnClickListener { dismiss() }

            // Sets the starting state here, because afterTextChanged reacts only to later edits.
            dialogOTPMnpSendButton.isEnabled = !dialogOTPMnpEditText.text.isNullOrEmpty()

            dialogOTPMnpEditText.afterTextChanged {
                dialogOTPMnpSendButton.isEnabled = !dialogOTPMnpEditText.text.isNullOrEmpty()
            }
        }
    }
}
