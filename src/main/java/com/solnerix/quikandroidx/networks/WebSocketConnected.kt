/*
 * State entered when the socket opens: creating it sends the transport's logon, starts a ping
 * timer and posts a Connected event. Close and failure callbacks stop the timer and pick the next
 * state from the code. 1000 and 3001 lead to WebSocketDisconnected, other failure codes lead to
 * WebSocketReconnecting, and other close codes keep this state.
 */
package com.solnerix.quikandroidx.networks

import com.solnerix.kmmcore.messageentities.outmessages.common.Ping
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents

import java.util.Timer
import java.util.TimerTask

import org.koin.core.context.GlobalContext

class WebSocketConnected : IConnectionState() {
    override fun onOpen(): IConnectionState {
        return this
    }

    override fun onClosed(code: Int): IConnectionState {
        return onClosing(code)
    }

    /**
     * Example: code 3001 with reason r fires ReconnectionFailed carrying r and returns
     * WebSocketDisconnected(3001, 5000), whose Disconnected event follows 5 s later. Code 1000
     * fires ReconnectionFailed and returns WebSocketDisconnected(1000) with no delay.
     */
    override fun onClosing(code: Int, reason: String): IConnectionState {
        spammer.cancel()
        return when (code) {
            WebSocket.CLOSING_CODE -> {
                mainLooper.post{
                    eventFlow.fire(
                        AppEvents.ConnectionStatusEvent::class, AppEvents.ConnectionStatusEvent(
                            state = AppEvents.ConnectionState.ReconnectionFailed,
                            msg = "[$code] Connection was closed by Web2Quik"
                        )
                    )
                }
                WebSocketDisconnected(code)
            }
            WebSocket.MAX_LIMITS_CODE -> {
                mainLooper.post{
                    eventFlow.fire(
                        AppEvents.ConnectionStatusEvent::class, AppEvents.ConnectionStatusEvent(
                            state = AppEvents.ConnectionState.ReconnectionFailed,
                            msg = "[$code]",
                            reason = reason
                        )
                    )
                }
                WebSocketDisconnected(code, 5_000)
            }
            else -> super.onClosing(code, reason)
        }
    }

    /**
     * Unlike onClosing, no event is fired here, because WebSocketDisconnected posts its own; a
     * code such as 0 leads to reconnecting instead.
     */
    override fun onFailure(code: Int): IConnectionState {
        spammer.cancel()
        return when (code) {
            WebSocket.CLOSING_CODE,
            WebSocket.MAX_LIMITS_CODE -> {
                WebSocketDisconnected(code)
            }
            else -> {
                WebSocketReconnecting()
            }
        }
    }

    /**
     * Declared above the init block, so both are initialized before it uses them.
     */
    private val eventFlow = GlobalContext.get().get<AppEventFlow>()
    private var spammer: Timer = Timer()

    init {
        // Without a logon, no pings or logon are sent, but Connected is still posted. The first
        // ping follows after 10 s and then every 3 s, on the Timer's thread.
        GlobalContext.get().get<ITransport>().logon?.let { logon ->
            spammer.cancel()
            spammer = Timer()
            spammer.schedule(object : TimerTask() {
                override fun run() {
                    sendOff(Ping())
                }
            }, 10 * 1000, 3 * 1000)
            sendOff(logon)
        }
        mainLooper.post {
            eventFlow.fire(
                AppEvents.ConnectionStatusEvent::class, AppEvents.ConnectionStatusEvent(
                    state = AppEvents.ConnectionState.Connected,
                    msg = ""
                )
            )
        }
    }
}
