/*
 * Turns packed wire values into display text and back. Dates are packed as yyyymmdd integers and
 * times as hhmmss, and prices and quantities arrive as scaled integers. Numeric status, type and
 * flag codes of orders, stop orders, POS orders, portfolios and notifications become localized
 * strings through UIExtension.getResString. Top-level extensions handle date and dp conversion.
 * The QuikUtils object groups helpers for each kind of entity in nested objects and resolves
 * market and utils services from Koin to find SecModel scale data. Price and quantity helpers find
 * the instrument first, then apply its scale and format the result; a missing instrument falls
 * back to scale 0 or "0.00".
 */
package com.solnerix.quikandroidx.utils

import android.util.TypedValue
import com.solnerix.quikandroidx.di.services.configManagerService.QFontScale
import com.solnerix.quikandroidx.utils.ui.QXUIHelper
import com.solnerix.qutils.toUppercase
import java.sql.Time
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.solnerix.kmmcore.messageentities.inmessages.common.Sec
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.OrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.POSOrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.StopOrderStatus
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.MarginalStatus
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.kmmcore.utils.getMarginalStatus
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.simpleDateString
import org.koin.core.context.GlobalContext
import kotlin.math.pow

/**
 * Packs a Date into a yyyymmdd integer in the default time zone using the deprecated Date getters:
 * year plus 1900, and the month index plus 1. Month and day are each zero-padded, so day 5 of the
 * third month appends 0305 after the year digits.
 */
fun getQuikDate(date: Date): Int {

    val year = (date.year + 1900).toString()
    var month = (date.month + 1).toString()
    if (month.length == 1) month = "0" + month
    var day = date.date.toString()
    if (day.length == 1) day = "0" + day
    val resStr = year + month + day
    return Integer.valueOf(resStr)
}

/**
 * Splits a yyyymmdd integer with division and modulo, so 12340305 gives day 5, month 3 and year
 * 1234. It formats the result in the default locale's default date style. Calendar months are
 * zero-based, hence month - 1; the current time of day stays in the Calendar but is not shown.
 */
fun Int.quikDate(): String {

    val day: Int = this % 100
    val month: Int = (this / 100) % 100
    val year = this / 10000

    val calendar = Calendar.getInstance()

    calendar.set(year, month - 1, day)
    val dateFormat = DateFormat.getDateInstance()
    return dateFormat.format(calendar.time)
}

/**
 * Uses the same yyyymmdd split as quikDate and returns the Calendar itself. Its time-of-day fields
 * still hold the moment of the call, so only its date fields carry the packed value.
 */
fun Int.quikDateCalendar(): Calendar {
    val day: Int = this % 100
    val month: Int = (this / 100) % 100
    val year = this / 10000

    val calendar = Calendar.getInstance()

    calendar.set(year, month - 1, day)
    return calendar
}

/**
 * Reads an hhmmss integer, so 93005 gives 9 h 30 min 5 s, which java.sql.Time renders as
 * "09:30:05".
 */
fun Int.quikTime(): String {
    val hours = this / 10000
    val minutes = (this / 100) % 100
    val seconds = this % 100
    val time = Time(hours, minutes, seconds)
    return time.toString()
}

/**
 * Treats the receiver as dp and returns pixels using the display metrics of
 * QXUIHelper.Res.resources; at density 2, 8f becomes 16f.
 */
fun Float.toDpi(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        QXUIHelper.Res.resources.displayMetrics
    )
}

/**
 * Multiplies the pixel size from toDpi by the font scale's multiplier, so 16 px with a multiplier
 * of 1.25 gives 20 px.
 */
fun Float.toScaled(fontScale: QFontScale): Float {
    return fontScale.scaleMultiplier * toDpi()
}

/**
 * SimpleDateFormat pattern meant for the overload of quikDate that takes a pattern.
 */
const val QFMT_DAY_MONTH_YEAR = "dd.MM.yyyy"

