/*
 * Holds the portfolio screen's state for one selected client code and pushes it to observers
 * through SingleLiveEvent fields. book() starts a ticker that re-posts the current portfolio and
 * rebuilt positions, and it subscribes to portfolio updates, new client codes, data-ready events
 * and client-code-ready events. setClientCode() changes clientCode, which the limit filters and
 * isShown() read at call time, so the next tick follows the new code. The shared fields
 * clientCode, currentPortfolio and clientCodes are written both from serviceThread work and from
 * the timer's Calculate context.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import com.solnerix.kmmcore.messageentities.inmessages.common.TrdAcc
import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.limits.MoneyLimit
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.coroutinecontextservice.CoroutineContextType
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketservice.SecModel
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.IStorage
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.kmmcore.utils.collect
import com.solnerix.kmmcore.utils.ticker
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.Portfolios
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.generatedFromMoneyLimit
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.ui.base.QBaseViewModelWith2FA
import com.solnerix.quikandroidx.ui.main.portfolio.postionsGenerator.PortfolioPositionGenerator
import com.solnerix.quikandroidx.ui.main.portfolio.recycler.entities.PortfolioPositionItem
import com.solnerix.quikandroidx.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class PortfolioViewModel(
    storageService: IStorageService,
    private val portfolioAndBookmarkService: IPortfolioAndBookmarkService,
    private val configManagerService: IConfigManagerService,
    private val smFinder: IUtilsService,
    private val marketService: IMarketService,
    authService: IAuthService,
    ccs: ICoroutineContextService,
    eventFlow: AppEventFlow,
    serviceFlow: ServiceFlow,
    serverFlow: ServerFlow
) :
    QBaseViewModelWith2FA(ccs, authService, eventFlow, serviceFlow, serverFlow) {

    /**
     * When true, book() does not restore the client code from the service's last portfolio.
     */
    var isTable: Boolean = false
    /**
     * Null until setClientCode(); while it is null, both filters and isShown() return false and
     * showPosition() posts nothing.
     */
    private var clientCode: NewClientCode? = null
    val updateDataLD = SingleLiveEvent<Portfolio?>()
    val addClientCodeLD = SingleLiveEvent<Collection<NewClientCode>?>()
    val setSelectLD = SingleLiveEvent<Unit?>()
    val showPositionsLD = SingleLiveEvent<ArrayList<PortfolioPositionItem>>()
    val generator = PortfolioPositionGenerator()
    private var currentPortfolio: Portfolio? = null
    /**
     * Passed to ticker() once, when book() builds the timer, so a change made after book() does
     * not alter the running timer.
     */
    var intervalUpdate: Long = 800
    /**
     * When this is null, clientCodeChanged() falls back to an empty Portfolio for codes that are
     * not futures accounts.
     */
    private var portfolioStorage: IStorage<Portfolio>? =
        storageService.getStorage<Portfolio>(QUIKMessageIn.PORTFOLIO)
    /**
     * Keeps the sorted order of the full rebuild, and a code equal to one already held is not
     * stored twice.
     */
    private var clientCodes: LinkedHashSet<NewClientCode> = LinkedHashSet<NewClientCode>()
    private val coroutineThread = ccs.getContext(CoroutineContextType.Calculate)

    /**
     * Keeps a limit only for the selected code with non-zero cBal and a matching limit kind, ucode
     * and firm; the last clause reduces to "a SecModel is found or the limit was
     * generatedFromMoneyLimit", so a generated limit with no SecModel is still kept.
     */
    private var depoLimitFilter: (depoLimit: DepoLimit) -> Boolean = {
        clientCode?.let { code ->
            if (it.cBal != 0.0 && portfolioAndBookmarkService.getLimitKind(
                    code.ucode,
                    code.firm
                ) == it.limitKind && it.ucode == code.ucode && code.firm == it.firmID && (smFinder.findSecModel(
                    it
                ) != null && !it.generatedFromMoneyLimit || it.generatedFromMoneyLimit)
            ) {
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * Unlike the depo filter, this compares only tAcc with ucode and never the firm; it also needs
     * a non-zero cePos and a SecModel.
     */
    private var futHoldingFilter: (futHolding: FutHolding) -> Boolean = {
        clientCode?.let { code ->
            if (it.cePos != 0L && it.tAcc == code.ucode && smFinder.findSecModel(
                    it
                ) != null
            ) {
                true
            } else {
                false
            }
        } ?: false
    }

    /**
     * super.book() runs first, and every flow below is collected in scope.
     */
    override fun book() {
        super.book()
        if (!isTable) {
            portfolioAndBookmarkService.lastPortfolio?.let { lastPortfolio ->
                setClientCode(
                    NewClientCode(
                        lastPortfolio.ucode,
                        lastPortfolio.firmID
                    )
                )
            }
        }

        createUpdateTimer().collect(scope)

        serviceFlow.onBehaviour(Portfolios::class)
            ?.onEach { updatePortfolio(ArrayList(it.portfolios)) }
            ?.flowOn(serviceThread)
            ?.also { it.collect(scope) }

        // A published code is appended only after the last ClientCodesReadyEvent was true; before
        // that, the full rebuild below picks the codes up.
        serviceFlow.onPublish(NewClientCode::class)
            ?.onEach { clientCode ->
                (eventFlow.lastEvent(AppEvents.ClientCodesReadyEvent::class) as? AppEvents.ClientCodesReadyEvent)
                    ?.let { event ->
                        if (event.value) {
                            // As in the full rebuild below, only a code set to false is left
                            // out; a code with no setting (null) is kept.
                            if (configManagerService.ucodesEnabled.get(
                                    getOriginalDisplayName(
                                        clientCode.ucode,
                                        clientCode.firm
                                    )
                                ) != false
                            ) {
                                clientCodes.add(clientCode)
                                // This is posted even when the set already held the code, because
                                // the result of add() is not checked.
                                addClientCodeLD.postValue(arrayListOf(clientCode))
                            }
                        }
                    }
            }
            ?.flowOn(serviceThread)
            ?.also { it.collect(scope) }

        // Only data-ready events with classesLoaded set get through the wrapper.
        eventFlow.onPublish(AppEvents.AppDataReadyEvent::class)
            ?.let { PortfolioViewModelBookFilter(it) }
            ?.onEach {
                currentPortfolio?.let { updateData(it) }
                showPosition(getDepoLimits(), getFutHoldings())
            }
            ?.flowOn(serviceThread)
            ?.also { it.collect(scope) }

        eventFlow.onBehaviour(AppEvents.ClientCodesReadyEvent::class)
            ?.onEach {
                if (it?.value == true) {
                    clientCodes.clear()
                    clientCodes.addAll(portfolioAndBookmarkService.sortedClientCodesWithFirms.filter { code ->
                        configManagerService.ucodesEnabled.get(
                            getOriginalDisplayName(code.ucode, code.firm)
                        ) != false
                    })
                    // Observers get a copied list, not the mutable set itself.
                    addClientCodeLD.postValue(ArrayList(clientCodes))
                    setSelectLD.postValue(Unit)
                }
            }
            ?.flowOn(serviceThread)
            ?.also { it.collect(scope) }
    }

    fun save() {
        configManagerService.save()
    }

    /**
     * A futures trading code takes its portfolio from the service, which may be null; for any
     * other code the first stored portfolio that passes isShown() wins, and an empty Portfolio is
     * used when none does.
     */
    private fun clientCodeChanged() {
        clientCode ?: return
        if (portfolioAndBookmarkService.isFutTrd(clientCode!!.ucode)) {
            currentPortfolio =
                portfolioAndBookmarkService.getPortfolioByFuTrc(clientCode!!.ucode)
            return
        }
        portfolioStorage?.items?.firstOrNull { isShown(it) }?.let {
            currentPortfolio = it
        } ?: kotlin.run {
            currentPortfolio = Portfolio()
        }
    }

    private fun createUpdateTimer() = ticker(intervalUpdate)
        .onEach {
            currentPortfolio?.let { updateData(it) }
            showPosition(getDepoLimits(), getFutHoldings())
        }
        .flowOn(coroutineThread)

    /**
     * The currency comes from the code's QMargin parameter, or an empty string when there is none.
     */
    private fun showPosition(
        depoLimits: ArrayList<DepoLimit>,
        futHoldings: ArrayList<FutHolding>
    ) {
        clientCode ?: return
        showPositionsLD.postValue(
            generator.getPortfolioPositions(
                depoLimits,
                futHoldings,
                getQMarginParam(clientCode!!.ucode, clientCode!!.firm)?.curr ?: ""
            )
        )
    }

    /**
     * The first portfolio that passes isShown() wins; if none passes, currentPortfolio stays as it
     * was.
     */
    private fun updatePortfolio(portfolioList: ArrayList<Portfolio>) {
        portfolioList.forEach {
            if (isShown(it)) {
                currentPortfolio = it
                return
            }
        }
    }

    private fun updateData(portfolio: Portfolio) {
        updateDataLD.postValue(portfolio)
    }

    fun getOriginalDisplayName(ucode: String, firm: String) =
        portfolioAndBookmarkService.getOriginalDisplayName(ucode, firm)

    fun getDisplayName(ucode: String, firm: String) =
        portfolioAndBookmarkService.getDisplayName(ucode, firm)

    fun getQMarginParam(ucode: String, firm: String) =
        configManagerService.getQMarginParam(ucode, firm)

    /**
     * The field has to be set before clientCodeChanged(), because isShown() reads it. Positions
     * are then rebuilt on serviceThread rather than on the caller's thread.
     */
    fun setClientCode(clientCode: NewClientCode) {
        this.clientCode = clientCode
        clientCodeChanged()
        portfolioAndBookmarkService.updateLastPortfolio(clientCode)
        currentPortfolio?.let(::updateData)
        scope.launch(serviceThread) {
            showPosition(getDepoLimits(), getFutHoldings())
        }
    }

    private fun isShown(portfolio: Portfolio): Boolean {
        clientCode ?: return false
        val ucode = clientCode!!.ucode
        val firm = clientCode!!.firm
        // Because && binds tighter than ||, the check is (futures code OR (limit kinds equal AND
        // firms equal)) AND ucodes equal. So a futures code "X" matches any portfolio whose ucode
        // is "X", whatever its firm.
        return (portfolioAndBookmarkService.isFutTrd(ucode) || (marketService.getShortLimitKindFromReal(
            portfolio.limitKind
        )
                == portfolioAndBookmarkService.getLimitKind(ucode, firm))
                && firm == portfolio.firmID) && portfolio.ucode == ucode
    }

    fun isFutTrd(ucode: String) = portfolioAndBookmarkService.isFutTrd(ucode)

    /**
     * These three lookups run on serviceThread; the caller suspends until they return.
     */
    suspend fun getDepoLimit(key: String): DepoLimit? =
        withContext(serviceThread) { portfolioAndBookmarkService.getDepoLimit(key) }

    suspend fun getMoneyLimit(key: String): MoneyLimit? =
        withContext(serviceThread) { portfolioAndBookmarkService.getMoneyLimit(key) }

    suspend fun getFutHolding(key: String): FutHolding? =
        withContext(serviceThread) { portfolioAndBookmarkService.getFutHolding(key) }

    fun getAccountParamById(id: Int) = portfolioAndBookmarkService.getAccountParamById(id)
    /**
     * The lookup tries coCode first and then falls back to ccode with the same scode.
     */
    fun getCSCode(depoLimit: DepoLimit): String? =
        (marketService.getSecModel(depoLimit.coCode, depoLimit.scode)
            ?: marketService.getSecModel(depoLimit.ccode, depoLimit.scode))?.cSCode

    fun getCSCode(futHolding: FutHolding): String? = smFinder.findSecModel(futHolding)?.cSCode
    fun getSecModel(coCode: String, sCode: String): SecModel? = marketService.getSecModel(
        coCode,
        sCode
    )

    fun getTrdAcc(trdAcc: String, firmId: String): TrdAcc? =
        portfolioAndBookmarkService.getTrdAcc(trdAcc, firmId)

    /**
     * Each call filters the service's current limits afresh and returns a new list.
     */
    fun getDepoLimits(): ArrayList<DepoLimit> {
        return ArrayList(
            portfolioAndBookmarkService.getDepoLimits().filter(depoLimitFilter)
        )
    }

    fun getFutHoldings(): ArrayList<FutHolding> {
        return ArrayList(
            portfolioAndBookmarkService.futHoldings.filter(futHoldingFilter)
        )
    }
}
