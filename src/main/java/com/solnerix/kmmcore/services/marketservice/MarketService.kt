/*
 * Keeps the in-memory market catalogue built from incoming messages and a database class cache:
 * trade classes, their securities, parameter descriptors and trade accounts. Class batches first
 * pass through the cache path. It compares hashes, stores or reloads each class and marks its
 * cache entry valid. Once classes have been received, processReceivedClasses turns valid,
 * unprocessed entries into ClassModel and SecModel objects through processClass, and later batches
 * are applied at once. onConnect clears the lookup maps and restarts the coroutine scope, so
 * lookups return null or empty until classes arrive again.
 */
package com.solnerix.kmmcore.services.marketservice

import com.solnerix.kmmcore.messageentities.inmessages.auth.SessionInfo
import com.solnerix.kmmcore.messageentities.inmessages.common.AddClasses
import com.solnerix.kmmcore.messageentities.inmessages.common.ClassesHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.common.Param
import com.solnerix.kmmcore.messageentities.inmessages.common.TradeClass
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.AddtionalInfo
import com.solnerix.kmmcore.messageentities.inmessages.common.addtionalInfo.SecAddtionalInfo
import com.solnerix.kmmcore.messageentities.inmessages.common.getCSCode
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.outmessages.auth.ClassHash
import com.solnerix.kmmcore.messageentities.outmessages.common.AddtionalInfoRequest
import com.solnerix.kmmcore.messageentities.outmessages.common.AskPublicOffering
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.messageentities.sysmessages.ClassCache
import com.solnerix.kmmcore.messageentities.sysmessages.ClassCacheSettings
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.databaseservice.storages.ClassCachesDBStorage
import com.solnerix.kmmcore.services.databaseservice.storages.TradeClassDBStorage
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.kmmcore.utils.IDateUtils
import com.solnerix.kmmcore.utils.IStringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/** Признак первичного размещения
 */
 const val PUBLIC_OFFERING_FLAG = 0x2000L

/**
 * Serves as both the query interface and the message subscriber (subscriber returns this), so
 * incoming messages change the same maps that the getters read.
 */
