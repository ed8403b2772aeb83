/*
 * Builds the operations history screen's list from grouped report data and keeps the trade filters
 * in step with the saved configuration. At construction the filters come from the history service,
 * with the operation types replaced by those stored in config. book() subscribes to error events
 * and to ReportsUpdate, then asks the service to load data. Each update flattens a date → ucode →
 * entries map into rows: a date header, a ucode header per group, then one row per entry, each
 * tagged with a position mask. changeFilters pushes the edited filters back to the service and
 * persists them.
 */
package com.solnerix.quikandroidx.ui.main.more.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.kmmcore.services.operationhistoryservice.TradeFilters
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ReportsUpdate
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.main.more.history.entities.DateHeaderHistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.DateHeaderHistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.entities.HistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.entities.OrderHistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.OrderHistoryItem
import com.solnerix.quikandroidx.ui.main.more.history.entities.UCodeHeaderHistoryContent
import com.solnerix.quikandroidx.ui.main.more.history.entities.UCodeHeaderHistoryItem
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.qutils.getDateStringFormatted

import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.flow.onEach

class OperationsHistoryViewModel(
    private val operationsHistoryService : IOperationsHistoryService,
    private val configManagerService:IConfigManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow){


    /**
     * Carries no payload and only signals that a history error event arrived.
     */
    val errorLD = SingleLiveEvent<Unit>()
    private val _historyListItems :MutableLiveData<List<HistoryItem>> = MutableLiveData()

    /**
     * Edits here reach the service and config only when changeFilters is called.
     */
    var tradeFilters: TradeFilters

    init{
        tradeFilters = operationsHistoryService.getFilters().apply {
            // toMutableList copies the stored set, so changing these filters does not alter the
            // config until changeFilters writes it back.
            operationsFilters = configManagerService.configFilters.value.reportTradeFilter.toMutableList()
        }
    }

    override fun book() {
        super.book()

        // If onPublish returns null, no error subscription is made; the collection is bound to
        // scope.
        eventFlow.onPublish(AppEvents.OperationHistoryError::class)?.onEach {
            errorLD.postValue(Unit)
        }?.collect(scope)

        serviceFlow.onBehaviour(ReportsUpdate::class)?.onEach {
            // Each update rebuilds the whole list from scratch rather than patching the previous
            // one.
            val localList = mutableListOf<HistoryItem>()
            val reports = it.historyTrades
            reports.keys.forEach { date ->
                val headerContent = DateHeaderHistoryContent().apply {
                    // The current date is shown as the "today" string instead of a formatted date;
                    // this display text also becomes the groupId of every row under it.
                    this.date = if(date != operationsHistoryService.getCurrentDate()) date.getDateStringFormatted()
                    else UIExtension.getResString(R.string.new_order_today)
                }

                val headerItem = DateHeaderHistoryItem(headerContent).apply {
                    // Headers get mask -1, which keeps them apart from the order position values 0
                    // to 3.
                    mask = -1
                    groupId = headerContent.date
                }
                localList.add(headerItem)
                reports[date]?.let { uCodeMapOrders ->
                    uCodeMapOrders.keys.forEach { ucode ->
                        val list = uCodeMapOrders[ucode] ?: return@forEach
                        val fundHeaderContent = UCodeHeaderHistoryContent().apply {
                            this.ucode = ucode
                        }
                        val fundHeaderItem = UCodeHeaderHistoryItem(fundHeaderContent).apply {
                            mask = -1
                            groupId = headerContent.date
                        }
                        localList.add(fundHeaderItem)
                        val orderList = mutableListOf<HistoryItem>()
                        list.forEachIndexed { index, aOrder ->
                            aOrder.reportTrade?.let { order ->
                                val orderContent = OrderHistoryContent(order)
                                val orderItem = OrderHistoryItem(orderContent)

                                // Position within the ucode group: for three entries the masks are
                                // 0, 2, 1.
                                orderItem.mask = when (index) {
                                    0 -> 0
                                    list.lastIndex -> 1
                                    else -> 2
                                }
                                orderItem.groupId = headerContent.date

                                orderList.add(orderItem)
                            } ?: aOrder.trade?.let { order ->
                                val orderContent = OrderHistoryContent(order)
                                val orderItem = OrderHistoryItem(orderContent)

                                orderItem.mask = when (index) {
                                    0 -> 0
                                    list.lastIndex -> 1
                                    else -> 2
                                }
                                orderItem.groupId = headerContent.date

                                orderList.add(orderItem)
                            }
                        }

                        // A lone row would keep mask 0 from the index rule, so it is marked 3
                        // instead.
                        if(orderList.size == 1) orderList.first().mask = 3
                        localList.addAll(orderList)
                    }
                }
            }

            // postValue allows posting off the main thread; if several lists are posted before
            // delivery, observers see only the latest.
            _historyListItems.postValue(localList)

        }?.collect(scope)



        operationsHistoryService.getLastInfo() //обращение к сервис слою для загрузки информации о сделках
        // Both loading calls run after the subscriptions above are set up.
        operationsHistoryService.setFirstRange()
    }

    fun changeFilters() {
        operationsHistoryService.setFilters(tradeFilters)
        // A new HashSet copy is stored so later edits to tradeFilters do not reach the config
        // object until the next call.
        configManagerService.configFilters.value.reportTradeFilter = HashSet(tradeFilters.operationsFilters)
        configManagerService.configFilters.save()
    }


    /**
     * Linear scan of the last set list, comparing against the display date string used as groupId;
     * returns null if no list has been set yet or no header matches.
     */
    fun getDateHeaderItem(groupID: String): DateHeaderHistoryItem? {
        _historyListItems.value?.forEach {
            when(it) {
                is DateHeaderHistoryItem -> if(it.groupId == groupID) return it
                else -> {}
            }
        }
        return null
    }
    fun getHistoryListItems(): LiveData<List<HistoryItem>> = _historyListItems
    fun getLastDates(): Pair<Long, Long> = operationsHistoryService.getLastDates()
    /**
     * Forwards the flag unchanged to the service's isRequestAvailable.
     */
    fun setAvailableFlag(value:Boolean) = operationsHistoryService.isRequestAvailable(value)
}
