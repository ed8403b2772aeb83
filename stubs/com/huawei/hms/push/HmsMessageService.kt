// Stand-in for com.huawei.hms.push.HmsMessageService (Huawei Mobile Services push kit), which no
// registry serves here: own code written from the app's calls. The service is absent on this
// device, so nothing ever delivers messages or tokens to it.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HmsMessageService : Service() {

    /** Called with a push message; never called here. */
    open fun onMessageReceived(message: RemoteMessage?) {
    }

    /** Called with a new push token; never called here. */
    open fun onNewToken(token: String?) {
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
