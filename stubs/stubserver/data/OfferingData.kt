// Stand-in for the broker's trading server (stubs/stubserver): a public offering (book building).
package stubserver.data

import kotlinx.serialization.Serializable

/** The order constraints and dates of an offering of [ccode]/[scode]. */
@Serializable
data class OfferingData(
    val ccode: String,
    val scode: String,
    val offeringPrice: String = "",
    val offeringType: Int = 0,
    val minCouponRate: String = "",
    val maxCouponRate: String = "",
    val upperBoundCouponRate: String = "",
    val orderPlacementMode: Int = 0,
    val minAmountIncrement: String = "",
    val minOfferingPrice: String = "",
    val maxOfferingPrice: String = "",
    val startDaysAgo: Int = 0,
    val endDaysAhead: Int = 1,
    val description: String = "",
)
