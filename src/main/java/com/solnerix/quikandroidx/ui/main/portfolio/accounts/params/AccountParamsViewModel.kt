/*
 * Backs the account parameter screen for one client code. It reads the ordered parameter ids from
 * the config manager and resolves each id to a model through the portfolio service. Each id
 * becomes a list item, and the first and last items are marked for display. Writes from the
 * fragment go back to the config manager as a full ordered id list.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.params

import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel

class AccountParamsViewModel(
    val cCode: String,
    private val configManagerService: IConfigManagerService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    /**
     * Returns null for an unknown id. The fragment's info dialog and itemList both rely on this to
     * skip such ids.
     */
    fun getParamModel(id: Int) = portfolioAndBookmarkService.getAccountParamById(id)

    fun setAccountParams(params: List<Int>) {
        configManagerService.setAccountParams(cCode, params)
    }

    fun save() {
        configManagerService.save()
    }

    /**
     * Computed again on every read, so each access returns a new list built from the current
     * config.
     */
    val itemList: ArrayList<AccountParamItem>
        get() {
            val list = arrayListOf<AccountParamItem>()

            // With an empty client code there is no lookup, and the result is an empty list.
            if (cCode.isNotEmpty()) {
                configManagerService.getAccountParams(cCode).forEach { paramID ->
                    getParamModel(paramID)?.let { paramModel ->
                        list.add(AccountParamItem(AccountParamContent(paramID, paramModel.paramName)).also {
                            // Every item starts with mask 2. The when block below then overrides
                            // only the first and last items.
                            it.mask = 2
                        })
                    }
                }
            }

            // For three ids the masks come out as 0, 2, 1, and only the last item hides its
            // divider. A single item gets mask 3 and no divider. An empty list is returned
            // unchanged.
            when (list.size) {
                0 -> {

                }

                1 -> {
                    list.first().apply {
                        mask = 3
                        showDivider = false
                    }
                }

                else -> {
                    list.first()
                        .mask = 0
                    list.last().apply {
                        mask = 1
                        showDivider = false
                    }
                }
            }
            return list
        }
}
