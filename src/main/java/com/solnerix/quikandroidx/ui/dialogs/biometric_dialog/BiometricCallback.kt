/*
 * Wraps two lambdas in a BiometricPrompt authentication callback: both errors and rejected
 * attempts go to the failure handler, and a successful result's cipher goes to the success
 * handler.
 */
package com.solnerix.quikandroidx.ui.dialogs.biometric_dialog

import androidx.biometric.BiometricPrompt
import javax.crypto.Cipher

object BiometricCallback {

    fun create(
        onSuccess: (cipher : Cipher) -> Unit,
        onFailed: (text : String?) -> Unit
    ): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                onFailed(errString.toString())
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // A rejected attempt has no message, so the failure handler gets null.
                onFailed(null)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // If the result carries no crypto object or cipher, neither handler is called.
                result.cryptoObject?.cipher?.let {
                    onSuccess(it)
                }
            }
        }
    }
}
