/*
 * Builds a notification for each Firebase push message, using the message's "alert" data entry as
 * its text. The last connection status event from AppEventFlow decides whether a tap opens
 * MainActivity or AuthorizationActivity. The alert text also travels to that screen as an intent
 * extra. The notification goes to the shared channel, with one time-derived number as both request
 * code and id.
 */
package com.solnerix.quikandroidx.sysServices

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.main.MainActivity
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.context.GlobalContext

class QuikFirebaseMessagingService : FirebaseMessagingService() {
	

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		super.onMessageReceived(remoteMessage)
		val context: Context = applicationContext
		val lastEvent =
			GlobalContext.get().get<AppEventFlow>().lastEvent(AppEvents.ConnectionStatusEvent::class) as AppEvents.ConnectionStatusEvent?
		val openActivityClass = if (lastEvent?.state == AppEvents.ConnectionState.Connected) MainActivity::class.java else AuthorizationActivity::class.java
		val notifIntent = Intent(context, openActivityClass)
		// This is null when the data map has no "alert" key, and then the extra and the content
		// text are null too.
		val dataMsg = remoteMessage.data["alert"]
		notifIntent.putExtra("NAV_OPEN_NOTIFICATION_MSG", dataMsg)
		notifIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		notifIntent.putExtra("NAV_OPEN_NOTIFICATION", true)
		// The current day and time serve as both request code and notification id
		val rnd = SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(Date())
		// The ddHHmmss value is at most 31235959, so the parse stays within Int range. Two
		// messages in the same second get the same id, and the later one replaces the earlier.
		val uniqueId = Integer.parseInt(rnd)
		@SuppressLint("WrongConstant") val pendingIntent =
			PendingIntent.getActivity(context, uniqueId, notifIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
		val notificationChannel: NotificationChannel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationChannel = NotificationChannel(NotificationConstants.CHANNEL_ID, "QuikAndroidX", NotificationManager.IMPORTANCE_DEFAULT)
			notificationChannel.setDescription("QuikAndroidX Notification")
			val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			// This runs on every message, and creating a channel that already exists again keeps
			// its current settings.
			notificationManager.createNotificationChannel(notificationChannel)
		}
		val builder = NotificationCompat.Builder(context, NotificationConstants.CHANNEL_ID)
		val notif = builder.apply {
			setContentIntent(pendingIntent)
			setSmallIcon(R.drawable.notifications_icon)
			setWhen(System.currentTimeMillis())
			setAutoCancel(true)
			setContentTitle(UIExtension.getResString(R.string.nav_title))
			setContentText(dataMsg)
		}.build()
		val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.notify(uniqueId, notif)
	}

}
