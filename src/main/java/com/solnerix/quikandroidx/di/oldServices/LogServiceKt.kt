/*
 * Top-level helpers over Koin's global context: one forwards to the registered ILogService, the
 * other reads the app's versionName.
 */
@file:JvmName("LogServiceKt")

package com.solnerix.quikandroidx.di.oldServices

import org.koin.core.context.GlobalContext

fun debug(msg: String) {
    GlobalContext.get().get<ILogService>().debug(msg)
}

fun getApkVersion(): String {
    // Any exception, such as a missing Koin definition, yields "unknown".
    return try {
        val appContext = GlobalContext.get().get<IAppContextService>().appContext
        appContext.packageManager
            .getPackageInfo(appContext.packageName, 0)
            .versionName
    } catch (_: Exception) {
        "unknown"
    }
}
