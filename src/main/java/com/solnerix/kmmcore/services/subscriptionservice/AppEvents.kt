/*
 * Gathers the event types sent through AppEventFlow as nested objects and classes. An object is
 * one shared instance, while a class makes a new instance per event to carry its data. Several
 * types expose a name taken from the Kotlin simple class name with ".Companion" removed, falling
 * back to "undefined" when the simple name is null.
 */
package com.solnerix.kmmcore.services.subscriptionservice

object AppEvents {

    /**
     * Sealed, so a when over ConnectionState covers exactly its five objects. Its EmptyEvent is
     * separate from AppEvents.EmptyEvent.
     */
    sealed class ConnectionState : IAppEvent {
        abstract val name: String

        object Connected : ConnectionState() {
            /**
             * A getter, so name is recomputed on each read. For this object it yields "Connected".
             */
            override val name get() = Connected::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }

        object Disconnected : ConnectionState() {
            override val name get() = Disconnected::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }

        object ReconnectionFailed : ConnectionState() {
            override val name get() = ReconnectionFailed::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }

        object Reconnect : ConnectionState() {
            override val name get() = Reconnect::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }

        object EmptyEvent : ConnectionState() {
            override val name get() = EmptyEvent::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }
    }

    class ConnectionStatusEvent(
        val state: ConnectionState,
        val msg: String,
        val reason: String = ""
    ) : IAppEvent {
        companion object {
            /**
             * Computed once, when the companion is first used. For example, it yields
             * "ConnectionStatusEvent".
             */
            val name = ConnectionStatusEvent::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }

        /**
         * Plain substring check on msg: "failed [3001]" gives true, while "3001" without brackets
         * gives false.
         */
        val isLimitsExceeded get() = msg.contains("[3001]")

        val isRejectedByServer get() = msg.contains("[1000]")
    }

    object NotificationServiceStateChanged : IAppEvent {
        val name = NotificationServiceStateChanged::class.simpleName?.replace(".Companion", "") ?: "undefined"
    }

    class AppDataReadyEvent(val classesLoaded: Boolean) : IAppEvent {
        companion object {
            val name = AppDataReadyEvent::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }
    }

    class DBStorageInitEvent(val wasInit: Boolean) : IAppEvent {
        companion object {
            val name = DBStorageInitEvent::class.simpleName?.replace(".Companion", "") ?: "undefined"
        }
    }

    object PublicOfferingEvent : IAppEvent
    object HistoryEnabled : IAppEvent
    object OperationHistoryError : IAppEvent
    object SecModelEvent : IAppEvent
    /**
     * A data class, so two instances with the same value compare equal, unlike the other classes
     * here.
     */
    data class ClientCodesReadyEvent(val value: Boolean) : IAppEvent

    class AfterExitEvent : IAppEvent
    class EmptyEvent : IAppEvent
    class ToastEvent(val text: String) : IAppEvent
    class ActiveOperationEvent(val isActiveOperation: Boolean) : IAppEvent
    class LoginSuccessEvent(val uid: String, val login: String) : IAppEvent
    class TwoFactorCancelEvent : IAppEvent
}
