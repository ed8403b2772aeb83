package com.solnerix.kmmcore.services.marketservice

import com.solnerix.kmmcore.INotifier
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents

/**
 * Модуль для создания и отправки events и ошибок
 */
interface IMarketServiceNotifier : INotifier {

    /**
     * Уведомление о получение новой модели данных по классу
     */
    fun fireClassModel( classModel: ClassModel )

    /**
     * Уведомление о готовности данных приложения
     */
    fun fireAppDataReadyEvent(event: AppEvents.AppDataReadyEvent)

    /**
     * Уведомление для информации о получения Инструмента
     */
    fun fireSecModelsFlow()
}
