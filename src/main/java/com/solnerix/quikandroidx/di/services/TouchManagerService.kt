/*
 * Keeps biometric login settings and an encrypted password for each keyTouch in
 * appSettingsService, storing each value under a constant prefix joined with keyTouch. Hardware
 * support is checked once at construction and then gates isWorking, isFingerprint and isAvailable.
 * savePasswordByTouch encrypts with a caller-supplied Cipher through CryptoUtils, and encrypt
 * stores the resulting IV under BIOMETRIC_IV. getCryptoObject later passes that IV to
 * CryptoUtils.getBMObject, so a password must be encrypted before a decrypt-mode crypto object can
 * get one. The fingerprint flag chooses the legacy decode path, and the biometric flag chooses the
 * current one.
 */
package com.solnerix.quikandroidx.di.services

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.qutils.CryptoUtils
import com.solnerix.qutils.isNotNull
import javax.crypto.Cipher

/**
 * Биометрический сервис
 */
class TouchManagerService constructor(
    val context: Context,
    val appSettingsService: IAppSettingsService,
) : ITouchManagerService {

    /** Наличие аппаратных возможностей **/
    private var isHardwareAvailable: Boolean = false

    init {
        initService()
    }

    fun initService() {
        // Only BIOMETRIC_SUCCESS counts; every other status gives false. The value changes only
        // when initService runs again.
        isHardwareAvailable = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun decrypt(encodeString: String, cipher: Cipher, keyTouch: String, onError: () -> Unit): String {
        // The legacy decoder is used only when hardware is available and the fingerprint flag for
        // this key is "true".
        val res = if (isFingerprint(keyTouch))
            CryptoUtils.decodeLegacy(encodeString, cipher)
        else
            CryptoUtils.decode(encodeString, cipher)
        // When decoding gives null, onError runs and the caller gets the encoded input back
        // unchanged.
        res?.let { return it }
        onError.invoke()
        return encodeString
    }

    override fun encrypt(value: String, cipher: Cipher, keyTouch: String): String {
        // A failed encode returns "" without saving an IV. savePasswordByTouch then skips the
        // save, so the stored password stays as it was.
        val savingInfo = CryptoUtils.encode(value, cipher) ?: return ""
        // Сохранить iv
        appSettingsService.save(BIOMETRIC_IV + keyTouch, savingInfo.iv)
        return savingInfo.encodeString
    }

    // Простая проверка
    override fun isWorking(keyTouch: String): Boolean {
        // Стоит и разрешено для конкретного приложения
        return isHardwareAvailable && isBiometricEnable(keyTouch) ||
                isHardwareAvailable && isFingerprintEnable(keyTouch)
    }

    /**
     * Установка по ключу, нужно ли запрашивать
     */
    override fun setEnabled(keyTouch: String, isEnable: Boolean, removeTouchP: Boolean) {
        // Disabling never writes "false". It deletes the stored keys, so later loads return null
        // and the flags read as false.
        if (isEnable) setBiometricEnable(keyTouch)
        else remove(keyTouch, removeTouchP) // Удаляем старые элементы, так как работаем по отключить
    }

    /**
     * Сохранение биометрического пароля
     */
    override fun savePasswordForTouch(keyTouch: String, password: String) {
        appSettingsService.save(FOR_TOUCH_P + keyTouch, password)
    }

    /**
     * Удаление с учетом нового/старого токена
     */
    fun remove(keyTouch: String, removeTouchP: Boolean = false) {
        // Only one mode is cleared. If the fingerprint flag is "true", the biometric IV and flag
        // stay in place.
        if (isFingerprintEnable(keyTouch)) {
            appSettingsService.remove(FINGERPRINT_ENABLED + keyTouch)
        } else {
            appSettingsService.remove(BIOMETRIC_IV + keyTouch)
            appSettingsService.remove(BIOMETRIC_ENABLED + keyTouch)
        }
        // The plain password saved by savePasswordForTouch is deleted only on request.
        if (removeTouchP) appSettingsService.remove(FOR_TOUCH_P + keyTouch)
    }

    /**
     * Получение пароля с помощью BM
     */
    override fun getEncryptPassword(cipher: Cipher?, keyTouch: String): String {
        // The key has no separator. For keyTouch "a" it is "passworda". A missing value becomes
        // "".
        val crypted = appSettingsService.load(BY_TOUCH_PASSWORD + keyTouch).orEmpty()
        if (crypted.isNotEmpty() && cipher.isNotNull())
            // A failed decryption disables biometrics for this key through setEnabled, and the
            // still-encrypted text is returned.
            return decrypt(crypted, cipher!!, keyTouch) { setEnabled(keyTouch, false) }
        return crypted
    }

    override fun savePasswordByTouch(cipher: Cipher?, keyTouch: String, password: String) {
        if (cipher.isNotNull()) {
            // encrypt also overwrites the stored IV for this key, so the next decrypt-mode crypto
            // object uses the IV of this ciphertext.
            val encoded = encrypt(password, cipher!!, keyTouch)
            if (encoded.isNotEmpty())
                appSettingsService.save(
                    BY_TOUCH_PASSWORD + keyTouch,
                    encoded
                )
        }
    }

    /**
     * Получение доступности использования отпечатка
     */
    override fun isAvailable() =
        isHardwareAvailable

    /**
     * Получение шифратора к биометрийному мозгу для промпта
     * может быть null
     */
    override fun getCryptoObject(keyTouch: String, mode: Int): BiometricPrompt.CryptoObject? =
        CryptoUtils.getBMObject(mode, getIV(keyTouch))

    // Внутри только одна модель, либо нет биометрии, либо отпечаток
    // Биометрия
    fun isBiometricEnable(keyTouch: String) = appSettingsService.load(BIOMETRIC_ENABLED + keyTouch)?.toBoolean() ?: false
    /**
     * This is null until encrypt has saved an IV for the key.
     */
    fun getIV(keyTouch: String) = appSettingsService.load(BIOMETRIC_IV + keyTouch)
    // Признак исползования отпечатка
    override fun isFingerprint(keyTouch: String) = isHardwareAvailable && isFingerprintEnable(keyTouch)
    /**
     * Only "true" in any letter case enables the flag. A missing or other value gives false, and
     * hardware support is not checked here.
     */
    fun isFingerprintEnable(keyTouch: String) = appSettingsService.load(FINGERPRINT_ENABLED + keyTouch)?.toBoolean() ?: false
    // Отпечаток
    override fun getCryptoObject(): FingerprintManagerCompat.CryptoObject? =
        CryptoUtils.getCryptoObjectFP()

    /**
     * Включение
     */
    fun setBiometricEnable(keyTouch: String) {
        appSettingsService.save(BIOMETRIC_ENABLED + keyTouch, true.toString())
    }

    /** Получение пароля биометрии **/
    override fun getTouchP(keyTouch: String): String? {
        return appSettingsService.load(FOR_TOUCH_P + keyTouch)
    }

    // Возможность отобразить рекламное предложение включить биометрию
    override fun setShowAdvice(keyTouch: String, value: Boolean) {
        appSettingsService.save(SHOW_ADVICE + keyTouch, value.toString())
    }

    /**
     * Получение признака отображения рекламы
     */
    override fun isShowAdvice(keyTouch: String) =
        if (isFingerprint(keyTouch)) (appSettingsService.load(FINGERPRINT_ENABLED + keyTouch) == null && isHardwareAvailable)
        else ((appSettingsService.load(SHOW_ADVICE + keyTouch)?.toBoolean() ?: true) && isHardwareAvailable)

    /**
     * Получение признака возможности отображения
     */
    override fun isAvailableToShow(keyTouch: String) =
        if (isFingerprint(keyTouch)) getCryptoObject().isNotNull()
        else getCryptoObject(keyTouch, Cipher.DECRYPT_MODE).isNotNull()

    /**
     * Each prefix is joined directly with keyTouch, so settings for different keys never share a
     * storage key.
     */
    companion object {
        const val FINGERPRINT_ENABLED = "FINGERPRINT_ENABLED_"
        const val BIOMETRIC_ENABLED = "BIOMETRIC_ENABLE_"
        const val BIOMETRIC_IV = "BIOMETRIC_IV_"
        const val SHOW_ADVICE = "SHOW_ADVICE_"
        const val FOR_TOUCH_P = "FOR_TOUCH_P_"
        const val BY_TOUCH_PASSWORD = "password"
    }
}
