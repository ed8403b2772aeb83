/*
 * Registers the app's services in Koin. Each Module extension binds one interface or flow type to
 * a single instance, built from a definition value or an inline lambda, and a module body calls
 * the ones it needs. Koin builds each instance on its first lookup, except the two registered with
 * createdAtStart, which are built when Koin starts. Services get their dependencies through get
 * inside their definitions, so each dependency must be in one of the loaded modules by the time
 * the service is first resolved.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.appsettingsservice.IAppSettingsService
import com.solnerix.kmmcore.services.coroutinecontextservice.ICoroutineContextService
import com.solnerix.kmmcore.services.databaseservice.IDatabaseService
import com.solnerix.kmmcore.services.datareaderservice.IDataReaderService
import com.solnerix.kmmcore.services.firebaselogsservice.FirebaseLogsService
import com.solnerix.kmmcore.services.firebaselogsservice.IFirebaseLogsService
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamService
import com.solnerix.kmmcore.services.networkservice.old_transport.ITransport
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryService
import com.solnerix.kmmcore.services.sendoffservice.ISendOffService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.services.utilsservice.IUtilsService
import com.solnerix.kmmcore.utils.IDateUtils
import com.solnerix.kmmcore.utils.IStringUtils
import com.solnerix.quikandroidx.di.oldServices.IAppContextService
import com.solnerix.quikandroidx.di.oldServices.ILifeTimeStorage
import com.solnerix.quikandroidx.di.oldServices.ILogService
import com.solnerix.quikandroidx.di.oldServices.LogService
import com.solnerix.quikandroidx.di.oldServices.NoLogService
import com.solnerix.quikandroidx.di.services.authService.IAuthService
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgService
import com.solnerix.quikandroidx.di.services.chartservice.IChartService
import com.solnerix.quikandroidx.di.services.commonnotifyservice.ICommonNotifyService
import com.solnerix.quikandroidx.di.services.configManagerService.IConfigManagerService
import com.solnerix.quikandroidx.di.services.crossrateservice.ICrossRateService
import com.solnerix.quikandroidx.di.services.firebaseLogsService.FirebaseLogs
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasService
import com.solnerix.quikandroidx.di.services.instructionservice.IInstructionService
import com.solnerix.quikandroidx.di.services.newsService.INewsService
import com.solnerix.quikandroidx.di.services.orders.IOrdersService
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkService
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeService
import com.solnerix.quikandroidx.di.services.servicesprocessors.FirebaseLogsProcessor
import com.solnerix.quikandroidx.di.services.trendlineservice.ITrendLineService
import org.koin.core.module.Module

/**
 * Read-only and always empty, so get returns null for every key and nothing can be added through
 * this reference.
 */
val proxyMap: Map<Int, Boolean> = emptyMap()


/**
 * As with every single registration here, one instance exists per Koin container, created on the
 * first request for IPortfolioAndBookmarkService and shared by all later requests.
 */
fun Module.usePortfolioAndBookmarkService() {
    single<IPortfolioAndBookmarkService>(definition = PortfolioAndBookmarkServiceDefinition)
}

/**
 * Created at start: nothing else asks for the cross-rate service before the account settings, yet
 * it must book the cross rates (and the bonds' accrued interest) as soon as the classes arrive.
 */
fun Module.useCrossRateService() {
    single<ICrossRateService>(createdAtStart = true, definition = UseCrossRateService)
}

/**
 * The service is registered under IServerTimeService, so callers must ask for that interface; a
 * request for the implementing class does not match this binding.
 */
fun Module.useTimeService() {
    single<IServerTimeService>(definition = TimeServiceDefinition)
}

fun Module.useNotificationService() {
    single<INotificationService>(definition = NotificationServiceDefinition)
}

fun Module.useAppSettingService() {
    single<IAppSettingsService>(definition = UseAppSettingService)
}

/**
 * isDebug is captured by the lambda and passed to FirebaseLogsService when the singleton is first
 * built, so changing it later has no effect on that container.
 */
fun Module.useFirebaseLogsService(isDebug: Boolean) {
    single<IFirebaseLogsService> {
        // get needs an ICoroutineContextService binding, which useCCS provides; without it in the
        // loaded modules, the first lookup of IFirebaseLogsService throws instead of returning a
        // service.
        FirebaseLogsService(get<ICoroutineContextService>(), FirebaseLogs(), isDebug).apply {
            // The processor receives the service's own subscriber and scope, and it is attached
            // before start so it is in place when start runs. apply returns the started service,
            // which becomes the singleton.
            setProcessor(FirebaseLogsProcessor(this.subscriber, this.scope))
            start()
        }
    }
}

