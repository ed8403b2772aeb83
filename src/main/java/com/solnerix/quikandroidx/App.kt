/*
 * Sets up the Android application: it starts Koin with the app modules, registers a Firebase push
 * token, forces Russian as the local language when any of seven string resources reads "absolut",
 * and builds a locale-adjusted context that it hands to QuiApp. The companion helpers resolve the
 * application context from Koin's root scope, so they work only after Koin has started. Each
 * locale refresh also re-registers the extra market parameters with both market services, as
 * onServicesCreated does.
 */
package com.solnerix.quikandroidx

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnerix.kmmcore.services.marketservice.IFakeParam
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.qui.QuiApp
import com.solnerix.quikandroidx.di.modules.quikModule
import com.solnerix.quikandroidx.di.modules.viewModelModule
import com.solnerix.quikandroidx.di.oldServices.IAppContextService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.locale
import com.solnerix.quikandroidx.utils.updateLocale
import com.solnerix.quikandroidx.utils.ui.AuctionTypeParam
import com.solnerix.quikandroidx.utils.ui.CouponAllPosition
import com.solnerix.quikandroidx.utils.ui.DividendAllPosition
import com.solnerix.quikandroidx.utils.ui.FaceUnitParam
import com.solnerix.quikandroidx.utils.ui.FaceValueParam
import com.solnerix.quikandroidx.utils.ui.FutureTypeParam
import com.solnerix.quikandroidx.utils.ui.MatDateParam
import com.solnerix.quikandroidx.utils.ui.MaxCouponRateParam
import com.solnerix.quikandroidx.utils.ui.MinCouponRateParam
import com.solnerix.quikandroidx.utils.ui.OfferingPriceParam
import com.solnerix.quikandroidx.utils.ui.OptionBaseParam
import com.solnerix.quikandroidx.utils.ui.OptionTypeParam
import com.solnerix.quikandroidx.utils.ui.PosPhasestateParam
import com.solnerix.quikandroidx.utils.ui.QuikApp
import com.solnerix.quikandroidx.utils.ui.SecTypeParam
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.logger.EmptyLogger

/**
 * Application subclass whose QuikApp hooks start dependency injection and rebuild the locale
 * context.
 */
class App : QuikApp() {

    companion object {
        /**
         * Set to the application itself by initLocaleContext and replaced by updateLocaleContext;
         * reading it before either runs throws, because it is lateinit.
         */
        lateinit var localeContext: Context
        /**
         * Filled in onCreate with Settings.Secure.ANDROID_ID; reading it before then throws,
         * because it is lateinit.
         */
        lateinit var imei: String

        /**
         * Resolved from Koin's root scope on first access and cached afterwards, so the first read
         * must happen after startKoin in configureServices.
         */
        val appContext: Context by lazy {
            GlobalContext.rootScope().get<IAppContextService>().appContext
        }

        /**
         * Prefers the device name from secure settings; when that is null, it joins model and
         * product with no separator, so model "A1" and product "b2" give "A1b2".
         */
        fun getDeviceName(): String {
            return Settings.Secure.getString(appContext.contentResolver, "device_name")
                ?: "${Build.MODEL}${Build.PRODUCT}"
        }

        /**
         * Wraps the bundle under the "DATA" extra and broadcasts it only inside this process; the
         * result is false when no registered receiver matches the action.
         */
        fun openTwoFactor(action: String, bundle: Bundle): Boolean {
            val intent = Intent(action)
            intent.putExtra("DATA", bundle)
            return LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
        }

        /**
         * Builds a %%-separated key=value string; a 1080x2340 screen at 440 dpi, language "en" and
         * device name "Pixel" give
         * %%QUIK_ANDROIDX_SCREEN_WIDTH=1080%%QUIK_ANDROIDX_SCREEN_HEIGHT=2340%%QUIK_ANDROIDX_SCREEN_DPI=440%%QUIK_ANDROIDX_SYSTEM_LANGUAGE=en%%COMPUTER-NAME=Pixel.
         */
        fun paramsDesct(context: Activity): String {
            val size = Point().also {
                context.windowManager.defaultDisplay.getSize(it)
            }

            val width = "QUIK_ANDROIDX_SCREEN_WIDTH=${size.x}"
            val height = "QUIK_ANDROIDX_SCREEN_HEIGHT=${size.y}"

            val dpi = "QUIK_ANDROIDX_SCREEN_DPI=${context.resources.displayMetrics.densityDpi}"
            val language = "QUIK_ANDROIDX_SYSTEM_LANGUAGE=${Locale.getDefault().language}"
            val computerName = "COMPUTER-NAME=${getDeviceName()}"

            return buildString {
                append("%%$width%%$height%%")
                appendAll(dpi, "%%", language, "%%")
                append(computerName)
            }
        }

        /**
         * Must run after Koin has started, since appContext and addMarketFakeParams both read from
         * the root scope.
         */
        fun updateLocaleContext() {
            localeContext = updateLocale(appContext, locale)
            QuiApp.setAppContext(localeContext)
            addMarketFakeParams()
        }
    }

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        // QuiApp gets the plain application context here and is switched to localeContext at the
        // end of onCreate.
        QuiApp.setAppContext(this)
        // Runs before super.onCreate; the notification service lookup inside is lazy, so Koin is
        // queried only when a token callback fires.
        initPushToken()
        imei = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        super.onCreate()

