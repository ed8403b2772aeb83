package com.solnerix.quikandroidx.di.services.portfolioandbookmarkService

import com.solnerix.kmmcore.messageentities.inmessages.common.AnsPublicOffering
import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.LimitHasReceived
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.BuySell
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.QMarginParam
import com.solnerix.kmmcore.messageentities.outmessages.qmargin.QMarginParams
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.databaseservice.storages.FuturesDBStorage
import com.solnerix.kmmcore.services.databaseservice.storages.FuturesDbItem
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.marketservice.makeCSCode
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.kmmcore.services.sendoffservice.ISendOffService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.BuySellStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.utils.calcVolume
import com.solnerix.quikandroidx.entiy.AccountParamModel
import com.solnerix.quikandroidx.entiy.FutAccountPortfolio
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.entiy.PublicOfferingItem
import com.solnerix.quikandroidx.entiy.UniqueNameGenerator
import com.solnerix.quikandroidx.entiy.convertToPortfolio
import com.solnerix.quikandroidx.entiy.wrappers.AccountParamModelWrapper
import com.solnerix.quikandroidx.utils.LimitKindUtils
import com.solnerix.qutils.getQuikDate
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.context.GlobalContext

/**
 * Client codes, limits, portfolios, the portfolio and public-offering bookmarks and the
 * account (dashboard) parameters.
 *
 * Limits and positions live in the storages of [IStorageService] (21004 money limits, 21005
 * depo limits, 21006 futures limits, 21007 futures holdings, 21012 buy/sell, 21013 portfolios,
 * 21022 trade accounts); this service derives the client codes (ucode and firm of every limit;
 * the trade account of futures limits and holdings) and, once both the classes and the limits
 * are in, asks the server for the portfolio data: QMarginParams, PortfolioStart and
 * BuySellStart.
 */
