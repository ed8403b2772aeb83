// Stand-in for the broker's trading server (stubs/stubserver): the password-recovery settings.
package stubserver.data

import kotlinx.serialization.Serializable

/**
 * Password recovery: the [pin] "sent by e-mail", the password set on success, the PIN's regex and
 * timers (seconds) and the number of wrong PINs allowed.
 */
@Serializable
data class RecoveryData(
    val enabled: Boolean = true,
    val pin: String = "0000",
    val newPassword: String = "reset123",
    val pinRegex: String = "^[0-9]{4}$",
    val timerCount: Int = 120,
    val repeatTimerCount: Int = 30,
    val attempts: Int = 3,
)
