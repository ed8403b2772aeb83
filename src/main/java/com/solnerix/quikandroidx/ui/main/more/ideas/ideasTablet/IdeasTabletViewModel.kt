/*
 * Keeps filtered invest idea lists for three status tabs and pushes them to the UI through
 * LiveData, while recording favourites and reading dates through the ideas service. book() wires
 * three triggers: idea updates from the service, margin limit-kind answers from the server, and a
 * debounced search flow. The idea updates and the search flow lead to showIdeas, which computes
 * the list for the current status on the calculate context and posts an IdeasState. The selected
 * status is shared state read by filtering, emission and reading-date updates. Filter flags are
 * read from stored config filters and are reloaded only by book() and onFiltersChange.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas.ideasTablet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsQMarginParameter
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.AskQMarginParameter
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.onNewState
import com.solnerix.kmmcore.utils.publishFlow
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.InvestIdeas
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.helpers.DateHelper
import com.solnerix.quikandroidx.helpers.IdeasHelper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.more.ideas.IdeaFilterSettings
import com.solnerix.quikandroidx.ui.main.more.ideas.IdeasState
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import java.util.concurrent.ConcurrentHashMap

class IdeasTabletViewModel(
    private val configManagerService: IConfigManagerService,
    private val marketService: IMarketService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val investIdeasService: IInvestIdeasService,
    private val storageService: IStorageService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) : QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * Calls super first, then posts an initial list and subscribes. Each onBehaviour may return
     * null, in which case the trailing ?: Unit makes that subscription a no-op.
     */
    override fun book() {
        super.book()
        showIdeas()
        serviceFlow
            .onBehaviour(InvestIdeas::class)
            ?.onEach {
                //не изменяем фильтры
                _ideasDownloaded.postValue(Unit)
                //но обновим тексты идей\сделок
                showIdeas()
            }?.collect(scope) ?: Unit

        serverFlow
            .onBehaviour(AnsQMarginParameter::class)
            ?.onNewState()
            ?.onEach {
                // The key joins class and security codes with a double bar, so ccode "A" and scode
                // "B" post "A||B" paired with intResult. This answers the requests sent by
                // getMaxQtyForIdea.
                _limitKindLD.postValue("${it.ccode}||${it.scode}" to it.intResult)
            }?.collect(scope) ?: Unit

        // Each keystroke emits through onSearchQueryChange, but a refresh runs only after 500 ms
        // without a new emission. Three characters typed 100 ms apart give one showIdeas call.
        searchFlow
            .debounce(500)
            .onEach {
                showIdeas()
            }
            .collect(scope)

        initFilterSettings()
    }

    private val _ideasDownloaded = MutableLiveData<Unit>()
    val ideasDownloaded: LiveData<Unit> get() = _ideasDownloaded
    private val _limitKindLD = MutableLiveData<Pair<String, Int>>()
    val limitKindLD: LiveData<Pair<String, Int>> get() = _limitKindLD
    private val _showSearchLD = MutableLiveData<String>()
    val showSearchLD: LiveData<String> get() = _showSearchLD
    private val _showIdeasLD = MutableLiveData<IdeasState>()
    val showIdeasLD: LiveData<IdeasState> get() = _showIdeasLD

    /**
     * A getter, so the context is fetched from ccs on every access rather than cached.
     */
    val serviceContext: CoroutineContext get() = ccs.getContext(CoroutineContextType.Calculate)
    val ideaHelper = IdeasHelper(investIdeasService, scope, serviceContext)

    val ideaFilterSettings = IdeaFilterSettings()
    /**
     * Index of the selected tab: 0 active, 1 favourite, 2 closed, matching the helper calls in
     * getFilteredByStatusAsync. Starts at 0.
     */
    private var status = 0
    /**
     * Written from coroutines on the calculate context and read by public calls such as
     * checkLinkedIdea, hence a concurrent map keyed by status.
     */
    private val _ideasByStatus = ConcurrentHashMap<Int, List<InvestIdeasAnswer>>()
    val ideasByStatus: Map<Int, List<InvestIdeasAnswer>> get() = _ideasByStatus

    private val searchFlow = publishFlow<Unit>()

    /**
     * The list is stored under the status returned by the computation, not the current one. A
     * result that finishes after a tab switch still lands in its own slot.
     */
    private fun showIdeas() {
        scope.launch(serviceContext) {
            val (ideas, resStatus) = getFilteredByStatusAsync(status).await()
            _ideasByStatus[resStatus] = ideas
            emitIdeas()
        }
    }

    /**
     * Uses postValue, so it can be called from the calculate context. A status whose list has not
     * been computed yet posts an empty list.
     */
    private fun emitIdeas() {
        _showIdeasLD.postValue(
            IdeasState(
                ideasByStatus[status] ?: emptyList(),
                investIdeasService.localIdeaParameters,
                ideaFilterSettings,
                "$status"
            )
        )
    }

    val configFilters: SharedPreferencesSection<ConfigFilters> get() = configManagerService.configFilters

    /**
     * Returns the status together with the list so the caller knows which slot to fill. Any value
     * other than 0, 1 or 2, for example 3, computes active ideas and reports key 0.
     */
    fun getFilteredByStatusAsync(st: Int): Deferred<Pair<List<InvestIdeasAnswer>, Int>> {
        return when (st) {
            0 -> scope.async(serviceContext) { ideaHelper.getActiveIdeas(ideaFilterSettings) to 0 }
            1 -> scope.async(serviceContext) { ideaHelper.getFavoriteIdeas(ideaFilterSettings) to 1 }
            2 -> scope.async(serviceContext) { ideaHelper.getClosedIdeas(ideaFilterSettings) to 2 }
            else -> scope.async(serviceContext) { ideaHelper.getActiveIdeas(ideaFilterSettings) to 0 }
        }
    }

    /**
     * Reads the "last" parameter of the security found by the combined class and security code.
     * Returns 0.0 when either is missing.
     */
    fun getLastPrice(ccode: String, scode: String): Double {
        return marketService.getSecParam(makeCSCode(ccode, scode))?.getValue("last")
            ?: 0.0
    }

    fun getLocalLanguage() = configManagerService.localLanguage

    /**
     * The query is stored at once, but the list refresh waits for the debounce in book().
     */
    fun onSearchQueryChange(searchQuery: String) {
        ideaFilterSettings.searchQuery = searchQuery
        searchFlow.tryEmit(Unit)
    }

    fun onFiltersChange() {
        initFilterSettings()
        showIdeas()
    }

    /**
     * Each market flag is true only when the stored filter list contains its id.
     */
    private fun initFilterSettings() {
        with(configFilters.value.ideasFilters) {
            ideaFilterSettings.isFoundMarket = contains("IDEA_FILTER_1")

            ideaFilterSettings.isCurrencyMarket = contains("IDEA_FILTER_2")
        }
    }

    // Filters are default when both markets are enabled
    fun isDefaultFilters(): Boolean {
        return ideaFilterSettings.isFoundMarket && ideaFilterSettings.isCurrencyMarket
    }

    fun onIdeaClick(ideaId: String) {
        changeIdeaReadingDate(ideaId)
    }

    /**
     * The closed tab changes no dates, and an unknown idea is ignored. On the active tab the first
     * reading date is stamped; on any other status the last reading date is.
     */
    private fun changeIdeaReadingDate(ideaId: String) {
        if (status == 2) return
        val ideaParameter = investIdeasService.getLocalIdeaParameter(ideaId) ?: return
        val now = DateHelper().run { getFormattedDate(getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss") }
        if (status == 0) ideaParameter.firstReadingDateOfTheIdea = now
        else ideaParameter.lastReadingDateOfTheIdea = now
        investIdeasService.updateLocalIdeaParameter(ideaParameter)
    }

    /**
     * Checks only the cached active list. It returns false when that list has not been computed
     * yet or is empty.
     */
    fun checkLinkedIdea(linkedIdeaID: String): Boolean {
        var result = false
        val active = ideasByStatus[0]
        if (!active.isNullOrEmpty()) {
            for (idea in active) {
                if (idea.ideaID == linkedIdeaID) {
                    result = true
                    break
                }
            }
        }
        return result
    }

    fun isIdeaInFavorites(ideaId: String): Boolean {
        return investIdeasService.getLocalIdeaParameter(ideaId)?.favorite ?: false
    }

    /**
     * Flips the favourite flag, stamps the last reading date and returns the new flag. A missing
     * parameter also returns false. Unlike onRemoveIdeaInFavorite, this does not refresh the list.
     */
    fun onFavoriteChange(ideaId: String): Boolean {
        val ideaParameter = investIdeasService.getLocalIdeaParameter(ideaId) ?: return false
        val favorite = ideaParameter.favorite
        ideaParameter.favorite = !favorite
        ideaParameter.lastReadingDateOfTheIdea =
            DateHelper().run { getFormattedDate(getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss") }
        investIdeasService.updateLocalIdeaParameter(ideaParameter)
        return !favorite
    }

    /**
     * Clears the favourite flag, blanks the last reading date and recomputes the current tab.
     * Nothing happens for an unknown idea.
     */
    fun onRemoveIdeaInFavorite(ideaId: String) {
        investIdeasService.getLocalIdeaParameter(ideaId)?.also {
            it.favorite = false
            it.lastReadingDateOfTheIdea = ""
            investIdeasService.updateLocalIdeaParameter(it)
            showIdeas()
        }

    }

    fun getIdeaById(ideaId: String) = investIdeasService.getIdeaById(ideaId)

    /**
     * Reposts the saved query so the search field can show it. emitIdeas shows the cached list for
     * the new tab at once, and showIdeas then replaces it with a fresh result.
     */
    fun onSelectStatusChange(index: Int) {
        status = index
        _showSearchLD.postValue(ideaFilterSettings.searchQuery)
        emitIdeas()
        showIdeas()
    }

    /**
     * Sends one limit-kind request per matching client code and returns immediately. The answers
     * arrive later through limitKindLD. The returned list holds only the depo limits already in
     * storage for this security, firm and those client codes. It is empty when the security model
     * is unknown.
     */
    fun getMaxQtyForIdea(idea: InvestIdeasAnswer): List<DepoLimit> {
        val scode = idea.secCode
        val ccode = idea.classCode
        val secModel = getSecModel(ccode, scode) ?: return emptyList()
        val ucodes = getUcodes(secModel)
        val firm = secModel.classModel.tradeClass.firmID
        ucodes.forEach {
            sendOff(AskQMarginParameter(firm, it, ccode, scode, "QMGetLimitKindForOperation"))
        }
        return storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT)?.items
            ?.filter { it.scode == scode && ucodes.contains(it.ucode) && it.firmID == firm }
            ?: emptyList()
    }

    /**
     * Keeps the original client codes that also belong to the security's firm, in their original
     * order. The firm's code list is fetched again for each candidate.
     */
    private fun getUcodes(securityModel: SecModel): ArrayList<String> {
        val idx = portfolioAndBookmarkService.getOriginalClientCodes()
        return ArrayList(idx.filter { portfolioAndBookmarkService.getClientCodesByFirm(securityModel).contains(it) })
    }

    fun getSecModel(ccode: String, scode: String) = marketService.getSecModel(ccode, scode)

    /**
     * Null when no model exists for the pair.
     */
    fun getSec(ccode: String, scode: String) = marketService.getSecModel(ccode, scode)?.sec
}
