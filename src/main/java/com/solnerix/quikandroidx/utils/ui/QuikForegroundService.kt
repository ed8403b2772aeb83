/*
 * Base foreground Service driven by Intent actions. bootstrap starts a subclass with
 * INIT_APP_ACTION, and onStartCommand then calls the bootstrapServices hook. STOP_SERVICE only
 * leaves the foreground state, while STOP_SERVICE_AND_KILL also stops the service. onDestroy
 * disconnects the transport, closes the data reader and kills the app's whole process.
 */
package com.solnerix.quikandroidx.utils.ui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import org.koin.core.context.GlobalContext

abstract class QuikForegroundService: Service() {

    companion object {

        val INIT_APP_ACTION = "INIT_APP_ACTION"
        val STOP_SERVICE = "STOP_SERVICE"
        val STOP_SERVICE_AND_KILL = "STOP_SERVICE_AND_KILL"

        inline fun<reified TService: QuikForegroundService>bootstrap(context: Context) {
            val intent = Intent(context, TService::class.java)
            intent.action = INIT_APP_ACTION
            try {
                // From API 26 on, a foreground-service start is used; any exception from either
                // start is printed and swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    override fun onBind(intent: Intent): IBinder? {
        // Binding is not supported; the service is only started.
        return null
    }

    override fun onDestroy() {
        val dataReader = GlobalContext.get().get<IDataReaderService>()
        val transport = GlobalContext.get().get<ITransport>()
        if (transport.isConnected) {
            transport.disconnect()
        }
        (dataReader as? IDataReaderService)?.close()

        // Ends the whole app process, not only this service.
        android.os.Process.killProcess(android.os.Process.myPid())

        System.gc()

        super.onDestroy()
    }

    open fun bootstrapServices()
    {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val action =  intent?.action
        if (action == INIT_APP_ACTION) {
            bootstrapServices()
        }
        else if (action == STOP_SERVICE)
        {
            // Removes the notification, but the service keeps running.
            this.stopForeground(true)
        }
        else if (action == STOP_SERVICE_AND_KILL)
        {
            this.stopForeground(true)
            // stopSelf ends the service, which leads to onDestroy.
            this.stopSelf()
        }

        // A null intent or an unknown action does nothing; START_NOT_STICKY keeps the system from
        // restarting the service after it is killed.
        return START_NOT_STICKY
    }
}
