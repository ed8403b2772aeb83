/*
 * Starts and stops QuikService by sending it intents that carry QuikForegroundService actions.
 */
package com.solnerix.quikandroidx.sysServices

import android.content.Context
import android.content.Intent
import android.os.Build
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.utils.ui.QuikForegroundService
import org.koin.core.context.GlobalContext

fun Context.startQuikService() {
	val s = GlobalContext.get().get<IConfigManagerService>()
	// Nothing starts unless the config enables background work.
	if (s.workInBackground) {
		val startIntent = Intent(this, QuikService::class.java)
		startIntent.action = QuikForegroundService.INIT_APP_ACTION
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				startForegroundService(startIntent)
			} else startService(startIntent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}

fun Context.stopQuikService() {
	val stopIntent = Intent(this, QuikService::class.java)
	stopIntent.action = QuikForegroundService.STOP_SERVICE
	// Stop is sent as a STOP_SERVICE start command rather than through stopService, whatever the
	// background setting.
	startService(stopIntent)
}
