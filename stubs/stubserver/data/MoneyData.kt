// Stand-in for the broker's trading server (stubs/stubserver): a money balance.
package stubserver.data

import kotlinx.serialization.Serializable

/** Money in [currency] at the start of the day. */
@Serializable
data class MoneyData(
    val currency: String,
    val balance: Double = 0.0,
)
