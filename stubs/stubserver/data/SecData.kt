// Stand-in for the broker's trading server (stubs/stubserver): a security with its starting prices.
package stubserver.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A security. Prices are real numbers; [step] is the price step in units of 10^-[scale].
 * [volatility] is the relative size of one simulated minute's move. [static] holds parameters that
 * do not move (accrued interest, coupons, dividends). [rateOf] ("CCODE:SCODE") makes a cross-rate
 * security follow another security's price. Futures carry [stepPrice] and [initialMargin].
 */
@Serializable
data class SecData(
    val scode: String,
    val sname: String = "",
    @SerialName("long_name") val longName: String = "",
    val isin: String = "",
    val type: Int = 1,
    val subType: Int = 0,
    val lot: Int = 1,
    val scale: Int = 2,
    val step: Int = 1,
    @SerialName("qty_scale") val qtyScale: Int = 0,
    @SerialName("face_value") val faceValue: Double = 0.0,
    @SerialName("face_unit") val faceUnit: String? = null,
    @SerialName("trade_currency") val tradeCurrency: String = "SUR",
    @SerialName("mat_date") val matDate: Int = 0,
    @SerialName("exp_date") val expDate: Int = 0,
    @SerialName("base_scode") val baseSCode: String? = null,
    @SerialName("base_ccode") val baseCCode: String? = null,
    val specFlags: Int = 0,
    val last: Double = 0.0,
    val prevprice: Double = 0.0,
    val volatility: Double = 0.0005,
    val stepPrice: Double = 0.0,
    val initialMargin: Double = 0.0,
    val couponsPerYear: Int = 2,
    val rateOf: String? = null,
    val static: Map<String, Double> = emptyMap(),
)
