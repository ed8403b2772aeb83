// Stand-in for the broker's trading server (stubs/stubserver): a broker employee who takes messages.
package stubserver.data

import kotlinx.serialization.Serializable

/** A trader; when [autoReply] is set ("%s" = the client's text) they answer each message. */
@Serializable
data class TraderData(
    val uid: Int,
    val fio: String,
    val active: Int = 1,
    val autoReply: String = "",
)