/**
 * Uses the same yyyymmdd split as the plain quikDate but formats with the given SimpleDateFormat
 * pattern in the default locale, so QFMT_DAY_MONTH_YEAR turns 12340305 into "05.03.1234".
 */
fun Int.quikDate(QFMT_: String): String {

    val day: Int = this % 100
    val month: Int = (this / 100) % 100
    val year = this / 10000

    val calendar = Calendar.getInstance()

    calendar.set(year, month - 1, day)

    val format = SimpleDateFormat(QFMT_, Locale.getDefault())
    val time = format.format(calendar.time)
    // Capitalize the first letter of the formatted date
    return time.substring(0, 1).toUppercase() + time.substring(1)
}

/**
 * The nested objects are separate classes, so only members of QuikUtils itself start the Koin
 * lookups declared further down.
 */
object QuikUtils {

	object OrderUtils {
		/**
		 * An order is active when its raw status equals the code of OrderStatus.Active.
		 */
		fun isActive(order: Order) = order.status == OrderStatus.Active.status
		/**
		 * Bit 8 of the type mask marks a limit order. The infix and binds tighter than ==, so type
		 * 9 gives 9 and 8 = 8, which is true, while type 1 gives false.
		 */
		fun isLimit(order: Order) = order.type and 8L == 8L
		/**
		 * Limit orders get an empty label and every other order gets the market label, so only
		 * market orders show a type.
		 */
		fun getOrderType(order: Order): String {
			return if (isLimit(order))
				""
			else
				UIExtension.getResString(R.string.order_type_market)
		}

		/**
		 * Raw status 0 is canceled, 1 is active and 2 is executed; any other code shows "?".
		 */
		fun getOrderStatus(order: Order): String {
			return when (order.status) {
				0 -> UIExtension.getResString(R.string.order_status_canceled)
				1 -> UIExtension.getResString(R.string.order_status_active)
				2 -> UIExtension.getResString(R.string.order_status_executed)
				else -> "?"
			}
		}
	}

	object StopOrderUtils {
		fun isActive(stopOrder: StopOrder) = stopOrder.status == StopOrderStatus.Active.status
		/**
		 * True for stop-order codes 7, 3 and 2 after mapping through getStopOrderType; every other
		 * code, Unknown included, gives false.
		 */
		fun isLimitTab(order: StopOrder) =
			when (getStopOrderType(order.stopOrderType)) {
				StopOrderTypes.StopLimitAtOrderExecution,
				StopOrderTypes.WithLinkedOrder,
				StopOrderTypes.StopPriceForAnotherInstrument,
				-> true
				else -> false
			}

		/**
		 * True when bit 0x4 of the flags is clear: flags 5 gives 5 and 4 = 4, so false, while
		 * flags 1 gives true.
		 */
		fun isBuy(order: StopOrder) =
			order.flags and 0x4 == 0

		/**
		 * Maps the raw code through an explicit table rather than the enum's type field. Codes 0,
		 * 4, 5 and any other unlisted value fall to Unknown.
		 */
		fun getStopOrderType(stopOrderType: Int): StopOrderTypes =
			when (stopOrderType) {
				1 -> StopOrderTypes.StopLimit
				2 -> StopOrderTypes.StopPriceForAnotherInstrument
				3 -> StopOrderTypes.WithLinkedOrder
				6 -> StopOrderTypes.TakeProfit
				7 -> StopOrderTypes.StopLimitAtOrderExecution
				8 -> StopOrderTypes.TakeProfitAtOrderExecution
				9 -> StopOrderTypes.TakeProfitAndStopLimit
				10 -> StopOrderTypes.TakeProfitAndStopLimitAtOrder
				else -> StopOrderTypes.Unknown
			}

