package com.solnerix.kmmcore.services.networkservice.old_transport

/**
 * Сообщает, ушло ли приложение в фон
 */
interface IBackgroundState {
    /**
     * Pass true when the app goes to the background and false when it returns.
     */
    fun setBackgroundState(isBackgroundNow: Boolean)
}
