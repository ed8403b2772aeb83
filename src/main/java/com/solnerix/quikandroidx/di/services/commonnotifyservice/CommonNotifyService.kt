/*
 * Turns typed notifications from the rest of the app into keyed emissions on three shared flows.
 * serverFlow carries raw server message items, appEventFlow carries AppEvents state signals, and
 * serviceFlow carries domain payloads such as portfolios, limits, bookmarks and ideas. Each method
 * fires under a string key, which is the getClassName of the fired object, except in
 * fireServerData, where the caller supplies it. Lists, maps and Ints are first wrapped in small
 * holder types, so the key comes from the wrapper and not from the raw collection. The class keeps
 * no state of its own beyond the three flows.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.futures.FutHolding
import com.solnerix.kmmcore.messageentities.inmessages.investor.InvestIdeasAnswer
import com.solnerix.kmmcore.messageentities.inmessages.investor.LocalIdeaParameter
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.operationhistoryservice.entity.HistoryTrade
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.getClassName
import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark
import com.solnerix.quikandroidx.entiy.NewClientCode
import com.solnerix.quikandroidx.utils.ui.GraphMP.GraphModel

class CommonNotifyService(
    private val serverFlow: ServerFlow,
    private val serviceFlow: ServiceFlow,
    private val appEventFlow: AppEventFlow
): ICommonNotifyService {
    override fun firePortfolio(portfolio: Portfolio) {
        serviceFlow.fire(portfolio.getClassName(), portfolio)
    }
    /**
     * The list goes out wrapped in Portfolios, so it reaches listeners of that type and not those
     * of the single Portfolio that firePortfolio sends.
     */
    override fun firePortfolios(portfolios: List<Portfolio>) {
        serviceFlow.fire(Portfolios(portfolios).getClassName(), Portfolios(portfolios))
    }
    override fun reset() {}
    /**
     * Publishes a starting baseline on the app event flow in this order: a Disconnected connection
     * status, app data not ready, and a notification service state change. Listeners collecting
     * from the start see this state before later events replace it.
     */
    override fun start() {
        appEventFlow.fire(
            AppEvents.ConnectionStatusEvent(AppEvents.ConnectionState.Disconnected,"").getClassName(),
            AppEvents.ConnectionStatusEvent(AppEvents.ConnectionState.Disconnected,"")
        )
        appEventFlow.fire(
            AppEvents.AppDataReadyEvent(false).getClassName(),
            AppEvents.AppDataReadyEvent(false)
        )
        appEventFlow.fire(
            AppEvents.NotificationServiceStateChanged.getClassName(),
            AppEvents.NotificationServiceStateChanged
        )
    }

    override fun fireClientCode(clientCode: NewClientCode) {
        serviceFlow.fire(clientCode.getClassName(), clientCode)
    }

    /**
     * This only signals an OperationHistoryError and carries no details about the failure.
     */
    override fun fireError() {
        appEventFlow.fire(
            AppEvents.OperationHistoryError.getClassName(),
            AppEvents.OperationHistoryError
        )
    }

    override fun fireGraphModel(graphModel: GraphModel) {
        serviceFlow.fire(graphModel.getClassName(),graphModel)
    }

    override fun fireNotificationServiceStateChanged(value: AppEvents.NotificationServiceStateChanged) {
        appEventFlow.fire(value.getClassName(),value)
    }

    override fun firePublicOfferingBookmark(marketBookmark: MarketBookmark) {
        serviceFlow.fire(PublicOfferingBookmark(marketBookmark).getClassName(), PublicOfferingBookmark(marketBookmark))
    }
    override fun firePortfolioBookmark(marketBookmark: MarketBookmark) {
        serviceFlow.fire(PortfolioBookmark(marketBookmark).getClassName(), PortfolioBookmark(marketBookmark))
    }

    override fun fireSecModelsFlow() {
        appEventFlow.fire(
            AppEvents.SecModelEvent.getClassName(),
            AppEvents.SecModelEvent
        )
    }

    /**
     * Always reports the storage as initialised with true; nothing here ever fires false.
     */
    override fun storageWasInit() {
        appEventFlow.fire(
            AppEvents.DBStorageInitEvent(true).getClassName(),
            AppEvents.DBStorageInitEvent(true)
        )
    }

    override fun fireClientCodesReadyEvent(event: AppEvents.ClientCodesReadyEvent) {
        appEventFlow.fire(
            event.getClassName(),
            event
        )
    }

    /**
     * Wrapping the portfolio in LastPortfolio keeps this apart from firePortfolio, although both
     * carry one Portfolio.
     */
    override fun fireLastPortfolio(portfolio: Portfolio) {
        serviceFlow.fire(LastPortfolio(portfolio).getClassName(),LastPortfolio(portfolio))
    }

    override fun fireReportsUpdate(historyTrades: Map<String, Map<String, List<HistoryTrade>>>) {
        serviceFlow.fire(ReportsUpdate(historyTrades).getClassName(),ReportsUpdate(historyTrades))
    }

    override fun fireHistoryEnabled() {
        appEventFlow.fire(
            AppEvents.HistoryEnabled.getClassName(),AppEvents.HistoryEnabled
        )
    }

    override fun fireFutHoldings(futHoldings: List<FutHolding>) {
        serviceFlow.fire(FutHoldings(futHoldings).getClassName(),FutHoldings(futHoldings))
    }

    override fun fireLocalIdeaParams(params: Map<String,LocalIdeaParameter>) {
        serviceFlow.fire(LocalIdeaParams(params).getClassName(),LocalIdeaParams(params))
    }

    override fun fireClassModel(classModel: ClassModel) {
        serviceFlow.fire(classModel.getClassName(),classModel)
    }

    /**
     * The Int is boxed in BrokerMessageCount, so the count travels under its own key and not as a
     * bare number.
     */
    override fun fireBrokerMessageCountChanged(count: Int) {
        serviceFlow.fire(BrokerMessageCount(count).getClassName(),BrokerMessageCount(count))
    }

    override fun fireIdeaUpdate(ideaID: String) {
        serviceFlow.fire(IdeaUpdate(ideaID).getClassName(), IdeaUpdate(ideaID))
    }

    override fun firePublicOffering() {
        appEventFlow.fire(AppEvents.PublicOfferingEvent.getClassName(),AppEvents.PublicOfferingEvent)
    }

    override fun fireIdeasAccess(isEnable: Boolean) {
        serviceFlow.fire(IdeasAccess(isEnable).getClassName(), IdeasAccess(isEnable))
    }

    override fun fireAppDataReadyEvent(event: AppEvents.AppDataReadyEvent) {
        appEventFlow.fire(event.getClassName(),event)
    }

    override fun fireNotificationsStartAnswers(answers: List<NotificationStartAnswer>) {
        serviceFlow.fire(NotificationsStartAnswers(answers).getClassName(),NotificationsStartAnswers(answers))
    }

    override fun fireDepoLimits(depoLimits: List<DepoLimit>) {
        serviceFlow.fire(DepoLimits(depoLimits).getClassName(),DepoLimits(depoLimits))
    }

    override fun fireInvestIdeas(ideas: Map<String, InvestIdeasAnswer>) {
        serviceFlow.fire(InvestIdeas(ideas).getClassName(), InvestIdeas(ideas))
    }

    /**
     * Fires each CurDataInfo separately under its own key instead of sending the list as one
     * payload. An empty list fires nothing, and listeners receive the items one by one in list
     * order.
     */
    override fun fireCurDataInfo(curDataInfos: List<CurDataInfo>) {
        curDataInfos.forEach {
            serviceFlow.fire(it.getClassName(), it)
        }
    }

    /**
     * Only this method uses serverFlow. The key comes from the caller because the item's runtime
     * class is MessageItem whatever T is, so the class alone could not tell message kinds apart.
     */
    override fun <T> fireServerData(className: String, item: MessageItem<T>) {
        serverFlow.fire(className,item)
    }
    /**
     * The server time arrives as a string and is passed on unparsed inside ServerTime.
     */
    override fun fireServerTimeChanged(date: String) {
        serviceFlow.fire(ServerTime(date).getClassName(), ServerTime(date))
    }
}
