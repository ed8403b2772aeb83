/*
 * Contract for the operations history service: choosing a first range or an explicit start and end
 * date, checking availability, requesting the last info, trade filters, current date text and
 * client codes.
 */
package com.solnerix.kmmcore.services.operationhistoryservice

import com.solnerix.kmmcore.services.IService

interface IOperationsHistoryService : IService {
    fun setFirstRange()
    fun setSelectRange(startDate: Long?, endDate: Long?)

    fun isRequestAvailable(isReset: Boolean)

    fun getLastInfo()

    fun isOperationHistoryAvailable(): Boolean

    fun getFilters(): TradeFilters
    fun setFilters(filters: TradeFilters)

    fun getCurrentDate(): String
    fun setCurrentDate(dateString: String)
    fun getLastDates(): Pair<Long, Long>

    fun setClientCodes(clientCodes: List<String>)
}