		/**
		 * Result codes 0 to 8 each have their own string resource; any other result gives an empty
		 * string.
		 */
		fun getStopOrderResult(stopOrder: StopOrder): String {
			return when (stopOrder.result) {
				0L -> UIExtension.getResString(R.string.stop_order_result_0)
				1L -> UIExtension.getResString(R.string.stop_order_result_1)
				2L -> UIExtension.getResString(R.string.stop_order_result_2)
				3L -> UIExtension.getResString(R.string.stop_order_result_3)
				4L -> UIExtension.getResString(R.string.stop_order_result_4)
				5L -> UIExtension.getResString(R.string.stop_order_result_5)
				6L -> UIExtension.getResString(R.string.stop_order_result_6)
				7L -> UIExtension.getResString(R.string.stop_order_result_7)
				8L -> UIExtension.getResString(R.string.stop_order_result_8)
				else -> ""
			}
		}

		/**
		 * Stop orders separate code 2 (activated) from code 3 (executed); codes outside 0 to 3
		 * show "?".
		 */
		fun getStopOrderStatus(stopOrder: StopOrder): String {
			return when (stopOrder.status) {
				0 -> UIExtension.getResString(R.string.stop_order_status_canceled)
				1 -> UIExtension.getResString(R.string.stop_order_status_active)
				2 -> UIExtension.getResString(R.string.stop_order_status_activated)
				3 -> UIExtension.getResString(R.string.stop_order_status_executed)
				else -> "?"
			}
		}

		@Suppress("LongMethod", "CyclomaticComplexMethod")
		fun getStopOrderTypeName(stopOrder: StopOrder) = when (getStopOrderType(stopOrder.stopOrderType)) {
			StopOrderTypes.StopLimit -> UIExtension.getResString(R.string.stop_order_type_1)
			StopOrderTypes.StopPriceForAnotherInstrument -> UIExtension.getResString(R.string.stop_order_type_2)
			StopOrderTypes.WithLinkedOrder -> UIExtension.getResString(R.string.stop_order_type_3)
			StopOrderTypes.TakeProfit -> UIExtension.getResString(R.string.stop_order_type_6)
			StopOrderTypes.StopLimitAtOrderExecution -> UIExtension.getResString(R.string.stop_order_type_7)
			StopOrderTypes.TakeProfitAtOrderExecution -> UIExtension.getResString(R.string.stop_order_type_8)
			StopOrderTypes.TakeProfitAndStopLimit -> UIExtension.getResString(R.string.stop_order_type_9)
			StopOrderTypes.TakeProfitAndStopLimitAtOrder -> UIExtension.getResString(R.string.stop_order_type_10)
			StopOrderTypes.Unknown -> ""
		}

		@Suppress("LongMethod", "CyclomaticComplexMethod")
		fun getStopOrderTypeWithPrices(
			stopOrder: StopOrder,
			stopPrice: String = "",
			takeProfitPrice: String = "",
			offset: String = "",
			execPrice: String = "",
			scode: String = ""
		): String {
			// The offset is bracketed only when given, so "0.5" becomes "(0.5)" and an empty
			// offset adds only spacing.
			val offsetString = if (offset == "") "" else "($offset)"
			return when (getStopOrderType(stopOrder.stopOrderType)) {
				StopOrderTypes.StopLimit -> UIExtension.getResString(R.string.stop_order_type_1) + " " + stopPrice
				StopOrderTypes.StopPriceForAnotherInstrument -> UIExtension.getResString(R.string.stop_order_type_2_1) + " $scode " + UIExtension.getResString(R.string.stop_order_type_2_2)
				StopOrderTypes.WithLinkedOrder -> UIExtension.getResString(R.string.stop_order_type_3_1) + " $stopPrice " + UIExtension.getResString(R.string.stop_order_type_3_2) + " $execPrice"
				StopOrderTypes.TakeProfit -> UIExtension.getResString(R.string.stop_order_type_6) + " $takeProfitPrice"
				StopOrderTypes.StopLimitAtOrderExecution -> UIExtension.getResString(R.string.stop_order_type_7) + " $stopPrice"
				StopOrderTypes.TakeProfitAtOrderExecution -> UIExtension.getResString(R.string.stop_order_type_8) + " $takeProfitPrice"
				StopOrderTypes.TakeProfitAndStopLimit -> {
					when {
						// Type 9 chooses its wording by which prices parse as non-zero. With
						// takeProfitPrice "105", stopPrice "0" and offset "0.5" it gives the 9_1
						// label followed by " 105 (0.5)". A stop price alone gives the plain
						// stop-limit label, and both or neither give the combined text.
						takeProfitPrice.parseDouble() != 0.0 && stopPrice.parseDouble() == 0.0 -> UIExtension.getResString(
							R.string.stop_order_type_9_1
						) + " $takeProfitPrice $offsetString"
						takeProfitPrice.parseDouble() == 0.0 && stopPrice.parseDouble() != 0.0 -> UIExtension.getResString(R.string.stop_order_type_1) + " $stopPrice"
						else -> UIExtension.getResString(R.string.stop_order_type_9_1) + " $takeProfitPrice $offsetString " + UIExtension.getResString(
							R.string.stop_order_type_9_2
						) + " $stopPrice"
					}
				}
				StopOrderTypes.TakeProfitAndStopLimitAtOrder -> {
					UIExtension.getResString(R.string.stop_order_type_10_1) + " $takeProfitPrice $offsetString " + UIExtension.getResString(
						R.string.stop_order_type_10_2
					) + " $stopPrice " + UIExtension.getResString(R.string.stop_order_type_10_3)
				}
				StopOrderTypes.Unknown -> ""
			}
		}

