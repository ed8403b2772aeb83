/*
 * Runs a biometric prompt bound to a crypto object and reports the result to a parent fragment or
 * activity that implements IBiometricListener. onCreate reads the key name and cipher mode from
 * the arguments. onViewCreated has the view model build the crypto object and starts the prompt.
 * The prompt's callback passes the cipher or the error text to the listener and then dismisses.
 * show and dismiss fall back to state-loss variants when the normal call throws
 * IllegalStateException.
 */
package com.solnerix.quikandroidx.ui.dialogs.biometric_dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentBiometricDialogBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension
import javax.crypto.Cipher
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricDialogFragment : BaseDialogFragment<BiometricDialogViewModel, FragmentBiometricDialogBinding, IBiometricListener>() {

    override val viewModel: BiometricDialogViewModel by viewModel()
    private var biometricPrompt: BiometricPrompt? = null
    private var keyTouch = ""
    private var mode = Cipher.DECRYPT_MODE

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
            dismissAllowingStateLoss()
        }
    }
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentBiometricDialogBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity. If neither implements the interface, the
        // listener stays null and results are dropped.
        listener = (parentFragment as? IBiometricListener)
            ?: (activity as? IBiometricListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyTouch = arguments?.getString("KEY_TOUCH") ?: ""
        // A missing key or null arguments falls back to decrypt.
        mode = arguments?.getInt("CIPHER_MODE", Cipher.DECRYPT_MODE) ?: Cipher.DECRYPT_MODE
    }

    override fun onDestroyView() {
        // Cancels any pending authentication so the prompt does not outlive the dialog's view.
        biometricPrompt?.cancelAuthentication()
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no crypto object, no prompt is shown and the listener is never called.
        val cryptoObject = viewModel.getCryptoObject(keyTouch, mode) ?: return

        // Each outcome tells the listener first and then dismisses; a null failure text reaches
        // the listener as an empty string.
        val callback = BiometricCallback.create(
            onSuccess = {
                listener?.onBiometricSuccess(it)
                dismiss()
            },
           onFailed = {
                listener?.onBiometricFailed(it ?: "")
               dismiss()
           }
        )

        val promptInfo = BiometricPrompt
            .PromptInfo
            .Builder()
            .setTitle(UIExtension.getResString(R.string.touch_title))
            .setDescription(UIExtension.getResString(R.string.touch_info))
            .setNegativeButtonText(UIExtension.getResString(R.string.cancel))
            .build()

        // Using the activity's main executor delivers the callback results on the main thread.
        biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireActivity()),
            callback
        ).also {
            it.authenticate(promptInfo, cryptoObject)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            manager.beginTransaction().apply {
                add(this@BiometricDialogFragment, tag)
                commitAllowingStateLoss()
            }
        }
    }
}