fun Module.useConfigManagerService() {
    single<IConfigManagerService>(definition = UseConfigManagerService)
}

fun Module.useAsyncDataReader() {
    single<IDataReaderService>(definition = UseAsyncDataReader)
}

/**
 * Supplies the ICoroutineContextService that useFirebaseLogsService resolves when its lambda runs.
 */
fun Module.useCCS() {
    single<ICoroutineContextService>(definition = UseCCS)
}

fun Module.useMarketService() {
    single<IMarketService>(definition = MarketServiceDefinition)
}

fun Module.useMarketStreamService() {
    single<IMarketStreamService>(definition = MarketStreamServiceDefinition)
}

fun Module.useAuthService() {
    single<IAuthService>(definition = UseAuthService)
}

fun Module.useSendOffService() {
    single<ISendOffService>(definition = SendOffServiceDefinition)
}

fun Module.useNewsService() {
    single<INewsService>(definition = NewsServiceDefinition)
}

fun Module.useOrdersService() {
    single<IOrdersService>(definition = OrdersServiceDefinition)
}

fun Module.useTrendLineService() {
    single<ITrendLineService>(definition = TrendLineServiceDefinition)
}

fun Module.useChartService() {
    single<IChartService>(definition = UseChartService)
}

fun Module.useInvestIdeasService() {
    single<IInvestIdeasService>(definition = InvestIdeasServiceDefinition)
}

fun Module.useBrokerMsgService() {
    single<IBrokerMsgService>(definition = UseBrokerMsgService)
}

fun Module.useInstructionService() {
    single<IInstructionService>(definition = InstructionServiceDefinition)
}

/**
 * Database and storage are separate bindings, IDatabaseService and IStorageService, so each gets
 * its own singleton.
 */
fun Module.useDatabaseService() {
    single<IDatabaseService>(definition = DatabaseServiceDefinition)
}

fun Module.useStorageService() {
    single<IStorageService>(definition = StorageServiceDefinition)
}

fun Module.useUtilsService() {
    single<IUtilsService>(definition = UtilsServiceDefinition)
}

fun Module.useMainNotifier() {
    single<ICommonNotifyService>(definition = MainNotifierDefinition)
}

fun Module.useOperationsHistoryService() {
    single<IOperationsHistoryService>(definition = OperationsHistoryServiceDefinition)
}

/**
 * Bound to ITransport from the old_transport package, so every get<ITransport>() in the container
 * shares this one instance.
 */
fun Module.useWebSocket() {
    single<ITransport>(definition = WebSocketDefinition)
}

/**
 * Date and string utilities are registered as singletons like the services, so consumers resolve
 * them through Koin rather than constructing them.
 */
fun Module.useDateUtils() {
    single<IDateUtils>(definition = DateUtilsDefinition)
}

fun Module.useStringUtils() {
    single<IStringUtils>(definition = StringUtilsDefinition)
}

fun Module.useAppContextService() {
    single<IAppContextService>(definition = UseAppContextService)
}

/**
 * The prefix is captured by the lambda and given to LogService on first lookup. useNoLogService
 * binds the same ILogService type with NoLogService and the same kind of prefix, so the two are
 * alternatives for one binding.
 */
fun Module.useLogService(prefix: String) {
    single<ILogService> { LogService(prefix) }
}

fun Module.useNoLogService(prefix: String) {
    single<ILogService> { NoLogService(prefix) }
}

fun Module.useAuthMessagesService() {
    // Nothing asks for it by type, so it is built when Koin starts (the eager registration that
    // EagerInstances.addEager makes).
    single<IService>(createdAtStart = true, definition = UseAuthMessagesService)
}

/**
 * ServerFlow and ServiceFlow are singletons, so every consumer that resolves one of them gets the
 * same flow object.
 */
fun Module.useServerData() {
    single<ServerFlow>(definition = ServerDataDefinition)
}

fun Module.useServiceData() {
    single<ServiceFlow>(definition = ServiceDataDefinition)
}

/**
 * One ILifeTimeStorage per container, shared by every class that resolves it for as long as the
 * container lives.
 */
fun Module.useLifeTimeStorageService() {
    single<ILifeTimeStorage>(definition = LifeTimeStorageDefinition)
}

/**
 * AppEventFlow is shared the same way, so all subscribers that get it from Koin observe one
 * object.
 */
fun Module.useAppEventsData() {
    single<AppEventFlow>(definition = UseAppEventsData)
}
