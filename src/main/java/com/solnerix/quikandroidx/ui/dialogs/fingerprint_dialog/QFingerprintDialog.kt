/*
 * Dialog with the fingerprint layout that runs one QFingerprintAuth session while it is open. load
 * asks CryptoUtils for a crypto object and passes it to the session along with the caller's
 * callbacks. closing cancels that session and drops it, and the OK button only closes the dialog,
 * which leads to closing.
 */
package com.solnerix.quikandroidx.ui.dialogs.fingerprint_dialog

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.QDialog
import com.solnerix.quikandroidx.utils.ui.QDialogButton
import com.solnerix.qutils.CryptoUtils
import javax.crypto.Cipher

class QFingerprintDialog(
    context: Context,
    private val onSuccess: (Cipher) -> Unit,
    private val onFailed: (errorMessage: String?) -> Unit
) : QDialog(context, QDialogButton(R.id.btn_ok) { _, dlg -> dlg.close() }) {

    private var fingerprintAuth: QFingerprintAuth? = null
    private var fingerPrintManager: FingerprintManagerCompat = FingerprintManagerCompat.from(context)

    override val layoutId: Int get() = R.layout.dialog_fingerprint

    override fun closing() {
        fingerprintAuth?.cancel()
        fingerprintAuth = null
    }

    override fun load() {
        // With no crypto object there is no cipher to unlock, so the dialog closes at once.
        val cryptoObject = CryptoUtils.getCryptoObjectFP() ?: return close()
        val manager = fingerPrintManager
        fingerprintAuth = QFingerprintAuth(context, onSuccess, onFailed).also { fpAuth ->
            fpAuth.startAuth(manager, cryptoObject)
        }
    }

}
