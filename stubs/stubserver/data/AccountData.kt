// Stand-in for the broker's trading server (stubs/stubserver): a trade account of a client at a firm.
package stubserver.data

import kotlinx.serialization.Serializable

/**
 * A trade account [trdacc] of firm [firmid], usable for [classes]. Money and positions start at
 * the given balances in every limit kind of [limitKinds]. A [futures] account keeps one money limit
 * (the futures limit) and net positions in contracts.
 */
@Serializable
data class AccountData(
    val firmid: String,
    val trdacc: String,
    val tag: String = "",
    val classes: List<String> = emptyList(),
    val limitKinds: List<Int> = listOf(0),
    val futures: Boolean = false,
    val leverage: Double = 1.0,
    val money: List<MoneyData> = emptyList(),
    val positions: List<PositionData> = emptyList(),
)
