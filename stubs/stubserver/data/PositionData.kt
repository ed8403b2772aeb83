// Stand-in for the broker's trading server (stubs/stubserver): a position held at the start of the day.
package stubserver.data

import kotlinx.serialization.Serializable

/** A position: pieces for securities, contracts for futures, bought at [avg]. */
@Serializable
data class PositionData(
    val ccode: String,
    val scode: String,
    val qty: Long,
    val avg: Double = 0.0,
)
