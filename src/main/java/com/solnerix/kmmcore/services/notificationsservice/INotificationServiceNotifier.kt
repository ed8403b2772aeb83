package com.solnerix.kmmcore.services.notificationsservice

import com.solnerix.kmmcore.INotifier
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents

/**
 * Events the notification service fires; the app's common notifier implements it.
 */
interface INotificationServiceNotifier : INotifier {
    /**
     * Delivers a whole list of answers in one call.
     */
    fun fireNotificationsStartAnswers(answers: List<NotificationStartAnswer>)
    fun fireNotificationServiceStateChanged(value: AppEvents.NotificationServiceStateChanged)
}
