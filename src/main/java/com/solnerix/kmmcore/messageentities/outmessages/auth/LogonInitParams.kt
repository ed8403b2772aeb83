/*
 * Supplies fixed logon identification strings for each client platform. The sealed base declares
 * appType, system and userAgent, each defaulting to an empty string. Each singleton subtype
 * overrides all three with constants kept in the companion object, so callers choose a platform
 * object and read a matching set.
 */
package com.solnerix.kmmcore.messageentities.outmessages.auth

/**
 * Параметры авторизации
 */
sealed class LogonInitParams {
    /**
     * Тип приложения
     */
    open val appType : String = ""

    /**
     * Наименование системы
     */
    open val system : String = ""

    /**
     * Пользовательский агент
     */
    open val userAgent : String = ""

    object XTerminalAndroid : LogonInitParams(){
        override val appType: String = X_TERMINAL_ANDROID_APP_TYPE
        override val system: String = X_TERMINAL_ANDROID_SYSTEM
        override val userAgent: String = X_TERMINAL_ANDROID_USER_AGENT
    }

    object XTerminalIOS : LogonInitParams(){
        override val appType: String = X_TERMINAL_IOS_APP_TYPE
        override val system: String = X_TERMINAL_IOS_SYSTEM
        override val userAgent: String = X_TERMINAL_IOS_APP_TYPE
    }

    /**
     * Internal visibility keeps these constants inside the module, so other modules see them only
     * through the subtype properties.
     */
    companion object{
        // x-terminal app type
        internal const val X_TERMINAL_ANDROID_APP_TYPE = "AndroidX"
        internal const val X_TERMINAL_IOS_APP_TYPE = "iQUIK"

        // x-terminal system
        internal const val X_TERMINAL_ANDROID_SYSTEM = "Android"
        internal const val X_TERMINAL_IOS_SYSTEM = "iOS"

        // x-terminal user agent
        internal const val X_TERMINAL_ANDROID_USER_AGENT = "aQUIK"
        internal const val X_TERMINAL_IOS_USER_AGENT = "iQUIK"
    }
}