class PortfolioAndBookmarkService(
    private val notifier: IPortfolioAndBookmarkServiceNotifier,
    dataReaderService: IDataReaderService,
    private val marketService: IMarketService,
    private val configManagerService: IConfigManagerService,
    private val storageService: IStorageService,
    private val sendOffService: ISendOffService,
    private val utilsService: IUtilsService,
    private val operationsHistoryService: IOperationsHistoryService,
    private val databaseService: IDatabaseService,
    private val serverTimeService: IServerTimeService,
    ccs: ICoroutineContextService
) : IPortfolioAndBookmarkService, IPortfolioAndBookmarkServiceSubscriber {

    private val serviceThread = ccs.getContext(CoroutineContextType.Calculate)
    private val serviceScope = CoroutineScope(SupervisorJob() + serviceThread)
    private var messageProcessor: IBaseMessageProcessor? = null

    override val subscriber: IPortfolioAndBookmarkServiceSubscriber
        get() = this
    override val scope: CoroutineScope
        get() = serviceScope

    /**
     * Client codes in the order they first appeared.
     */
    private val clientCodes = CopyOnWriteArrayList<NewClientCode>()

    /**
     * Portfolios by ucode + firm + limit kind, from the server and the ones built for futures
     * accounts.
     */
    private val portfolios = ConcurrentHashMap<String, Portfolio>()

    /**
     * Public offering terms by csCode.
     */
    private val offerings = ConcurrentHashMap<String, PublicOfferingItem>()

    private val accountParams = CopyOnWriteArrayList<AccountParamModel>()

    private var classesLoaded = false
    private var limitsReceived = false
    private var portfolioRequested = false

    override var lastOpenUcode: String = ""

    override var lastPortfolio: Portfolio? = null
        private set

    override val uniqueNameGenerator: UniqueNameGenerator by lazy { UniqueNameGenerator() }

    override fun setProcessor(processor: IBaseMessageProcessor) {
        messageProcessor = processor
    }

    override fun start() {
        messageProcessor?.start()
    }

    /**
     * Forgets the session: client codes, portfolios and offerings. The next classes and limits
     * ask the server for the portfolio data again.
     */
    override fun reset() {
        clientCodes.clear()
        portfolios.clear()
        offerings.clear()
        lastPortfolio = null
        classesLoaded = false
        limitsReceived = false
        portfolioRequested = false
    }

    //region storages

    private fun moneyLimits(): List<MoneyLimit> =
        storageService.getStorage<MoneyLimit>(QUIKMessageIn.MONEY_LIMIT)?.getItems() ?: emptyList()

    private fun realDepoLimits(): List<DepoLimit> =
        storageService.getStorage<DepoLimit>(QUIKMessageIn.DEPO_LIMIT)?.getItems() ?: emptyList()

    private fun futLimits(): List<FutLimit> =
        storageService.getStorage<FutLimit>(QUIKMessageIn.FUT_LIMIT)?.getItems() ?: emptyList()

    private fun trdAccs(): List<TrdAcc> =
        storageService.getStorage<TrdAcc>(QUIKMessageIn.TRD_ACC)?.getItems() ?: emptyList()

    override val futHoldings: List<FutHolding>
        get() = storageService.getStorage<FutHolding>(QUIKMessageIn.FUT_HOLDING)?.getItems() ?: emptyList()

    /**
     * A money limit as a depo limit row ("_MONEYLIMIT_"), so money stands in the positions list:
     * its dID is -mID - 1, so that [getId] gives back the money limit's mID.
     */
    private fun MoneyLimit.toDepoLimit(): DepoLimit =
        DepoLimit("", firmID, limitKind, "_MONEYLIMIT_", ucode).also {
            it.dID = -mID - 1
            it.cBal = cBal
            it.clim = cLim
            it.oBal = oBal
            it.oLim = oLim
            it.block = block
            it.valut = valut
        }

    /**
     * The depo limits followed by one row per money limit.
     */
    override fun getDepoLimits(): List<DepoLimit> = realDepoLimits() + moneyLimits().map { it.toDepoLimit() }

    /**
     * The limit whose storage key (makeStorageKey, the key of the position rows) is [key].
     */
    override fun getDepoLimit(key: String): DepoLimit? = realDepoLimits().firstOrNull { it.makeStorageKey() == key }

    override fun getMoneyLimit(key: String): MoneyLimit? = moneyLimits().firstOrNull { it.makeStorageKey() == key }

    override fun getFutHolding(key: String): FutHolding? = futHoldings.firstOrNull { it.makeStorageKey() == key }

    override fun getTrdAccsByFirm(firm: String): List<TrdAcc>? = trdAccs().filter { it.firmID == firm }

    override fun getTrdAcc(trdacc: String, firmId: String): TrdAcc? =
        trdAccs().firstOrNull { it.trdAcc == trdacc && it.firmID == firmId }

    /**
     * Trade accounts of the security's firm whose class list holds its class; null without a
     * security.
     */
    override fun getTrdBySec(secModel: SecModel?): List<String>? {
        secModel ?: return null
        val tradeClass = secModel.classModel.tradeClass
        return trdAccs().filter { it.firmID == tradeClass.firmID && it.classList.contains(tradeClass.ccode) }
            .map { it.trdAcc }.distinct()
    }

    override fun getBuySell(depoLimit: DepoLimit, secModel: SecModel): BuySell? =
        (storageService.getStorage<BuySell>(QUIKMessageIn.BUY_SELL) as? BuySellStorage)?.getBuySell(
            depoLimit.ucode, secModel.classModel.tradeClass.ccode, secModel.sec.scode, depoLimit.firmID, depoLimit.limitKind
        )

    //endregion

    //region client codes

    private fun addClientCode(ucode: String, firm: String) {
        if (ucode.isEmpty()) return
        val clientCode = NewClientCode(ucode, firm)
        if (clientCodes.addIfAbsent(clientCode)) {
            notifier.fireClientCode(clientCode)
        }
    }

    /**
     * The client codes ordered by the user's order of names (config ucodesSort); codes not in it
     * follow in the order they appeared.
     */
    override val sortedClientCodesWithFirms: List<NewClientCode>
        get() {
            val sort = configManagerService.ucodesSort
            return clientCodes.sortedBy { code ->
                sort.indexOf(getOriginalDisplayName(code.ucode, code.firm)).let { if (it < 0) Int.MAX_VALUE else it }
            }
        }

    /**
     * Unique names ([getOriginalDisplayName]) of the sorted client codes.
     */
    override fun getSortedClientCodes(): List<String> =
        sortedClientCodesWithFirms.map { getOriginalDisplayName(it.ucode, it.firm) }

    override fun setSortedClientCodes(newList: List<String>) {
        configManagerService.ucodesSort = newList
        configManagerService.save()
    }

    override fun getFirmsByClientCode(clientCode: String): List<String> =
        clientCodes.filter { it.ucode == clientCode }.map { it.firm }.distinct()

    /**
     * A futures trade account: it has futures limits or holdings and no securities or money
     * limits of its own.
     */
    override fun isFutTrd(ucode: String): Boolean =
        (futLimits().any { it.tAcc == ucode } || futHoldings.any { it.tAcc == ucode }) &&
                realDepoLimits().none { it.ucode == ucode } && moneyLimits().none { it.ucode == ucode }

    override fun getOriginalClientCode(ucode: String, firm: String): String = getOriginalDisplayName(ucode, firm)

    /**
     * Raw client codes (ucode) in the sorted order, each once.
     */
    override fun getOriginalClientCodes(): List<String> = sortedClientCodesWithFirms.map { it.ucode }.distinct()

    /**
     * Client codes of the security's firm; every client code without a security.
     */
    override fun getClientCodesByFirm(secModel: SecModel?): List<String> {
        val firm = secModel?.classModel?.tradeClass?.firmID
        return clientCodes.filter { firm == null || it.firm == firm }.map { it.ucode }.distinct()
    }

    /**
     * The name that tells this ucode and firm apart from the same ucode in other firms.
     */
    override fun getOriginalDisplayName(ucode: String, firm: String): String = uniqueNameGenerator.getName(ucode, firm)

    /**
     * The name the user gave the client code, else [getOriginalDisplayName].
     */
    override fun getDisplayName(ucode: String, firm: String): String {
        val original = getOriginalDisplayName(ucode, firm)
        return getClientCodesName(original)?.takeIf { it.isNotEmpty() } ?: original
    }

    override fun isEmptyDisplayName(ucode: String, firm: String): Boolean =
        getClientCodesName(getOriginalDisplayName(ucode, firm)).isNullOrEmpty()

    override fun setClientCodesName(code: String, name: String, needSave: Boolean) {
        configManagerService.ucodesName[code] = name
        if (needSave) configManagerService.save()
    }

    override fun getClientCodesName(code: String): String? = configManagerService.ucodesName[code]

    override fun setClienCodesEnabled(ucode: String, enable: Boolean) {
        configManagerService.setUcodesEnabled(ucode, enable)
    }

    override fun getClientCodesEnabled(ucode: String): Boolean? = configManagerService.ucodesEnabled[ucode]

    override fun getAllClientCodesEnabled(): Map<String, Boolean> = configManagerService.ucodesEnabled

    //endregion

    //region limit kinds, currencies, tags, QMargin

    private fun limitKindKey(ucode: String, firm: String) = ucode + firm

    /**
     * The limit kind chosen for the client code (short form 0, 1, 2, 365), else the lowest one
     * its limits have, else 0. Unless [forPortfolio], the result is the real limit kind of the
     * firm (a session date for firms that keep positions in calendar days), as limits carry it.
     */
    override fun getLimitKind(ucode: String, firm: String, forPortfolio: Boolean): Int {
        val lk = configManagerService.limitKinds[limitKindKey(ucode, firm)]
            ?: getLimitKinds(ucode, firm).firstOrNull()?.let { LimitKindUtils.fromSt(it) }
            ?: 0
        return if (forPortfolio) lk else marketService.getRealLimitKindForFirm(firm, lk)
    }

    /**
     * The limit kinds ("T0", "T2", "Tx") of the client code's money and depo limits, ascending.
     */
    override fun getLimitKinds(ucode: String, firm: String): List<String> =
        (moneyLimits().filter { it.ucode == ucode && it.firmID == firm }.map { it.limitKind } +
                realDepoLimits().filter { it.ucode == ucode && it.firmID == firm }.map { it.limitKind })
            .map { marketService.getShortLimitKindFromReal(it) }.distinct().sorted()
            .map { LimitKindUtils.toStr(it) }

    /**
     * Stores the chosen limit kind in the config (its limitKinds map) and saves it.
     */
    override fun setLimitKind(ucode: String, firm: String, lk: Int) {
        (configManagerService.limitKinds as? MutableMap<String, Int>)?.put(limitKindKey(ucode, firm), lk)
        configManagerService.save()
    }

    override fun getTags(ucode: String, firm: String): List<String> =
        moneyLimits().filter { it.ucode == ucode && it.firmID == firm }.map { it.tag }.distinct()

    override fun getCurrencies(ucode: String, firm: String): List<String> =
        moneyLimits().filter { it.ucode == ucode && it.firmID == firm }.map { it.valut }.distinct()

    /**
     * One QMarginParam per client code: the stored one, else a new one with the first currency
     * and tag of its money limits, which is then stored.
     */
    override fun getQMarginParams(): QMarginParams = QMarginParams(
        clientCodes.filter { !isFutTrd(it.ucode) }.map { code ->
            configManagerService.getQMarginParam(code.ucode, code.firm) ?: QMarginParam(
                firmId = code.firm,
                curr = getCurrencies(code.ucode, code.firm).firstOrNull() ?: "",
                tag = getTags(code.ucode, code.firm).firstOrNull() ?: "",
                clientCode = code.ucode,
                userDate = QMarginParam.TX_USER_DATE
            ).also { configManagerService.setQMarginParam(code.ucode, code.firm, it) }
        }
    )

    override fun sendQMarginParams() {
        sendOffService.sendQMarginParams(getQMarginParams())
        configManagerService.save()
    }

    /**
     * Asks once per session for the portfolio data, when both the classes and the limits are in.
     */
    private fun requestPortfolio() {
        if (!classesLoaded || !limitsReceived || portfolioRequested) return
        portfolioRequested = true
        sendOffService.fetchPortfolioAndBuySell(getQMarginParams())
    }

    //endregion

    //region volumes

    /**
     * Value of the position: the value the server computed (BuySell.Value) when there is one,
     * else the current balance (cBal pieces) at the last price; times [infoModelCrossRate].
     */
    override fun getVolume(depoLimit: DepoLimit, buySell: BuySell?, secModel: SecModel?, infoModelCrossRate: Double): Double {
        val value = buySell?.value ?: secModel?.let {
            val last = GlobalContext.get().get<IMarketStreamService>()
                .getParamValue(it.classModel.tradeClass.ccode, it.sec.scode, "last") ?: 0.0
            it.calcVolume(last, depoLimit.cBal, null)
        } ?: 0.0
        return value * infoModelCrossRate
    }

    /**
     * Profit or loss of the position, as the server computed it for the buy/sell row.
     */
    override fun getChangeVolume(depoLimit: DepoLimit, secType: Int, buySell: BuySell): Double = buySell.profitLoss

    //endregion

    //region portfolios

    private fun portfolioKey(portfolio: Portfolio) = "${portfolio.ucode}${portfolio.firmID}${portfolio.limitKind}"

    /**
     * Portfolio of a futures trade account, summed from its futures limits: the limit at the
     * start of the day (oLim) is the incoming value; the current limit (eLim) plus variation
     * margin (vmLim) and accrued income (nd) is the value and the assets; the profit is value
     * minus incoming value; the margin is the sum of the margins for positions and for orders.
     * An EDP portfolio with this account as FuturesTrdAccId is passed on as its EDP portfolio.
     */
    override fun getPortfolioByFuTrc(futTrd: String): Portfolio {
        val limits = futLimits().filter { it.tAcc == futTrd }
        val futAccountPortfolio = FutAccountPortfolio().apply {
            ucode = futTrd
            firm = limits.firstOrNull()?.firm ?: futHoldings.firstOrNull { it.tAcc == futTrd }?.firm
            inAllAssets = limits.sumOf { it.oLim }
            varMargin = limits.sumOf { it.vmLim }
            portfolioValue = limits.sumOf { it.eLim + it.vmLim + it.nd }
            profitLoss = portfolioValue - inAllAssets
            allAssets = portfolioValue
            posMargin = limits.sumOf { it.cbPlusedForPositions }
            ordersMargin = limits.sumOf { it.cbPlusedForOrders }
            initMargin = posMargin + ordersMargin
            corrMargin = initMargin
            limitForNonMargin = limits.sumOf { it.pLim }
        }
        val edpPortfolio = portfolios.values.firstOrNull { it.isEDP && it.futuresTrdAccId == futTrd }
        return futAccountPortfolio.convertToPortfolio(edpPortfolio)
    }

    /**
     * Remembers the portfolio of the chosen client code, so the portfolio screen opens on it
     * again.
     */
    override fun updateLastPortfolio(clientCode: NewClientCode) {
        configManagerService.clientCode = clientCode.ucode
        val portfolio = findPortfolio(clientCode) ?: Portfolio().apply {
            ucode = clientCode.ucode
            firmID = clientCode.firm
        }
        lastPortfolio = portfolio
        notifier.fireLastPortfolio(portfolio)
    }

    private fun findPortfolio(clientCode: NewClientCode): Portfolio? =
        if (isFutTrd(clientCode.ucode)) getPortfolioByFuTrc(clientCode.ucode)
        else portfolios.values.firstOrNull {
            it.ucode == clientCode.ucode && it.firmID == clientCode.firm &&
                    marketService.getShortLimitKindFromReal(it.limitKind) == getLimitKind(clientCode.ucode, clientCode.firm, true)
        }

    private fun onPortfolioChanged(portfolio: Portfolio) {
        portfolios[portfolioKey(portfolio)] = portfolio
        notifier.firePortfolios(portfolios.values.toList())
        // The first portfolio of the remembered client code (or of the first one) becomes the last
        // portfolio; later ones of the same client keep it current.
        val last = lastPortfolio
        val isLastClient = if (last == null) {
            portfolio.ucode == configManagerService.clientCode || configManagerService.clientCode.isEmpty()
        } else last.ucode == portfolio.ucode && last.firmID == portfolio.firmID
        if (isLastClient) {
            findPortfolio(NewClientCode(portfolio.ucode, portfolio.firmID))?.let {
                lastPortfolio = it
                notifier.fireLastPortfolio(it)
            }
        }
    }

    private fun fireFuturesPortfolio(futTrd: String) {
        if (isFutTrd(futTrd)) notifier.firePortfolio(getPortfolioByFuTrc(futTrd))
    }

    //endregion

    //region account parameters

    override fun fillAccountParams() {
        AccountParamModelWrapper().fillAccountParams(accountParams)
    }

    override fun getAccountParamById(id: Int): AccountParamModel? = getAllAccountParams().firstOrNull { it.id == id }

    override fun getAllAccountParams(): List<AccountParamModel> {
        if (accountParams.isEmpty()) fillAccountParams()
        return accountParams
    }

    //endregion

    //region bookmarks

    /**
     * Adds the security to the named bookmark of the config, unless it is there, and saves.
     */
    override fun addItemToCsCodes(bookmarkName: String, csCode: String) {
        configManagerService.getBookmarks(includingBlocked = true, showAll = true)
            .firstOrNull { it.name == bookmarkName }?.let {
                if (!it.csCodes.contains(csCode)) it.csCodes.add(csCode)
                configManagerService.save()
            }
    }

    /**
     * The config's bookmark with [isMarked], created (last, not shown) when there is none.
     */
    private fun specialBookmark(isMarked: (MarketBookmark) -> Boolean, create: () -> MarketBookmark): MarketBookmark =
        configManagerService.getBookmarks(includingBlocked = true, showAll = true).firstOrNull(isMarked)
            ?: create().also {
                it.paramNames.addAll(listOf("last", "change", "lastchange"))
                configManagerService.addBookmark(it)
            }

    /**
     * Securities and futures held (nonzero balance) by any client code.
     */
    private fun updatePortfolioBookmark() {
        if (!classesLoaded) return
        val csCodes = LinkedHashSet<String>()
        realDepoLimits().filter { it.cBal != 0.0 }.forEach { limit ->
            utilsService.findSecModel(limit)?.let { csCodes.add(it.cSCode) }
        }
        futHoldings.filter { it.cePos != 0L }.forEach { holding ->
            utilsService.findSecModel(holding)?.let { csCodes.add(it.cSCode) }
        }
        val bookmark = specialBookmark({ it.isPortfolio }) { MarketBookmark().apply { isPortfolio = true } }
        if (bookmark.csCodes.toSet() != csCodes || bookmark.csCodes.isEmpty()) {
            bookmark.csCodes.clear()
            bookmark.csCodes.addAll(csCodes)
            notifier.firePortfolioBookmark(bookmark)
        }
    }

    private val couponsAndDividendsParams = listOf("dividenddate", "dividendvalue", "nextcoupon", "couponvalue")

    /**
     * The bookmark of one client code (named by its display name) with the securities it holds; a
     * bookmark stored before keeps its sort.
     */
    private fun couponsAndDividendsBookmark(code: NewClientCode, stored: List<MarketBookmark>): MarketBookmark {
        val name = getDisplayName(code.ucode, code.firm)
        val bookmark = stored.firstOrNull { it.name == name } ?: MarketBookmark().apply {
            this.name = name
            paramNames.addAll(couponsAndDividendsParams)
        }
        bookmark.csCodes.clear()
        realDepoLimits().filter { it.ucode == code.ucode && it.firmID == code.firm && it.cBal != 0.0 }.forEach { limit ->
            utilsService.findSecModel(limit)?.cSCode?.let { if (!bookmark.csCodes.contains(it)) bookmark.csCodes.add(it) }
        }
        return bookmark
    }

    override fun getCouponsAndDividendsBookmarks(): List<MarketBookmark> =
        configManagerService.couponsAndDividendsBookmarks + configManagerService.couponsAndDividendsBookmarksMap.values.flatten()

    override fun getAllCouponsAndDividendsBookmark(): List<MarketBookmark> {
        val stored = configManagerService.couponsAndDividendsBookmarks
        val list = sortedClientCodesWithFirms.filter { !isFutTrd(it.ucode) }.map { couponsAndDividendsBookmark(it, stored) }
        if (list.none { it.isSelected }) list.firstOrNull()?.isSelected = true
        configManagerService.fillCouponsAndDividendsBookmarks(list)
        return list
    }

    /**
     * [ucode] is a client code as NewClientCode.toString() gives it ("ucode(firm)"), or a bare
     * ucode (then its first firm).
     */
    override fun getCouponsAndDividendsBookmark(ucode: String): List<MarketBookmark> {
        val code = clientCodes.firstOrNull { it.toString() == ucode } ?: clientCodes.firstOrNull { it.ucode == ucode }
            ?: return emptyList()
        val map = configManagerService.couponsAndDividendsBookmarksMap
        val list = listOf(couponsAndDividendsBookmark(code, map[ucode] ?: emptyList()).apply { isSelected = true })
        configManagerService.fillCouponsAndDividendsBookmarksMap(HashMap(map).apply { put(ucode, list) })
        return list
    }

    //endregion

    //region public offering

    private fun offering(csCode: String?): PublicOfferingItem? = csCode?.let { offerings[it] }

    override fun getPosDescription(csCode: String?): String? = offering(csCode)?.description?.takeIf { it.isNotEmpty() }

    override fun getOfferingType(csCode: String?): Int? = offering(csCode)?.offeringType

    override fun getMaxCouponRate(csCode: String?): Double? = offering(csCode)?.maxCouponRate?.toDoubleOrNull()

    override fun getMinCouponRate(csCode: String?): Double? = offering(csCode)?.minCouponRate?.toDoubleOrNull()

    override fun getUpperBoundCouponRate(csCode: String?): Double? = offering(csCode)?.upperBoundCouponRate?.toDoubleOrNull()

    override fun getOfferingPrice(csCode: String?): Double? = offering(csCode)?.offeringPrice?.toDoubleOrNull()

    //endregion

    //region futures roll-over

    private fun futuresStorage() = databaseService.getUserDatabaseStorage<FuturesDbItem>(2)

    /**
     * Keeps the first record of a futures contract, so its expiry stays known after it expires.
     */
    override fun saveFuturesToDb(futuresDbItem: FuturesDbItem) {
        val storage = futuresStorage() ?: return
        if (storage.read(futuresDbItem.csCode) == null) storage.create(futuresDbItem)
    }

    override fun removeFuturesFromDb(csCode: String) {
        (futuresStorage() as? FuturesDBStorage)?.deleteByCsCode(csCode)
    }

    /**
     * True when the expiry date (yyyymmdd) is today's server date or earlier.
     */
    override fun needToChangeFutures(expDate: Int): Boolean {
        val serverTime = serverTimeService.currentServerTime
        val today = if (serverTimeService.isValidDate && serverTime.length >= 10) {
            serverTime.substring(0, 10).replace("-", "").toIntOrNull()
        } else null
        return expDate != 0 && expDate <= (today ?: Calendar.getInstance().time.getQuikDate())
    }

    override fun getOldExpiringFutures(csCode: String): FuturesDbItem? = futuresStorage()?.read(csCode)

    //endregion

    //region subscriber

    override fun onAppDataReadyEvent1() {
        classesLoaded = true
        requestPortfolio()
        updatePortfolioBookmark()
    }

    override fun onMoneyLimit1(moneyLimit: MoneyLimit) {
        addClientCode(moneyLimit.ucode, moneyLimit.firmID)
    }

    override fun onFutLimit1(futLimit: FutLimit) {
        addClientCode(futLimit.tAcc, futLimit.firm)
        fireFuturesPortfolio(futLimit.tAcc)
    }

    override fun onFutHolding1(futHolding: FutHolding) {
        addClientCode(futHolding.tAcc, futHolding.firm)
        fireFuturesPortfolio(futHolding.tAcc)
        notifier.fireFutHoldings(futHoldings)
        updatePortfolioBookmark()
    }

    /**
     * End of the limits: every limit in the storages gives its client code, then the client codes
     * are ready (the operations history asks its reports for them) and the portfolio data is
     * asked for.
     */
    override fun onLimitHasReceived1(limitHasReceived: LimitHasReceived) {
        realDepoLimits().forEach { addClientCode(it.ucode, it.firmID) }
        moneyLimits().forEach { addClientCode(it.ucode, it.firmID) }
        futLimits().forEach { addClientCode(it.tAcc, it.firm) }
        futHoldings.forEach { addClientCode(it.tAcc, it.firm) }
        limitsReceived = true
        operationsHistoryService.setClientCodes(getOriginalClientCodes())
        notifier.fireClientCodesReadyEvent(AppEvents.ClientCodesReadyEvent(true))
        requestPortfolio()
        updatePortfolioBookmark()
    }

    override fun onDepoLimit1(depoLimit: DepoLimit) {
        addClientCode(depoLimit.ucode, depoLimit.firmID)
        notifier.fireDepoLimits(realDepoLimits())
        updatePortfolioBookmark()
    }

    override fun onTrdAcc1(trdAcc: TrdAcc) {}

    override fun onPortfolio1(portfolio: Portfolio) {
        if (portfolio.failed == 1) return
        onPortfolioChanged(portfolio)
    }

    /**
     * A portfolio built here for a futures account (see [getPortfolioByFuTrc]).
     */
    override fun onPortfolioFromService(portfolio: Portfolio) {
        onPortfolioChanged(portfolio)
    }

    /**
     * Keeps the offering terms and description of the security and shows it in the
     * public-offering bookmark.
     */
    override fun onAnsPublicOffering1(ansPublicOffering: AnsPublicOffering) {
        val csCode = makeCSCode(ansPublicOffering.classCode, ansPublicOffering.secCode)
        var item = offerings[csCode]
        ansPublicOffering.packetsList.forEach { packet ->
            packet.orderConstraints?.let {
                item = PublicOfferingItem(
                    it.offeringPrice, it.offeringType, it.minCouponRate, it.maxCouponRate,
                    it.upperBoundCouponRate, item?.description ?: ""
                )
            }
            packet.freeTextInfo?.let { text ->
                item = (item ?: PublicOfferingItem("", 0, "", "", "")).also { it.description = text.description }
            }
        }
        item?.let { offerings[csCode] = it }

        val bookmark = specialBookmark({ it.isOffering }) { MarketBookmark().apply { isOffering = true } }
        if (!bookmark.csCodes.contains(csCode)) bookmark.csCodes.add(csCode)
        bookmark.isNeedToShow = true
        notifier.firePublicOfferingBookmark(bookmark)
        notifier.firePublicOffering()
    }

    //endregion

    /**
     * Limits as they stand again: their client codes and bookmarks are rebuilt.
     */
    override fun reProcessingLimits(
        depoLimits: List<DepoLimit>,
        moneyLimits: List<MoneyLimit>,
        futHoldings: List<FutHolding>,
        futLimits: List<FutLimit>
    ) {
        depoLimits.forEach { onDepoLimit1(it) }
        moneyLimits.forEach { onMoneyLimit1(it) }
        futHoldings.forEach { onFutHolding1(it) }
        futLimits.forEach { onFutLimit1(it) }
    }
}
