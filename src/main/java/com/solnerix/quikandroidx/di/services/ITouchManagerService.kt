/*
 * Declares biometric login handling keyed by a keyTouch string: availability, enabled and advice
 * flags, and saving or reading a password encrypted with a Cipher. That Cipher comes from a
 * BiometricPrompt or FingerprintManagerCompat CryptoObject.
 */
package com.solnerix.quikandroidx.di.services

import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.solnerix.kmmcore.services.IService
import javax.crypto.Cipher

interface ITouchManagerService: IService {
    fun getTouchP(keyTouch: String): String?
    fun isAvailable(): Boolean
    fun isFingerprint(keyTouch: String) : Boolean
    fun setEnabled(keyTouch: String, isEnable: Boolean, removeTouchP: Boolean = false)
    fun isAvailableToShow (keyTouch: String): Boolean
    fun isWorking(keyTouch: String): Boolean
    fun setShowAdvice(keyTouch: String, value: Boolean)
    fun isShowAdvice(keyTouch: String): Boolean
    fun savePasswordForTouch(keyTouch: String, password: String)
    fun getEncryptPassword(cipher: Cipher?, keyTouch: String): String
    fun decrypt(encodeString: String, cipher: Cipher, keyTouch: String, onError: () -> Unit) : String
    fun encrypt(value: String, cipher: Cipher, keyTouch: String): String

    /**
     * Two getCryptoObject overloads: this one serves BiometricPrompt and takes an Int mode, the
     * other serves the older FingerprintManagerCompat API.
     */
    fun getCryptoObject(keyTouch: String, mode: Int): BiometricPrompt.CryptoObject?
    fun savePasswordByTouch(cipher: Cipher?, keyTouch: String, password: String)
    fun getCryptoObject(): FingerprintManagerCompat.CryptoObject?
}
