/*
 * Holds one settings object of type T for a preferences key (section), loaded lazily on first read
 * of value. Loading first tries a JSON string in plain shared preferences, then secure preferences
 * opened with two different keys, and otherwise falls back to a fresh T. The id picks the matching
 * decoder and encoder from the two maps, and save writes the encoded object back to secure
 * preferences.
 */
package com.solnerix.quikandroidx.utils.ui.DB

import android.content.Context
import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.quikandroidx.App
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.oldServices.IAppContextService
import com.solnerix.quikandroidx.di.services.configManagerService.BaseConfigSettings
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigSettings
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigSettingsAdditional
import com.solnerix.quikandroidx.security.SecurePreferences
import com.solnerix.quikandroidx.utils.ui.UIExtension
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.koin.core.context.GlobalContext

class SharedPreferencesSection<T>(
    private val valueClass: Class<T>,
    val section: String,
    val id: Int
) {
    companion object {
        internal val QUIK_ANDROID = "QuikAndroidabsolut"
    }

    private var wasLoaded = false
    private val appContext = GlobalContext.get().get<IAppContextService>().appContext
    private val jsonParser = JSONParser()

    /**
     * Keys 1 to 3 pair with the encoders below; any other id yields null, which the loaders
     * replace with a new T.
     */
    private val sharedMapDecode = hashMapOf<Int, (String) -> BaseConfigSettings>(
        1 to { jsonParser.jsonTool.decodeFromString<ConfigFilters>(it) },
        2 to { jsonParser.jsonTool.decodeFromString<ConfigSettings>(it) },
        3 to { jsonParser.jsonTool.decodeFromString<ConfigSettingsAdditional>(it) }
    )

    private val sharedMapEncode = hashMapOf<Int, (BaseConfigSettings) -> String>(
        1 to { jsonParser.jsonTool.encodeToString(it as ConfigFilters) },
        2 to { jsonParser.jsonTool.encodeToString(it as ConfigSettings) },
        3 to { jsonParser.jsonTool.encodeToString(it as ConfigSettingsAdditional) }
    )

    //для сохранения состояния сохраняем значения в sharedPreferences
    var value: T
        get() {
            // The init assignment skips this getter, so wasLoaded stays false until the first
            // read.
            if (!wasLoaded) //загружаем данные только при первом их запросе
                load()
            return field
        }

    init {
        // valueClass needs a public no-argument constructor, otherwise newInstance throws here.
        value = valueClass.newInstance()
    }

    fun load() {
        // The result of loadSecured is not checked, because every path through it returns true.
        if(!loadPlain())
            loadSecured()
        wasLoaded = true
    }

    fun loadPlain(): Boolean {
        val sharedPreferences = GlobalContext.get().get<IAppContextService>()
            .appContext.getSharedPreferences(QUIK_ANDROID, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val data = sharedPreferences.getString(section, null)

        if (data.isNullOrEmpty())
            return false

        return try {
            value = sharedMapDecode[id]?.invoke(data) as? T ?: valueClass.newInstance()
            true
        } catch (e: Exception) {
            // Plain data that fails to decode is removed, so the next load skips to the secure
            // path.
            editor.remove(section)
            false
        } finally {
            // Runs on success too, so apply is called even when nothing was removed.
            editor.apply()
        }
    }

    fun loadSecured(): Boolean {
        // Any exception, including a decode failure, becomes null, so the caller moves on to the
        // next key.
        fun parseSecured(key: String): T? = try {
            SecurePreferences(
                GlobalContext.get().get<IAppContextService>().appContext,
                QUIK_ANDROID,
                key,
                true
            )
                .getString(section, true)
                ?.replace(UIExtension.getResString(R.string.oldP), UIExtension.getResString(R.string.newP))
                ?.let { data -> sharedMapDecode[id]?.invoke(data) as? T ?: valueClass.newInstance() }
        } catch (e: Exception) {
            null
        }

        // The App.imei key is tried first, and "QA10" only when that attempt yields null.
        parseSecured(App.imei)?.let {
            value = it
            return true
        }

        parseSecured("QA10")?.let {
            value = it
            return true
        }

        value = valueClass.newInstance()
        return true
    }

    fun save() {
        // Saving always uses the App.imei key, which is the first one loadSecured tries.
        val preference = SecurePreferences(appContext, QUIK_ANDROID, App.imei, true)
        value?.let { data ->
            val encoded = sharedMapEncode[id]?.invoke(data as BaseConfigSettings)
            if (encoded != "")
                preference.put(section, encoded, true)
        }
    }
}
