/*
 * Backs the instrument parameter screen: book() runs initSub, which requests current data for the
 * selected security with its step price and currency id, then collects service and server flows
 * into fields and posts them to LiveData. Order, stop order and POS order events are sampled every
 * 500 ms, reread from storage, and merged by makeOrderList into one list for showOrdersLD.
 * secModel is read when initSub runs, so its codes should be set before book(). Public offering
 * descriptions are posted only between subscribeInPosDescription and unBook.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.POSOrder
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStart
import com.solnerix.kmmcore.messageentities.outmessages.common.CurDataStartSec
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.OrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.POSOrderStorage
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.StopOrderStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.addParams
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.commonnotifyservice.DepoLimits
import com.solnerix.quikandroidx.di.services.commonnotifyservice.FutHoldings
import com.solnerix.quikandroidx.di.services.commonnotifyservice.NotificationsStartAnswers
import com.solnerix.quikandroidx.di.services.commonnotifyservice.PublicOfferingBookmark
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphListener
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample

class InstrumentParamViewModel(
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val marketStreamService: IMarketStreamService,
    val marketService: IMarketService,
    val storageService: IStorageService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {
    /**
     * Receives the merged regular, POS and stop order list, reposted whenever one of the three
     * lists changes or current data arrives.
     */
    val showOrdersLD = MutableLiveData<List<BaseOrder>>()
    val showNotificationsLD = MutableLiveData<List<NotificationStartAnswer>>()
    val showDepoLimitsLD = MutableLiveData<List<DepoLimit>>()
    val showFutHoldingsLD = MutableLiveData<List<FutHolding>>()
    /**
     * Only non-null descriptions for secModel's cSCode reach this, because initSub filters out
     * null lookups first.
     */
    val setPosDescriptionLD = MutableLiveData<String?>()
    val graphLD = MutableLiveData<GraphModel?>()
    /**
     * Supplies the class and security codes for the current data request, and the trade class for
     * isFutures and isOffering.
     */
    var secModel: SecModel? = null
    var depoLimits = listOf<DepoLimit>()
    var futHoldings = listOf<FutHolding>()

    /**
     * The three order kinds are kept apart so each storage flow replaces only its own list, while
     * makeOrderList joins them.
     */
    var orders: List<Order> = listOf()
    var posOrders: List<POSOrder> = listOf()
    var stopOrders: List<StopOrder> = listOf()
    var notifications: List<NotificationStartAnswer> = listOf()

    /**
     * Gates the public offering bookmark handler: subscribeInPosDescription sets it to true and
     * unBook sets it back to false.
     */
    var posDescIsActive = false

    /**
     * The base booking runs first, then initSub sets up this screen's subscriptions and the
     * current data request.
     */
    override fun book() {
        super.book()
        initSub()
    }


    fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        portfolioAndBookmarkService.addItemToCsCodes(bookmarkName, csCode)
    }

    /**
     * Builds a new list on every read, so changes to it do not touch the stored order fields.
     */
    val allOrders get() = makeOrderList()

    /**
     * Falls back to an empty flow when the storage is missing or is not an OrderStorage, so
     * collecting it finishes at once without emitting.
     */
    fun getOrdersFromStorage(): Flow<List<Order>> {
        return ((storageService.getStorage<Order>(QUIKMessageIn.ORDER) as? OrderStorage)?.orderByNumberFlow)
            ?: flowOf()
    }

    fun getPosOrdersFromStorage(): Flow<List<POSOrder>> {
        return ((storageService.getStorage<POSOrder>(QUIKMessageIn.POS_ORDER) as? POSOrderStorage)?.orderByNumberFlow)
            ?: flowOf()
    }

    fun getStopOrdersFromStorage(): Flow<List<StopOrder>> {
        return ((storageService.getStorage<StopOrder>(QUIKMessageIn.STOP_ORDER) as? StopOrderStorage)?.orderByNumberFlow)
            ?: flowOf()
    }

    @OptIn(FlowPreview::class)
    fun initSub() {
        // Sends one security entry; if secModel or any part of it is null, the class or security
        // code is sent as an empty string.
        marketStreamService.book(CurDataStart().apply {
            securs.add(
                CurDataStartSec(
                    secModel?.classModel?.tradeClass?.ccode ?: "",
                    secModel?.sec?.scode ?: ""
                )
            )
            addParams("stepprice", "currencyid")
        })

        // Events pass only while posDescIsActive is true and a description exists; the description
        // is then looked up again and posted.
        serviceFlow.onBehaviour(PublicOfferingBookmark::class)
            ?.filter { posDescIsActive }
            ?.filter {
                portfolioAndBookmarkService.getPosDescription(
                    secModel?.cSCode
                ) != null
            }
            ?.onEach {
                setPosDescriptionLD.postValue(
                    portfolioAndBookmarkService.getPosDescription(
                        secModel?.cSCode
                    )
                )
            }?.collect(scope)

        // Current data updates repost the cached order lists without reading storage again.
        serviceFlow.onBehaviour(CurDataInfo::class)?.onEach {
            showOrdersLD.postValue(makeOrderList())
        }?.collect(scope)
        serviceFlow.onBehaviour(DepoLimits::class)?.onEach {
            // Copies into a new ArrayList, so the field does not share the list object carried by
            // the event.
            depoLimits = ArrayList(it.depoLimits)
            showDepoLimitsLD.postValue(depoLimits)
        }?.collect(scope)

        serviceFlow.onBehaviour(FutHoldings::class)?.onEach {
            futHoldings = it.futHoldings
            showFutHoldingsLD.postValue(futHoldings)
        }?.collect(scope)

        // sample(500) passes at most the latest Order event per 500 ms window; each passed event
        // collects the order storage flow, replacing orders with every list it emits, and flowOn
        // moves this upstream work to serviceThread.
        serverFlow.onBehaviour(Order::class)?.sample(500)?.onEach {
            getOrdersFromStorage().collect { list ->
                orders = list
                showOrdersLD.postValue(makeOrderList())
            }
        }?.flowOn(serviceThread)?.collect(scope)

        // Same sampling and storage reload as for regular orders, but it replaces only stopOrders.
        serverFlow.onBehaviour(StopOrder::class)?.sample(500)?.onEach {
            getStopOrdersFromStorage().collect { list ->
                stopOrders = list
                showOrdersLD.postValue(makeOrderList())
            }
        }?.flowOn(serviceThread)?.collect(scope)

        // Same pattern for POS orders, replacing only posOrders before the merged list is posted.
        serverFlow.onBehaviour(POSOrder::class)?.sample(500)?.onEach {
            getPosOrdersFromStorage().collect { list ->
                posOrders = list
                showOrdersLD.postValue(makeOrderList())
            }
        }?.flowOn(serviceThread)?.collect(scope)

        // Each answer list replaces the cached notifications and is posted unchanged.
        serviceFlow.onBehaviour(NotificationsStartAnswers::class)?.onEach {
            notifications = it.answers
            showNotificationsLD.postValue(notifications)
        }?.collect(scope)


    }

    /**
     * Returns null when the security or its class is missing, while isOffering falls back to
     * false.
     */
    val isFutures get() = secModel?.classModel?.tradeClass?.isFutures

    val isOffering get() = secModel?.classModel?.tradeClass?.isOffering ?: false

    /**
     * Appends regular, then POS, then stop orders without sorting or removing duplicates; for
     * example, 2 orders, 1 POS order and 3 stop orders give 6 items in that sequence.
     */
    fun makeOrderList(): ArrayList<BaseOrder> {
        return ArrayList<BaseOrder>().apply {
            addAll(orders)
            addAll(posOrders)
            addAll(stopOrders)
        }
    }

    /**
     * A null listener subscribes nothing; otherwise every graph model it emits, null included, is
     * posted on the view model's scope.
     */
    fun setGraphListener(listener: GraphListener?) {
        listener?.onGraphModel?.onEach {
            graphLD.postValue(it)
        }?.collect(scope)
    }

    fun subscribeInPosDescription() {
        posDescIsActive = true
    }

    /**
     * Clearing the flag after the base unbooking makes later offering events drop until
     * subscribeInPosDescription is called again.
     */
    override fun unBook() {
        super.unBook()
        posDescIsActive = false
    }
}
