// Stand-in for the broker's trading server (stubs/stubserver): an investment idea.
package stubserver.data

import kotlinx.serialization.Serializable

/**
 * An idea on [classcode]/[seccode]: [operation] "0" buy, "1" sell, "3" analytics; [status] 1
 * active, 2 or 3 closed (with [closePrice] [closeDaysAgo] days ago). The horizon is [yieldPeriod]
 * units of [yieldPeriodUnit] (1 weeks, 2 months, 3 years). Yields are computed from the prices.
 * [followUp] is the numeric id of the idea that follows this one (the app's ideaReference), -1 none.
 */
@Serializable
data class IdeaData(
    val ideaID: String,
    val title: String = "",
    val classcode: String = "",
    val seccode: String = "",
    val operation: String = "0",
    val entryPrice: Double = 0.0,
    val exitPrice: Double = 0.0,
    val stopLoss: Double = 0.0,
    val yieldPeriod: String = "",
    val yieldPeriodUnit: String = "2",
    val riskprofile: Int = 1,
    val status: Int = 1,
    val daysAgo: Int = 0,
    val closeDaysAgo: Int = 0,
    val closePrice: Double = 0.0,
    val percent: String = "",
    val priority: Int = 0,
    val shortdesc: String = "",
    val fulldesc: String = "",
    val stickers: List<StickerData> = emptyList(),
    val followUp: Long = -1,
)
