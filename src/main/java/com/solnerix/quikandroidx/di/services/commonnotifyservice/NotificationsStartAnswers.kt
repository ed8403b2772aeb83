package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer

/**
 * An empty list is still a valid value; nothing here rejects it. Listeners read it as the list
 * itself.
 */
@JvmInline value class NotificationsStartAnswers(val answers: List<NotificationStartAnswer>) :
    List<NotificationStartAnswer> by answers
