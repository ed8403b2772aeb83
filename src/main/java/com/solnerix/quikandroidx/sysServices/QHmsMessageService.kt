/*
 * Turns each incoming HMS push message into a notification that opens the app, and rebroadcasts
 * new push tokens within the app. onMessageReceived reads the last connection status event from
 * the Koin-held AppEventFlow to pick the screen a tap opens. It puts the message data into that
 * intent and posts the notification on the shared channel. One time-derived number serves as both
 * the PendingIntent request code and the notification id.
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
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.context.GlobalContext

class QHmsMessageService : HmsMessageService() {

	override fun onMessageReceived(remoteMessage: RemoteMessage?) {
		super.onMessageReceived(remoteMessage)
		// A null message is dropped after the base class has seen it, so no notification is
		// posted.
		if (remoteMessage == null) return
		val context: Context = applicationContext
		val lastEvent =
			GlobalContext.get().get<AppEventFlow>().lastEvent(AppEvents.ConnectionStatusEvent::class) as AppEvents.ConnectionStatusEvent?
		val openActivityClass = if (lastEvent?.state == AppEvents.ConnectionState.Connected) MainActivity::class.java else AuthorizationActivity::class.java
		val notifIntent = Intent(context, openActivityClass)

		val dataMsg = remoteMessage.data
		notifIntent.putExtra("NAV_OPEN_NOTIFICATION_MSG", dataMsg)
		// With CLEAR_TOP and SINGLE_TOP, an instance of the target activity already on the stack
		// is brought forward and receives this intent, rather than a new one being created.
		notifIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		notifIntent.putExtra("NAV_OPEN_NOTIFICATION", true)
		// The current day and time serve as both request code and notification id
		val rnd = SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(Date())
		// For example, the 25th at 14:30:05 gives 25143005, and the largest value, 31235959, fits
		// in an Int. Messages in the same second share an id, so the later notification replaces
		// the earlier one.
		val uniqueId = Integer.parseInt(rnd)
		// From API 31 a mutability flag must be given, so FLAG_IMMUTABLE is used there.
		@SuppressLint("WrongConstant") val pendingIntent = PendingIntent.getActivity(context, uniqueId, notifIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
		val notificationChannel: NotificationChannel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationChannel = NotificationChannel(NotificationConstants.CHANNEL_ID, "QuikAndroidX", NotificationManager.IMPORTANCE_DEFAULT)
			notificationChannel.setDescription("QuikAndroidX Notification")
			val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			// This runs on every message, and creating a channel that already exists keeps its
			// current user settings.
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

	override fun onNewToken(token: String?) {
		super.onNewToken(token)
		val intent = Intent()
		intent.action = "com.huawei.codelabpush.action"
		// setPackage limits the broadcast to receivers inside this app.
		intent.setPackage(packageName)
		intent.putExtra("method", "onNewToken")
		intent.putExtra("msg", "onNewToken called, token: $token")
		sendBroadcast(intent)
	}
}
