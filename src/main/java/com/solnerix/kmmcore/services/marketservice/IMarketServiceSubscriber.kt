package com.solnerix.kmmcore.services.marketservice

import com.solnerix.kmmcore.messageentities.inmessages.auth.SessionInfo
import com.solnerix.kmmcore.messageentities.inmessages.common.AddClasses
import com.solnerix.kmmcore.messageentities.inmessages.common.ClassesHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.AddtionalInfo
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageSubscriber

/**
 * Контакты для обработки событий сервиса
 */
interface IMarketServiceSubscriber : IBaseMessageSubscriber {

    /**
     *  Пакет классов/Пакет параметров
     */
    fun onAddClasses(addClasses: AddClasses)

    /**
     *  Пакет торг.счетов
     */
    fun onTrdAcc(trdAcc: TrdAcc)

    /**
     *  Подключение завершено
     */
    fun onConnect()

    /**
     * Получены все классы и инструменты?
     */
    fun onClassesHasReceived(classesHasReceived: ClassesHasReceived)

    /**
     * Сессионная информация
     */
    fun onSessionInfo(sessionInfo: SessionInfo?)

    /**
     * Инициализация кэша Классов?
     */
    fun initClassCache()

    /**
     * Получение доп инфо
     */
    fun onAddtionalInfo(addtionalInfo: AddtionalInfo)
}
