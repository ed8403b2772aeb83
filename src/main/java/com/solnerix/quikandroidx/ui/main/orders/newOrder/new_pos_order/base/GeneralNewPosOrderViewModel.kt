/*
 * View model shared by the new pos order screens; it holds the form state in baseStateLD and sends
 * orders and limit queries to the server. book subscribes to server and service flows. Limit
 * replies (BuySell) flow into setMax, instrument parameter changes recalculate the volume, and
 * transaction results pass through TranResultListener to onOrderSentLD. setArgs must run first,
 * because it picks the instrument (secModel), which most methods need and otherwise return early
 * without. send validates the form with isFormField and builds a NewPOSOrder at price or at rate
 * from the offering type. fromAnotherOrder pre-fills the form from the parameters of a previous
 * order.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.orders.NewPosOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.PosOrderKillerResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsQMarginParameter
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.messageentities.outmessages.orders.NewPOSOrder
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.AskCalcBuysell
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.utils.calcQty
import com.solnerix.quikandroidx.di.utils.calcVolume
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.BaseNewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewPosOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.NewOrderUtils
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.getPosOrderStepperValue
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.posOrderPriceAdjustment
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_pos_order.BaseNewPosOrderState
import com.solnerix.quikandroidx.utils.QuikUtils
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.UIHelper.callOnUIThread
import com.solnerix.quikandroidx.utils.ui.base.BusyState
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.getDate
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.isNull
import com.solnerix.qutils.isNullOrWholeSpaces
import com.solnerix.qutils.parseDouble
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlinx.coroutines.flow.onEach

/**
 * PRICE_VALUE, VOLUME_VALUE and RATE_VALUE carry the same numbers as the keys of steppers below.
 */
const val PRICE_QTY_ORDER = 0
const val PRICE_VALUE = 0
const val RATE_VALUE = 2
const val VOLUME_ORDER = 1
const val VOLUME_VALUE = 1

