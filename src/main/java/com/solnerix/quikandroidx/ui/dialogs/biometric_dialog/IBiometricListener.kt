/*
 * Callbacks a biometric dialog host implements to receive the unlocked cipher or a failure
 * message.
 */
package com.solnerix.quikandroidx.ui.dialogs.biometric_dialog

import com.solnerix.qui.base.BaseDialogFragmentListener
import javax.crypto.Cipher

interface IBiometricListener : BaseDialogFragmentListener {

    fun onBiometricSuccess(cipher : Cipher)

    fun onBiometricFailed(text : String)
}