class MarketService(
    val databaseService: IDatabaseService,
    val storageService: IStorageService,
    val utils: IUtilsService,
    val networkService: ITransport,
    val stringUtils: IStringUtils,
    val dateUtils: IDateUtils,
    ccs: ICoroutineContextService,
    private val notifier: IMarketServiceNotifier
) : IMarketService, IMarketServiceSubscriber {

    /**
     * Set by onSessionInfo; its date is what getRealLimitKindForFirm substitutes for firms that
     * count positions in calendar days.
     */
    override var currentSessionInfo: SessionInfo? = null
    /**
     * Null until initClassCache runs; while null, addClassProcessing stages nothing and
     * classHashes returns an empty list.
     */
    var classCaches: ClassCacheSettings? = null
    /**
     * Decides whether class batches are only staged in the cache (false) or processed immediately
     * (true); reset sets it back to false.
     */
    var isClassHasReceived = false
    var messageProcessor: IBaseMessageProcessor? = null

    /**
     * Resolved once, on first use; if the storage returned for this id is not a
     * ClassCachesDBStorage, the as? cast gives null and every cache write in this class is
     * skipped.
     */
    private val classCacheStorage: ClassCachesDBStorage? by lazy {
        databaseService.getGeneralDatabaseStorage(1) as? ClassCachesDBStorage
    }

    /**
     * Same lazy lookup for stored class bodies; a null result disables both reading and writing of
     * stored classes.
     */
    private val tradeClassStorage: TradeClassDBStorage? by lazy {
        databaseService.getGeneralDatabaseStorage(21000) as? TradeClassDBStorage
    }

    override val scope: CoroutineScope
        get() = serviceScope

    override val subscriber: IMarketServiceSubscriber
        get() = this

    /**
     * Caller-supplied virtual parameters; they are merged into params and paramByQuikName by
     * fillExtraParams.
     */
    private val extraParams: MutableList<IFakeParam> = mutableListOf()
    private val coroutineThread = ccs.getContext(CoroutineContextType.Calculate)

    /**
     * A var because a cancelled scope cannot launch new coroutines, so reset must replace it with
     * a fresh one.
     */
    private var serviceScope = CoroutineScope(Job() + coroutineThread)
    /**
     * classesByCode and classes hold the same ClassModel objects; the list keeps arrival order for
     * allClasses, findSecModel and getQtyScaleByCrossRate.
     */
    private val classesByCode = HashMap<String, ClassModel>()
    private val classes = mutableListOf<ClassModel>()
    /**
     * Keyed by class code, the ¦ separator and security code; it is the only store behind
     * allSecurities and all security lookups.
     */
    private val secByCSCode = HashMap<String, SecParam>()
    /**
     * One UniqueParamModel per quikName across all classes, which removes duplicates when several
     * classes share a parameter.
     */
    private val paramByQuikName = HashMap<String, UniqueParamModel>()
    private val paramByClass = HashMap<String, Param>()

    private var params: MutableList<UniqueParamModel> = ArrayList()
    /**
     * Class code to trade-account codes; every list gets an add right after it is created, so it
     * is never empty.
     */
    private var trdByCcode: HashMap<String, MutableList<String>> = HashMap()
    /**
     * Keyed as trdAcc + "|" + firmID with a plain pipe, for example "ACC1|FIRM1"; a bare account
     * code finds nothing.
     */
    private var trdAccByName: HashMap<String, TrdAcc> = HashMap()
    /**
     * Firm to its accounts in arrival order; repeated TrdAcc messages are appended again.
     */
    private val trdAccs: HashMap<String, MutableList<TrdAcc>> = HashMap()

    /**
     * The last TrdAcc received for a firm decides that firm's flag.
     */
    override val calendarDatesUsageByFirmID: MutableMap<String, Boolean> = HashMap()

    /**
     * Exposes the live list, not a copy.
     */
    override val allClasses: List<ClassModel>
        get() = classes

    /**
     * Builds a new list on each call, in HashMap iteration order.
     */
    override val allSecurities: List<SecModel>
        get() {
            val list = mutableListOf<SecModel>()
            secByCSCode.forEach { list.add(it.value.secModel) }
            return list
        }

    override fun getAllParams(): List<UniqueParamModel> = params

    override fun getAllAddtionalInfo(): Map<String, SecAddtionalInfo> = additionalInfoMap

    /**
     * Reports cached hashes only for classes whose stored copy is usable. Types accepted by
     * isClassWithoutCheck qualify as they are; any other type needs non-empty security and
     * parameter lists. An exception ends the loop and returns the hashes collected so far.
     */
    override val classHashes: List<ClassHash>
        get() {
            val result = mutableListOf<ClassHash>()
            try {
                val classCaches = classCaches
                val classesStorage = tradeClassStorage
                if (classCaches != null && classesStorage != null) {
                    for (clc in classCaches.classes.values) {
                        // Only the first stored class for the code is checked; getOrElse yields
                        // null when storage holds none.
                        val cl = classesStorage.read(clc.ccode).classList.getOrElse(0, { null })
                        if (cl != null) {
                            if (isClassWithoutCheck(cl.type))
                                result.add(ClassHash(clc.ccode, clc.secs_hash, clc.pars_hash))
                            else if (cl.secList.isNotEmpty() && cl.paramList.isNotEmpty())
                                result.add(ClassHash(clc.ccode, clc.secs_hash, clc.pars_hash))
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return result
        }

    /**
     * Makes sure at most one AskPublicOffering goes out between resets, however many offering
     * classes arrive.
     */
    var needAskPublicOffering = true
    /**
     * Keyed by makeCSCode(ccode, scode); reset does not clear it.
     */
    private val additionalInfoMap = mutableMapOf<String, SecAddtionalInfo>()

    /**
     * These types are kept even with empty security or parameter lists. Any other type with either
     * list empty counts as a stub and is dropped from the cache.
     */
    private fun isClassWithoutCheck(type: Int) =
        type == 17 || type == 11 || type == 12 || type == 23

    /**
     * Loads every stored cache entry keyed by class code; when two entries share a code,
     * associateBy keeps the later one.
     */
    override fun initClassCache() {
        val cacheClasses = ClassCacheSettings()
        cacheClasses.classes = (classCacheStorage?.getItems() ?: emptyList()).associateBy { it.ccode } as MutableMap<String, ClassCache>
        classCaches = cacheClasses
    }

    /**
     * Replaces the extra parameters instead of appending them. Clearing paramByQuikName and params
     * also removes the parameters that processClass registered; those come back only when classes
     * are processed again.
     */
    override fun addExtraParams(params: List<IFakeParam>) {
        this.extraParams.clear()
        this.paramByQuikName.clear()
        this.params.clear()
        this.extraParams.addAll(params)
        fillExtraParams()
    }

    override fun addExtraParams(vararg params: IFakeParam) {
        this.extraParams.clear()
        this.paramByQuikName.clear()
        this.params.clear()
        this.extraParams.addAll(params.toList())
        fillExtraParams()
    }

    /**
     * Expects the combined "account|firm" key described at trdAccByName.
     */
    override fun getTradeAccount(trdacc: String): TrdAcc? {
        return trdAccByName[trdacc]
    }

    /**
     * Clears the in-memory entries as well, so classHashes reports nothing until initClassCache
     * reloads them.
     */
    override fun resetClassHashes() {
        classCacheStorage?.delete(ClassCache(""))
        classCaches?.classes?.clear()
    }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.start()
    }

    /**
     * Unlike reset, this leaves the cancelled scope in place and drops the processor, so the
     * service stays stopped.
     */
    override fun killService() {
        serviceScope.cancel()
        messageProcessor?.stop()
        messageProcessor = null
    }

    /**
     * Cancels pending work before clearing the maps. Cache entries are kept but marked unprocessed
     * and invalid, so processReceivedClasses ignores them until a new class batch validates them.
     * fireSecModelsFlow tells listeners that the security set is now empty. additionalInfoMap,
     * calendarDatesUsageByFirmID and currentSessionInfo keep their values.
     */
    override fun reset() {
        serviceScope.cancel()
        serviceScope = CoroutineScope(Job() + coroutineThread)
        classesByCode.clear()
        classes.clear()
        secByCSCode.clear()
        paramByQuikName.clear()
        paramByClass.clear()
        params.clear()
        trdByCcode.clear()
        trdAccByName.clear()
        trdAccs.clear()
        extraParams.clear()
        notifier.fireSecModelsFlow()
        needAskPublicOffering = true
        isClassHasReceived = false
        classCaches?.classes?.forEach {
            it.value.processed = false
            it.value.valid = false
        }
    }

    /**
     * For example, ("TQBR", "SBER") becomes the key "TQBR¦SBER".
     */
    override fun getSecModel(ccode: String, scode: String): SecModel? {
        val csCode = makeCSCode(ccode, scode)
        return getSecModelForCSCode(csCode)
    }

    override fun getSecModelForCSCode(csCode: String): SecModel? {
        return secByCSCode[csCode]?.secModel
    }

    /**
     * A linear scan over every security; a null argument gives an empty list.
     */
    override fun getSecModelForBaseCsCode(baseCcode: String?, baseScode: String?): List<SecModel> {
        val result = mutableListOf<SecModel>()
        if (baseCcode == null || baseScode == null)
            return result
        val secs = secByCSCode.filter {
            it.value.secModel.sec.baseCCode == baseCcode && it.value.secModel.sec.baseSCode == baseScode
        }
        secs.forEach { result.add(it.value.secModel) }
        return result
    }

    /**
     * Returns the first match in HashMap order, so if the same code exists in several classes,
     * which one comes back is not fixed.
     */
    override fun getSecModel(scode: String): SecModel? {
        return secByCSCode.values.firstOrNull { it.secModel.sec.scode == scode }?.secModel
    }

    /**
     * Reverses getRealLimitKindForFirm: 365 or Int.MAX_VALUE give 365, any value above 20000101
     * gives 0, and smaller values such as 2 pass through unchanged.
     */
    override fun getShortLimitKindFromReal(lk: Int): Int {
        return if(lk == 365 || lk == Int.MAX_VALUE)
             365
        else if(lk > 20000101)
            0
        else
            lk
    }

    /**
     * Changes lk only for firms flagged through trade accounts. For those, 365 becomes
     * Int.MAX_VALUE and any other value becomes the session date, or 0 with no session info.
     * Unknown or unflagged firms get lk back unchanged.
     */
    override fun getRealLimitKindForFirm(firmID: String, lk: Int): Int {
        var result = lk
        if(calendarDatesUsageByFirmID[firmID] == true)
            result = if(lk == 365)
                Int.MAX_VALUE
            else
                currentSessionInfo?.date ?: 0
        return result
    }

    override fun processClass(tradeClass: TradeClass) {
        val canb = tradeClass.commonBehavior
        // public offering flag
        if (canb and 0x2000L == 0x2000L) {
            tradeClass.isOffering = true
            if (needAskPublicOffering) {
                val msgPublicOffering = AskPublicOffering()
                networkService.addMessageToSendQueue(msgPublicOffering)
                needAskPublicOffering = false
            }
        }
        val classCode = tradeClass.ccode

        // Reuses an existing model so listeners that hold it see the update; only new codes are
        // appended to classes.
        val classModel = classesByCode[classCode] ?: ClassModel(tradeClass).also {
            classes.add(it)
            classesByCode[classCode] = it
        }

        classModel.tradeClass = tradeClass

        //Пошла генерация наимклатуры ценных бумаг
        val sl = tradeClass.secList
        // An existing SecParam is kept, so values already stored for it survive and only its sec
        // is replaced. Securities missing from the new list stay in the maps.
        for (sec in sl) {
            val csCode = tradeClass.getCSCode(sec)
            val secParam = secByCSCode[csCode] ?: run {
                val secModel = SecModel(classModel, sec)
                classModel.secs.add(secModel)
                SecParam(secModel).also {
                    secByCSCode[csCode] = it
                }
            }

            secParam.secModel.sec = sec
        }

        // Fired after the securities are updated and before the parameters.
        notifier.fireSecModelsFlow()

        val pl = tradeClass.paramList

        for (param in pl) {
            //@TODO добавить параметры из доп поля
            val quikName = param.quikName

            // The first class that brings a quikName sets its names; later classes do not rename
            // it.
            if (paramByQuikName[quikName] == null) {
                val uniqueParamModel = UniqueParamModel(param.quikName).apply {
                    longName = param.longName
                    name = param.name
                }
                params.add(uniqueParamModel)
                paramByQuikName[quikName] = uniqueParamModel
            }
            paramByClass[tradeClass.ccode + "\u00a6" + param.quikName] = param
        }

        notifier.fireClassModel(classModel)
        // Asks for extra data for each processed class; the reply arrives in onAddtionalInfo.
        val airm = AddtionalInfoRequest(classModel.tradeClass.ccode)
        networkService.addMessageToSendQueue(airm)
    }

    /**
     * Takes only entries that are valid and not yet processed, and marks each one processed first
     * so a later call does not repeat it. Cached permission flags are copied onto the class object
     * before processClass. The DB cache is then rebuilt from every entry worth keeping.
     */
    private fun processReceivedClasses() {

        classCaches?.let { cache ->
            cache.classes.values.filter { !it.processed && it.valid }.map {
                it.processed = true
                if (it.classObj == null)
                    it.classObj = it.getClassFromStr
                //заполняем остальные поля классов из кеша
                it.classObj?.let { cs ->
                    cs.enableTran = it.enableTran
                    cs.enableStop = it.enableStop
                    cs.enableQuotes = it.enableQuotes
                    cs.enableStopPeriod = it.enableStopPeriod
                    cs.enableLimit = it.enableLimit
                    cs.firmID = it.firm
                    cs.tranAvailable = it.tranAvailable
                }
                it.classObj
            }.filterNotNull().forEach { tradeClass ->
                processClass(tradeClass)
            }
            //update class cache in DB
            classCaches?.classes?.filterValues {
                // Entries marked notForSave, entries without a class object and type-12 classes
                // are left out of the rewritten cache.
                !it.notForSave && it.classObj != null && it.classObj?.type != 12 // не сохраняем в базу виртуальную фонду
            }?.let { classCacheStorage?.reCreate(it) }
        }
    }

    /**
     * Uses caption as both short and long name, and skips any quikName that is already registered.
     */
    private fun fillExtraParams() {
        for (extraParam in extraParams) {
            //@TODO добавить параметры из доп поля
            val quikName = extraParam.quikName

            if (paramByQuikName[quikName] == null) {
                val uniqueParamModel = UniqueParamModel(extraParam.quikName).apply {
                    name = extraParam.caption
                    longName = extraParam.caption
                }

                params.add(uniqueParamModel)
                paramByQuikName[quikName] = uniqueParamModel
            }
        }
    }

    /**
     * Stages one incoming class in the cache. If either hash changed, the incoming copy is stored
     * when isClassWithoutCheck accepts it or both its lists are non-empty; otherwise the entry is
     * marked notForSave and deleted. Without a class object, the stored copy is loaded and stubs
     * are purged. Permission flags are always copied to the entry and to any live model.
     */
    private fun processClass(tradeClassTemp: TradeClass, classCachesTemp: MutableMap<String, ClassCache>?) {
        if (classCachesTemp == null)
            return
        val classCache = (classCachesTemp[tradeClassTemp.ccode]) ?: ClassCache(tradeClassTemp.ccode).also {
            classCachesTemp[tradeClassTemp.ccode] = it
        }

        // When both hashes match, the incoming copy is not stored; the class body then comes from
        // tradeClassStorage below.
        if (classCache.pars_hash != tradeClassTemp.parsHash || classCache.secs_hash != tradeClassTemp.secsHash) {
            classCache.pars_hash = tradeClassTemp.parsHash
            classCache.secs_hash = tradeClassTemp.secsHash
            if (isClassWithoutCheck(tradeClassTemp.type)) {
                tradeClassStorage?.create(AddClasses(null, arrayListOf(tradeClassTemp)))
                classCache.classObj = tradeClassTemp
            } else {
                //check for stubClass
                if (tradeClassTemp.secList.isNotEmpty() && tradeClassTemp.paramList.isNotEmpty()) {
                    tradeClassStorage?.create(AddClasses(null, arrayListOf(tradeClassTemp)))
                    classCache.classObj = tradeClassTemp
                } else {
                    classCacheStorage?.delete(tradeClassTemp.ccode)
                    classCache.notForSave = true
                }
            }
        }
        // Reset here so the next processReceivedClasses picks the entry up again.
        classCache.processed = false
        // Falls back to the stored copy when this batch did not supply a usable class.
        if (classCache.classObj == null) {
            val tradeClasses = tradeClassStorage?.read(classCache.ccode)
            if (tradeClasses != null) {
                if (tradeClasses.classList.isNotEmpty()) {
                    val tradeClass = tradeClasses.classList.getOrNull(0)
                    if (tradeClass != null) {
                        //if type virtual or currencies, then add to exists class info
                        if (isClassWithoutCheck(tradeClass.type))
                            classCache.getClassFromStr = tradeClass
                        else if (tradeClass.secList.isEmpty() || tradeClass.paramList.isEmpty()) {
                            classCacheStorage?.delete(tradeClass.ccode)
                            classCache.notForSave = true
                            tradeClassStorage?.delete(AddClasses(null, arrayListOf(tradeClass)))
                            classCache.getClassFromStr = null
                        } else {
                            classCache.getClassFromStr = tradeClass
                        }
                    } else {
                        classCache.getClassFromStr = null
                    }
                } else {
                    //нужно убрать инфу по ошибочному классу
                    classCache.getClassFromStr = null
                    classCacheStorage?.delete(tradeClassTemp.ccode)
                    classCache.notForSave = true
                    tradeClassStorage?.delete(AddClasses(null, arrayListOf(tradeClassTemp)))
                }
            }
        }
        // Set whatever the outcome; an entry left with neither classObj nor getClassFromStr is
        // dropped by filterNotNull in processReceivedClasses.
        classCache.valid = true
        classCache.enableQuotes = tradeClassTemp.enableQuotes
        classCache.enableTran = tradeClassTemp.enableTran
        classCache.enableStop = tradeClassTemp.enableStop
        classCache.enableStopPeriod = tradeClassTemp.enableStopPeriod
        classCache.tranAvailable = tradeClassTemp.tranAvailable
        classCache.enableLimit = tradeClassTemp.enableLimit
        classCache.firm = tradeClassTemp.firmID

        // Updates an already built model at once, even when the entry will not be processed again.
        allClasses.find { it.tradeClass.ccode == tradeClassTemp.ccode }?.let {
            it.tradeClass.enableQuotes = tradeClassTemp.enableQuotes
            it.tradeClass.enableTran = tradeClassTemp.enableTran
            it.tradeClass.enableStop = tradeClassTemp.enableStop
            it.tradeClass.enableStopPeriod = tradeClassTemp.enableStopPeriod
            it.tradeClass.tranAvailable = tradeClassTemp.tranAvailable
            it.tradeClass.enableLimit = tradeClassTemp.enableLimit
            it.tradeClass.firmID = tradeClassTemp.firmID
        }
    }

    /**
     * Before the classes-received signal, batches are only staged; afterwards each batch is built
     * straight away.
     */
    fun addClassProcessing(addClasses: AddClasses) {
        classCaches?.classes?.let { caches ->
            for (tradeClassTemp in addClasses.classList) {
                this.processClass(tradeClassTemp, caches)
            }
        }
        if (isClassHasReceived)
            processReceivedClasses()
    }

    /**
     * Only the first call builds the staged classes; AppDataReadyEvent fires on every call.
     */
    fun classesHasReceivedProcessing() {
        if (!isClassHasReceived) {
            processReceivedClasses()
            isClassHasReceived = true
        }
        notifier.fireAppDataReadyEvent(AppEvents.AppDataReadyEvent(true))
    }

    private fun trdAccProcessing(trdAcc: TrdAcc) {
        val trdAccList = trdAccs.getOrPut(trdAcc.firmID) { mutableListOf() }
        trdAccList.add(trdAcc)
        calendarDatesUsageByFirmID[trdAcc.firmID] = trdAcc.positionKeepingInCalendarDays

        for (classCode in trdAcc.classList) {
            val mutableListOf = trdByCcode.getOrPut(classCode) { mutableListOf() }
            if (!mutableListOf.contains(trdAcc.trdAcc))
                mutableListOf.add(trdAcc.trdAcc)
        }
        // Combined key; see trdAccByName.
        trdAccByName[trdAcc.trdAcc + "|" + trdAcc.firmID] = trdAcc
    }

    override fun getTradeAccounts(firm: String): List<String> {
        return trdAccs[firm]?.map { it.trdAcc } ?: emptyList()
    }

    override fun onTrdAcc(trdAcc: TrdAcc) {
        trdAccProcessing(trdAcc)
    }

    override fun onAddClasses(addClasses: AddClasses) {
        addClassProcessing(addClasses)
    }

    override fun onClassesHasReceived(classesHasReceived: ClassesHasReceived) {
        classesHasReceivedProcessing()
    }

    override fun onConnect() {
        reset()
    }

    /**
     * Prefers an account of the class that has a depo limit for ucode, and otherwise takes the
     * class's first account. Returns "" when there is no depo-limit storage or the class has no
     * accounts.
     */
    override fun getTradeAccount(ccode: String, ucode: String): String {
        val limits = storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT)?.items
        if (limits != null) {
            val accs = trdByCcode[ccode]

            if (accs != null) {
                val acc = accs.firstOrNull { s -> if (limits.isNotEmpty()) limits.any { it.tradeAcc == s && it.ucode == ucode } else false }
                if (acc != null) {
                    return acc
                }
            }
            // Fall back to the first trade account of the class
            trdByCcode[ccode]?.let {
                // first() cannot fail here because lists in trdByCcode are never empty.
                return it.first()
            }
        }
        return ""
    }

    /**
     * Picks the scale from the flag bits in this order: 0x10 uses sec.scale, 0x80 uses
     * sec.qtyScale, 0x100 uses the cross-rate quantity scale, and otherwise Param.scale. Returns
     * "" when the security or the class parameter is unknown.
     */
    override fun format(value: Double, secModel: SecModel, quikParamName: String): String {
        var stringValue: String
        // No data for the security or no such parameter for its class
        val secParam = getSecParam(secModel.cSCode) ?: return ""
        val param = getClassParam(secModel.classModel.tradeClass.ccode, quikParamName) ?: return ""
        // A parameter with no stored value formats as 0.
        var doubleValue = secParam.getValue(quikParamName) ?: 0.0
        var scl = param.scale
        if ((param.flags and 0x10L) == 0x10L)
            scl = secModel.sec.scale
        else if ((param.flags and 0x80L) == 0x80L)
            scl = secModel.sec.qtyScale
        else if ((param.flags and 0x100L) == 0x100L) {
            scl = getQtyScaleByCrossRate(utils.getTradeCurrency(secModel))
        }

        when(param.type) {
            0 -> {
                stringValue = stringUtils.format(doubleValue, scl)
            }
            1 -> {
                stringValue = stringUtils.format(doubleValue, scl)
            }
            // enumeration
            2 -> {
                val intValue = doubleValue.toInt()
                val enumDesc = param.enumDesc
                // A negative index, an index past the end or a null entry all give "".
                stringValue = if(enumDesc != null && intValue >= 0) {
                    if (intValue < enumDesc.size)
                        enumDesc[intValue] ?: ""
                    else
                        ""
                } else {
                    ""
                }
            }
            // date
            3 -> {
                // Zero means no date and gives "".
                stringValue = if(doubleValue != 0.0) {
                    dateUtils.quikDateString(doubleValue.toInt(), dateUtils.QFMT_DAY_MONTH_YEAR)
                } else {
                    ""
                }
            }
            // time
            4 -> {
                stringValue = if(doubleValue != 0.0) {
                    dateUtils.quikTimeString(doubleValue.toInt())
                } else {
                    ""
                }
            }
            5 -> {
                // Appends % to the raw Double text, so 1.5 becomes "1.5%" without scaling.
                stringValue = "$doubleValue%"
            }

            else -> {
                stringValue = doubleValue.toString()
            }
        }

        return stringValue
    }

    override fun onSessionInfo(sessionInfo: SessionInfo?) {
        currentSessionInfo = sessionInfo
    }

    override fun getAddtionalInfo(cscode: String): SecAddtionalInfo? {
        return additionalInfoMap[cscode]
    }

    override fun getParam(quikName: String): UniqueParamModel? {
        return paramByQuikName[quikName]
    }

    override fun getExtraParam(paramName: String): IFakeParam? {
        return extraParams.find { it.quikName == paramName }
    }

    /**
     * Looks in the first class of type 18 (SecTypes.CROSSRATE) for a security whose code equals
     * the currency; defaults to 2 when none is found.
     */
    override fun getQtyScaleByCrossRate(currency: String): Int {
        return allClasses.find { it.tradeClass.type == 18 }?.secs?.find { it.sec.scode == currency }?.sec?.qtyScale
            ?: 2
    }

    /**
     * Uses the same flag order as format, and returns 0 when the class does not define the
     * parameter.
     */
    override fun getSecParamScale(secModel: SecModel, paramName: String): Int {
        val param = paramByClass[secModel.classModel.tradeClass.ccode + "\u00a6" + paramName] ?: return 0
        return when {
            (param.flags and 0x10L) == 0x10L -> secModel.sec.scale
            (param.flags and 0x80L) == 0x80L -> secModel.sec.qtyScale
            (param.flags and 0x100L) == 0x100L -> getQtyScaleByCrossRate(utils.getTradeCurrency(secModel))
            else -> param.scale
        }
    }

    override fun getSecParam(cscode: String): SecParam? {
        return secByCSCode[cscode]
    }

    override fun getClassParam(ccode: String, paramName: String): Param? {
        return paramByClass[ccode + "\u00a6" + paramName]
    }

    /**
     * First tries the main margin classes of the matching account within the firm, in their listed
     * order. If needAnySecModel is set, it then tries every class in arrival order. The filter
     * must accept the pair in both passes.
     */
    override fun findSecModel(scode: String, firm: String, filter: (ccode: String, scode: String) -> Boolean, trdacc: String, needAnySecModel: Boolean ): SecModel? {
        //Пытаемся поискать фонду только среди доступных основных классов по выбранному счету ТС.
        var sm: SecModel?
        trdAccs[firm]?.forEach { tc ->
            if (tc.trdAcc == trdacc) {
                if (tc.mainMarginClasses.isNotEmpty())
                    for (ccode in tc.mainMarginClasses) {
                        sm = getSecModel(ccode, scode)
                        if (sm != null && filter(ccode, scode))
                            return@findSecModel sm
                    }
            }
        }
        //В любом грйчае, сойдет и просто какая то бумага, если она не пришла.
        if(needAnySecModel) {
            for (c in allClasses) {
                val ccode = c.tradeClass.ccode
                sm = getSecModel(ccode, scode)
                if (sm != null && filter(ccode, sm!!.sec.scode))
                    return@findSecModel sm
            }
        }
        return null
    }

    /**
     * A later entry for the same class and security replaces the earlier one.
     */
    override fun onAddtionalInfo(addtionalInfo: AddtionalInfo) {
        addtionalInfo.secAdditionalInfoList.forEach {
            additionalInfoMap[makeCSCode(it.ccode, it.scode)] = it
        }
    }
}