class GeneralNewPosOrderViewModel(
    private val marketService: IMarketService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val configManagerService: IConfigManagerService,
    private val orderService: IOrdersService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {
    /**
     * Only entries switched to true are checked by hasStepError. All entries start as false.
     */
    val steppers: MutableMap<Int, Boolean> =
        mutableMapOf<Int, Boolean>(0 to false, 2 to false, 1 to false)
    /**
     * Posted with intResult of each AnsQMarginParameter reply received after book.
     */
    val limitKindLD = MutableLiveData<Int>()

    val baseStateLD = MutableLiveData<BaseNewPosOrderState>()
    val setErrorLD = SingleLiveEvent<String>()
    val onOrderSentLD = SingleLiveEvent<TranResult?>()
    val showStepErrorLD = SingleLiveEvent<Unit>()
    val showPosOrderDateLD = SingleLiveEvent<Unit>()
    val showRateErrorLD = SingleLiveEvent<String>()
    val changeViewPagerLD = MutableLiveData<Unit>()

    /**
     * Keyed by tab title. fromAnotherOrder checks here whether a volume tab is registered.
     */
    var tabs: MutableMap<String, Int> = LinkedHashMap()
    var isReplaceOrder = false
    var isShowToolBar = true
    var goBackToIdx = -1
    var tabState: String = ""
    var isResetState = false
    var fromInstrument = false
    var tabIndexState = 0
    var csCode: String? = ""
    var secModel: SecModel? = null
    var lastBuySell = BuySell()
    var backTo: Int = -1

    var mainOrderParams: BaseNewOrderParams? = null
    /**
     * Expiry date for the order. It is ignored while the no-expiry switch is on (see
     * getPosOrderDate).
     */
    var orderDate: Date = Calendar.getInstance().time
    private var tranResultListener = TranResultListener()
    private var timer = Timer()


    /**
     * Skips the limit query when the typed price parses to 0.0 and no offering price exists, since
     * no price is available to query with.
     */
    fun askBuySell() {
        val price = baseStateLD.value?.price?.parseDouble()
        if (price == 0.0 && getOfferingPrice() == null) return
        orderBuySell()
    }

    /**
     * Resets the coupon-rate labels and the maximum quantity before subscribing. createServerError
     * has no effect here unless a transaction is already awaited. The limit query runs last, so
     * its BuySell reply meets a live subscription.
     */
    override fun book() {
        super.book()
        showCouponRate()
        setMax(BuySell())
        createServerError()
        serviceFlow.onBehaviour(CurDataInfo::class)?.onEach {
            paramChangeListener(it)
        }?.collect(scope)
        serverFlow.onBehaviour(TranResult::class)?.onEach {
            it.newState?.let { tranResultListener.onEvent(it) }
        }?.collect(scope)
        serverFlow.onBehaviour(NewPosOrderResult::class)?.onEach {
            it.newState?.let { if (it.resultCode != 0) createServerError() }
        }?.collect(scope)
        serverFlow.onBehaviour(PosOrderKillerResult::class)?.onEach {
            it.newState?.let { if (it.resultCode != 0) createServerError() }
        }?.collect(scope)
        serverFlow.onBehaviour(BuySell::class)?.onEach {
            it.newState?.let { buySellListener(it) }
        }?.collect(scope)
        serverFlow.onBehaviour(AnsQMarginParameter::class)?.onEach {
            it.newState?.let { limitKindLD.postValue(it.intResult) }
        }?.collect(scope)
        this.askBuySell()
    }

    /**
     * Accepts a limit reply only when its class code, security code and client code all match the
     * current instrument and client. Replies for anything else are dropped.
     */
    fun buySellListener(newState: BuySell) {
        val secModel = this.secModel ?: return
        val classCode = secModel.classModel.tradeClass.ccode
        val secCode = secModel.sec.scode
        val client = baseStateLD.value?.clientCode
        if ((client != null) && (newState.cn == classCode) && (newState.sn == secCode) && (newState.uc == client)) {
            setMax(newState)
        }
    }

    /**
     * Resolves a pending transaction with a local failure result. When nothing is awaited,
     * TranResultListener.onEvent ignores it.
     */
    fun createServerError() {
        tranResultListener.onEvent(TranResult().apply {
            status = 4
            text = getResString(R.string.server_error)
        })
    }

    /**
     * Returns 0 while the no-expiry switch is on; otherwise returns orderDate converted by
     * getQuikDate.
     */
    fun getPosOrderDate(): Int =
        if (baseStateLD.value?.isSwDoCancel == true) 0 else orderDate.getQuikDate()

    /**
     * Replaces the whole form state and the tab map, and moves the date back to now. setArgs calls
     * it when the instrument changes.
     */
    fun resetSavedState() {
        isResetState = true
        tabState = ""
        tabs = LinkedHashMap()
        baseStateLD.value = BaseNewPosOrderState()
        orderDate = Calendar.getInstance().time
    }

    /**
     * Reoffer flag sent with the order: "Y" only when isRate is true.
     */
    fun getReofferValue() = if (baseStateLD.value?.isRate == true) "Y" else "N"

    /**
     * Returns the rate only when isRate is explicitly false. It returns an empty string when
     * isRate is true and null when no state exists.
     */
    fun getRateString() = if (baseStateLD.value?.isRate == false) baseStateLD.value?.rateValue else ""

    /**
     * Tabs are matched by their localized title. An at-rate order with no offering price is always
     * treated as a volume order.
     */
    fun isVolumeOrder(): Boolean {
        val result = getResString(R.string.posorder_new_volume_tab)
        return tabState == result ||
                ((getNewPosOrderType() == NewPosOrderType.AtRate) && (getOfferingPrice() == null))
    }

    /**
     * Offering type 2 maps to AtRate; 1, null and any other value map to AtPrice.
     */
    fun getNewPosOrderType() = when (portfolioAndBookmarkService.getOfferingType(secModel?.cSCode)) {
        1 -> NewPosOrderType.AtPrice
        2 -> NewPosOrderType.AtRate
        else -> NewPosOrderType.AtPrice
    }


    /**
     * Заяка по цене
     * После проверок - отправляет заявку на сервер
     */
    fun sendAtPricePosOrder() {
        val secModel = this.secModel ?: return
        val state = baseStateLD.value ?: return
        // Volume orders send "V" with cashvalue and no price or quantity. Other orders send "Q"
        // with price and quantity and no cashvalue.
        val order = NewPOSOrder().apply {
            account = state.trdAcc
            secboard = secModel.classModel.tradeClass.ccode
            seccode = secModel.sec.scode
            price = if (!isVolumeOrder()) state.price.parseDouble() else null
            qtyvalue = if (isVolumeOrder()) "V" else "Q"
            quantity = if (!isVolumeOrder()) state.qty?.toLongOrNull() else null
            cashvalue = if (isVolumeOrder()) state.volume.parseDouble() else null
            expirydate = getPosOrderDate()
            client = state.clientCode
            couponrate = null
            reoffer = getReofferValue()
        }
        // Arms the busy state and timeout before sending, because onEvent drops any result that
        // arrives while no wait is active.
        tranResultListener.waitForResult()
        sendOff(order)
    }

    /**
     * Заяка по ставке
     * После проверок - отправляет заявку на сервер
     */
    fun sendAtRatePosOrder() {
        val secModel = this.secModel ?: return
        val state = baseStateLD.value ?: return
        val order = NewPOSOrder().apply {
            account = state.trdAcc
            secboard = secModel.classModel.tradeClass.ccode
            seccode = secModel.sec.scode
            price = if (!isVolumeOrder()) state.price.parseDouble() else null
            qtyvalue = if (isVolumeOrder()) "V" else "Q"
            quantity = if (!isVolumeOrder()) state.qty?.toLongOrNull() else null
            cashvalue = if (isVolumeOrder()) state.volume.parseDouble() else null
            expirydate = getPosOrderDate()
            client = state.clientCode
            // The only difference from the at-price order: the coupon rate is parsed from
            // getRateString, with null replaced by an empty string.
            couponrate = (getRateString() ?: "").parseDouble()
            reoffer = getReofferValue()
        }
        tranResultListener.waitForResult()
        sendOff(order)
    }

    /**
     * Если есть расхождения с шагом - корректирует значение и показывает ошибку
     */
    fun hasStepError(): Boolean {
        var hasError = false
        steppers.forEach {
            if (it.value && !NewOrderUtils.checkPriceForStep(secModel, it.key.getPosOrderStepperValue(baseStateLD.value))) {
                hasError = true
                baseStateLD.value = it.key.posOrderPriceAdjustment(secModel, baseStateLD.value)
                showStepErrorLD.value = Unit
            }
        }
        return hasError
    }

    /**
     * если выбран ордер по сумме и поле сумма пустое - возвращает true
     */
    fun hasVolumeError(): Boolean {
        // Only an empty string counts as missing. Whitespace or a null volume does not trigger the
        // error.
        return isVolumeOrder() && baseStateLD.value?.volume?.isEmpty() == true
    }

    /**
     * Stops at the first missing field and posts its message to setErrorLD. The client code may be
     * blank only when the trade class has isFutures equal to 1.
     */
    fun isFormField(): Boolean {
        val bs = baseStateLD.value ?: return false
        if (bs.clientCode.isNullOrWholeSpaces() && secModel?.classModel?.tradeClass?.isFutures != 1) {
            setErrorLD.postValue(getResString(R.string.new_order_ucode_is_empty))
            return false
        }

        if (bs.trdAcc.isNullOrWholeSpaces()) {
            setErrorLD.postValue(getResString(R.string.new_order_account_is_empty))
            return false
        }

        if (getNewPosOrderType() != NewPosOrderType.AtPrice && getNewPosOrderType() != NewPosOrderType.AtRate) {
            if (baseStateLD.value?.price.isNullOrWholeSpaces()) {
                val priceTitle = getResString(R.string.fragment_new_order_price_buy)
                setErrorLD.postValue("${getResString(R.string.new_order_no_value_field)} $priceTitle")
                return false
            }
        }

        return true
    }

    /**
     * Requests the buy and sell limits for the current instrument and client. The price is the
     * offering price for volume or at-rate orders when one exists, otherwise the typed price, with
     * 0.0 as the fallback. onlyOwn is set when margin trading is disabled. The reply arrives as
     * BuySell.
     */
    fun orderBuySell() {
        val secModel = this.secModel ?: return
        val client = baseStateLD.value?.clientCode ?: return
        val codeClass = secModel.classModel.tradeClass.firmID
        val tempNewPosOrderType = getNewPosOrderType()
        val codeLimit = secModel.classModel.tradeClass.ccode
        val codeSec = secModel.sec.scode
        val limit = !configManagerService.marginTradingEnable
        val price = if ((isVolumeOrder() || (tempNewPosOrderType == NewPosOrderType.AtRate)) && (getOfferingPrice() != null))
            getOfferingPrice()?.parseDouble() ?: 0.00
        else baseStateLD.value?.price?.parseDouble() ?: 0.0
        sendOff(
            AskCalcBuysell(
                firm = codeClass, classcode = codeLimit,
                seccode = codeSec, clientcode = client, price = price, isMarket = 0, onlyOwn = limit
            )
        )
    }

    /**
     * Sends nothing when validation fails. The order kind follows getNewPosOrderType.
     */
    fun send() {
        if (!isFormField()) return

        when (getNewPosOrderType()) {
            NewPosOrderType.AtPrice -> sendAtPricePosOrder()
            NewPosOrderType.AtRate -> sendAtRatePosOrder()
            else -> {}
        }
    }

    /**
     * Computes the lot count with the offering price when one exists, otherwise the typed price,
     * and stores it with no decimals in qtyLot.
     */
    fun calcQty() {
        val sm = secModel ?: return
        val price =
            if (getOfferingPrice() != null) getOfferingPrice()?.parseDouble() ?: 0.0 else baseStateLD.value?.price?.parseDouble() ?: 0.0
        val lottesize = sm.sec.lot
        val volume = baseStateLD.value?.volume?.parseDouble() ?: 0.0 / lottesize
        baseStateLD.value?.qtyLot = sm.calcQty(price, volume).format(0)
        baseStateLD.value?.let { notify(it) }
    }

    /**
     * Only a change of the accrued interest ("accruedint") for the current instrument triggers a
     * volume recalculation.
     */
    fun paramChangeListener(newValue: CurDataInfo) {
        if (newValue.csCode != secModel?.cSCode) return
        val field = newValue.param.quikName
        when (field) {
            "accruedint" -> calcVolume()
        }
    }

    /**
     * Uses postValue, so it can be called from background threads. It re-posts the same mutated
     * object, so observers read the updated fields.
     */
    fun notify(state: BaseNewPosOrderState) {
        baseStateLD.postValue(state)
    }

    /**
     * amount = qty × lot size; for example, qty 3 with lot 10 gives 30. At-rate orders price with
     * the offering price, or 0.0 when there is none. The absolute volume is formatted with 2
     * decimals for security type 2 and with the security scale otherwise.
     */
    fun calcVolume() {
        val sm = secModel ?: return
        val price = if (getNewPosOrderType() == NewPosOrderType.AtRate) {
            getOfferingPrice()?.parseDouble() ?: 0.0
        } else {
            baseStateLD.value?.price?.parseDouble() ?: 0.0
        }
        val qty: Double = baseStateLD.value?.qty?.parseDouble() ?: 0.0
        val secLots = sm.sec.lot
        val amount = qty * secLots
        val scale = if (sm.sec.type != 2) sm.sec.scale else 2
        baseStateLD.value?.sum = abs(sm.calcVolume(price, amount, null)).format(scale)
        baseStateLD.value?.let { notify(it) }
    }

    /**
     * Keeps the reply in lastBuySell and writes the scaled buyEx into both maxQty and maxLotTitle.
     * An empty BuySell from book clears them to its defaults.
     */
    fun setMax(buySell: BuySell) {
        lastBuySell = buySell
        val max = buySell.buyEx.applyScale(buySell.qtyScale).format(buySell.qtyScale)
        baseStateLD.value?.maxQty = max
        baseStateLD.value?.maxLotTitle = max
        baseStateLD.value?.let { notify(it) }
    }

    /**
     * Returns null when the service has no offering price. The scale falls back to 2 when no
     * instrument is set.
     */
    fun getOfferingPrice(): String? {
        val scale = secModel?.sec?.scale ?: 2
        return portfolioAndBookmarkService.getOfferingPrice(secModel?.cSCode)?.applyScale(scale)?.format(scale)
    }

    fun isMarginTradingEnabled() = configManagerService.marginTradingEnable

    fun getPosDescription(): String? = portfolioAndBookmarkService.getPosDescription(secModel?.cSCode)

    /**
     * Maps the previous order's parameters onto the form. qtyValue 0 selects the quantity tab;
     * otherwise the volume tab is selected if it is registered, else the price tab.
     */
    fun fromAnotherOrder() {
        val tempOrderParams = getOrderParams() ?: return
        tabState = if (tempOrderParams.qtyValue == 0) {
            getResString(R.string.posorder_new_quantity_tab)
        } else {
            if (tabs[getResString(R.string.posorder_new_volume_tab)] != null) {
                getResString(R.string.posorder_new_volume_tab)
            } else {
                getResString(R.string.posorder_new_price_tab)
            }
        }
        tempOrderParams.price?.let {
            val symb = DecimalFormatSymbols.getInstance().decimalSeparator
            // Both ',' and '.' become the locale separator and spaces are removed; for example, "1
            // 234.5" becomes "1234,5" in a comma locale. The state keeps the unmodified string.
            val parsedPrice = it.replace(',', symb).replace('.', symb).replace(" ", "")
            tempOrderParams.price = parsedPrice
            baseStateLD.value?.price = it
        }
        tempOrderParams.qty?.let {
            // Spaces and minus signs are stripped, so "-1 000" becomes "1000".
            baseStateLD.value?.qty = it
                .replace(" ", "")
                .replace("-", "")
        }

        tempOrderParams.couponRate?.let {
            baseStateLD.value?.rateValue = QuikUtils.formatCouponRate(it)
        }

        tempOrderParams.volume?.let {
            val volume = it.toDouble().applyScale(2)
            baseStateLD.value?.volume = volume.format(2)
        }

        val quikTodayDate = Calendar.getInstance().time.getQuikDate()
        // Expiry 0 turns the no-expiry switch on. An expiry already in the past is moved up to
        // today before becoming orderDate.
        if (tempOrderParams.expiry == 0) {
            baseStateLD.value?.isSwDoCancel = true
        } else {
            if (quikTodayDate > tempOrderParams.expiry) {
                tempOrderParams.expiry = quikTodayDate
            }
            orderDate = tempOrderParams.expiry.getDate()
            showPosOrderDateLD.value = Unit
        }

        // Here the previous order's reoffer flag counts as a rate order only when it equals "1".
        baseStateLD.value?.isRate = tempOrderParams.reoffer == "1"

        orderBuySell()
        baseStateLD.value?.let {
            notify(it)
        }
        // Cleared, so the same parameters are applied only once.
        mainOrderParams = null
    }

    fun getAccs(): Collection<String> = portfolioAndBookmarkService.getTrdBySec(secModel) ?: HashSet()

    /**
     * Keeps the order of the original client codes, dropping those the firm of the current
     * instrument does not list.
     */
    fun getCcodes(): List<String> =
        portfolioAndBookmarkService.getOriginalClientCodes()
            .filter { portfolioAndBookmarkService.getClientCodesByFirm(secModel).contains(it) }

    fun getClientCodesByFirm() = portfolioAndBookmarkService.getClientCodesByFirm(secModel)

    fun getDefaultClientCode(): String = configManagerService.clientCode

    fun getMaxCouponRate(): String? {
        val sm = secModel ?: return null
        return QuikUtils.formatCouponRate(portfolioAndBookmarkService.getMaxCouponRate(sm.cSCode))
    }

    fun getMinCouponRate(): String? {
        val sm = secModel ?: return null
        return QuikUtils.formatCouponRate(portfolioAndBookmarkService.getMinCouponRate(sm.cSCode))
    }

    fun getUpperBoundCouponRate(): String? {
        val sm = secModel ?: return null
        return QuikUtils.formatCouponRate(portfolioAndBookmarkService.getUpperBoundCouponRate(sm.cSCode))
    }

    /**
     * Shows "-" for each bound the service or instrument cannot provide.
     */
    fun showCouponRate() {
        baseStateLD.value?.minRate = getMinCouponRate() ?: "-"
        baseStateLD.value?.upperboundRate = getUpperBoundCouponRate() ?: "-"
        baseStateLD.value?.maxRate = getMaxCouponRate() ?: "-"
        baseStateLD.value?.let {
            notify(it)
        }
    }

    /**
     * Runs only when a rate is entered and both the minimum and maximum bounds are known. The
     * checks run in order: minimum, upper bound, maximum. A later match overwrites the message, so
     * a rate above both the upper bound and the maximum reports the maximum.
     */
    fun showRateError() {
        if (baseStateLD.value?.rateValue != "" && getMinCouponRate() != null && getMinCouponRate() != "" && getMaxCouponRate() != null && getMaxCouponRate() != "") {
            var errorMessage = ""
            if ((baseStateLD.value?.rateValue?.parseDouble() ?: "".parseDouble()) < (baseStateLD.value?.minRate?.parseDouble() ?: "".parseDouble()))
                errorMessage =
                    "${getResString(R.string.rate_error_start)} ${getResString(R.string.rate_error_middle_min)} ${getResString(R.string.rate_error_end)} ${baseStateLD.value?.minRate}"
            if (getUpperBoundCouponRate() != null && getUpperBoundCouponRate() != "-") {
                if (baseStateLD.value?.upperboundRate != null) {
                    if ((baseStateLD.value?.rateValue?.parseDouble() ?: "".parseDouble()) > (baseStateLD.value?.upperboundRate?.parseDouble() ?: "".parseDouble()))
                        errorMessage =
                            "${getResString(R.string.rate_error_start)} ${getResString(R.string.rate_error_middle_sum)} ${getResString(R.string.rate_error_end)} ${baseStateLD.value?.upperboundRate}"
                }
            }
            if ((baseStateLD.value?.rateValue?.parseDouble() ?: "".parseDouble()) > (baseStateLD.value?.maxRate?.parseDouble() ?: "".parseDouble()))
                errorMessage =
                    "${getResString(R.string.rate_error_start)} ${getResString(R.string.rate_error_middle_max)} ${getResString(R.string.rate_error_end)} ${baseStateLD.value?.maxRate}"
            if (errorMessage.isNotEmpty()) {
                showRateErrorLD.value = "$errorMessage"
            }

        }
    }

    /**
     * Debounces the rate check: each call cancels the pending timer, so the check runs 1 s after
     * the last call. The task hops to the UI thread before touching LiveData and then cancels the
     * timer, so the 5 s repeat does not recur.
     */
    fun shouldTimer() {
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                //здесь событие по истечению таймера
                callOnUIThread {
                    showRateError()
                    timer.cancel()
                }
            }
        }, 1000, 5000)
    }

    /**
     * Each key overrides its field only when present. mainOrderParams is reloaded from
     * orderService on every call. The form is reset only when CS_CODE differs from the current
     * code, so reopening the same instrument keeps entered values. BUY_OR_SELL is applied after
     * the reset, so it lands on the fresh state.
     */
    fun setArgs(args: Bundle) {
        if (args.containsKey("IS_SHOW_TOOLBAR")) {
            isShowToolBar = args.getBoolean("IS_SHOW_TOOLBAR")
        }
        if (args.containsKey("MOVE_FROM")) {
            backTo = args.getInt("MOVE_FROM", -1)
        }
        if (args.containsKey("FROM_INSTRUMENT")) {
            fromInstrument = args.getBoolean("FROM_INSTRUMENT")
        }
        if (args.containsKey("IS_REPLACE_ORDER")) {
            isReplaceOrder = args.getBoolean("IS_REPLACE_ORDER")
        }
        mainOrderParams = orderService.lastNewOrdersPosParam

        if (args.containsKey("CS_CODE") && (csCode != args.getString("CS_CODE"))) {
            resetSavedState()
            csCode = args.getString("CS_CODE")
            if (args.containsKey("BUY_OR_SELL")) {
                baseStateLD.value?.buyOrSell = args.getInt("BUY_OR_SELL")
            }
            if (args.containsKey("TAB_INDEX_STATE")) {
                tabIndexState = args.getInt("TAB_INDEX_STATE")
            }
        }
        if (csCode != null) {
            secModel = marketService.getSecModelForCSCode(csCode!!)
        }

    }

    fun getOrderParams(): NewPosOrderParams? = mainOrderParams?.takeUnless { it.isNull }?.let { it as NewPosOrderParams }

    /**
     * Stops the transaction timeout so it cannot post after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        tranResultListener.cancel()
    }

    /**
     * Tracks one awaited transaction at a time. isActive is true between waitForResult and the
     * first of a result, a timeout or cancel. Its methods are synchronized because results come
     * from flow collection and timeouts come from a Timer thread.
     */
    inner class TranResultListener {
        private var timer = Timer()
        private var isActive = false

        @Synchronized
        fun onEvent(newState: TranResult) {
            // Results outside a wait are ignored. This makes createServerError and late replies
            // harmless.
            if (!isActive) return
            timer.cancel()
            eventFlow.fire(BusyState::class, BusyState(false))
            onOrderSentLD.postValue(newState)
            isActive = false
        }

        @Synchronized
        fun waitForResult() {
            // The busy state set here is cleared by onEvent or by the timeout.
            eventFlow.fire(BusyState::class, BusyState(true))
            timer.cancel()
            val t = Timer()
            timer = t
            // After authService.idleTimeout ms without a result, it clears the busy state and
            // posts null. The isActive check under the same lock ensures a result and a timeout
            // never both post.
            t.schedule(object : TimerTask() {
                override fun run() = synchronized(this@TranResultListener) {
                    t.cancel()
                    if (!isActive) return@synchronized
                    isActive = false
                    eventFlow.fire(BusyState::class, BusyState(false))
                    onOrderSentLD.postValue(null)
                }

            }, authService.idleTimeout)
            isActive = true
        }

        /**
         * Not synchronized, unlike the other two methods.
         */
        fun cancel() {
            timer.cancel()
            isActive = false
        }

    }

}