        // If any of these seven string resources equals "absolut", the configured local language
        // is set to "ru" before the locale context is rebuilt below.
        if ("absolut" == UIExtension.getResString(R.string.metib)
            || "absolut" == UIExtension.getResString(R.string.reso)
            || "absolut" == UIExtension.getResString(R.string.aton)
            || "absolut" == UIExtension.getResString(R.string.prim)
            || "absolut" == UIExtension.getResString(R.string.ptrust)
            || "absolut" == UIExtension.getResString(R.string.rnkb)
            || "absolut" == UIExtension.getResString(R.string.absolut)
        ) {
            GlobalContext.rootScope().get<IConfigManagerService>().localLanguage = "ru"
        }
        // Rebuilds localeContext with the possibly changed language, which also re-registers the
        // extra market parameters.
        reInitLocaleContext()
        QuiApp.setAppContext(localeContext)
    }

    override fun configureServices() {
        // The companion helpers and addMarketFakeParams all depend on this having run.
        startKoin {
            androidContext(this@App)
            if (isDebug()) {
                androidLogger()
            } else {
                EmptyLogger()
            }
            modules(quikModule, viewModelModule)
        }
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun onServicesCreated() {
        super.onServicesCreated()
        addMarketFakeParams()
    }

    override fun reInitLocaleContext() {
        updateLocaleContext()
    }

    override fun initLocaleContext() {
        localeContext = this
    }

    /**
     * A null context yields false instead of throwing, and only a SUCCESS result from Google Play
     * services counts as available.
     */
    fun isGmsAvailable(context: Context?): Boolean {
        return if (context != null) GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        else false
    }

    fun isHmsAvailable(context: Context?): Boolean {
        return if (context != null) HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == 0
        else false
    }

    /**
     * Only the Google path is tried here, so a device without Google Play services gets no token
     * from this method.
     */
    fun initPushToken() {
        if (isGmsAvailable(this)) {
            initGoogleToken()
        }
    }

    fun initGoogleToken() {
        // Lazy, so the Koin lookup is deferred to the completion callbacks and skipped entirely
        // when no token arrives.
        val notificationService by lazy {
            GlobalContext.rootScope().get<INotificationService>()
        }

        var isError = false

        // Only exceptions thrown synchronously by getInstance or token reach the catch; a task
        // that later completes unsuccessfully just leaves the token unset and does not trigger the
        // fallback.
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful) {
                    notificationService.setToken(it.result)
                    // Both Firebase paths tag the token with "F", while initHuaweiToken tags it
                    // with "H".
                    notificationService.setPushServiceType("F")
                }
            }
        } catch (e: Exception) {
            isError = true
        }

        // Fall back to the Firebase installation token when messaging is unavailable
        if (isError) {
            FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener {
                if (it.isSuccessful) {
                    val token: String = it.result.token

                    notificationService.setToken(token)
                    notificationService.setPushServiceType("F")
                }
            }
        }
    }

    fun initHuaweiToken() {
        // getToken blocks, so it runs on Dispatchers.IO; the coroutine lives in GlobalScope and is
        // not cancelled with any component.
        GlobalScope.launch {
            try {
                val token = withContext(Dispatchers.IO) {
                    HmsInstanceId.getInstance(this@App).getToken("com.solnerix.quikandroidx", "HCM")
                }

                val notificationService = GlobalContext.rootScope().get<INotificationService>()
                notificationService.setToken(token)
                notificationService.setPushServiceType("H")
            } catch (e: ApiException) {
            }
        }
    }
}

/**
 * Builds one array of fourteen parameter instances and passes the same instances to both services,
 * so both get an identical set; Koin must already be started.
 */
fun addMarketFakeParams() {
    val params: Array<IFakeParam> = arrayOf(
        SecTypeParam(),
        OptionBaseParam(),
        OptionTypeParam(),
        FutureTypeParam(),
        MatDateParam(),
        FaceValueParam(),
        FaceUnitParam(),
        PosPhasestateParam(),
        OfferingPriceParam(),
        AuctionTypeParam(),
        MinCouponRateParam(),
        MaxCouponRateParam(),
        DividendAllPosition(),
        CouponAllPosition()
    )

    GlobalContext.rootScope().get<IMarketStreamService>().addExtraParams(*params)
    GlobalContext.rootScope().get<IMarketService>().addExtraParams(*params)
}
