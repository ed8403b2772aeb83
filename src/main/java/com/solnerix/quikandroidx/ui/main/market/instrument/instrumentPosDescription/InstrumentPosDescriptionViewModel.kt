/*
 * Supplies the position description for the instrument chosen by the fragment. setSecModel looks
 * up the SecModel by its code. On each PublicOfferingEvent, the init chain posts the portfolio
 * service's description for the current secModel to posDescriptionLD. Until setSecModel runs, the
 * lookup uses a null code.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument.instrumentPosDescription

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.utils.collect
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach

class InstrumentPosDescriptionViewModel(
 val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
 val marketService: IMarketService,
 eventFlow: AppEventFlow
): BaseViewModel(){


    /**
     * Written by setSecModel and read on each event, so events that arrive earlier use a null
     * code.
     */
    var secModel: SecModel? = null
    val posDescriptionLD: MutableLiveData<String> = MutableLiveData()
    /**
     * If onBehaviour returns null, the safe calls skip the chain and nothing is collected. The
     * description is fetched twice per event. postValue is used because it may be called off the
     * main thread.
     */
    init {
        // Publish the description only when one exists for the current instrument
        eventFlow.onBehaviour(AppEvents.PublicOfferingEvent::class)
            ?.filter { portfolioAndBookmarkService.getPosDescription(secModel?.cSCode) != null }
            ?.onEach{ posDescriptionLD.postValue(portfolioAndBookmarkService.getPosDescription(secModel?.cSCode)) }
            ?.collect(scope)
    }



    /**
     * Nothing is posted here, so the text appears only after the next PublicOfferingEvent.
     */
    fun setSecModel(csCode: String) {
        secModel= marketService.getSecModelForCSCode(csCode)
    }

}
