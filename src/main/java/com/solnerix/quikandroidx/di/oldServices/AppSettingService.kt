/*
 * Android settings service that opens the general database on construction and keys its secure
 * preferences with the device's ANDROID_ID.
 */
package com.solnerix.quikandroidx.di.oldServices

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import com.solnerix.kmmcore.services.databaseservice.IDatabaseService

import generalDatabase.com.arqa.kmmcore.GeneralDatabaseDriverFactory

class AppSettingService(val context: Context, appContextService: IAppContextService, val databaseService: IDatabaseService) : AppSettingsCore(appContextService) {
    /**
     * Runs during construction: the database is set up with a driver factory for the named
     * database, and its storages are initialised afterwards.
     */
    init {
        databaseService.initGeneralDatabase(GeneralDatabaseDriverFactory(context, "QUIK_GENERAL_DATABASE"))
        databaseService.initGeneralDatabaseStorages()
    }

    @SuppressLint("HardwareIds")
    fun getImei(): String {
        val deviceId = Settings.Secure.getString(appContextService.appContext.contentResolver, Settings.Secure.ANDROID_ID)
        // Falls back to a fixed string when ANDROID_ID is null, so securityKey is never null.
        return deviceId ?: "1234"
    }

    override val securityKey: String
        get() = getImei()

    override val preferenceName: String
        get() = "TEST_PROF"
}
