/*
 * Keeps a list of investment ideas for the screen, narrowed by a status tab, market flags and a
 * search query, and publishes it through LiveData. book() starts two collectors: InvestIdeas
 * service updates, sampled once a second, replace originalIdeas, mark the data ready and refresh,
 * while search signals, debounced 500 ms, only refresh. showIdeas asks IdeasHelper for the current
 * tab's list on the Calculate context, caches it in ideasByStatus and then emitIdeas posts the
 * cached list for the current tab. Filter flags and the query come from the config filters
 * section, and query edits are written back to it. Nothing is shown until the first service update
 * arrives.
 */
package com.solnerix.quikandroidx.ui.main.more.ideas

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.publishFlow
import com.solnerix.quikandroidx.di.services.commonnotifyservice.InvestIdeas
import com.solnerix.quikandroidx.di.services.configManagerService.ConfigFilters
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.helpers.DateHelper
import com.solnerix.quikandroidx.helpers.IdeasHelper
import com.solnerix.quikandroidx.ui.base.QBaseViewModel
import com.solnerix.quikandroidx.utils.ui.DB.SharedPreferencesSection

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class IdeasViewModel(
    private val investIdeasService: IInvestIdeasService,
    private val configManagerService: IConfigManagerService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow,
) : QBaseViewModel(
    ccs,
    eventFlow,
    serviceFlow,
    serverFlow,
) {
    private val _showIdeasLD = MutableLiveData<IdeasState>()
    private val _showSearchLD = MutableLiveData<String>()
    private val _showClosedIdeaState = MutableLiveData<Boolean>()
    /**
     * Carries only a signal, because the query itself lives in ideaFilterSettings, so several
     * keystrokes within 500 ms collapse into one refresh.
     */
    private val searchFlow: MutableSharedFlow<Unit> = publishFlow<Unit>()
    private val ideaHelper = IdeasHelper(investIdeasService, scope, serviceContext)
    private val ideaFilterSettings = IdeaFilterSettings()
    /**
     * Holds one filtered list per tab key, written from coroutines on the Calculate context and
     * read by emitIdeas and isEmptyList.
     */
    private val ideasByStatus = ConcurrentHashMap<Int, List<InvestIdeasAnswer>>()

    /**
     * Selected tab: 1 is favorites, 2 is closed, and any other value uses the active-ideas filter.
     */
    var status = 0
    var originalIdeas = listOf<InvestIdeasAnswer>()
    var isDataReady = false

    override fun book() {
        super.book()

        showIdeas()

        serviceFlow
            .onBehaviour(InvestIdeas::class)
            ?.sample(1000) // Выборка данных с интервалом в 1 секунду
            ?.onEach { investIdeas ->
                val investmentIdeas = investIdeas.ideas

                // Устанавливаем флаг готовности данных
                isDataReady = true

                originalIdeas = investmentIdeas.values.toList()
                // Runs before showIdeas, so the closed-idea widget flag follows each service
                // update even when filtering is still pending.
                checkClosedIdea()

                showIdeas()
            }
            ?.collect(scope)

        searchFlow
            .debounce(500)
            .onEach {
                showIdeas()
            }
            .collect(scope)

        initFilterSettings()
        initSearchQuery()
    }

    fun changeIdeaReadingDate(ideaId: String) {
        // Ideas opened from the closed tab keep their reading dates unchanged.
        if (status == 2) return

        // Ideas without a stored local parameter are skipped and nothing is saved.
        investIdeasService.getLocalIdeaParameter(ideaId)?.also {
            // Получаем текущую дату и время
            val helper = DateHelper()

            // Форматируем дату
            val formattedDate =
                helper.getFormattedDate(helper.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss")

            // Opening from tab 0 overwrites firstReadingDateOfTheIdea on every click, while tab 1
            // sets lastReadingDateOfTheIdea instead.
            when (status) {
                0 -> {
                    it.firstReadingDateOfTheIdea = formattedDate
                }

                else -> {
                    it.lastReadingDateOfTheIdea = formattedDate
                }
            }

            investIdeasService.updateLocalIdeaParameter(it)
        }
    }

    private fun checkClosedIdea() {
        // An empty list posts false, so a previously shown widget is hidden.
        if (originalIdeas.isEmpty()) {
            _showClosedIdeaState.postValue(false)
            return
        }

        // Stops at the first idea with status 2 or 3. For statuses 1, 1, 3 it posts true on the
        // third idea.
        for (investIdea in originalIdeas) {
            val needShowWidget = investIdea.status == 2 ||
                    investIdea.status == 3

            if (needShowWidget) {
                _showClosedIdeaState.postValue(true)
                return
            }
        }

        _showClosedIdeaState.postValue(false)
    }

    private fun emitIdeas() {
        // Before the current tab has been filtered once, the screen gets an empty list rather than
        // nothing.
        _showIdeasLD.postValue(
            IdeasState(
                ideas = ideasByStatus[status] ?: listOf(),
                params = investIdeasService.localIdeaParameters,
                settings = ideaFilterSettings,
                status = status.toString()
            )
        )
    }

    //region service actions
    fun getConfigFilters(): SharedPreferencesSection<ConfigFilters> = configManagerService.configFilters

    /**
     * Each result is paired with the tab it was computed for, so showIdeas caches it under that
     * key even if the user switches tabs while filtering runs.
     */
    private fun getFilteredByStatusAsync(status: Int): Deferred<Pair<List<InvestIdeasAnswer>, Int>> {
        return when (status) {
            1 -> {
                scope.async(serviceContext) {
                    val favoriteIdeas = ideaHelper.getFavoriteIdeas(ideaFilterSettings)
                    Pair(favoriteIdeas, 1)
                }
            }

            2 -> {
                scope.async(serviceContext) {
                    val closedIdeas = ideaHelper.getClosedIdeas(ideaFilterSettings)
                    Pair(closedIdeas, 2)
                }
            }

            else -> {
                scope.async(serviceContext) {
                    val activeIdeas = ideaHelper.getActiveIdeas(ideaFilterSettings)
                    Pair(activeIdeas, 0)
                }
            }
        }
    }

    fun getIdeaById(ideaId: String) = investIdeasService.getIdeaById(ideaId)
    fun getLocalParamsForIdea(ideaId: String) = investIdeasService.getLocalIdeaParameter(ideaId)
    private val serviceContext: CoroutineContext
        get() = ccs.getContext(CoroutineContextType.Calculate)
    //endregion

    //region base actions
    fun initFilterSettings() {
        // Read afresh on each call, so onFiltersChange picks up flags saved elsewhere in the
        // config section.
        val configFilters = getConfigFilters().value

        ideaFilterSettings.apply {
            isFoundMarket = ("IDEA_FILTER_1" in configFilters.ideasFilters)
            isCurrencyMarket = ("IDEA_FILTER_2" in configFilters.ideasFilters)
        }
    }

    fun initSearchQuery() {
        val configFilters = getConfigFilters().value
        ideaFilterSettings.searchQuery = configFilters.ideasSearchQuery
        // Pushes the restored query to the screen so the search field matches the filter.
        _showSearchLD.postValue(ideaFilterSettings.searchQuery)
    }

    /**
     * Default means both market flags are set. Clearing either one makes this false.
     */
    fun isDefaultFilters(): Boolean {
        val f = ideaFilterSettings

        if (!f.isFoundMarket) return false
        if (!f.isCurrencyMarket) return false

        return true
    }
    //endregion

    //region actions
    fun isEmptyList() = ideasByStatus[status]?.isEmpty() ?: true

    fun onFiltersChange() {
        initFilterSettings()
        showIdeas()
    }

    fun onIdeaClick(ideaId: String) {
        // изменяем дату просмотра идеи,
        // кроме закрытых идей
        changeIdeaReadingDate(ideaId)
    }

    fun onRemoveIdeaInFavorite(ideaId: String) {
        investIdeasService.getLocalIdeaParameter(ideaId)?.let {
            // Unfavoriting also clears the last reading date, and the favorites tab is recomputed
            // at once.
            it.favorite = false
            it.lastReadingDateOfTheIdea = ""
            investIdeasService.updateLocalIdeaParameter(it)
            showIdeas()
        }
    }

    fun onSearchQueryChange(searchQuery: String) {
        ideaFilterSettings.searchQuery = searchQuery
        // Written into the shared config value so initSearchQuery restores it on the next book().
        getConfigFilters().value.ideasSearchQuery = searchQuery

        searchFlow.tryEmit(Unit)
    }

    fun onSelectStatusChange(index: Int) {
        this.status = index
        _showSearchLD.postValue(ideaFilterSettings.searchQuery)
        // The cached list for the new tab appears at once, and showIdeas then replaces it with a
        // freshly filtered one.
        emitIdeas()
        showIdeas()
    }

    fun showIdeas() {
        // Данные ещё не готовы
        if (!isDataReady) return

        // Filtering runs off the main thread, and postValue in emitIdeas hands the result back to
        // LiveData.
        scope.launch(serviceContext) {
            val getFilteredAsync = getFilteredByStatusAsync(status)
            val (filteredData, statusForUpdate) = getFilteredAsync.await()
            // Stored under the key returned with the result, not under status, which may have
            // changed during await.
            ideasByStatus[statusForUpdate] = filteredData

            emitIdeas()
        }
    }
    //endregion

    //region Getters
    fun getShowClosedIdeaState(): LiveData<Boolean> = _showClosedIdeaState
    fun getShowIdeasLD(): LiveData<IdeasState> = _showIdeasLD
    fun getShowSearchLD(): LiveData<String> = _showSearchLD
    //endregion
}
