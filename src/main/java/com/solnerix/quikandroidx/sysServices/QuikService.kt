/*
 * Keeps the app in the foreground while a connection lasts and builds the silent notification that
 * foreground state needs. bootstrapServices launches one coroutine that calls startForeground and
 * then watches connection status events, leaving the foreground state on Disconnected. The job is
 * held in eventJob, so a repeated bootstrap cancels the previous watcher and onDestroy stops it.
 * createNotification sets up its own silent channel and adds a Stop action aimed back at this
 * service.
 */
package com.solnerix.quikandroidx.sysServices

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.utils.ui.QuikForegroundService
import com.solnerix.quikandroidx.utils.ui.UIExtension
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class QuikService : QuikForegroundService() {
	/**
	 * The id is fixed, so each startForeground call updates the same notification.
	 */
	val notificationId = 2018

	private var eventJob: Job? = null

	@SuppressLint("CheckResult")
	override fun bootstrapServices() {
		super.bootstrapServices()
		val appEventFlow = GlobalContext.get().get<AppEventFlow>()

		// Below API 26 this coroutine does nothing. Otherwise it stays suspended in collect for as
		// long as the event flow runs, or until the service is destroyed.
		eventJob?.cancel()
		// Cancelling first keeps repeated bootstrap calls from leaving several collectors running
		// at once.
		eventJob = GlobalScope.launch {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				startForeground(notificationId, createNotification())
				// Leave the foreground state once the connection is lost
				appEventFlow.onBehaviour(AppEvents.ConnectionStatusEvent::class)?.onEach {
					// A null event is ignored. stopForeground(true) also removes the notification,
					// while the service itself keeps running.
					if (it?.state == AppEvents.ConnectionState.Disconnected) {
						stopForeground(true)
					}
				}?.collect()
			}
		}
	}

	override fun onDestroy() {
		eventJob?.cancel()
		eventJob = null
		super.onDestroy()
	}

	fun createNotification(): Notification {
		val channelId = "QAX_DEFAULT"
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// IMPORTANCE_NONE, with badge, vibration, sound and lights all turned off, keeps this
			// notification from alerting the user.
			val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_NONE)
			channel.setShowBadge(false)
			channel.enableVibration(false)
			channel.vibrationPattern = longArrayOf(-1)
			channel.setSound(null, null)
			channel.enableLights(false)
			val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			notificationManager.createNotificationChannel(channel)
		}
		val notificationBuilder = NotificationCompat.Builder(this, channelId)

		// A tap opens MainActivity through request code 0.
		val launchIntent = Intent(this, MainActivity::class.java)

		notificationBuilder
			.setContentIntent(
				PendingIntent.getActivity(
					this, 0, launchIntent,
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
				)
			)
			.setSmallIcon(R.drawable.appbar_small)
			.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.appbar_logo))
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true)
			.setContentTitle(UIExtension.getResString(R.string.app_background_service))
			.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)

        // The Stop button starts this same service with the STOP_SERVICE_AND_KILL action instead
        // of calling stopService.
        notificationBuilder.addAction(-1, UIExtension.getResString(R.string.stop), PendingIntent.getService(applicationContext, 0, Intent(applicationContext, QuikService::class.java).apply { action =
            QuikForegroundService.STOP_SERVICE_AND_KILL }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0))

		return notificationBuilder.build()
	}

}
