// Stand-in for the broker's trading server (stubs/stubserver): a limit order placed when the server starts.
package stubserver.data

import kotlinx.serialization.Serializable

/** A resting limit order of [client] ([side] "B" or "S", [qty] in lots) placed at start. */
@Serializable
data class OrderData(
    val client: String,
    val ccode: String,
    val scode: String,
    val side: String = "B",
    val price: Double,
    val qty: Long,
)
