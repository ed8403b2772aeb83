/*
 * Defines the notification service: readers query whether it is active, notification counts for a
 * security, received start answers and current settings, while writers initialize it, register the
 * push service type and token, and send settings.
 */
package com.solnerix.kmmcore.services.notificationsservice

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSettingsAnswer
import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.marketservice.SecModel

interface INotificationService : IService {
    val isActive: Boolean
    /**
     * Takes a nullable model; what a null model counts is left to implementations.
     */
    fun getNotificationCount(secModel: SecModel?): Int
    val notifications: List<NotificationStartAnswer>
    val settings: NotificationSettingsAnswer

    /**
     * Write access
     * */
    fun initialize()
    fun setPushServiceType(type: String)
    fun setToken(token: String)
    fun sendSettings(settingsAnswer: NotificationSettingsAnswer)
    /**
     * Может ли сервис обрабатывать действия пользователя
     */
    fun canBeTouched(): Boolean
}
