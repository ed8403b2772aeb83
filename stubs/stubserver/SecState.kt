// Stand-in for the broker's trading server (stubs/stubserver): the live state of one security.
package stubserver

import java.time.LocalDate
import java.time.LocalTime
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong
import stubserver.data.ClassData
import stubserver.data.SecData

/**
 * Prices and day statistics of a security, starting from its data file entry. [last] moves with
 * the simulation and with the app's deals; bid and offer stay one step around it.
 */
class SecState(val cls: ClassData, val sec: SecData) {
    val ccode: String get() = cls.ccode
    val scode: String get() = sec.scode
    val csCode: String = cls.ccode + CS_SEPARATOR + sec.scode

    /** One price step in real units. */
    val stepValue: Double = max(sec.step, 1) / 10.0.pow(sec.scale)

    var prev: Double = if (sec.prevprice > 0) sec.prevprice else sec.last
    var last: Double = roundToStep(if (sec.last > 0) sec.last else prev)
    var open: Double = prev
    var high: Double = max(open, last)
    var low: Double = min(open, last)

    /** Pieces traded today, their money value and the number of deals. */
    var volume: Long = 0
    var value: Double = 0.0
    var numTrades: Long = 0
    var lastTime: LocalTime = LocalTime.now().withNano(0)

    /** Follows another security's price (cross rates), see [SecData.rateOf]. */
    var rateSource: SecState? = null

    val isBond: Boolean get() = sec.type == 2 || cls.type == 2
    val isFutures: Boolean get() = sec.type == 3 || cls.isFutures == 1
    val isCurrency: Boolean get() = cls.type == 7

    /** Lowest and highest allowed prices: the price band around the previous close. */
    fun priceMin(bandPercent: Double): Double = roundToStep(prev * (1 - bandPercent / 100))
    fun priceMax(bandPercent: Double): Double = roundToStep(prev * (1 + bandPercent / 100))

    fun bid(): Double = max(stepValue, roundToStep(last - stepValue))
    fun offer(): Double = roundToStep(last + stepValue)

    fun roundToStep(price: Double): Double {
        val steps = (price / stepValue).roundToLong()
        return round(steps * stepValue, sec.scale)
    }

    /** True when [price] lies on the price grid. */
    fun onStep(price: Double): Boolean = abs(roundToStep(price) - price) < stepValue / 1000

    fun scaledPrice(price: Double): Long = scaled(price, sec.scale)

    /** Price of one price step in money (futures), else the step itself times the lot. */
    fun stepPrice(): Double = if (sec.stepPrice > 0) sec.stepPrice else stepValue * sec.lot

    /** Accrued interest per bond. */
    fun accruedInt(): Double = sec.static["accruedint"] ?: 0.0

    /**
     * Money value of [pieces] at [price]: bonds are quoted in percent of face value, futures in
     * points worth [stepPrice] per step.
     */
    fun moneyValue(price: Double, pieces: Long): Double = when {
        isFutures -> price / stepValue * stepPrice() * pieces
        isBond -> price / 100.0 * (if (sec.faceValue > 0) sec.faceValue else 1000.0) * pieces
        else -> price * pieces
    }

    /** Records a deal in the day statistics. */
    fun recordDeal(price: Double, pieces: Long, time: LocalTime) {
        last = price
        high = max(high, price)
        low = min(low, price)
        volume += pieces
        value += moneyValue(price, pieces)
        numTrades++
        lastTime = time
    }

    /** Yield to maturity, roughly: annual coupons over the dirty price, in percent. */
    fun yieldPercent(): Double {
        val coupon = sec.static["couponvalue"] ?: return 0.0
        val face = if (sec.faceValue > 0) sec.faceValue else 1000.0
        val price = last / 100 * face
        if (price <= 0) return 0.0
        val matDate = quikDateOf(sec.matDate.toLong())
        val years = matDate?.let { (it.toEpochDay() - LocalDate.now().toEpochDay()) / 365.0 } ?: 0.0
        val pull = if (years > 0.1) (face - price) / years else 0.0
        return round((coupon * sec.couponsPerYear + pull) / price * 100, 2)
    }
}
