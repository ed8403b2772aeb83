// Stand-in for the broker's trading server (stubs/stubserver): a user who can sign in.
package stubserver.data

import kotlinx.serialization.Serializable

/**
 * A login. [pin] turns on two-factor sign-in (AskPin at logon) unless [logonPin] is false;
 * [tradePin] also asks the PIN before trading (Ask2FA). [blocked], [noApiRights] and
 * [mustChangePassword] make the logon be refused with that reason. [maxSessions] (0 = any number)
 * limits open sessions; one more is closed with 3001. With [scratchPin] the sign-in code is a
 * scratch code: [pin] and [scratchPin] typed in two fields (AskPin auth_type 5).
 */
@Serializable
data class UserData(
    val login: String,
    val password: String,
    val uid: Int,
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val clients: List<String> = emptyList(),
    val pin: String? = null,
    val tradePin: Boolean = false,
    val logonPin: Boolean = true,
    val blocked: Boolean = false,
    val noApiRights: Boolean = false,
    val mustChangePassword: Boolean = false,
    val authMode: Int = 4,
    val riskProfile: Int = 1,
    val maxSessions: Int = 0,
    val scratchPin: String? = null,
)
