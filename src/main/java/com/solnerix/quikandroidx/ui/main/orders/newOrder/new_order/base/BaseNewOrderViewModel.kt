/*
 * Drives a new-order form for one security. It resolves the security from launch arguments,
 * subscribes to market parameters and server answers, and keeps one shared BaseNewOrderState in
 * baseStateLD that the UI observes. Market updates flow into showPrices and calcVolume, which emit
 * on a debounced flow that asks for commission. BuySell answers set the maximum quantity, and
 * margin-parameter answers pick the depo limit with the largest balance. send validates the form,
 * then builds a plain order, a linked stop order or a take-profit stop order from tabIndexState,
 * while TranResultListener keeps the UI busy until a result or a 5000 ms timeout. setArgs must run
 * before book, because book returns early when there is no secModel.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.investor.CalcCommissionResult
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.orders.NewOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.NewStopOrderResult
import com.solnerix.kmmcore.messageentities.inmessages.orders.TranResult
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsQMarginParameter
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.messageentities.outmessages.investor.AskCalcCommission
import com.solnerix.kmmcore.messageentities.outmessages.orders.NewOrder
import com.solnerix.kmmcore.messageentities.outmessages.orders.NewStopOrder
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.AskCalcBuysell
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.AskQMarginParameter
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.addParams
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.kmmcore.utils.publishFlow
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.utils.calcVolume
import com.solnerix.quikandroidx.di.utils.getCurrencyValue
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.BaseNewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.entities.NewOrderParams
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.BaseNewOrderState
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.NewOrderUtils
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.getOrderStepperValue
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.getSafetyStepValue
import com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.orderPriceAdjustment
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import com.solnerix.quikandroidx.utils.ui.UIHelper
import com.solnerix.quikandroidx.utils.ui.base.BusyState
import com.solnerix.qutils.applyScale
import com.solnerix.qutils.format
import com.solnerix.qutils.getDate
import com.solnerix.qutils.getQuikDate
import com.solnerix.qutils.getSymbol
import com.solnerix.qutils.getValueOrEmpty
import com.solnerix.qutils.isNotNull
import com.solnerix.qutils.isNull
import com.solnerix.qutils.isNullOrWholeSpaces
import com.solnerix.qutils.makeValid
import com.solnerix.qutils.parseDouble
import com.solnerix.qutils.put
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class BaseNewOrderViewModel(
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val marketService: IMarketService,
    private val configManagerService: IConfigManagerService,
    private val marketStreamService: IMarketStreamService,
    private val storageService: IStorageService,
    private val orderService: IOrdersService,
    cs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
    authService: IAuthService
) : QBaseViewModelWith2FA(cs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * The single form state. Most methods change fields on the current value in place and then
     * republish the same instance through notify. Until resetSavedState assigns a value, every
     * safe-call write here does nothing.
     */
    val baseStateLD = MutableLiveData<BaseNewOrderState>()

    /**
     * Resolved in setArgs from csCode. While it is null, book, calcVolume, askCommission and the
     * send methods return without doing anything.
     */
    var secModel: SecModel? = null

    /**
     * Set by fromAnotherOrder when copied order parameters exist, and never cleared in this class.
     */
    var isFromAnother = false

    /**
     * Set by checkStepError whenever an entered price had to be snapped to the security's price
     * step.
     */
    var isPriceAdjusted: Boolean = false

    val onOrderSentLD = SingleLiveEvent<TranResult?>()

    val setErrorLD = SingleLiveEvent<String>()

    val showStepErrorLD = SingleLiveEvent<Unit>()

    val showStopOrderDateLD = SingleLiveEvent<Unit>()

    private var fromInstrument = false

    val currentLimitLD = SingleLiveEvent<DepoLimit>()

    /**
     * Loaded from orderService.lastNewOrdersParam on every setArgs call and cleared in unBook. The
     * getter below casts with as, which throws if the stored object is any subtype other than
     * NewOrderParams.
     */
    private var mainOrderParams: BaseNewOrderParams? = null
    val orderParams: NewOrderParams? get() = if (mainOrderParams.isNull) null else mainOrderParams as NewOrderParams

    var isSumBusy: Boolean = false


    /**
     * Keys 1 to 6 mark which stepper fields are active. initPageData switches them on for the
     * current tab, and checkStepError validates only the entries set to true.
     */
    var steppers: MutableMap<Int, Boolean> = mutableMapOf(
        Pair(1, false),
        Pair(2, false),
        Pair(3, false),
        Pair(4, false),
        Pair(5, false),
        Pair(6, false)
    )

    /**
     * Selects the order form. Tab 0 is always a market order. Tab 2 is always a take-profit order.
     * Tab 1 is a plain or linked stop order, unless the class has enableLimit 0, in which case tab
     * 1 is the conditional tab.
     */
    var tabIndexState: Int = 1

    /**
     * Starts empty, so the first CS_CODE argument always differs from it and triggers a reset of
     * the saved state.
     */
    var csCode: String? = ""

    var backTo: Int = -1

    /**
     * Expiry date for take-profit orders. getStopOrderDate sends it unless swDoCancel is set.
     */
    var orderDate: Date = Calendar.getInstance().time


    /**
     * Keeps the last BuySell answer so that maxQty can be rebuilt from it, for example in book
     * before any fresh answer arrives.
     */
    private var lastBuySell: BuySell = BuySell()
    private var isResetState = false
    /**
     * getMaxQtyForIdea sets qtyLimitSize to the number of requests it sends. Each margin answer
     * appends one limit here, and the result is published once the count matches.
     */
    private var qtyLimits = ArrayList<DepoLimit>()
    private var qtyLimitSize = 0

    /**
     * Gates the transaction outcome so that only one of two events reaches onOrderSentLD: the
     * server result or the timeout. Both methods are synchronized because the timer thread and the
     * flow coroutine can call onEvent at the same time.
     */
    inner class TranResultListener {
        var isActive = false
        var timer: Timer = Timer()

        @Synchronized
        fun waitForResult() {
            // Busy state is cleared by onEvent, either on the server result or after the 5000 ms
            // timeout.
            eventFlow.fire(BusyState::class, BusyState(true))
            // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer replaces it
            // before each wait.
            timer.cancel()
            timer = Timer()
            // Reports a server error if no transaction result arrives in time
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Goes through onEvent, so the timeout is ignored if a real result already
                    // cleared isActive.
                    createServerError()
                }
            }, 5000)
            isActive = true
        }

        @Synchronized
        fun onEvent(newState: TranResult) {
            // Drops results that arrive when no send is pending, and drops whichever of result or
            // timeout comes second.
            if (!isActive) return
            timer.cancel()
            eventFlow.fire(BusyState::class, BusyState(false))
            onOrderSentLD.postValue(newState)
            isActive = false
        }

    }

    private var tranResultListener = TranResultListener()

    var isShowToolBar: Boolean = true
    /**
     * Applies the launch bundle. A changed CS_CODE resets the form first, and BUY_OR_SELL and
     * TAB_INDEX_STATE are applied only after that reset, so the reset does not erase them. For
     * example, with csCode "" and CS_CODE "X", resetSavedState runs, csCode becomes "X", and
     * secModel is then looked up for "X".
     */
    fun setArgs(args: Bundle) {
        if (args.containsKey("IS_SHOW_TOOLBAR"))
            isShowToolBar = args.getBoolean("IS_SHOW_TOOLBAR")
        if (args.containsKey("MOVE_FROM"))
            backTo = args.getInt("MOVE_FROM", -1)
        if (args.containsKey("FROM_INSTRUMENT")) {
            fromInstrument = args.getBoolean("FROM_INSTRUMENT")
            if (fromInstrument) {
                // Side 1 is buy; isSell treats only 2 as sell.
                baseStateLD.value?.resetState()
                baseStateLD.value?.buyOrSell = 1
                tabIndexState = 1
                // Writes the flag back as false so that a later call with the same bundle skips
                // this reset.
                args.put("FROM_INSTRUMENT", false)
            }
        }
        if (args.containsKey("IS_REPLACE_ORDER")) {
            isReplaceOrder = args.getBoolean("IS_REPLACE_ORDER")
        }
        mainOrderParams = orderService.lastNewOrdersParam
        if (args.containsKey("CS_CODE") && csCode != args.getString("CS_CODE")) {
            resetSavedState()
            csCode = args.getString("CS_CODE")
            if (args.containsKey("BUY_OR_SELL"))
                baseStateLD.value?.buyOrSell = args.getInt("BUY_OR_SELL")
            if (args.containsKey("TAB_INDEX_STATE"))
                tabIndexState = args.getInt("TAB_INDEX_STATE")
        }
        csCode?.let {
            secModel = marketService.getSecModelForCSCode(it)
            // Classes with enableLimit 0 get only the market tab.
            if (secModel?.classModel?.tradeClass?.enableLimit == 0) {
                tabIndexState = 0
            }
        }
    }

    val coroutineThread: CoroutineContext
        get() = ccs.getContext(CoroutineContextType.Calculate)

    /**
     * Starts the stream for last, bid, offer, stepprice and accruedint, shows prices and the
     * cached maximum, then subscribes to every answer type. Finally it requests BuySell and
     * applies any copied order. Without a secModel it returns before subscribing.
     */
    override fun book() {
        super.book()
        val start = CurDataStart()
        val secModel = secModel ?: return
        start.securs.add(CurDataStartSec(secModel.classModel.tradeClass.ccode, secModel.sec.scode))
        start.addParams("last", "bid", "offer", "stepprice", "accruedint")
        marketStreamService.book(start)
        showPrices()
        setMax(lastBuySell)

        serviceFlow.onBehaviour(CurDataInfo::class)
            ?.onEach { paramChangeListener(it) }
            ?.flowOn(coroutineThread)
            ?.collect(scope)
        // Every TranResult is handed to the listener, which ignores it unless a send is waiting.
        serverFlow.onBehaviour(TranResult::class)
            ?.onEach { it.newState?.let { state -> tranResultListener.onEvent(state) } }
            ?.flowOn(coroutineThread)
            ?.collect(scope)
        // A non-zero resultCode is reported as a server error, which also ends the busy state.
        serverFlow.onBehaviour(NewOrderResult::class)
            ?.onEach {
                it.newState?.let { state ->
                    if (state.resultCode != 0) createServerError()
                }
            }
            ?.flowOn(coroutineThread)
            ?.collect(scope)
        serverFlow.onBehaviour(NewStopOrderResult::class)
            ?.onEach {
                it.newState?.let { state ->
                    if (state.resultCode != 0) createServerError()
                }
            }
            ?.flowOn(coroutineThread)
            ?.collect(scope)
        // BuySell answers for other instruments or clients, and position rows, are dropped, so
        // maxQty always matches the current form selection.
        serverFlow.onBehaviour(BuySell::class)
            ?.let { BookFilterFlow(it, this) }
            ?.onEach {
                it.newState?.let { state -> onBuySell(state) }
            }
            ?.flowOn(coroutineThread)
            ?.collect(scope)
        // Answers to getMaxQtyForIdea requests. For each answer it takes the depo limit matching
        // firm, security, client code and the returned limit kind (intResult) with the largest
        // cBal, and appends that limit.
        serverFlow.onPublish(AnsQMarginParameter::class)
            ?.onEach {
                it.newState?.let { newState ->
                    val filter = { item: Any? ->
                        (item as? DepoLimit)?.let { limit ->
                            limit.firmID == newState.firmid
                                    && limit.scode == newState.scode
                                    && limit.ucode == newState.clientCode
                                    && limit.limitKind == newState.intResult
                        } ?: false
                    }
                    storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT)?.items?.filter { item -> filter(item) }
                        ?.maxByOrNull { limit -> limit.cBal }
                        ?.let { limit ->
                            qtyLimits.add(limit)
                            // Publishes only after every requested client has answered. For
                            // example, with two requests and collected balances 10 and 40, the
                            // limit with 40 is posted; on a tie the first one collected wins.
                            if (qtyLimits.size == qtyLimitSize) {
                                val maxCBal = qtyLimits.firstOrNull()?.cBal?.run {
                                    qtyLimits.fold(this) { acc, newItem ->
                                        max(acc, newItem.cBal)
                                    }
                                }
                                qtyLimits.filter { it.cBal == maxCBal }.let {
                                    currentLimitLD.postValue(it[0])
                                }
                            }
                        }
                }
            }
            ?.flowOn(coroutineThread)
            ?.collect(scope)
        // Converts the commission into the security's trade currency when both currency codes are
        // known, and otherwise shows it as received. The symbol falls back to the trade currency
        // when the answer carries none.
        serverFlow.onBehaviour(CalcCommissionResult::class)
            ?.onNewState()
            ?.onEach {
                val trueCCode = it.currency
                val trueTCode = this.secModel?.sec?.tradeCurrency ?: ""
                if (trueCCode.isNotEmpty() && trueTCode.isNotEmpty()) {
                    baseStateLD.value?.commission =
                        it.commission.getCurrencyValue(trueCCode, trueTCode)
                } else {
                    baseStateLD.value?.commission = it.commission
                }
                baseStateLD.value?.commissionCurrency =
                    (trueCCode.ifEmpty { trueTCode }).getSymbol()
                baseStateLD.value?.notify()
            }
            ?.flowOn(coroutineThread)
            ?.collect(scope)
        // Rapid edits to quantity, price or prices each emit once, but only one commission request
        // goes out, 500 ms after the last emission.
        commissionAskFlow.debounce(500)
            .onEach {
                askCommission()
                baseStateLD.value?.notify()
            }
            .flowOn(coroutineThread)
            .collect(scope)

        // unBook clears this flag, which cancels the delayed second BuySell request for
        // replacement orders if the screen has gone.
        canAskBuySell = true
        if (isReplaceOrder) {
            UIHelper.callOnUIThreadWithDelayed({
                if (canAskBuySell)
                    // Tab 0 asks by last price, and the other tabs ask by the entered price.
                    orderBuySell(tabIndexState == 0)
            }, 3000)
        }
        askBuySell()
        fromAnotherOrder()
    }


    /**
     * Copies a previous order into the form according to its type. It then normalizes the price
     * and quantity text, requests BuySell, sets the side, publishes the state and recalculates the
     * sum. Without stored parameters it does nothing.
     */
    fun fromAnotherOrder() {
        val orderParams = this.orderParams

        if (orderParams != null) {
            isFromAnother = true
            when (orderParams.newOrderType) {
                NewOrderType.Order -> {
                    // A market order opens tab 0; otherwise the price is copied and tab 1 opens.
                    tabIndexState =
                        if (orderParams.isMarket) 0 else {
                            baseStateLD.value?.price = orderParams.price ?: ""
                            1
                        }
                    baseStateLD.value?.isLinkedStopOrder = false

                }
                NewOrderType.StopOrder -> {
                    tabIndexState = 1
                    baseStateLD.value?.price = orderParams.price ?: ""
                    baseStateLD.value?.stopLimitPrice = orderParams.stopLimit ?: ""
                    baseStateLD.value?.executionPrice = orderParams.linkedOrderPrice ?: ""
                    baseStateLD.value?.isLinkedStopOrder = orderParams.isCoOrder
                }
                NewOrderType.TakeProfit -> {
                    // Uses tab 2 when limit orders are enabled, and otherwise tab 1, which
                    // checkConditionalOrder then treats as conditional.
                    tabIndexState = if (isEnableLimit() != 0) 2 else 1

                    baseStateLD.value?.takeProfitPrice = orderParams.take_profit.getValueOrEmpty()
                    // Spread and offset are copied only together with a take-profit price.
                    if (baseStateLD.value?.takeProfitPrice.isNullOrEmpty()) {
                        baseStateLD.value?.takeProfitSpread = ""
                        baseStateLD.value?.takeProfitOffset = ""
                    } else {
                        baseStateLD.value?.takeProfitSpread = orderParams.spread ?: ""
                        baseStateLD.value?.takeProfitOffset = orderParams.offset ?: ""
                    }

                    baseStateLD.value?.stopLimitPrice = orderParams.stopLimit.getValueOrEmpty()
                    val todayDate = Calendar.getInstance().time.getQuikDate()
                    // A stop_expiry of 0 means good-till-cancel. A past expiry is raised to today
                    // before the date picker is shown.
                    if (orderParams.stop_expiry == 0) {
                        baseStateLD.value?.swDoCancel = true
                    } else {
                        if (todayDate > orderParams.stop_expiry) orderParams.stop_expiry =
                            todayDate
                        orderDate = orderParams.stop_expiry.getDate()
                        showStopOrderDateLD.postValue(Unit)
                    }
                    baseStateLD.value?.isMarket = orderParams.isMarket
                    baseStateLD.value?.isTakeProfit =
                        orderParams.isTakeProfit && baseStateLD.value?.takeProfitPrice?.isNotEmpty() ?: false
                    baseStateLD.value?.isStopOrderSpread = orderParams.isMarketSpread
                }
                else -> {
                }
            }
            if (orderParams.price.isNotNull) {
                // Both comma and dot become the locale's decimal separator, so "1,5" and "1.5"
                // read the same; spaces used for grouping are then removed.
                val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
                orderParams.price = orderParams.price?.replace(
                    ',', decimalSeparator, false
                )?.replace('.', decimalSeparator, false)
                orderParams.price =
                    orderParams.price?.replace(" ", "", false)
                baseStateLD.value?.price = orderParams.price.getValueOrEmpty()
            }
            orderParams.qty?.let {
                // The sign is dropped because the side is carried separately by buyOrSell.
                baseStateLD.value?.qty = it.replace(" ", "", false)
                    .replace("-", "", false)
            }
            if (orderParams.leaveIdea)
                getMaxQtyForIdea()
            orderBuySell(false)
            baseStateLD.value?.buyOrSell = if (orderParams.isSell) 2 else 1
            baseStateLD.value?.notify()
            calcVolume()
        }
    }

    private val commissionAskFlow: MutableSharedFlow<Unit> = publishFlow()

    /**
     * Converts lots into units and prices them. The price is the entered price, or the last price
     * on tab 0. For futures-type securities one lot is stepprice divided by the safety step;
     * otherwise it is sec.lot. For example, qty 3 with lot 10 gives 30 units, which calcVolume
     * prices. The absolute sum is stored with two decimals, and a commission request is queued.
     */
    fun calcVolume() {
        val secModel = secModel ?: return
        val price =
            if (tabIndexState != 0) baseStateLD.value?.price else baseStateLD.value?.last

        val qty = baseStateLD.value?.qty?.parseDouble() ?: "".parseDouble()


        val qtySize = if (isFortsSec()) {
            // Falls back to a step price of 1.0 when the stream has no stepprice yet.
            val lotSize = (getStepPrice() ?: 1.0) / secModel.getSafetyStepValue()
            qty * lotSize
        } else {
            qty * secModel.sec.lot
        }

        if (secModel.sec.type == 3) {
        }

        val sum = secModel.calcVolume(
            price?.parseDouble() ?: "".parseDouble(),
            qtySize,
            null
        )

        baseStateLD.value?.sum = abs(sum).format(2)
        commissionAskFlow.tryEmit(Unit)
    }

    /**
     * Builds a failed result with status 4 and the server-error text. Because it reuses the
     * listener, it closes the busy state like a real answer.
     */
    fun createServerError() {
        tranResultListener.onEvent(TranResult().apply {
            status = 4
            text = getResString(R.string.server_error)
        })
    }

    /**
     * Replaces the map with a new one in which all six steppers are off.
     */
    fun cleanSteppersStatus() {
        steppers = mutableMapOf(
            Pair(1, false),
            Pair(2, false),
            Pair(3, false),
            Pair(4, false),
            Pair(5, false),
            Pair(6, false)
        )
    }

    /**
     * Switches on the steppers for the current tab. On tab 1 stepper 1 is always on, and 2 and 3
     * follow the linked-stop flag. On tab 2 stepper 2 is always on, 1 is on unless the order is
     * market, 4 and 5 follow the take-profit flag, and 6 follows the spread flag. Tab 0 leaves all
     * steppers off.
     */
    fun initPageData() {
        cleanSteppersStatus()

        when (tabIndexState) {
            1 -> {
                steppers[1] = true
                steppers[2] = baseStateLD.value?.isLinkedStopOrder ?: false
                steppers[3] = baseStateLD.value?.isLinkedStopOrder ?: false
            }
            2 -> {
                baseStateLD.value?.let {
                    steppers[2] = true
                    steppers[1] = !it.isMarket
                    steppers[4] = it.isTakeProfit
                    steppers[5] = it.isTakeProfit
                    steppers[6] = it.isStopOrderSpread
                }
            }
        }

        baseStateLD.value?.notify()
    }

    /**
     * A missing security yields -1 from isEnableLimit, which counts as enabled here.
     */
    fun checkLimitOrder() = isEnableLimit() != 0 && tabIndexState == 1

    /**
     * The conditional tab is 2 when limit orders exist. For example, with enableLimit 0 there is
     * no limit tab, so tab 1 is conditional.
     */
    fun checkConditionalOrder() = if (isEnableLimit() != 0) {
        tabIndexState == 2
    } else {
        tabIndexState == 1
    }

    fun isEnableLimit(): Int = secModel?.classModel?.tradeClass?.enableLimit ?: -1
    fun isEnableStop(): Int = secModel?.classModel?.tradeClass?.enableStop ?: -1

    private var isReplaceOrder = false

    /**
     * Runs the checks in a fixed order, posts the message of the first one that fails and returns
     * false; it also returns false with no state. The client code is optional for futures classes
     * (isFutures 1). Linked stop orders need both a stop price and an execution price. Take-profit
     * orders need either a take-profit price or a stop price, and a non-market stop needs a price.
     * With take-profit on, a take-profit price needs an offset, plus a spread unless the spread is
     * market; an offset or spread without a take-profit price is rejected.
     */
    fun isFormField(): Boolean {
        baseStateLD.value?.let { state ->
            if (state.clientCode.isNullOrWholeSpaces() && (secModel?.classModel?.tradeClass?.isFutures != 1)) {
                setErrorLD.postValue(getResString(R.string.new_order_ucode_is_empty))
                return false
            }
            if (state.trdAcc.isNullOrWholeSpaces()) {
                setErrorLD.postValue(getResString(R.string.new_order_account_is_empty))
                return false
            }
            if (state.isLinkedStopOrder && checkLimitOrder()) {
                if (state.stopLimitPrice.isNullOrWholeSpaces()) {
                    setErrorLD.postValue(getResString(R.string.new_order_linked_stop_price_is_empty))
                    return false
                }
                if (state.executionPrice.isNullOrWholeSpaces()) {
                    setErrorLD.postValue(getResString(R.string.new_order_linked_exec_price_is_empty))
                    return false
                }
            }
            when (getNewOrderType()) {
                NewOrderType.Order, NewOrderType.StopOrder -> {
                    if (!isMarket() && state.price.isNullOrWholeSpaces()) {
                        // isSell returns 0 for buy, so the buy-side label is used.
                        val nameOfSide =
                            if (isSell() == 0) getResString(R.string.fragment_new_order_price_buy)
                            else getResString(R.string.fragment_new_order_price_sell)
                        setErrorLD.postValue(
                            getResString(R.string.new_order_no_value_field) + " " + nameOfSide
                        )
                        return false
                    }
                }
                NewOrderType.TakeProfit -> {
                    if (state.takeProfitPrice.isNullOrWholeSpaces()
                        && state.stopLimitPrice.isNullOrWholeSpaces()
                    ) {
                        setErrorLD.postValue(getResString(R.string.new_order_stop_price_and_take_profit_is_empty))
                        return false
                    }
                    if (!state.stopLimitPrice.isNullOrWholeSpaces() && !isMarket()) {
                        if (state.price.isNullOrWholeSpaces()) {
                            val nameOfSide =
                                if (isSell() == 0) getResString(R.string.fragment_new_order_price_buy)
                                else getResString(R.string.fragment_new_order_price_sell)
                            setErrorLD.postValue(
                                getResString(R.string.new_order_no_value_field) + " " + nameOfSide
                            )
                            return false
                        }
                    }
                    if (state.isTakeProfit) {
                        if (!state.takeProfitPrice.isNullOrWholeSpaces()) {
                            if (state.takeProfitOffset.isNullOrWholeSpaces()) {
                                setErrorLD.postValue(
                                    getResString(R.string.new_order_offset_is_empty)
                                )
                                return false
                            } else if (isSpreadMarket() != 1 && state.takeProfitSpread.isNullOrWholeSpaces()) {
                                setErrorLD.postValue(
                                    getResString(R.string.new_order_spread_is_empty)
                                )
                                return false
                            }
                        } else {
                            if (!state.takeProfitOffset.isNullOrWholeSpaces()
                                || !state.takeProfitSpread.isNullOrWholeSpaces()
                            ) {
                                setErrorLD.postValue(
                                    getResString(R.string.new_order_take_profit_is_empty)
                                )
                                return false
                            }
                        }
                    }
                }
                else -> {
                }
            }

            return true
        }
        return false
    }

    private var lastPrice = Double.NaN

    /**
     * Ignores updates for other securities. last, bid and offer refresh the displayed prices, and
     * accruedint changes the sum. The BuySell request by last price fires only while lastPrice is
     * still NaN, and showPrices replaces NaN with the stream value or 0.0.
     */
    fun paramChangeListener(newValue: CurDataInfo) {
        if (newValue.csCode != secModel?.cSCode)
            return
        if (newValue.param.quikName == "last" || newValue.param.quikName == "bid" || newValue.param.quikName == "offer")
            showPrices()
        if (newValue.param.quikName == "last" && lastPrice.isNaN()) {
            lastPrice = newValue.newValue
            orderBuySell(true)
        }
        if (newValue.param.quikName == "accruedint") {
            calcVolume()
        }
    }

    /**
     * Formats each price with marketService, or uses "0.00" when the stream has none, and strips
     * spaces so the fields parse later. Tab 0 prices its sum at the last price, so it recalculates
     * the volume here.
     */
    fun showPrices() {
        secModel?.let {
            val last = marketStreamService.getParamValue(it, ShowPricesLastAlwaysTrue, "last")
                ?.let { value -> marketService.format(value.toDouble(), it, "last") } ?: "0.00"
            val bid = marketStreamService.getParamValue(it, ShowPricesBidAlwaysTrue, "bid")
                ?.let { value -> marketService.format(value.toDouble(), it, "bid") } ?: "0.00"
            val offer = marketStreamService.getParamValue(it, ShowPricesOfferAlwaysTrue, "offer")
                ?.let { value -> marketService.format(value.toDouble(), it, "offer") } ?: "0.00"

            lastPrice = marketStreamService.getParamValue(it, ShowPricesAlwaysTrue, "last") ?: 0.0

            baseStateLD.value?.bid = bid.replace(" ", "", false)
            baseStateLD.value?.offer = offer.replace(" ", "", false)
            baseStateLD.value?.last = last.replace(" ", "", false)
            if (tabIndexState == 0)
                calcVolume()
            baseStateLD.value?.notify()
        }
    }

    /**
     * Returns the quantity as an integer in units of 10^qtyScale. For example, "1.239" with
     * qtyScale 2 gives 123, because movePointRight moves the point and toInt truncates. Non-finite
     * values cannot become a BigDecimal, so they take the floating path, where NaN becomes 0 and
     * infinities clamp to the Int bounds.
     */
    fun getQty(): Int {
        val multiplier = secModel?.sec?.qtyScale ?: 0
        val qty = baseStateLD.value?.qty?.parseDouble() ?: 0.0
        if (!qty.isFinite()) return (qty * 10.0.pow(multiplier)).toInt()
        return qty.toBigDecimal().movePointRight(multiplier).toInt()
    }

    fun onBuySell(newState: BuySell) {
        secModel?.let { _ ->
            setMax(newState)
        }
    }

    /**
     * Caches the answer so that maxQty can be rebuilt later without another request.
     */
    fun setMax(buySell: BuySell) {
        lastBuySell = buySell
        baseStateLD.value?.maxQty = maxQty
        baseStateLD.value?.notify()
    }

    /**
     * Uses sellEx when the side is 2 and buyEx otherwise, scaled and formatted with the answer's
     * qtyScale.
     */
    val maxQty: String get() {
        val buySell = lastBuySell
        val maxQty = if (baseStateLD.value?.buyOrSell == 2) buySell.sellEx else buySell.buyEx
        return maxQty.applyScale(buySell.qtyScale).format(buySell.qtyScale)
    }

    /**
     * Uses postValue, so it can be called from the calculation coroutine; observers receive the
     * same mutated instance.
     */
    fun BaseNewOrderState.notify() {
        baseStateLD.postValue(this)
    }

    /**
     * The request carries the scaled integer quantity from getQty and the current side. An
     * unparsable price is sent as whatever parseDouble returns for an empty string.
     */
    fun askCommission() {
        val model = secModel ?: return
        val firmID = model.classModel.tradeClass.firmID
        val classCode = model.classModel.tradeClass.ccode
        val scode = model.sec?.scode ?: ""
        val clientCode = baseStateLD.value?.clientCode ?: ""
        val price = baseStateLD.value?.price?.parseDouble() ?: "".parseDouble()

        // isMarket is 1 for market orders. The operation follows the current side, so a side
        // change needs a new request.
        sendOff(
            AskCalcCommission(
                price = price,
                lotsQnt = getQty(),
                firm = firmID,
                isMarket = if (isMarket()) 1 else 0,
                classCode = classCode,
                secCode = scode,
                clientCode = clientCode,
                buySell = if (baseStateLD.value?.buyOrSell == 2) "S" else "B"
            )
        )
    }

    private var canAskBuySell = true

    /**
     * Limit forms ask by the entered price unless it parses to exactly 0.0, and market forms ask
     * by the last price. A null price differs from 0.0, so it still takes the limit path.
     */
    fun askBuySell() {
        val price = baseStateLD.value?.price?.parseDouble()
        if (price != 0.0 && !isMarket()) {
            orderBuySell(false)
        } else if (isMarket()) {
            orderBuySell(true)
        }
    }

    /**
     * Returns without a request when there is no security, no state or no client code. The price
     * sent is 0.0 whenever isMarket is true, whatever the isMarketOrder argument says.
     */
    fun orderBuySell(isMarketOrder: Boolean) {
        val model = secModel ?: return
        val state = baseStateLD.value ?: return
        val clientCode = state.clientCode ?: return
        val firmID = model.classModel.tradeClass.firmID
        val classCode = model.classModel.tradeClass.ccode
        val scode = model.sec.scode
        // Without margin trading the quick max-qty mode (onlyOwn) is requested.
        val needMaxQtyQuick = !configManagerService.marginTradingEnable
        val price =
            if (!isMarketOrder) baseStateLD.value?.price
            else baseStateLD.value?.last


        val buysellMessage = AskCalcBuysell(
            firm = firmID,
            classcode = classCode,
            seccode = scode,
            clientcode = clientCode,
            price = if (isMarket()) 0.0 else price?.parseDouble() ?: "".parseDouble(),
            isMarket = if (isMarket()) 1 else 0,
            onlyOwn = needMaxQtyQuick
        )
        sendOff(buysellMessage)
    }

    /**
     * Sends nothing unless isFormField passes, then dispatches on getNewOrderType.
     */
    fun send() {
        if (!isFormField()) return
        when (getNewOrderType()) {
            NewOrderType.Order -> {
                sendOrder()
            }
            NewOrderType.StopOrder -> {
                sendStopOrder()
            }
            NewOrderType.TakeProfit -> {
                sendTakeProfit()
            }
            else -> {
            }
        }
    }

    /**
     * Tab 0 is always market. Non-conditional tabs are never market, and the conditional tab
     * follows the state's isMarket switch.
     */
    fun isMarket(): Boolean {
        when (tabIndexState) {
            0 -> return true
            else -> {
                if (!checkConditionalOrder()) return false
            }
        }
        return baseStateLD.value?.isMarket ?: false
    }

    fun isFortsSec(): Boolean {
        val type = secModel?.sec?.type
        val subType = secModel?.sec?.subType
        // Types 3 and 4 always count; type 5 counts only with subType 2 or 3.
        return type == 3 || type == 4 || (type == 5 && (subType == 2 || subType == 3))
    }

    /**
     * Returns the 0 or 1 flag that the order messages expect, with 1 only for side 2.
     */
    fun isSell() = if (baseStateLD.value?.buyOrSell == 2) 1 else 0

    fun isMarginTradingEnabled() = configManagerService.marginTradingEnable

    /**
     * Types 3 and 4 get no symbol. Otherwise it uses the commission currency, falls back to the
     * trade currency when that is empty, and returns "" when there is no state.
     */
    val currencySymbol: String get() {
        if (secModel?.sec?.type == 3) return ""
        if (secModel?.sec?.type == 4) return ""

        val symbol = baseStateLD.value?.commissionCurrency ?: return ""
        return if (symbol.isEmpty()) {
            secModel?.sec?.tradeCurrency?.getSymbol() ?: ""
        } else {
            symbol
        }
    }

    /**
     * isMarket on the message is 1 only for tab 0. The price is "0.0" whenever isMarket() is true.
     * waitForResult is armed before sendOff so that a fast answer is not dropped by the inactive
     * listener.
     */
    fun sendOrder() {
        val secModel = secModel ?: return

        val order = NewOrder()
        val state = baseStateLD.value ?: return
        order.account = state.trdAcc
        order.clientCode = state.clientCode
        order.scode = secModel.sec.scode
        order.ccode = secModel.classModel.tradeClass.ccode
        order.price = if (!isMarket()) {
            baseStateLD.value?.price.makeValid()
        } else {
            "0.0"
        }
        order.isMarket = if (tabIndexState == 0) 1 else 0
        order.quantity = getQty().toString().makeValid()
        order.sell = isSell()

        tranResultListener.waitForResult()
        sendOff(order)
    }


    /**
     * Builds a linked stop order with stopType 3. The entered price goes to linkedOrder, the stop
     * price to stopPrice and the execution price to price. getStopOrderDate returns -1 for this
     * type.
     */
    fun sendStopOrder() {
        val state = baseStateLD.value ?: return
        val secModel = secModel ?: return

        val order = NewStopOrder()
        order.account = state.trdAcc ?: ""
        order.clientCode = state.clientCode ?: ""
        order.ccode = secModel.classModel.tradeClass.ccode
        order.scode = secModel.sec.scode
        order.stopType = 3
        order.date = getStopOrderDate()
        order.quantity = if (!state.qty.isEmpty())
            getQty().toLong() else
            0L
        order.linkedOrder = state.price.parseDouble()
        order.stopPrice = state.stopLimitPrice.parseDouble()
        order.price = state.executionPrice.parseDouble()
        order.isMarket = if (isMarket()) 1 else 0
        order.isMarketSpread = isSpreadMarket()
        order.sell = isSell()

        tranResultListener.waitForResult()
        sendOff(order)

    }

    /**
     * For take-profit orders, returns 0 for good-till-cancel or the chosen expiry as a QUIK date.
     * Every other order type gets -1.
     */
    fun getStopOrderDate(): Int {
        return when (getNewOrderType()) {
            NewOrderType.TakeProfit -> {
                if (baseStateLD.value?.swDoCancel == true) {
                    0
                } else {
                    orderDate.getQuikDate()
                }
            }
            else -> {
                -1
            }
        }
    }

    fun isTakeProfit(): Boolean {
        return if (checkConditionalOrder()) {
            baseStateLD.value?.isTakeProfit ?: false
        } else {
            false
        }
    }

    /**
     * Returns 1 only on the conditional tab with the spread switch on.
     */
    fun isSpreadMarket(): Int {
        return if (checkConditionalOrder()) {
            if (baseStateLD.value?.isStopOrderSpread == true) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Sends "0" when no take-profit price is entered.
     */
    fun getTakeProfitString(): String {
        return if (baseStateLD.value?.takeProfitPrice.isNullOrEmpty()) {
            "0"
        } else {
            baseStateLD.value?.takeProfitPrice ?: "0"
        }
    }

    /**
     * Builds a stopType 9 order. A limit price is set only for a non-market order with a stop
     * price. The take-profit, offset and spread fields are set only when take-profit is on, and
     * the spread only when it is not a market spread.
     */
    fun sendTakeProfit() {
        val secModel = secModel ?: return
        val state = baseStateLD.value ?: return

        val order = NewStopOrder()
        order.ccode = secModel.classModel.tradeClass.ccode
        order.scode = secModel.sec.scode

        order.stopType = 9
        order.account = state.trdAcc
        order.clientCode = state.clientCode ?: ""
        order.date = getStopOrderDate()
        order.sell = isSell()
        order.quantity = if (!state.qty.isEmpty()) getQty().toLong() else 0L
        order.stopPrice = state.stopLimitPrice.parseDouble()
        order.isMarket = if (isMarket()) 1 else 0
        if (!isMarket() && state.stopLimitPrice.isNotEmpty()) {
            order.price = state.price.parseDouble()
        }
        order.linkedOrder = state.price.parseDouble()
        if (isTakeProfit()) {
            order.takeProfit = getTakeProfitString().parseDouble()
            order.offset = state.takeProfitOffset.parseDouble()
            order.isMarketSpread = isSpreadMarket()
            if (isSpreadMarket() == 0)
                order.spread = state.takeProfitSpread.parseDouble()
        }

        tranResultListener.waitForResult()
        sendOff(order)
    }


    val clientCodesByFirm: List<String> get() =
        portfolioAndBookmarkService.getClientCodesByFirm(secModel)

    /**
     * Keeps the order of getOriginalClientCodes, filtered to the codes the service lists for this
     * security's firm; that list is fetched again for every code.
     */
    val cCodes: List<String> get() {
        val clientCodes = portfolioAndBookmarkService.getOriginalClientCodes()
        val result = mutableListOf<String>()
        clientCodes.forEach { cCode ->
            if (portfolioAndBookmarkService.getClientCodesByFirm(secModel).contains(cCode)) {
                result.add(cCode)
            }
        }

        return result
    }

    /**
     * Falls back to an empty set when the service has no accounts for the security.
     */
    val accounts: Collection<String> get() = portfolioAndBookmarkService.getTrdBySec(secModel) ?: HashSet()

    /**
     * Clearing canAskBuySell stops the delayed replacement request, and clearing mainOrderParams
     * makes the next setArgs reload the copied order.
     */
    override fun unBook() {
        super.unBook()
        marketStreamService.unBookAll()
        canAskBuySell = false
        mainOrderParams = null
    }

    /**
     * Tab 1 yields TakeProfit when it is the conditional tab, StopOrder when the linked-stop flag
     * is set, and Order otherwise. Any unknown tab falls back to Order.
     */
    fun getNewOrderType(): NewOrderType {
        return when (tabIndexState) {
            0 -> NewOrderType.Order
            1 -> {
                if (!checkConditionalOrder()) {
                    if (baseStateLD.value?.isLinkedStopOrder == true) {
                        NewOrderType.StopOrder
                    } else {
                        NewOrderType.Order
                    }
                } else {
                    NewOrderType.TakeProfit
                }
            }
            2 -> NewOrderType.TakeProfit
            else -> NewOrderType.Order
        }
    }

    val defaultClientCode get() = configManagerService.clientCode

    /**
     * Returns null when there is no security or the stream has no stepprice.
     */
    fun getStepPrice() = secModel?.let {
        marketStreamService.getParamValue(
            it, StepPriceAlwaysTrue, "stepprice"
        )
    }

    /**
     * The side is part of the commission request, so a new one is sent right away.
     */
    fun setBuyOrSell(buyOrSell: Int) {
        baseStateLD.value?.buyOrSell = buyOrSell
        baseStateLD.value?.notify()
        askCommission()
    }

    /**
     * For each active stepper, checks its value against the security's price step. A value that
     * does not fit replaces the state with the adjusted one and signals the UI. setValue is used,
     * so this must run on the main thread. Returns true if any field was changed.
     */
    fun checkStepError(): Boolean {
        var isAdjusted = false
        steppers.forEach {
            if (it.value) {
                val price = it.key.getOrderStepperValue(baseStateLD.value)
                if (!NewOrderUtils.checkPriceForStep(secModel, price)) {
                    isPriceAdjusted = true
                    baseStateLD.value = it.key.orderPriceAdjustment(secModel, baseStateLD.value)
                    showStepErrorLD.value = Unit
                    isAdjusted = true
                }
            }
        }
        return isAdjusted
    }

    /**
     * Starts a fresh state on tab 1 and clears csCode, so the next CS_CODE argument is applied
     * again.
     */
    fun resetSavedState() {
        isResetState = true
        tabIndexState = 1
        csCode = ""
        baseStateLD.value = BaseNewOrderState()
    }

    /**
     * Finds this security's depo limits for the firm, records how many there are, clears the
     * collected answers and sends one margin-parameter request per limit's client code. The
     * answers are combined in the AnsQMarginParameter handler in book. With no matching limits, no
     * request is sent.
     */
    fun getMaxQtyForIdea() {
        secModel?.let {
            val trueSecCode = it.sec.scode
            val trueClassCode = it.classModel.tradeClass.ccode
            val trueFirmId = it.classModel.tradeClass.firmID

            val filterForStorage = { item: Any? ->
                (item as? DepoLimit)?.let { limit ->
                    limit.scode == trueSecCode && limit.firmID == trueFirmId
                } ?: false
            }

            storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT)?.items?.filter {
                filterForStorage(it)
            }?.let { newState ->
                qtyLimitSize = newState.size
                qtyLimits = ArrayList()

                newState.forEach { limit ->
                    sendOff(
                        AskQMarginParameter(
                            firmid = trueFirmId,
                            clientCode = limit.ucode,
                            ccode = trueClassCode,
                            scode = trueSecCode, param = "QMGetLimitKindForOperation"
                        )
                    )
                }
            }
        }
    }
}
