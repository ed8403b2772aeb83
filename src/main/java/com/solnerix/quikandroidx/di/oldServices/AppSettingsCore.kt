/*
 * Key-value settings store built on SecurePreferences, which opens the preferences on each call
 * using the subclass's name and either its securityKey or a fixed legacy key. Reads try the
 * current key first and then the legacy one, while writes and removals use only the current key.
 */
package com.solnerix.quikandroidx.di.oldServices

import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.quikandroidx.security.SecurePreferences

abstract class AppSettingsCore(val appContextService: IAppContextService) : IAppSettingsService {

    abstract val securityKey: String
    abstract val preferenceName: String

    /**
     * old selects the fixed legacy key instead of securityKey, and a new instance is created on
     * every call.
     */
    fun createSecurePreferences(old: Boolean): SecurePreferences {
        return SecurePreferences(
            context = appContextService.appContext,
            preferenceName = preferenceName,
            secureKey = if (old) "SECURITY_KEY" else securityKey,
            encryptKeys = true
        )
    }

    override fun load(key: String, encryption: Boolean): String? {
        return try {
            // fall back to preferences stored with the old fixed key
            val securePreferences = createSecurePreferences(false)
            securePreferences.getString(key, encryption) ?: createSecurePreferences(true).getString(key, encryption)
        } catch (e: Exception) {
            null
        }
    }

    override fun remove(key: String) {
        createSecurePreferences(false).removeValue(key)
    }

    override fun save(key: String, value: String, encryption: Boolean) {
        createSecurePreferences(false).put(key, value, encryption)
    }

    override fun saveWithAnswer(key: String, value: String, encryption: Boolean): Boolean {
        return createSecurePreferences(false).putWithAnswer(key, value, encryption)
    }
}