		/**
		 * Each entry's type equals the raw code that getStopOrderType maps to it, so both must
		 * change together when a code is added.
		 */
		enum class StopOrderTypes(val type: Int) {
			Unknown(0),
			StopLimit(1),
			StopPriceForAnotherInstrument(2),
			WithLinkedOrder(3),
			TakeProfit(6),
			StopLimitAtOrderExecution(7),
			TakeProfitAtOrderExecution(8),
			TakeProfitAndStopLimit(9),
			TakeProfitAndStopLimitAtOrder(10)
		}
	}

	object PosOrderUtils {
		/**
		 * exchangeOrderState is text, so a non-numeric value gives null and an empty label. These
		 * codes differ from Order.status: here 0 is active, 1 is executed and 2 is canceled.
		 */
		fun getPosOrderExchangeStatus(posOrder: POSOrder): String {

			return when (posOrder.exchangeOrderState.toIntOrNull()) {
				0 -> UIExtension.getResString(R.string.order_status_active)
				2 -> UIExtension.getResString(R.string.order_status_canceled)
				1 -> UIExtension.getResString(R.string.order_status_executed)
				else -> ""
			}
		}

		/**
		 * Only Active, CancellationRequested, Activated and ConfirmationExpected count as active;
		 * every other state is inactive.
		 */
		fun isActive(posOrder: POSOrder): Boolean {
			return posOrder.state == POSOrderStatus.Active.status ||
				posOrder.state == POSOrderStatus.CancellationRequested.status ||
				posOrder.state == POSOrderStatus.Activated.status ||
				posOrder.state == POSOrderStatus.ConfirmationExpected.status
		}

		/**
		 * Gives a full status label for each of the six states 0 to 5; other values give an empty
		 * string.
		 */
		fun getPosOrderStatus(posOrder: POSOrder): String {
			return when (posOrder.state) {
				0 -> UIExtension.getResString(R.string.pos_order_status_active)
				1 -> UIExtension.getResString(R.string.pos_order_status_requested)
				2 -> UIExtension.getResString(R.string.pos_order_status_cancelled)
				3 -> UIExtension.getResString(R.string.pos_order_status_activated)
				4 -> UIExtension.getResString(R.string.pos_order_status_executed)
				5 -> UIExtension.getResString(R.string.pos_order_status_waiting)
				else -> ""
			}
		}

