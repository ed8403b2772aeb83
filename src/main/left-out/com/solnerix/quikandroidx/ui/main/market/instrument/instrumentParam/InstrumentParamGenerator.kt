/*
 * Converts an instrument's data into typed rows for the instrument parameter screen: a parameter
 * block, active orders, price notifications, depository limits, futures positions and bookmarks.
 * Every public builder switches to the Calculate coroutine context and appends a section header
 * followed by one row per source entry. Each row is made through get<...> with a block that fills
 * it via withParams. Apart from getSecParams and getBookmarks, a builder returns an empty list
 * when it added only its header or nothing. isFortsSec separates futures-style securities from the
 * rest and decides which parameter rows appear and whether the futures-position section appears.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.CommonInstrumentParamItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentAddButtonItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentBookmarkItem
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.entities.InstrumentHeaderItem
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import java.text.DecimalFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class InstrumentParamGenerator {

    /**
     * Resolved eagerly when the generator is constructed; GlobalContext.get() throws if Koin is
     * not started.
     */
    private val ccs: ICoroutineContextService = GlobalContext.get().get()
    private val configManagerService: IConfigManagerService = GlobalContext.get().get()
    private val marketService: IMarketService = GlobalContext.get().get()
    private val marketStreamService: IMarketStreamService = GlobalContext.get().get()
    private val tradeSettingsService: IPortfolioAndBookmarkService = GlobalContext.get().get()
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService = GlobalContext.get().get()
    private val utilsService: IUtilsService = GlobalContext.get().get()

    /**
     * The list builders and the step-price lookup run their work inside withContext on this
     * Calculate context.
     */
    private fun getServiceThread(): CoroutineContext =
        ccs.getContext(CoroutineContextType.Calculate)

    /**
     * Rows are appended in a fixed order: category, Latin full name, code, step, step price and
     * lot. Futures-style securities then get the maturity date and the two margins. Other
     * securities of type 0 to 2 get accrued interest and the two guarantee rows instead. Optional
     * rows are dropped when their value is missing or zero, except the guarantee rows.
     */
    suspend fun getSecParams(
        secModel: SecModel?,
        isOffering: Boolean,
        isTablet: Boolean
    ): ArrayList<CommonInstrumentParamItem> =
        if (isOffering && isTablet || secModel == null) arrayListOf()
        else ArrayList<CommonInstrumentParamItem>().apply {
            withContext(getServiceThread()) {
                add(get<InstrumentRightParamItem> {
                    withParams(
                        InstrumentRightParamContentDto(getResString(R.string.tablet_instrument_param_category), Sec.getClassCodeDescription(secModel.sec.classCode))
                    )
                    // Only the category row sets its own colour for the second text.
                    mainText2Color = R.color._instrumentDetailSecClassTextColor
                })
                add(get<InstrumentRightParamItem> {
                    withParams(
                        InstrumentRightParamContentDto(getResString(R.string.tablet_instrument_param_fullname), secModel.sec.nameLat)
                    )
                })
                // The code row is skipped when the full security code is empty; otherwise it shows
                // the form returned by Sec.getSecurityCodeFilled.
                secModel.sec.getFullSecurityCode().let {
                    if (it.isNotEmpty()) add(get<InstrumentRightParamItem> {
                        withParams(
                            InstrumentRightParamContentDto(getResString(R.string.tablet_instrument_param_code), Sec.getSecurityCodeFilled(it))
                        )
                    })
                }
                // The step is divided by 10^scale before display: a raw step of 5 at scale 1 shows
                // 0.5, and a non-positive raw step shows the minimal 10^-scale.
                secModel.getSafetyStepValue().let {
                    if (it != 0.0) add(get<InstrumentRightParamItem> {
                        withParams(
                            InstrumentRightParamContentDto(
                                getResString(R.string.tablet_instrument_param_step),
                                it.roundVal(secModel.sec.scale)
                            )
                        )
                    })
                }
                // A null step price from the market service drops this row; otherwise the value is
                // rounded to the security scale and passed through toSpacedString.
                getStepPrice(secModel)?.let {
                    add(get<InstrumentRightParamItem> {
                        withParams(
                            InstrumentRightParamContentDto(
                                getResString(R.string.tablet_instrument_param_step_price),
                                it.roundVal((secModel.sec.scale)).toSpacedString()
                            )
                        )
                    })
                }
                // A lot size of 0 omits the lot row; any other value is shown as its plain integer
                // text.
                secModel.sec.lotSize.takeIf { it != 0 }
                    ?.let {
                        add(get<InstrumentRightParamItem> {
                            withParams(
                                InstrumentRightParamContentDto(
                                    getResString(R.string.tablet_instrument_param_lot),
                                    it.toString()
                                )
                            )
                        })
                    }
                // The maturity date appears only for futures-style securities, and a calendar icon
                // is set through icon2Res on the object withParams returns.
                secModel.sec.dateOfMaturity.takeIf { isFortsSec(secModel) }?.let {
                    add(get<InstrumentRightParamItem> {
                        withParams(
                            InstrumentRightParamContentDto(
                                getResString(R.string.tablet_instrument_param_date_of_maturity),
                                it.toDateString()
                            )
                        ).apply {
                            icon2Res = R.drawable.ic_calendar_small
                        }
                    })
                }
                // Accrued interest belongs to non-futures securities and is hidden when it is
                // exactly 0.0.
                secModel.sec.accuredInt.takeIf { !isFortsSec(secModel) && it != 0.0 }?.let {
                    add(get<InstrumentRightParamItem> {
                        withParams(
                            InstrumentRightParamContentDto(
                                getResString(R.string.tablet_instrument_param_accumulated_int),
                                it.roundVal(secModel.sec.scale).toSpacedString()
                            )
                        )
                    })
                }
                // Both margin rows need a futures-style security and a non-empty margin value,
                // which is shown rounded to the security scale.
                secModel.sec.initialMarginScale2.takeIf { isFortsSec(secModel) && it.isNotEmpty() }
                    ?.let {
                        add(get<InstrumentRightParamItem> {
                            withParams(
                                InstrumentRightParamContentDto(
                                    getResString(R.string.tablet_instrument_param_initial_margin),
                                    it.roundVal(secModel.sec.scale).toSpacedString()
                                )
                            )
                        })
                    }
                secModel.sec.maintenanceMarginScale2.takeIf { isFortsSec(secModel) && it.isNotEmpty() }
                    ?.let {
                        add(get<InstrumentRightParamItem> {
                            withParams(
                                InstrumentRightParamContentDto(
                                    getResString(R.string.tablet_instrument_param_maintenance_margin),
                                    it.roundVal(secModel.sec.scale).toSpacedString()
                                )
                            )
                        })
                    }
                // Both guarantee rows appear for non-futures securities of type 0, 1 or 2. When
                // crForDefaultPos is null, the row is still added, with a null value. Otherwise
                // the value is rounded to CRITICAL_PERCENT_SCALE and suffixed with %.
                secModel.sec.type.takeIf {
                    !isFortsSec(secModel) && (it == 0 || it == 1 || it == 2)
                }?.let {
                    add(get<InstrumentRightParamItem> {
                        withParams(
                            InstrumentRightParamContentDto(
                                getResString(R.string.tablet_instrument_param_guarantee_maintenance),
                                secModel.secGr.crForDefaultPos?.roundVal(CRITICAL_PERCENT_SCALE)
                                    ?.let { "$it%" }
                            ))
                    })
                }
                // The price level is crForDefaultPos percent of the last price: 25 with a last
                // price of 200.0 gives 25 * 200.0 / 100 = 50.0, which is then rounded to the
                // security scale.
                secModel.sec.type.takeIf {
                    !isFortsSec(secModel) && (it == 0 || it == 1 || it == 2)
                }?.let {
                    add(get<InstrumentRightParamItem> {
                        withParams(
                            InstrumentRightParamContentDto(
                                getResString(R.string.tablet_instrument_param_price_guarantee_maintenance),
                                secModel.secGr.crForDefaultPos?.let {
                                    ((it * secModel.getLastPrice() / 100.0).roundVal(secModel.sec.scale))
                                }?.toSpacedString()
                            ))
                    })
                }
            }
        }

    /**
     * Returns true for types 3 and 4, and for type 5 only with subType 2 or 3, so type 5 with
     * subType 1 is false. A true result turns on the maturity and margin rows and the
     * futures-position section, and turns off accrued interest and the guarantee rows.
     */
    private fun isFortsSec(secModel: SecModel): Boolean {
        return (secModel.sec.type == 3 || secModel.sec.type == 4)
                ||
                (secModel.sec.type == 5 && (secModel.sec.subType == 2 || secModel.sec.subType == 3))

    }

    /**
     * Runs the lookup on the Calculate context and carries its result out through the captured
     * var; a null result means the step-price row is skipped.
     */
    private suspend fun getStepPrice(secModel: SecModel): Double? {
        var apply: Double? = null
        withContext(getServiceThread()) {
            apply = marketService.getStepPrice(secModel)
        }
        return apply
    }

    // Falls back to the smallest step the scale allows when the step is not positive
    private fun SecModel.getSafetyStepValue(): Double {
        // For example, step 125 at scale 2 gives 1.25, and a zero step at scale 3 gives 0.001.
        val step = sec.step / 10.0.pow(sec.scale.toDouble())
        return if (step <= 0.0) 10.0.pow(-sec.scale.toDouble()) else step
    }

    /**
     * Takes the generated unique name for the code and firm and prefers its client-codes alias,
     * falling back to the name when the alias is null or empty.
     */
    private fun getDisplayFormatUcodeName(ucode: String, firm: String): String {
        val name = tradeSettingsService.uniqueNameGenerator.getName(ucode, firm)
        val clientCodesName = tradeSettingsService.getClientCodesName(name)
        return if (clientCodesName.isNullOrEmpty()) name else clientCodesName
    }

    /**
     * A null secModel or an empty order list returns an empty list; otherwise the header comes
     * first, then one order row per entry in input order.
     */
    suspend fun getOrdersList(orderList: ArrayList<BaseOrder>, secModel: SecModel?): ArrayList<CommonInstrumentParamItem> {
        if (secModel == null) return arrayListOf()
        return ArrayList<CommonInstrumentParamItem>().apply {
            withContext(getServiceThread()) {
                orderList.takeIf { it.isNotEmpty() }?.apply {
                    add(
                        get<InstrumentRightParamOperationsHeaderItem> {
                            withParams(InstrumentRightParamOperationsHeaderContent(getResString(R.string.screen_order)))
                        }
                    )
                    orderList.forEach { item ->
                        val displayFormatUcodeName = getDisplayFormatUcodeName(item.clientCode, item.firmID)
                        // Each row carries the remaining balance as Int, the price rounded to the
                        // security scale and MARKET or LIMIT from isMarket. It also carries a fill
                        // text such as "3 из 10" for balance 3 of quantity 10, plus status and
                        // delete texts resolved from resource ids on the order.
                        get<InstrumentRightParamOrderItem> {
                            // The date column uses the formatted tillDate when that is non-null.
                            // With no tillDate but a tillTime, it uses a date string built from
                            // the current Date; with neither, it is null.
                            withParams(
                                InstrumentRightParamOrderContent(
                                    item.direction,
                                    item.balance.toInt(),
                                    secModel.sec.scale.let { item.price.round(it) }.toDouble(),
                                    item.isMarket,
                                    item.tillTime?.getDateTimeString(),
                                    item.tillDate?.getFilteredDateString()
                                            ?: (if (item.tillTime != null) Date().getDateStringWithMinusDays(false) else item.tillDate)?.getFilteredDateString(),
                                    if (item.isMarket) OrderType.MARKET else OrderType.LIMIT,
                                    "${item.balance} из ${item.quantity}",
                                    item.getStatusRes().let { getResString(it) },
                                    item.getStatusColor(),
                                    item.transID.toInt(),
                                    item.orderNum,
                                    item.getDeleteRes()?.let { getResString(it) },
                                    if (getResString(displayFormatUcodeName).isEmpty()) "" else displayFormatUcodeName
                                )
                            )
                        }.also { add(it) }
                    }
                }
            }
        // A list holding only its header counts as empty
        }.takeIf { it.size != 1 } ?: arrayListOf()
    }

    /**
     * Offering mode or a null secModel returns empty; isTablet only sets the flag passed to each
     * row as !isTablet.
     */
    suspend fun getNotifications(
        notifications: ArrayList<NotificationStartAnswer>,
        secModel: SecModel?,
        isOffering: Boolean,
        isTablet: Boolean
    ): ArrayList<CommonInstrumentParamItem> {
        if (isOffering || secModel == null) return arrayListOf()
        return ArrayList<CommonInstrumentParamItem>().apply {
            withContext(getServiceThread()) {
                // The condition is matched against the code of the last notification only, and
                // that one condition names, formats and sets units for every row. If none matches,
                // or the list is empty, nothing is added and the result is empty.
                configManagerService.notificationsConditions.firstOrNull { it.quikNotificationConditionCode == notifications.lastOrNull()?.quikNotificationConditionCode }?.also { quikNotificationConditionInfo ->
                    notifications.takeIf { it.isNotEmpty() }?.apply {
                        add(
                            get<InstrumentNotificationHeaderItem> {
                                withParams(InstrumentNotificationHeaderContent(getResString(R.string.tablet_instrument_notification_title), get()))
                            }
                        )
                    }?.forEachIndexed { index, item ->
                        get<InstrumentNotificationItem> {
                            withParams(
                                InstrumentNotificationContent(
                                    item, item.view, quikNotificationConditionInfo.quikNotificationConditionName,
                                    with(item) {
                                        // Row text is a localized date-string resource filled with
                                        // the 1-based position, the value formatted by
                                        // DecimalFormat and the unit short name. The unit's form
                                        // index is 0 when the value exceeds 1.00 and 1 otherwise,
                                        // so 1.5 picks 0 and 1.0 picks 1.
                                        utilsService.getLocalizedString(
                                            getString(
                                                ResStringDTO(
                                                    AndroidStringResources.NotificationDateString, index + 1, DecimalFormat(
                                                        when (quikNotificationConditionInfo.quikNotificationConditionCode) {
                                                            // Absolute price changes get one optional decimal
                                                            // per scale digit: scale 2 builds "0.##" and scale 4
                                                            // builds "0.####", so 12.5 prints as 12.5 without
                                                            // trailing zeros. Other conditions allow up to two
                                                            // decimals.
                                                            QNotificationCondition.QCond_PriceChangeAbs -> {
                                                                "0.${"".padStart(secModel.sec.scale, '#')}"
                                                            }
                                                            else -> {
                                                                "0.##"
                                                            }
                                                        }
                                                    ).format(this@with.value.toDouble()),
                                                    utilsService.getLocalizedShortName(quikNotificationConditionInfo.quikNotificationConditionUnits,
                                                        item.value.let { if (it.toDouble() > 1.00) 0 else 1 })
                                                )
                                            )
                                        )
                                    }, getDateString(Date().getDateStringWithMinusDays(false), item.endTime.toString().toIntOrNull() ?: 0),
                                    !isTablet, item.active
                                )
                            )
                            // Every notification row gets the NOTIFICATION_ITEM ordinal as its
                            // mask.
                            mask = InstrumentParamTabletRecyclerMask.NOTIFICATION_ITEM.ordinal
                        }.also { add(it) }
                    }
                }
            }
        }.takeIf { it.size != 1 } ?: arrayListOf()
    }

    private suspend fun getNotificationScale(secModel: SecModel, dbname: String): Int {
        var apply = 0
        withContext(getServiceThread()) {
            apply = marketService.getNotificationScale(secModel, dbname)
        }
        return apply
    }

    /**
     * Builds rows only for securities of type 0, 1 or 2 whose class is neither currency nor money;
     * a null classObject fails both == false checks and returns empty. Rows come from
     * genDispComDepoLimits, and a result holding only the header is dropped.
     */
    suspend fun getDepoLimits(depoLimits: ArrayList<DepoLimit>, globalSecModel: SecModel?): ArrayList<CommonInstrumentParamItem> {
        return ArrayList<CommonInstrumentParamItem>().apply {
            withContext(getServiceThread()) {
                globalSecModel?.takeIf {
                    (it.classObject?.isCurrency() == false && it.classObject?.isMoney() == false)
                            &&
                            (it.sec.type == 0 || it.sec.type == 1 || it.sec.type == 2)
                }?.let { secModel ->
                    tradeSettingsService.genDispComDepoLimits(depoLimits).takeIf { it.isNotEmpty() }?.apply {
                        add(
                            get<InstrumentRightParamDepoLimitsHeaderItem> {
                                withParams(InstrumentRightParamDepoLimitsHeaderContent(getResString(R.string.tablet_instrument_param_limits_header)))
                            }
                        )
                    }?.forEach { item ->
                        get<InstrumentRightParamDepoLimitItem> {
                            // Horizontal orientation shows the open limit from secModel, keyed by
                            // currCode, firmId and clientCode concatenated, under the open-limit
                            // header. Otherwise the row shows openBalance under the close-limit
                            // header.
                            val detectOrientation = detectOrientation()
                            val fl = if (detectOrientation.isHorizontalPlane) {
                                secModel.getOpenLimit(item.currCode + item.firmId + item.clientCode)
                            } else {
                                item.openBalance
                            }
                            val openOrCloseLimit = if (detectOrientation.isHorizontalPlane) {
                                utilsService.getLocalizedString(getString(ResStringDTO(AndroidStringResources.RStrings__tablet_instrument_param_limit_openlimit_header)))
                            } else {
                                utilsService.getLocalizedString(getString(ResStringDTO(AndroidStringResources.RStrings__tablet_instrument_param_limit_closelimit_header)))
                            }
                            // The title joins the limit header, the security description and the
                            // face unit in parentheses, for example "(USD)". The parentheses are
                            // left off when the face unit is "----" or "SUR", and a null volume or
                            // secCode becomes an empty string.
                            withParams(
                                InstrumentRightParamDepoLimitContent(
                                    item.item.volume ?: "",
                                    fl,
                                    item.item.secCode ?: "",
                                    secModel.let { openOrCloseLimit + it.sec.securityDescription } + (secModel.sec.faceUnit.takeIf { !(it == "----" || it == "SUR") }?.let { "($it)" } ?: ""),
                                    openOrCloseLimit,
                                    item.item
                                )
                            )
                        }.also { add(it) }
                    }
                }
            }
        }.takeIf { it.size != 1 } ?: arrayListOf()
    }

    /**
     * Only futures-style securities get rows, and only holdings with the same secCode and a
     * nonzero open position count. A null secModel, no matching holdings or a header-only result
     * gives an empty list.
     */
    suspend fun getFutHoldings(futHoldings: ArrayList<FutHolding>, secModel: SecModel?): ArrayList<CommonInstrumentParamItem> {
        return ArrayList<CommonInstrumentParamItem>().apply {
            withContext(getServiceThread()) {
                secModel?.takeIf { isFortsSec(it) }?.let { secModel ->
                    futHoldings.filter { it.secCode == secModel.sec.secCode && it.openFlPosition != 0 }.takeIf { it.isNotEmpty() }?.apply {
                        add(
                            get<InstrumentRightParamFutHoldingsHeaderItem> {
                                withParams(
                                    InstrumentRightParamFutHoldingsHeaderContent(
                                        getResString(R.string.tablet_instrument_param_flposition_header)
                                    )
                                )
                            }
                        )
                    }?.forEach { item ->
                        get<InstrumentRightParamFutHoldingsItem> {
                            // A null firmId becomes an empty string for both arguments of the name
                            // lookup.
                            val displayFormatUcodeName = getDisplayFormatUcodeName(item.firmId ?: "", item.firmId ?: "")
                            // A null secCode shows as an empty string and a null varMargine as
                            // 0.0.
                            withParams(
                                InstrumentRightParamFutHoldingsContent(
                                    item.item.secCode ?: "",
                                    item.openFlPosition.toDouble(),
                                    item.theorPrice,
                                    item.calcPrice,
                                    item.varMargine ?: 0.0,
                                    if (getResString(displayFormatUcodeName).isEmpty()) "" else displayFormatUcodeName,
                                    item.item
                                )
                            )
                        }.also { add(it) }
                    }
                }
            }
        }.takeIf { it.size != 1 } ?: arrayListOf()
    }

    /**
     * The header is always added, so this list is never empty. Each bookmark whose csCodes contain
     * csCode gets a mask from resolveMask by its index in the filtered list. The add button, with
     * mask -1 like the header, is omitted in offering mode.
     */
    suspend fun getBookmarks(csCode: String, isOffering: Boolean): ArrayList<CommonInstrumentParamItem> {
        return ArrayList<CommonInstrumentParamItem>().apply {
            withContext(getServiceThread()) {
                configManagerService.getBookmarks().filter { it.csCodes.contains(csCode) }.also { list ->
                    add(InstrumentHeaderItem(2).apply { mask = -1 })
                    list.forEachIndexed { index, item ->
                        add(InstrumentBookmarkItem(item.name).apply { mask = resolveMask(index, list) })
                    }
                    if (!isOffering) add(InstrumentAddButtonItem(2, UIExtension.getResString(R.string.tablet_instrument_add_bookmark)).apply {
                        mask = -1
                    })
                }
            }
        }
    }
}
