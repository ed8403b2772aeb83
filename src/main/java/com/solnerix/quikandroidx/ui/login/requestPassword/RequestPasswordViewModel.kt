/*
 * Drives the password recovery screen: once booked, it relays each PswRecovery state published by
 * the server to onResultLD and turns a Disconnected connection status into a back-navigation
 * event. The screen sends the login and optional email through sendLogin, then the PIN through
 * sendPin, both as PswRecoveryUserData messages.
 */
package com.solnerix.quikandroidx.ui.login.requestPassword

import com.solnerix.kmmcore.messageentities.inmessages.investor.PswRecovery
import com.solnerix.kmmcore.messageentities.inmessages.investor.PswValue
import com.solnerix.kmmcore.messageentities.outmessages.investor.PswRecoveryUserData
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import kotlinx.coroutines.flow.onEach

class RequestPasswordViewModel(
    private val transport: ITransport,
    private val eventFlow: AppEventFlow,
    private val serverFlow: ServerFlow
) : BaseViewModel() {

    val onResultLD = SingleLiveEvent<PswRecovery>()
    val onBackPressedLD = SingleLiveEvent<Unit>()

    /**
     * Each subscription is skipped when its flow lookup returns null, and both are collected in
     * scope.
     */
    override fun book() {
        super.book()
        serverFlow.onPublish(PswRecovery::class)
            ?.onEach { item ->
                val pswRecoveryResult = item.newState as PswRecovery
                onResultLD.postValue(pswRecoveryResult)
            }
            ?.collect(scope)

        // Only the Disconnected state posts onBackPressedLD; other states and a null item are
        // ignored.
        eventFlow.onBehaviour(AppEvents.ConnectionStatusEvent::class)
            ?.onEach { item ->
                if (item?.state == AppEvents.ConnectionState.Disconnected) onBackPressedLD.postValue(Unit)

            }
            ?.collect(scope)


    }

    fun disconnect() {
        unBook()
        transport.disconnect()
    }

    /**
     * The USER entry always comes first; for login "demo" and a null email the message carries one
     * value, with actionNumber passed through as action.
     */
    fun sendLogin(login: String, email: PswValue?, actionNumber: Int) {
        val pswValues = arrayListOf<PswValue>()
        pswValues.add(PswValue("USER", login))
        if (email != null) pswValues.add(email)
        sendOff(
            PswRecoveryUserData(
                pswValues,
                action = actionNumber
            )
        )
    }

    /**
     * Sends only the PIN entry, with the action fixed at 1.
     */
    fun sendPin(pin: String) {
        sendOff(
            PswRecoveryUserData(
                arrayListOf(
                    PswValue("PIN", pin)
                ),
                action = 1
            )
        )
    }
}
