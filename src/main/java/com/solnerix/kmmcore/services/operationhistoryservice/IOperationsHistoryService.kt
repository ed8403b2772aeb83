package com.solnerix.kmmcore.services.operationhistoryservice

import com.solnerix.kmmcore.services.IService

interface IOperationsHistoryService : IService {
    fun setFirstRange()
    /**
     * Either bound may be passed as null.
     */
    fun setSelectRange(startDate: Long?, endDate: Long?)

    fun isRequestAvailable(isReset: Boolean)

    fun getLastInfo()

    val isOperationHistoryAvailable: Boolean

    var filters: TradeFilters

    var currentDate : String
    val lastDates: Pair<Long, Long>

    fun setClientCodes(clientCodes: List<String>)
}