		/**
		 * Maps the six POS states onto the plain order labels: 0, 1, 3 and 5 show as active, 2 as
		 * canceled and 4 as executed.
		 */
		fun getPosOrderStatusForOrderList(posOrder: POSOrder): String {
			return when (posOrder.state) {
				0 -> UIExtension.getResString(R.string.order_status_active)
				1 -> UIExtension.getResString(R.string.order_status_active)
				2 -> UIExtension.getResString(R.string.order_status_canceled)
				3 -> UIExtension.getResString(R.string.order_status_active)
				4 -> UIExtension.getResString(R.string.order_status_executed)
				5 -> UIExtension.getResString(R.string.order_status_active)
				else -> ""
			}
		}
	}

	object PortfolioUtils {
		/**
		 * Client type codes 1 to 5 and 99 have labels; any other code gives an empty string.
		 */
		fun getClientType(client_type: Int): String {

			return when (client_type) {
				1 -> UIExtension.getResString(R.string.portfolio_client_type_1)
				2 -> UIExtension.getResString(R.string.portfolio_client_type_2)
				3 -> UIExtension.getResString(R.string.portfolio_client_type_3)
				4 -> UIExtension.getResString(R.string.portfolio_client_type_4)
				5 -> UIExtension.getResString(R.string.portfolio_client_type_5)
				99 -> UIExtension.getResString(R.string.portfolio_client_type_99)
				else -> ""
			}
		}

		/**
		 * A status sent with the portfolio (marginalStatus not null) wins and is mapped through
		 * getMarginalStatus. Otherwise a status is derived locally only for client type 4 with
		 * isDisplayMDParams 1, or for client types 1 to 3 with limitKind 0. Every other portfolio
		 * gets an empty string.
		 */
		fun getStatus(p: Portfolio): String {
			return if (p.marginalStatus == null) {
				if (p.clientType == 4 && p.isDisplayMDParams == 1) {

					// Checks portfolioValue against marginMin, then marginStart, then
					// marginCorrected. The first threshold that is a QNaN placeholder or above the
					// value decides the result: closing, demand or limitation, and normal if all
					// pass. With value 100, marginMin 80 and marginStart 120 the result is demand.
					if (!QuikUtils.isQNaN(p.marginMin) && !(p.portfolioValue < p.marginMin)) {
						if (!QuikUtils.isQNaN(p.marginStart) && !(p.portfolioValue < p.marginStart)) {
							if (!QuikUtils.isQNaN(p.marginCorrected) && !(p.portfolioValue < p.marginCorrected)) {
								UIExtension.getResString(R.string.portfolio_status_normal)
							} else {
								UIExtension.getResString(R.string.portfolio_status_limitation)
							}
						} else {
							UIExtension.getResString(R.string.portfolio_status_demand)
						}
					} else {
						UIExtension.getResString(R.string.portfolio_status_closing)
					}
				} else if ((p.clientType == 1 || p.clientType == 2 || p.clientType == 3)
					&& p.limitKind == 0
				) {
					when {
						// Bands are checked from the lowest: below 25 is closing, below 35 demand,
						// below 50 limitation, otherwise normal, so a margin of 30 gives demand.
						p.margin < 25.0 -> UIExtension.getResString(R.string.portfolio_status_closing)
						p.margin < 35.0 -> UIExtension.getResString(R.string.portfolio_status_demand)
						p.margin < 50.0 -> UIExtension.getResString(R.string.portfolio_status_limitation)
						else -> UIExtension.getResString(R.string.portfolio_status_normal)
					}
				} else {
					""
				}
			} else {
				when (p.getMarginalStatus()) {
					MarginalStatus.Unknown -> UIExtension.getResString(R.string.portfolio_status_unknown)
					MarginalStatus.Normal -> UIExtension.getResString(R.string.portfolio_status_normal)
					MarginalStatus.Restriction -> UIExtension.getResString(R.string.portfolio_status_limitation)
					MarginalStatus.Demand -> UIExtension.getResString(R.string.portfolio_status_demand)
					MarginalStatus.Closing -> UIExtension.getResString(R.string.portfolio_status_closing)
					// FutNormal shares the normal label, while the other futures states have their
					// own resources.
					MarginalStatus.FutNormal -> UIExtension.getResString(R.string.portfolio_status_normal)
					MarginalStatus.FutCritic -> UIExtension.getResString(R.string.portfolio_status_fut_critic)
					MarginalStatus.FutDanger -> UIExtension.getResString(R.string.portfolio_status_fut_danger)
					MarginalStatus.NotRegulated -> UIExtension.getResString(R.string.portfolio_status_not_regulated)
				}
			}
		}
	}

