// Stand-in for the broker's trading server (stubs/stubserver): a class (board) of instruments.
package stubserver.data

import kotlinx.serialization.Serializable

/**
 * A class with its securities. [params] names entries of [ServerData.params]. [limitKind] is the
 * limit kind answered to QMGetLimitKindForOperation, [settleDays] the T+N of its trades,
 * [commission] a rate of the trade value (with [commissionMin]) and [commissionPerLot] a fixed fee
 * per lot.
 */
@Serializable
data class ClassData(
    val ccode: String,
    val cname: String = "",
    val type: Int = 0,
    val subType: Int = 0,
    val firmid: String = "",
    val params: List<String> = emptyList(),
    val secs: List<SecData> = emptyList(),
    val enableQuotes: Int = 0,
    val enableTran: Int = 0,
    val enableStop: Int = 0,
    val enableStopPeriod: Int = 0,
    val enableLimit: Int = 1,
    val tranAvailable: Int = 0,
    val isFutures: Int = 0,
    val isCurrency: Int = 0,
    val isOffering: Boolean = false,
    val commonBehavior: Long = 0,
    val perms: Long = 0,
    val limitKind: Int = 0,
    val settleDays: Int = 0,
    val commission: Double = 0.0,
    val commissionMin: Double = 0.0,
    val commissionPerLot: Double = 0.0,
)
