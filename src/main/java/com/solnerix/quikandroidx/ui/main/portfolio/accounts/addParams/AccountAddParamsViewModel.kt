/*
 * Builds a searchable list of account parameters for one client code, marks those already chosen,
 * and publishes it through paramsListLD. updateList loads every parameter from
 * portfolioAndBookmarkService on serviceThread, filters them by name, and wraps each one as an
 * item whose selected flag comes from configManagerService. It then sets position mask values and
 * posts the list. New choices go back through setAccountParams and are saved when unBook runs.
 */
package com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.AccountParamModel
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler.AccountAddParamContent
import com.solnerix.quikandroidx.ui.main.portfolio.accounts.addParams.recycler.AccountAddParamItem
import java.util.Locale
import kotlinx.coroutines.withContext

class AccountAddParamsViewModel(private val clientCode: String,
                                private val configManagerService: IConfigManagerService,
                                private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
                                ccs: ICoroutineContextService,
                                eventFlow: AppEventFlow,
                                serviceFlow: ServiceFlow,
                                serverFlow: ServerFlow,) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {

    val paramsListLD = MutableLiveData<List<AccountAddParamItem>>()

    suspend fun getAccountParamById(paramId:Int) = withContext(serviceThread) {
        portfolioAndBookmarkService.getAccountParamById(paramId)
    }

    /**
     * Read afresh from configManagerService on each access, so toAccountParamItem checks the
     * current list for every parameter.
     */
    val selectedParams: List<Int> get() = configManagerService.getAccountParams(clientCode)

    fun setAccountParams(params: List<Int>) {
        configManagerService.setAccountParams(clientCode, params)
    }

    /**
     * Every item starts with mask 2, and updateList then overrides the first and last.
     */
    private fun toAccountParamItem(param: AccountParamModel) = AccountAddParamItem(AccountAddParamContent(selectedParams.contains(param.id), param.id, param.paramName)).apply {
        mask = 2
    }


    /**
     * Saves configManagerService before the base unBook, which covers choices made through
     * setAccountParams.
     */
    override fun unBook() {
        configManagerService.save()
        super.unBook()
    }

    /**
     * A parameter is kept when its lowercased name contains searchText, so an empty searchText
     * keeps all of them.
     */
    suspend fun updateList(searchText:String) = withContext(serviceThread) {
        val outList = portfolioAndBookmarkService.getAllAccountParams()
            .filter { it.paramName.lowercase(Locale.getDefault()).contains(searchText) }
            .map { toAccountParamItem(it) }.toMutableList()
        // Example: one match gets mask 3. Three matches get 0, 2 and 1, and the last has its
        // divider hidden. No match posts an empty list.
        if(outList.size == 1) {
            outList.first().mask = 3
        } else if(outList.size > 1) {
            outList.first().mask = 0
            outList.last().mask = 1
            outList.last().showDivider = false
        }
        // postValue hands the list to LiveData observers from serviceThread.
        paramsListLD.postValue(outList)
    }
}
