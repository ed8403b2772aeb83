/*
 * Drives an investment-idea screen: it keeps a history of viewed idea ids, loads the idea whose id
 * is last in that history from the ideas service, and posts its title, content and option panel to
 * LiveData observers. book and unBook tie a subscription to IdeaUpdate events to the screen's
 * lifetime. Each update for the shown id reloads the idea through fillIdeaInfo, which sets
 * secModel, the exit code, every LiveData and the local parameter. setIdeaId with reload and
 * isBack switch the shown idea by ending the current subscription and starting a new one, with a
 * generation counter retiring older collectors.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.idea

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.oldServices.LifetimeProperty
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.IdeaUpdate
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.helpers.DateHelper
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.utils.QuikUtils
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

class IdeaViewModel(
    private val investIdeasService: IInvestIdeasService,
    private val settings: IConfigManagerService,
    private val configManagerService: IConfigManagerService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,

    ) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * Last idea passed to fillIdeaInfo; null until the first fill, and read by showTitle,
     * showIdea, showIdeaOptionPanel and saveExitIdea.
     */
    private var idea: InvestIdeasAnswer? = null
    /**
     * Keeps subscribeOnIdea from starting a second collector while one is active.
     */
    private var isSubscribe: Boolean = false
    /**
     * Each collector captures this value when it starts; takeWhile ends it at the first event that
     * arrives after the counter has moved on.
     */
    private var subscriptionGeneration: Int = 0

    var secModel: SecModel? = null

    /**
     * Filled by saveExitIdea: the first non-empty code is kept, and only a code equal to
     * settings.clientCode replaces it later.
     */
    var ucodeForExit: String? = null

    val showTitleLD: MutableLiveData<String> = MutableLiveData()
    val showIdeaLD: MutableLiveData<InvestIdeasAnswer?> = MutableLiveData()
    val showIdeaOptionPanelLD: MutableLiveData<Pair<InvestIdeasAnswer?, LocalIdeaParameter?>> = MutableLiveData()

    val ideaIds = LifetimeProperty("IdeaViewModel", "IDEA_IDS", arrayListOf<String>())    // Список последних просмотренных идей, последний элемент - id идеи на экране
    fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        portfolioAndBookmarkService.addItemToCsCodes(bookmarkName, csCode)
    }

    override fun book() {
        super.book()
        subscribeOnIdea()
    }

    override fun unBook() {
        super.unBook()
        unsubscribeOnIdea()
    }

    fun getBookmarks(): List<MarketBookmark> = configManagerService.getBookmarks()

    /**
     * Pops the shown id and returns true when no history remains, so the caller can leave;
     * otherwise it resubscribes to show the previous id. Example: [a, b] becomes [a], returns
     * false and shows a; [a] becomes [], returns true.
     */
    fun isBack(): Boolean {
        val ids = ideaIds.value ?: return true
        if (ids.isNotEmpty()) {
            ids.removeLast()
            ideaIds.value = ids
        }
        if (ids.isEmpty()) {
            return true
        }
        else {
            unsubscribeOnIdea()
            subscribeOnIdea()
        }
        return false
    }

    /**
     * Returns an empty string when the history is null or empty; callers pass that value on to the
     * service lookups unchanged.
     */
    fun getIdeaId(): String {
        val ideaIdsValue = ideaIds.value
        if (ideaIdsValue == null) {
            return ""
        }
        if (ideaIdsValue.isEmpty()) {
            return ""
        }
        return ideaIdsValue.last()
    }

    /**
     * Only an existing local parameter is changed; the reading time is stamped with the current
     * time as yyyy-MM-dd HH:mm:ss.
     */
    fun onFavoriteChange(favorite: Boolean) {
       val dateHelper = DateHelper()
       val parameter = investIdeasService.getLocalIdeaParameter(getIdeaId()) ?: return
       parameter.favorite = favorite
       parameter.lastReadingDateOfTheIdea = dateHelper.getFormattedDate(dateHelper.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss")
       investIdeasService.updateLocalIdeaParameter(parameter)
    }

    fun onTypeChange() {
        showIdea()
    }

    /**
     * Takes the exit code from the current idea; a code equal to the client code always wins, any
     * other code is taken only if none is set yet.
     */
    fun saveExitIdea() {
        val ideaValue = idea ?: return
        val ucode = ideaValue.ucodeForExit ?: return
        if (ucode == settings.clientCode) {
            ucodeForExit = ucode
            return
        }
        if (ucodeForExit.isNullOrEmpty()) {
            ucodeForExit = ucode
        }
    }

    /**
     * Ids unknown to the service are ignored. Without reload the id becomes current but nothing is
     * shown until the next subscribeOnIdea, because only that call does the immediate fill.
     */
    fun setIdeaId(ideaId: String, reload: Boolean = false) {
        investIdeasService.getIdeaById(ideaId) ?: return
        val ideaIdsValue = ideaIds.value
        if (ideaIdsValue == null) {
            ideaIds.value = arrayListOf(ideaId)
        }
        else {
            // The id on screen is not added again; any other id, even one earlier in the history,
            // is added, so getIdeaId points at it.
            if (ideaIdsValue.lastOrNull() != ideaId) {
                ideaIdsValue.add(ideaId)
                ideaIds.value = ideaIdsValue
            }
        }
        if (reload) {
            unsubscribeOnIdea()
            subscribeOnIdea()
        }
    }

    /**
     * idea and secModel must be set first, since saveExitIdea and showTitle read them. A null idea
     * leaves secModel at its previous value.
     */
    fun fillIdeaInfo(idea: InvestIdeasAnswer?) {
        this.idea = idea
        idea?.let { secMes -> secModel = QuikUtils.getSecModel(secMes.classCode, secMes.secCode) }
        saveExitIdea()
        showTitle()
        showIdea()
        showIdeaOptionPanel()
        updateLocalParam()
    }

    /**
     * For operation "3" the title joins overviewSecCodeList with ", ", so [A, B, C] gives "A, B,
     * C"; otherwise it is the security's sname, or an empty string when that is missing.
     */
    fun showTitle() {
        var title = ""
        if (idea?.operation == "3") {
            idea?.let { idea ->
                val secCodeList = idea.overviewSecCodeList.toMutableList()
                secCodeList.forEachIndexed { index, item ->
                    title += item

                    if (index + 1 < secCodeList.size) {
                        title += ", "
                    }
                }
            }
        } else {
            secModel?.let { secModel ->
                val fsec = secModel.sec
                fsec?.sname?.let { secSName -> title = secSName }
            }
        }
        // postValue allows calls from the update collector's thread; observers get the value later
        // on the main thread.
        showTitleLD.postValue(title)
    }

    fun showIdea() {
        showIdeaLD.postValue(idea)
    }

    fun showIdeaOptionPanel() {
         showIdeaOptionPanelLD.postValue(Pair(idea, investIdeasService.getLocalIdeaParameter(getIdeaId())))
    }

    /**
     * Collects updates in scope and then fills the screen at once from the idea currently cached
     * by the service.
     */
    fun subscribeOnIdea() {
        if (isSubscribe) return
        isSubscribe = true

        // Обновления только по идее, открытой на экране
        val generation = subscriptionGeneration
        // If no IdeaUpdate stream is available, only the immediate fill below runs.
        serviceFlow.onBehaviour<IdeaUpdate>()?.let { updateFlow ->
            updateFlow.takeWhile { generation == subscriptionGeneration }.filter { it.ideaID == getIdeaId() }.map {
                // Re-reads the whole idea by id; an id the service no longer knows is dropped by
                // filterNotNull.
                investIdeasService.getIdeaById(getIdeaId())
            }.filterNotNull().onEach { info ->
                fillIdeaInfo(info)
            }.collect(scope)
        }
        investIdeasService.getIdeaById(getIdeaId())?.let {
            fillIdeaInfo(it)
        }
    }

    fun unsubscribeOnIdea() {
        // Clears the flag, so the next subscribeOnIdea runs again, and ends the earlier collector.
        isSubscribe = false
        // Moving the counter makes the old collector's takeWhile fail on its next event.
        subscriptionGeneration++
    }

    /**
     * Runs after every fill and clears isServerUpdate on the stored parameter for the shown idea.
     */
    fun updateLocalParam() {
        val localIdeaParameter =
            investIdeasService.getLocalIdeaParameter(getIdeaId()) ?: return
        localIdeaParameter.isServerUpdate = false
        investIdeasService.updateLocalIdeaParameter(localIdeaParameter)
    }

}
