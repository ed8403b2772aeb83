/*
 * Passes the dialog's key name and cipher mode to the touch manager service and returns its crypto
 * object, or null, unchanged.
 */
package com.solnerix.quikandroidx.ui.dialogs.biometric_dialog

import androidx.biometric.BiometricPrompt
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.ITouchManagerService

class BiometricDialogViewModel(
    private val touchManagerService: ITouchManagerService
) : BaseViewModel() {

    fun getCryptoObject(keyTouch: String, mode: Int): BiometricPrompt.CryptoObject? =
        touchManagerService.getCryptoObject(keyTouch, mode)
}
