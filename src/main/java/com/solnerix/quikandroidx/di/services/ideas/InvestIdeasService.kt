/*
 * Collects investment ideas pushed by the server, keeps per-idea local state saved in app
 * settings, and serves sorted active, favorite and closed lists. onClassModel and onLastPortfolio
 * both call checkForRequestToIdeas, which sends one AskInvestIdeas once access is granted and a
 * portfolio exists. Each InvestIdeasAnswer then passes through ideaProcessing into ideasMap and
 * the status buckets, and triggers AskQMarginParameter requests whose answers fill in the idea's
 * volume from depo limits. Sorted lists are cached and rebuilt only when their needSort flag is
 * set. reset clears all of this so the next class model and portfolio start the cycle again.
 */
package com.solnerix.quikandroidx.di.services.ideas

import com.solnerix.kmmcore.jsonparser.JSONParser
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.kmmcore.messageentities.inmessages.investor.ParamEvent
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.AnsQMarginParameter
import com.solnerix.kmmcore.messageentities.outmessages.investor.AskInvestIdeas
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.AskQMarginParameter
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.DepoLimitStorage
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.entiy.wrappers.IdeaWrapper
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.utils.QuikUtils
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class InvestIdeasService(
    private val notifier: IInvestIdeasServiceNotifier,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val configManagerService: IConfigManagerService,
    private val appSettings: IAppSettingsService,
    private val storageService: IStorageService,
    ccs: ICoroutineContextService,
) : IInvestIdeasService, IInvestIdeasServiceSubscriber {

    /**
     * Set by onClassModel and cleared by reset; reported as isInvestIdeasAvailable and one of the
     * two gates in checkForRequestToIdeas.
     */
    private var accessToIdeasFlag = false
    /**
     * Stays null until initLocalIdeaParameters finds a login at lastLoginIndex; while it is null,
     * saveLocalIdeaParameters writes nothing.
     */
    private var localIdeasParameterSettingsKey: String? = null
    private var messageProcessor: IBaseMessageProcessor? = null

    //сами идеи
    private val ideasMap = ConcurrentHashMap<String, InvestIdeasAnswer>()//key ideaId
    /**
     * Ideas by list index: 0 active, 1 favorite, 2 closed. An idea can sit in 1 and in one of 0 or
     * 2 at the same time, since favorites are tracked apart from status.
     */
    private val ideasByStatus = mapOf<Int, HashMap<String, InvestIdeasAnswer>>(
        Pair(0, hashMapOf()), Pair(1, hashMapOf()), Pair(2, hashMapOf())
    )

    private val serviceThread: CoroutineContext = ccs.getContext(CoroutineContextType.Calculate)
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling its siblings or the scope
     * itself; the scope is exposed through scope.
     */
    private var serviceScope = CoroutineScope(SupervisorJob() + serviceThread)

    //локальные параметры идей (и избранное тоже)
    override var localIdeaParameters: MutableMap<String, LocalIdeaParameter> =
        HashMap()
        private set

    /**
     * Class code of the trade class from the last ClassModel, sent with the first AskInvestIdeas.
     */
    private var ccode = ""
    /**
     * Makes checkForRequestToIdeas send the ideas request once per session; reset sets it back to
     * true.
     */
    private var isFirstRequest = true
    private var jsonParser = JSONParser()
    /**
     * Cached results of the three sort methods, returned unchanged while the matching needSort
     * flag is false.
     */
    private var sortedActiveIdeas: List<InvestIdeasAnswer> = listOf()
    private var sortedFavoriteIdeas: List<InvestIdeasAnswer> = listOf()
    private var sortedClosedIdeas: List<InvestIdeasAnswer> = listOf()
    /**
     * Dirty flags per list index; each change to a bucket sets its flag, and the next sort of that
     * list clears it.
     */
    private val needSort: HashMap<Int, Boolean> = kotlin.collections.hashMapOf(
        Pair(0, true), Pair(1, true), Pair(2, true)
    )

    private fun ansQMarginParameterProcessing(ansQMarginParameter: AnsQMarginParameter) {
        processingLimitKind(ansQMarginParameter)
    }

    private fun checkForRequestToIdeas() {
        // Both onClassModel and onLastPortfolio call here, so the request goes out on whichever of
        // the two arrives second.
        if (!accessToIdeasFlag || portfolioAndBookmarkService.lastPortfolio == null || !isFirstRequest) return
        notifier.fireIdeasAccess(true)
        isFirstRequest = false
        // Local parameters are loaded before asking for ideas so that favorites are known when the
        // first answers reach ideaProcessing.
        initLocalIdeaParameters()
        sendOff(AskInvestIdeas(0, ccode))
    }

    private fun getDepoLimitStorage(): DepoLimitStorage? {
        return (storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT) as? DepoLimitStorage)
    }

    /**
     * Linear search over a copy of the values; the result matches ideasMap[ideaId], since ideas
     * are stored under their ideaID.
     */
    override fun getIdeaById(ideaId: String): InvestIdeasAnswer?{
        return getIdeas().find { it.ideaID == ideaId }
    }

    private fun getIdeas(): List<InvestIdeasAnswer> {
        return ideasMap.values.toList()
    }

    override fun getLocalIdeaParameter(ideaId: String): LocalIdeaParameter? {
        return localIdeaParameters[ideaId]
    }

    private fun getLongNameForAnalyticsIdea(idea: InvestIdeasAnswer): String {
        var longNameForAnalyticsIdea = ""
        // Joins the long names of the overview securities that resolve to a SecModel with "|"; for
        // codes A and B this gives "LongA|LongB". Codes with no SecModel are skipped.
        idea.overviewSecCodeList.forEachIndexed{index, code ->
            val secModel = QuikUtils.getSecModel(code) ?: return@forEachIndexed
            longNameForAnalyticsIdea += secModel.sec.longName
            if (index < idea.overviewSecCodeList.size - 1) longNameForAnalyticsIdea += "|"
        }
        return longNameForAnalyticsIdea
    }

    override val scope: CoroutineScope
        get() = serviceScope

    /**
     * Same join as getLongNameForAnalyticsIdea, built from each security's sname.
     */
    private fun getShortNameForAnalyticsIdea(idea: InvestIdeasAnswer): String {
        var shortNameForAnalyticsIdea = ""
        idea.overviewSecCodeList.forEachIndexed{index, code ->
            val secModel = QuikUtils.getSecModel(code) ?: return@forEachIndexed
            shortNameForAnalyticsIdea += secModel.sec.sname
            if (index < idea.overviewSecCodeList.size - 1) shortNameForAnalyticsIdea += "|"
        }
        return shortNameForAnalyticsIdea
    }

    override fun getSortedIdeas(status: Int): List<InvestIdeasAnswer> {
        return when (status) {
            0 -> sortActiveIdeas()
            1 -> sortFavoriteIdeas()
            2 -> sortClosedIdeas()
            else -> listOf()
        }
    }

    /**
     * Null or empty gives 0; otherwise the string is parsed as yyyy-MM-dd HH:mm:ss in the default
     * time zone and returned as epoch milliseconds. A string that does not start with that pattern
     * makes parse throw ParseException.
     */
    private fun getTime(strDate: String?): Long {
        if (strDate.isNullOrEmpty()) return 0
        val dateForm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateForm.parse(strDate)?.time ?: 0
    }

    /**
     * Keeps the original client codes that also appear among the codes for the security's firm, in
     * the order of the original list.
     */
    private fun getUcodes(secModel: SecModel): ArrayList<String> {
        return arrayListOf<String>().apply {
            addAll(
                portfolioAndBookmarkService.getOriginalClientCodes()
                    .filter { clientCode ->
                        portfolioAndBookmarkService.getClientCodesByFirm(secModel)
                            .contains(clientCode)
                    }
            )
        }
    }

    /**
     * Counts only ideas that have a local parameter; with no local parameters at all the count is
     * 0.
     */
    override val unreadIdeas: Int get() {
        if (localIdeaParameters.isEmpty()) return 0
        var countUnreadIdeas = 0

        getIdeas().forEach { investIdeasAnswer ->
            if (!localIdeaParameters.containsKey(investIdeasAnswer.ideaID)) return@forEach
            val localIdeaParameter =
                localIdeaParameters[investIdeasAnswer.ideaID] ?: return@forEach
            val isFavorite = localIdeaParameter.favorite
            val isNewEnrollment =
                isFavorite && localIdeaParameter.lastReadingDateOfTheIdea.isEmpty()

            // Active (status 1) ideas are unread when neither favorite nor ever opened, or when
            // favorite with the last reading cleared. Closed (2, 3) ideas are unread only in the
            // second case. Example: a favorite active idea whose lastReadingDateOfTheIdea was
            // blanked by localIdeaParameterProcessing counts as 1.
            when (investIdeasAnswer.status) {
                1 -> {
                    val isNotFavoriteAndViewed =
                        !(localIdeaParameter.favorite || localIdeaParameter.firstReadingDateOfTheIdea.isNotEmpty())
                    if (isNotFavoriteAndViewed || isNewEnrollment) countUnreadIdeas++
                }
                2, 3 -> {
                    if (!isNewEnrollment) return@forEach
                    countUnreadIdeas++
                }
            }
        }

        return countUnreadIdeas
    }

    private fun ideaProcessing(idea: InvestIdeasAnswer) {
        // Only operations "0", "1" and "3" with execType 0 are handled; anything else is dropped
        // without touching local parameters or lists.
        if (!((idea.operation == "0" || idea.operation == "1" || idea.operation == "3") && idea.execType == 0)) return

        // Runs before the status-4 branch so a deleted idea also loses its local parameter.
        localIdeaParameterProcessing(idea)
        // Deletion removes the idea from ideasMap and from every bucket, marking only the lists it
        // was actually in as needing a sort.
        if (idea.status == 4) {//в случае если надо удалить из листов
            ideasMap.remove(idea.ideaID)
            ideasByStatus.forEach { (status, ideas) -> if (ideas.remove(idea.ideaID) != null) needSort[status] = true }
            return
        }
        // Operation "3" ideas cover several securities and take names joined from
        // overviewSecCodeList; other ideas take the name of their own class and security, or null
        // when that security is unknown.
        idea.shortNameForAnalyticsIdea = if (idea.operation == "3")
            getShortNameForAnalyticsIdea(idea)
        else
            QuikUtils.getSecModel(
                idea.classCode,
                idea.secCode
            )?.sec?.sname

        idea.longNameForAnalyticsIdea = if (idea.operation == "3")
            getLongNameForAnalyticsIdea(idea)
        else
            QuikUtils.getSecModel(
                idea.classCode,
                idea.secCode
            )?.sec?.longName

        // Moves the idea between active and closed by removing it from whichever of 0 and 2 is not
        // its new index. A status outside 1, 2 and 3 gives -1, so the idea is removed from both,
        // placed in neither, and still kept in ideasMap.
        val newIdeaStatus = getIdeaStatus(idea)
        listOf(0, 2).filter { it != newIdeaStatus }.forEach { if (ideasByStatus[it]?.remove(idea.ideaID) != null) needSort[it] = true }
        ideasByStatus[newIdeaStatus]?.put(idea.ideaID, idea)
        //сортировать нужно
        needSort[newIdeaStatus] = true
        // Favorites are added here but never removed; dropping a favorite happens in
        // updateLocalIdeaParameter.
        if (isIdeaInFavorite(idea.ideaID)) {
            ideasByStatus[1]?.put(idea.ideaID, idea)
            needSort[1] = true
        }
        ideasMap[idea.ideaID] = idea
        notifier.fireIdeaUpdate(idea.ideaID)
        // Runs after the idea is stored, because processingLimitKind looks the idea up among
        // stored ideas when the margin answer arrives.
        sendToLimitKind(idea)
    }

    private fun initLocalIdeaParameters() {
        // Without a last login the key stays null and listeners get the current, possibly empty,
        // parameters.
        val lastLoginInfo = configManagerService.logins.getOrNull(configManagerService.lastLoginIndex) ?: return notifier.fireLocalIdeaParams(localIdeaParameters)
        // The key joins login and URL with "_" after LOCAL_PARAMS_PREFIX, so each login on each
        // server keeps its own parameters.
        val settingsKey = LOCAL_PARAMS_PREFIX +  "${lastLoginInfo.login}_${lastLoginInfo.url}"
        localIdeasParameterSettingsKey = settingsKey

        val localIdeaParametersStr = appSettings.load(settingsKey)
        if(localIdeaParametersStr.isNullOrEmpty()) return notifier.fireLocalIdeaParams(localIdeaParameters)
        // Replaces the map object rather than merging into it, so a reference taken from the old
        // map does not see later changes.
        localIdeaParameters =
            jsonParser.jsonTool.decodeFromString<MutableMap<String, LocalIdeaParameter>>(
                localIdeaParametersStr
            )
        notifier.fireLocalIdeaParams(
           localIdeaParameters
        )
    }

    private fun investIdeasAnswerProcessing(investIdeasAnswer: InvestIdeasAnswer) {
        ideaProcessing(investIdeasAnswer)
        // Listeners get the whole map after every answer, including answers that ideaProcessing
        // filtered out.
        notifier.fireInvestIdeas(ideasMap)
    }

    private fun isIdeaInFavorite(ideaID: String): Boolean {
        return localIdeaParameters[ideaID]?.favorite ?: false
    }

    override val isInvestIdeasAvailable: Boolean
        get() = accessToIdeasFlag

    /**
     * True when the idea has no last reading, false when there are no update events, and otherwise
     * true only if the last event is later than the last reading. Example: a reading at 10:00:00
     * and a last event at 10:05:00 on the same day give true.
     */
    private fun isNeedUpdateLocalIdeaParameter(
        localIdeaParameterLastReadingDateOfTheIdea: String,
        paramsUpdatesEventsList: List<ParamEvent>,
    ): Boolean {
        if (localIdeaParameterLastReadingDateOfTheIdea.isEmpty()) return true
        if (paramsUpdatesEventsList.isEmpty()) return false
        return getTime(localIdeaParameterLastReadingDateOfTheIdea) < getTime(paramsUpdatesEventsList[paramsUpdatesEventsList.size - 1].updateDateTime)
    }

    /**
     * An unseen live idea gets a fresh parameter holding only its id; a deleted known idea loses
     * its parameter; a known live favorite with newer server updates has its last reading cleared
     * and isServerUpdate set, which makes unreadIdeas count it. A deleted unknown idea changes
     * nothing.
     */
    private fun localIdeaParameterProcessing(idea: InvestIdeasAnswer) {
        val ideaID = idea.ideaID
        val isIdeaDeleted = idea.status == 4
        val containsIdea = localIdeaParameters.containsKey(ideaID)
        if (!containsIdea && !isIdeaDeleted) {
            val tempLocalIdeaParameter = LocalIdeaParameter()
            tempLocalIdeaParameter.id = ideaID
            localIdeaParameters[ideaID] = tempLocalIdeaParameter
            return
        }

        if (containsIdea && isIdeaDeleted) {
            localIdeaParameters.remove(ideaID)
            return
        }

        if (containsIdea && !isIdeaDeleted) {
            val localIdeaParameter = localIdeaParameters[ideaID]!!
            val isNeedUpdateLocalIdeaParameter = isNeedUpdateLocalIdeaParameter(
                localIdeaParameter.lastReadingDateOfTheIdea,
                idea.paramsUpdatesEvents
            )
            if (localIdeaParameter.favorite && isNeedUpdateLocalIdeaParameter) {
                localIdeaParameter.lastReadingDateOfTheIdea = ""
                localIdeaParameter.isServerUpdate = true
                localIdeaParameters[ideaID] = localIdeaParameter
            }
        }
    }

    /**
     * Re-sorts the active and favorite lists; each is rebuilt only if its flag is set.
     */
    override fun onActiveUpdate() {
        sortActiveIdeas()
        sortFavoriteIdeas()
    }

    override fun onAnsQMarginParameter(ansQMarginParameter: AnsQMarginParameter) {
        ansQMarginParameterProcessing(ansQMarginParameter)
    }

    /**
     * Grants access and records the class code; the request still waits for a last portfolio.
     */
    override fun onClassModel(classModel: ClassModel) {
        accessToIdeasFlag = true
        ccode = classModel.tradeClass.ccode
        checkForRequestToIdeas()
    }

    override fun onClosedUpdate() {
        sortClosedIdeas()
        sortFavoriteIdeas()
    }

    override fun onInvestIdeasAnswer(investIdeasAnswer: InvestIdeasAnswer) {
        investIdeasAnswerProcessing(investIdeasAnswer)
    }

    override fun onLastPortfolio() {
        checkForRequestToIdeas()
    }

    override fun onSaveLocalIdeaParams() {
        saveLocalIdeaParameters()
    }

    /**
     * Handles the answer to the AskQMarginParameter sent by sendToLimitKind. intResult is taken as
     * the limit kind, and for each matching idea and client code the depo limit stored under
     * secCode + ucode + firmId + limitKind sets the idea's exit volume.
     */
    private fun processingLimitKind(qmarginParameter: AnsQMarginParameter) {
        getIdeas().filter { it.classCode == qmarginParameter.ccode }
            .filter { it.secCode == qmarginParameter.scode }.forEach { idea ->
                val secModel = QuikUtils.getSecModel(
                    idea.classCode,
                    idea.secCode
                ) ?: return@forEach
                val ucodes = getUcodes(secModel)
                ucodes.forEach { ucode ->
                    val firmId = secModel.classModel.tradeClass.firmID
                    if (ucode.isNotEmpty() && firmId.isNotEmpty()) {
                        val lotSize = secModel.sec.lot
                        val limitKind = qmarginParameter.intResult
                        // отбираем метода ключ для базы
                        val key2 =
                            idea.secCode + ucode + firmId + limitKind

                        // Only limits whose balance, in absolute value, covers at least one lot
                        // are used.
                        getDepoLimitStorage()?.depoLimitsByParamKey2?.get(key2)
                            ?.takeIf { kotlin.math.abs(it.cBal) >= lotSize }?.let { checkedLimit ->
                                val volume = if (idea.operation == "1") checkedLimit.cBal * -1
                                else checkedLimit.cBal
                                // The balance is negated for operation "1", clamped at zero,
                                // truncated, then divided into whole lots. Example with lot 10:
                                // cBal 255.7 on operation "0" gives 255, then 25; cBal -250 on
                                // operation "1" gives 25; cBal 250 on operation "1" gives 0.
                                var volumeForSend = kotlin.math.max(
                                    volume,
                                    0.0
                                ).toInt()
                                if (volumeForSend != 0) volumeForSend /= lotSize
                                // A later client code with a usable limit overwrites the volume
                                // and ucodeForExit set by an earlier one.
                                idea.volume = volumeForSend.toString()
                                idea.ucodeForExit = ucode
                                ideasMap[idea.ideaID] = idea
                                notifier.fireIdeaUpdate(idea.ideaID)
                                notifier.fireInvestIdeas(ideasMap)
                            }
                    }
                }
            }
    }

    /**
     * Clears all ideas and local state and re-arms the one-time request, so the next onClassModel
     * plus portfolio starts a fresh load; listeners get an empty map and access false.
     */
    override fun reset() {
        isFirstRequest = true
        accessToIdeasFlag = false
        ccode = ""
        localIdeasParameterSettingsKey = ""
        localIdeaParameters.clear()
        ideasMap.clear()
        ideasByStatus.values.forEach { it.clear() }
        needSort.keys.forEach { needSort[it] = true }
        notifier.fireInvestIdeas(hashMapOf())
        notifier.fireIdeasAccess(false)
    }

    private fun saveLocalIdeaParameters() {
        // Writes the whole map as JSON under the per-login key; nothing is written until that key
        // has been set.
        val settingsKey = localIdeasParameterSettingsKey ?: return
        appSettings.save(
            settingsKey, jsonParser.jsonTool.encodeToString(
                localIdeaParameters
            )
        )
    }

    private fun sendToLimitKind(idea: InvestIdeasAnswer) {
        if (idea.operation == "3") return//это значит что короткая аналитика не надо отправлять запрос
        val secModel = QuikUtils.getSecModel(
            idea.classCode,
            idea.secCode
        ) ?: return
        val ucodes = getUcodes(secModel)
        ucodes.forEach { ucode ->
            val firmId = secModel.classModel.tradeClass.firmID
            if (ucode.isEmpty() || firmId.isEmpty()) return@forEach
            // отбираем метода ключ для базы
            val key3 = idea.secCode + ucode + firmId
            // For each client code with a firm, the depo limit with the smallest limitKind under
            // secCode + ucode + firmId supplies the firm and client for one AskQMarginParameter
            // request; its answer returns through onAnsQMarginParameter.
            getDepoLimitStorage()?.depoLimitsByParamKey3?.get(key3)?.minBy { it.limitKind }
                ?.let { limit ->
                    sendOff(
                        AskQMarginParameter(
                            limit.firmID, limit.ucode, idea.classCode, idea.secCode,
                            "QMGetLimitKindForOperation"
                        )
                    )
                }
        }
    }

    /**
     * start depends on this call; before it, start does nothing.
     */
    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    /**
     * Sorts by priority ascending, with -1 mapped to Int.MAX_VALUE so it goes last, then by date
     * as an Int in descending order. Example: priorities 2, -1, 1 come out as 1, 2, -1.
     */
    private fun sortActiveIdeas(): List<InvestIdeasAnswer> {
        val needSort = needSort[0]
        // The local needSort shadows the field, so the field is written through this; a missing
        // flag (null) also leads to a sort.
        if (needSort == false) return sortedActiveIdeas
        sortedActiveIdeas =
            ideasByStatus[0]?.values?.toMutableList()?.sortedWith(compareBy({
                if (it.priority == -1) Int.MAX_VALUE
                else it.priority
            }, {
                it.date.toInt() * -1
            })) ?: listOf()
        this.needSort[0] = false
        return sortedActiveIdeas
    }

    private fun sortClosedIdeas(): List<InvestIdeasAnswer> {
        val needSort = needSort[2]
        if (needSort == false) return sortedClosedIdeas
        sortedClosedIdeas =
            (ideasByStatus[2]?.values?.toMutableList()?.sortedWith(compareBy({
                when {
                    it.ideaCloseDate != -1 -> it.ideaCloseDate * -1
                    it.exitDate != -1 -> it.exitDate * -1
                    else -> IdeaWrapper(it).calcExitDate() * -1
                }
            }, { it.ideaID.toInt() })))
                ?: listOf()
        this.needSort[2] = false
        return sortedClosedIdeas
    }

    private fun sortFavoriteIdeas(): List<InvestIdeasAnswer> {
        val needSort = needSort[1]
        if (needSort == false) return sortedFavoriteIdeas
        // Favorites are ordered by the time of their last parameter update event, latest first;
        // ideas with no events or an empty time go last via Long.MAX_VALUE. Ties go by date,
        // ascending.
        sortedFavoriteIdeas = ideasByStatus[1]?.values?.toMutableList()?.sortedWith(compareBy({
            val paramsUpdatesEvents = it.paramsUpdatesEvents
            if (paramsUpdatesEvents.isEmpty()) {
                Long.MAX_VALUE
            } else {
                val gmtDate = paramsUpdatesEvents[paramsUpdatesEvents.size - 1].updateDateTime
                if (gmtDate.isEmpty())
                    Long.MAX_VALUE
                else
                    getTime(gmtDate) * -1
            }
        }, { it.date.toInt() })
        ) ?: listOf()
        this.needSort[1] = false
        return sortedFavoriteIdeas
    }

    override fun start() {
        messageProcessor?.start()
    }

    /**
     * Saves at once, then syncs the favorite bucket only for an idea already in ideasMap; for an
     * unknown id the favorite list is left unchanged and not marked for sorting.
     */
    override fun updateLocalIdeaParameter(localIdeaParameter: LocalIdeaParameter) {
        localIdeaParameters[localIdeaParameter.id] = localIdeaParameter
        saveLocalIdeaParameters()
        ideasMap[localIdeaParameter.id]?.let {
            if (localIdeaParameter.favorite) {
                ideasByStatus[1]?.put(it.ideaID, it)
            } else {
                ideasByStatus[1]?.remove(it.ideaID)
            }
            this.needSort[1] = true
        }
        notifier.fireLocalIdeaParams(localIdeaParameters)
    }

    override val subscriber: IInvestIdeasServiceSubscriber
        get() = this

    companion object {
        const val LOCAL_PARAMS_PREFIX = "LOCAL_IDEA_PARAMETERS_"

        // статус идеи -> индекс списка: 0 - активные, 2 - закрытые, -1 - нет списка
        fun getIdeaStatus(idea: InvestIdeasAnswer): Int {
            // Maps server status to list index: 1 to active (0), 2 and 3 to closed (2), and
            // anything else, including 4, to -1, which has no bucket.
            return when (idea.status) {
                1 -> 0
                2, 3 -> 2
                else -> -1
            }
        }
    }
}
