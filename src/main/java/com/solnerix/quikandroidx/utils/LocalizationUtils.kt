/*
 * Applies and reads the app language. updateLocale pushes a Locale into the default LocaleList and
 * into the context's configuration. The locale property takes the stored language from the config
 * service.
 */
package com.solnerix.quikandroidx.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import org.koin.core.context.GlobalContext
import java.util.Locale

fun updateLocale(context: Context, localeToSwitch: Locale): ContextWrapper {

    val resources = context.resources
    val configuration = resources.configuration

    val localeList = LocaleList(localeToSwitch)
    // LocaleList.setDefault changes the process-wide default, so later Locale.getDefault calls see
    // the switched language.
    LocaleList.setDefault(localeList)
    configuration.setLocales(localeList)

    var newContext = context
    when {
        // From API 25 a new configured context is created and wrapped; older versions change the
        // existing resources in place and wrap the original context.
        Build.VERSION.SDK_INT >= 25 -> newContext = context.createConfigurationContext(configuration)
        else -> resources.updateConfiguration(configuration, resources.displayMetrics)
    }
    return ContextUtils(newContext)
}

/**
 * The app language chosen in the settings, or the device language when none is stored.
 */
val locale: Locale get() {
    // The service is looked up in Koin on every read, so Koin must be started before the first
    // access.
    var language = GlobalContext.get().get<IConfigManagerService>().localLanguage
    if (language.isEmpty()) language = Locale.getDefault().language
    return Locale(language)
}
