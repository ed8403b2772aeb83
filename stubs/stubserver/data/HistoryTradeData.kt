// Stand-in for the broker's trading server (stubs/stubserver): a deal of an earlier day (history reports).
package stubserver.data

import kotlinx.serialization.Serializable

/** A deal made [daysAgo] days ago at [time] ("HH:mm:ss"); [qty] in lots. */
@Serializable
data class HistoryTradeData(
    val client: String,
    val ccode: String,
    val scode: String,
    val daysAgo: Int = 1,
    val time: String = "12:00:00",
    val side: String = "B",
    val qty: Long,
    val price: Double,
)
