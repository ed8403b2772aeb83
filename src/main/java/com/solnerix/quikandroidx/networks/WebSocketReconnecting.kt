/*
 * Connection state held while a socket is down: creating it announces Disconnected and schedules a
 * reconnect timer, and each run of that timer asks the transport to connect again. The socket
 * callbacks then choose the next state: onOpen moves to connected, and onFailure either gives up
 * or schedules another try. The timer field and the attempt counter are shared with the timer
 * thread.
 */
package com.solnerix.quikandroidx.networks

import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import java.util.Timer
import java.util.TimerTask
import org.koin.core.context.GlobalContext

class WebSocketReconnecting : IConnectionState() {
    private val eventFlow = GlobalContext.get().get<AppEventFlow>()

    private var reconnectionAttempts = 0
    private var reconnectTimer: Timer? = null


    init {
        mainLooper.post { eventFlow.fire(
            AppEvents.ConnectionStatusEvent(
            AppEvents.ConnectionState.Disconnected, "Disconnected"
        )
        ) }
        runReconnect()
    }

    fun cancel() {
        reconnectTimer?.cancel()
        reconnectTimer = null
    }

    fun doReconnect() {
        val transport = GlobalContext.get().get<ITransport>()
            // Without stored logon data no connection is tried and the attempt count stays
            // unchanged.
            if (transport.logon != null) {
                reconnectionAttempts++
                mainLooper.post {
                    eventFlow.fire(
                        AppEvents.ConnectionStatusEvent(
                            AppEvents.ConnectionState.Reconnect,
                            "Reconnecting.Attempt $reconnectionAttempts"
                        )
                    )
                }
                GlobalContext.get().get<ITransport>().connect(transport.url!!, transport.logon!!) { }
            }
    }

    override fun onFailure(code: Int): IConnectionState {
        return if (code == 1000)  {
            cancel()
            WebSocketDisconnected(code)
        } else {
            // Any code other than 1000 retries until the counter reaches 10; for example, ten
            // attempts that all fail end here, which resets the count and leaves this state.
            if (reconnectionAttempts >= 10){
                reconnectionAttempts = 0
                mainLooper.post { eventFlow.fire(
                    AppEvents.ConnectionStatusEvent(
                    AppEvents.ConnectionState.ReconnectionFailed,
                    "Reconnect failed and was turned off"
                )
                ) }
                WebSocketDisconnected(code)
            } else runReconnect().run { this@WebSocketReconnecting } }
    }

    override fun onOpen(): IConnectionState {
        cancel()
        return WebSocketConnected()
    }

    fun runReconnect()  {
        mainLooper.post {
            eventFlow.fire(
                AppEvents.ConnectionStatusEvent(
                AppEvents.ConnectionState.Reconnect, "Reconnecting.Attempt $reconnectionAttempts"
            )
            )
        }
        // The first try waits 10000 ms and later ones wait 5000 ms, depending on whether any
        // attempt has been made yet.
        reconnectTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // A task that is already running after cancel() has cleared the field does
                    // nothing.
                    reconnectTimer ?: return
                    doReconnect()
                }
            }, if (reconnectionAttempts == 0) 10000 else 5000)
        }
    }

}
