/*
 * Bridges server messages and app events to an INotificationServiceSubscriber. start subscribes to
 * two server message types and one app event, and forwards each payload to the matching subscriber
 * callback. Both flows are fetched from Koin's GlobalContext when the object is built, so Koin
 * must already be started or construction throws.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSettingsAnswer
import com.solnerix.kmmcore.services.notificationsservice.INotificationServiceSubscriber
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.utils.collect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

import org.koin.core.context.GlobalContext

class NotificationServiceProcessor(s: INotificationServiceSubscriber, private val scope: CoroutineScope):IBaseMessageProcessor {
    private val eventFlow: AppEventFlow = GlobalContext.get().get<AppEventFlow>()
    private val serverFlow: ServerFlow = GlobalContext.get().get<ServerFlow>()
    override val subscriber:INotificationServiceSubscriber = s

    override fun start() {

        // If onBehaviour returns null for a type, the safe calls skip the whole chain and no
        // callback is wired for it. Items whose newState is null are dropped, not forwarded.
        serverFlow.onBehaviour(NotificationSettingsAnswer::class)
            ?.onEach{ messageItem ->
                messageItem.newState?.let { answer ->
                    subscriber.onNotificationSettingsAnswer(answer)
                }
            }?.collect(scope)

        // Same pattern as the settings answer: a null flow means no subscription, and a null
        // newState means no callback.
        serverFlow.onBehaviour(NotificationStartAnswer::class)
            ?.onEach{ messageItem ->
                messageItem.newState?.let { answer ->
                    subscriber.onNotificationStartAnswer(answer)
                }
            }?.collect(scope)

        // Only react once the classes have been loaded
        eventFlow.onBehaviour(AppEvents.AppDataReadyEvent::class)
            ?.filter { it?.classesLoaded == true }
            ?.onEach { event ->
                subscriber.onAppDataReadyEvent()
            }
            ?.collect(scope)
    }

    /**
     * Adds nothing to the interface's stop. The collections set up in start run through the scope
     * passed to the constructor.
     */
    override fun stop() {
        super.stop()
    }
}
