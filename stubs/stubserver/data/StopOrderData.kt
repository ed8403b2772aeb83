// Stand-in for the broker's trading server (stubs/stubserver): a stop order placed when the server starts.
package stubserver.data

import kotlinx.serialization.Serializable

/** A stop-limit order of [client] placed at start. */
@Serializable
data class StopOrderData(
    val client: String,
    val ccode: String,
    val scode: String,
    val side: String = "S",
    val stopPrice: Double,
    val price: Double,
    val qty: Long,
)
