/*
 * State with no open connection: onOpen moves to a new WebSocketConnected, and every other event
 * keeps this state. Creating it posts, after the delay in milliseconds, a Disconnected event with
 * the code and an AppDataReadyEvent(false).
 */
package com.solnerix.quikandroidx.networks

import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents

import org.koin.core.context.GlobalContext

class WebSocketDisconnected(val code: Int, delay: Long = 0) : IConnectionState() {
    override fun onOpen(): IConnectionState {
        return WebSocketConnected()
    }

    override fun onClosed(code: Int): IConnectionState {
        return this
    }

    override fun onClosing(code: Int, reason: String): IConnectionState {
        return this
    }

    override fun onFailure(code: Int): IConnectionState {
        return this
    }

    private val eventFlow = GlobalContext.get().get<AppEventFlow>()
    init {
        // WebSocketConnected passes 5000 for code 3001, so these events arrive 5 s after its
        // ReconnectionFailed event.
        mainLooper.postDelayed({
            eventFlow.fire(
                AppEvents.ConnectionStatusEvent::class, AppEvents.ConnectionStatusEvent(
                    state = AppEvents.ConnectionState.Disconnected,
                    msg = "Disconnected [$code]"
                )
            )
            eventFlow.fire(AppEvents.AppDataReadyEvent::class, AppEvents.AppDataReadyEvent(false))
        },delay)
    }
}
