/*
 * Holds the instrument and the ordered parameter names to show, and turns them into items that
 * pair each name with a formatted current value. The fragment sets the instrument first, then
 * either an explicit name list or the names configured for the instrument's type. updateAdapter
 * builds the items and posts them through updateAdapterLD. Once booked, it also rebuilds whenever
 * current data arrives for the same instrument code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.ui.main.market.instrument.instrumentParam.instrumentParamDetails.recycler.ParamDetailsItem
import kotlinx.coroutines.flow.onEach

class InstrumentParamDetailsViewModel(private val configManagerService: IConfigManagerService,
                                      private val marketService: IMarketService,
                                      private var marketStreamService: IMarketStreamService,
                                      ccs: ICoroutineContextService,
                                      eventFlow: AppEventFlow,
                                      serviceFlow: ServiceFlow,
                                      serverFlow: ServerFlow) : QBaseViewModel(ccs, eventFlow, serviceFlow, serverFlow) {
    var secModel: SecModel? = null
    val updateAdapterLD =  MutableLiveData<ArrayList<Any>>()
    private val paramModels = arrayListOf<String>()

    override fun book(){
        super.book()

        // Refresh the list whenever current data arrives for the shown instrument
        serviceFlow.onBehaviour(CurDataInfo::class)?.onEach {
            if (secModel?.cSCode == it.csCode) {
                updateAdapter()
            }
        }?.collect(scope)
    }

    fun setParamModel(list: ArrayList<String>) {
        paramModels.clear()
        paramModels.addAll(list)
        updateAdapter()
    }

    fun setParams() {
        // With no instrument, type 0 is used; getOrPut stores an empty list in the config map for
        // a type it lacks, so that type yields no names.
        val type = secModel?.sec?.type ?: 0
        paramModels.clear()

        for (param in configManagerService.instrumentParamsName.getOrPut(type) { arrayListOf() }) {
            // Names the market service can't resolve are dropped, and no list is posted here.
            marketService.getParam(param)?.let {
                paramModels.add(param)
            }
        }
    }

    fun setSecModel(csCode: String) {
        secModel = marketService.getSecModelForCSCode(csCode)
    }

    fun updateAdapter(){
        val listDetails = arrayListOf<Any>()
        // With no instrument nothing is posted, so the observer keeps its last list; names that no
        // longer resolve are skipped.
        secModel?.let { secModel ->
            for(i in  0 until paramModels.size){
                val item = ParamDetailsItem()
                marketService.getParam(paramModels[i])?.let {
                    item.name = it.name
                    item.value = marketStreamService.getFormattedParamValue(secModel, it.quikName)
                    listDetails.add(item)
                }
            }
            // postValue hands the list to the main thread, so the flow collector can call this; of
            // several posts made before that thread runs, only the last is delivered.
            updateAdapterLD.postValue(listDetails)
        }
    }
}
