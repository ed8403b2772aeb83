/*
 * Turns client-code readiness and per-code service events into tab data for the portfolio table.
 * book() starts two subscriptions. When a true ClientCodesReadyEvent arrives, it filters the
 * sorted client codes and posts the whole list to createTabsLD. Each NewClientCode arriving later
 * on serviceFlow is posted alone to createTabLD, but only once the last ready event was true. Both
 * paths look up the same ucodesEnabled map, keyed by getOriginalDisplayName, and treat a missing
 * key as enabled.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.table

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

import kotlinx.coroutines.flow.onEach

class PortfolioTableViewModel(
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val configManagerService: IConfigManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Carries the complete filtered tab list, posted with postValue so the collector may run off
     * the main thread.
     */
    val createTabsLD = MutableLiveData<ArrayList<NewClientCode>?>()
    /**
     * Carries one extra tab for a code that arrives after the list was built.
     */
    val createTabLD = MutableLiveData<NewClientCode?>()

    override fun book() {
        super.book()

        // Подписка на сообщение завершения процесса получения кодов клиентов
        eventFlow.onBehaviour<AppEvents.ClientCodesReadyEvent>()?.onEach {
            // A null payload or a false value posts nothing.
            if (it?.value == true) {
                // The filter keeps a code unless its map entry is false. For example, with the map
                // {A: false} and codes A, B, C, only B and C are posted. The filtered list is
                // copied into an ArrayList to match the LiveData type.
                val clientCodesWithFirms: ArrayList<NewClientCode> = ArrayList(
                    portfolioAndBookmarkService.sortedClientCodesWithFirms
                        .filter {
                            (configManagerService.ucodesEnabled[getOriginalDisplayName(
                                it.ucode,
                                it.firm
                            )] ?: true)
                        })

                createTabsLD.postValue(clientCodesWithFirms)
            }
        }?.collect(scope)

        // Подписка на каждую из entity отдельно
        serviceFlow.onBehaviour<NewClientCode>()?.onEach {
            // Вкладка создаётся только после готовности кодов клиентов и если код включён
            val advice = eventFlow.lastEvent<AppEvents.ClientCodesReadyEvent>()
            // A code that arrives before any true ready event is dropped, not queued.
            if (advice != null && advice.value) {
                // As in the full list, a single code is skipped only when its map entry is
                // exactly false; a missing entry gets a tab.
                if (configManagerService.ucodesEnabled[getOriginalDisplayName(
                        it.ucode,
                        it.firm
                    )] == false
                )
                    return@onEach
                createTabLD.postValue(it)
            }
        }?.collect(scope)
    }

    /**
     * A null ucode or firm is passed on as an empty string, so the lookup key is never built from
     * null inputs.
     */
    fun getOriginalDisplayName(ucode: String?, firm: String?): String? {
        return portfolioAndBookmarkService.getOriginalDisplayName(ucode ?: "", firm ?: "")
    }

    fun isFutTrd(ucode: String) = portfolioAndBookmarkService.isFutTrd(ucode)
}
