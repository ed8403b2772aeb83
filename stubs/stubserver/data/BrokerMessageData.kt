// Stand-in for the broker's trading server (stubs/stubserver): a broker message sent before the server started.
package stubserver.data

import kotlinx.serialization.Serializable

/** A message from trader [from] to login [to], sent [minutesAgo] minutes ago. */
@Serializable
data class BrokerMessageData(
    val from: Int,
    val to: String,
    val minutesAgo: Int = 0,
    val text: String,
)