	object NotificationUtils {
		/**
		 * Status 0 is active, 1 done and 2 discontinued; other values give an empty string.
		 */
		fun getStatus(entity: NotificationStartAnswer) =
			when (entity.status) {
				0 -> UIExtension.getResString(R.string.status_active)
				1 -> UIExtension.getResString(R.string.status_done)
				2 -> UIExtension.getResString(R.string.status_discontinued)
				else -> ""
			}

		/**
		 * A condition sign appears only for notification type 3: condition 3 is "=", 1 is "<=" and
		 * 0 is ">="; anything else gives an empty string.
		 */
		fun getCondition(entity: NotificationStartAnswer) =
			if (entity.type == 3) {
				when (entity.condition) {
					3 -> "="
					1 -> "<="
					0 -> ">="
					else -> ""
				}
			} else {
				""
			}

		/**
		 * A lifetime of 0 shows the unlimited label; any other value goes through
		 * simpleDateString.
		 */
		fun getLifetime(entity: NotificationStartAnswer) =
			if (entity.lifeTime == 0) {
				UIExtension.getResString(R.string.unlimited)
			} else {
				entity.lifeTime.simpleDateString()
			}
	}

	object Currency {
		const val SUR = "SUR"
		const val RUR = "RUR"
		const val RUB = "RUB"
		/**
		 * SUR and RUR both display as RUB, and getSysName turns RUB back into SUR, so RUR comes
		 * back as SUR after a round trip. Other codes pass through unchanged.
		 */
		fun getFriendlyName(curr: String) = if (curr == SUR || curr == RUR) RUB else curr
		fun getSysName(curr: String) = if (curr == RUB) SUR else curr
	}

	/**
	 * Both services are fetched from Koin when QuikUtils first initializes, including on
	 * PortfolioUtils.getStatus's first call to isQNaN, so Koin must already be started by then.
	 */
	val marketService = GlobalContext.get().get<IMarketService>()
	val smFinder = GlobalContext.get().get<IUtilsService>()


	/**
	 * Returns "sname (scode)" for the instrument found by class and security code, or an empty
	 * string when the market service has none.
	 */
	fun getSec(ccode: String, scode: String): String {
		val sec = marketService.getSecModel(ccode, scode)

		return if (sec == null) {
			""
		} else {
			"${sec.sec.sname} (${sec.sec.scode})"
		}
	}

	fun getSecModel(scode: String) = marketService.getSecModel(scode)
	/**
	 * Turns a scaled integer into its real value, so 12345 with scale 2 gives 123.45.
	 */
	@Suppress("MagicNumber")
	fun applyScale(value: Double, scale: Int) = value / 10.0.pow(scale)

	/**
	 * A null SecModel gives "0.00". Otherwise the raw price is divided by 10 to the power of the
	 * instrument's scale and formatted with that scale, and the trailing elvis turns any null
	 * result into "0.00".
	 */
	fun getPrice(sec: SecModel?, price: Long) =
		if (sec != null) {
			getPriceValue(sec, price).format(sec.sec.scale)
		} else {
			"0.00"
		} ?: "0.00"

	/**
	 * Looks up the instrument first, so an unknown pair yields "0.00".
	 */
	fun getPrice(ccode: String, scode: String, price: Long) =
		getPrice(marketService.getSecModel(ccode, scode), price)

