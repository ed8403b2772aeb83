/*
 * Lists the callbacks the notification service receives: a signal that app data is ready, plus
 * incoming settings answers and start answers, on top of the base message subscriber's handlers.
 */
package com.solnerix.kmmcore.services.notificationsservice

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSettingsAnswer
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

interface INotificationServiceSubscriber : IBaseMessageSubscriber {
    fun onAppDataReadyEvent()
    fun onNotificationSettingsAnswer(notificationSettingsAnswer: NotificationSettingsAnswer)
    fun onNotificationStartAnswer(notificationStartAnswer: NotificationStartAnswer)
}
