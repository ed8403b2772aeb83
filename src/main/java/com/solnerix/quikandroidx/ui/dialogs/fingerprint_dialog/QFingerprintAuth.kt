/*
 * Wraps one fingerprint authentication session and forwards its outcome to the two callbacks given
 * at construction. startAuth makes a new cancellation signal, then starts authentication only if
 * USE_FINGERPRINT is granted, and cancel stops that session. Errors, help prompts and unmatched
 * prints all reach onFailed, and a match hands the unlocked cipher to onSuccess.
 */
package com.solnerix.quikandroidx.ui.dialogs.fingerprint_dialog

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
class QFingerprintAuth(
    private val context: Context,
    private val onSuccess: (Cipher) -> Unit,
    private val onFailed: (errorMessage: String?) -> Unit
) : FingerprintManagerCompat.AuthenticationCallback() {

    private var cancellationSignal: CancellationSignal? = null

    fun cancel() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        onFailed(errString.toString())
    }

    override fun onAuthenticationFailed() {
        onFailed(null)
    }

    /**
     * Help prompts are sent to onFailed, so the caller sees them as a failure with text.
     */
    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
        onFailed(helpString.toString())
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
        // If the result holds no cipher, neither callback is called.
        result.cryptoObject.cipher?.let { onSuccess(it) }
    }

    fun startAuth(manager: FingerprintManagerCompat, cryptoObject: FingerprintManagerCompat.CryptoObject) {
        // The signal is created before the permission check, so cancel still has a signal to clear
        // even when no session starts.
        cancellationSignal = CancellationSignal()

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return

        manager.authenticate(cryptoObject, 0, cancellationSignal, this, null)
    }
}