	/**
	 * The quantity is adjusted with the qutils applyScale extension and formatted with the
	 * instrument's qtyScale; an unknown instrument uses scale 0.
	 */
	fun getQty(ccode: String, scode: String, qty: Double): String {
		val sec = marketService.getSecModel(ccode, scode)?.sec
		val scale = sec?.qtyScale ?: 0
		return qty.applyScale(scale).format(scale)
	}

	/**
	 * Long overload of the same conversion, widened to Double first.
	 */
	fun getQty(ccode: String, scode: String, qty: Long): String {
		val sec = marketService.getSecModel(ccode, scode)?.sec
		val scale = sec?.qtyScale ?: 0
		return qty.toDouble().applyScale(scale).format(scale)
	}

	fun getSecModel(ccode: String, scode: String) = marketService.getSecModel(ccode, scode)

	/**
	 * Resolves by the combined cscode through getSecParam and returns null when no parameter entry
	 * or model exists.
	 */
	fun getSec(cscode: String): SecModel? = marketService.getSecParam(cscode)?.secModel

	/**
	 * Reverses getQuikDate: it splits yyyymmdd and sets 00:00:00 local time. Calendar.set leaves
	 * the millisecond field from the moment of the call, so two results for the same day can
	 * differ by milliseconds.
	 */
	fun getDate(quikdate: Int): Date {
		val year = quikdate / 10000
		val month = quikdate / 100 % 100
		val day = quikdate % 100
		val calendar = Calendar.getInstance()
		calendar.set(year, month - 1, day, 0, 0, 0)
		return calendar.time
	}

	@Suppress("MagicNumber")
	fun getQuikDate(date: Date): Int {
		val strDate = (date.year + 1900).toString()
		val strMonth = (date.month + 1).toString()
		val strDay = date.date.toString()
		return (strDate +
			(if (strMonth.length == 1)
				"0" + strMonth
			else
				strMonth) +
			(if (strDay.length == 1)
				"0" + strDay
			else
				strDay)).toInt()
	}

	/**
	 * Divides the raw price by 10 to the power of the instrument's scale.
	 */
	fun getPriceValue(sec: SecModel, price: Long): Double {
		return applyScale(price.toDouble(), sec.sec.scale)
	}

	/**
	 * Removes spaces and turns a comma into a dot, so "1 234,5" becomes "1234.5"; null gives
	 * "0.00".
	 */
	fun makeValid(doubleValue: String?) = doubleValue?.replace(" ", "")?.replace(',', '.') ?: "0.00"

	/**
	 * Unlike getQty, the quantity is only formatted with the qtyScale of the instrument smFinder
	 * finds for the depo limit, not adjusted by it; no instrument means scale 0.
	 */
	fun calcQty(depoLimit: DepoLimit, qty: Double): String {
		val sec: Sec? = smFinder.findSecModel(depoLimit)?.sec
		val scale = sec?.qtyScale ?: 0
		return qty.format(scale)
	}

	/**
	 * Null gives "-"; otherwise the value is adjusted with applyScale(2) and shown with two
	 * decimals.
	 */
	fun formatCouponRate(value: Double?): String {
		return value?.let {
			it.applyScale(2).format(2)
		} ?: "-"
	}

	/**
	 * Anything above 1e28 counts as a QNaN placeholder, and getStatus treats such a margin
	 * threshold as not met.
	 */
	fun isQNaN(value: Double) = value > 1e28
	fun getValueScale(currency: String) = marketService.getQtyScaleByCrossRate(currency)

	fun formatCouponRate(value: String?): String {
		return if(value == "" || value == null)
			"-"
		else {
			value.toDouble().applyScale(2).format(2) ?: "-"
		}
	}

	/**
	 * The stream service is resolved from Koin on every call and receives the field names "last"
	 * and "prevprice" with a non-null predicate; a null answer becomes 0.0.
	 */
	fun getLast(secModel: SecModel): Double {
		return ((GlobalContext.get().get<IMarketStreamService>()
			.getParamValue(
				secModel,
				{ it != null },
				"last",
				"prevprice"
			) ?: 0.0))
	}
}
