/*
 * Declares two Koin modules. quikModule assembles shared services through a sequence of use…
 * calls. viewModelModule registers the view models listed below, each by delegating to a factory
 * callable. Each factory receives the Koin Scope and the ParametersHolder of the request, resolves
 * its dependencies from that scope and reads any caller arguments by position. The module builder
 * runs its lambda immediately, so both vals are complete once this file's top-level properties are
 * initialised, while view model instances are created only when requested.
 */
package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.useTouchManagerService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * module builds a Koin Module whose lambda takes that Module as receiver, and the use… calls below
 * execute in the order written while this val is initialised.
 */
val quikModule = module {
    useServerData()
    useServiceData()
    useAppEventsData()
    useMainNotifier()

    useCCS()
    useAppContextService()

    useUtilsService()
    useDateUtils()
    useStringUtils()

    useDatabaseService()
    useNoLogService("QuikAndroidX")
    useFirebaseLogsService(false)

    useStorageService()
    useAsyncDataReader()

    useAppSettingService()
    useLifeTimeStorageService()

    useWebSocket()

    useSendOffService()
    useMarketService()
    useMarketStreamService()
    useConfigManagerService()

    useNotificationService()

    useAuthService()
    useCrossRateService()
    useInstructionService()

    useBrokerMsgService()
    useAuthMessagesService()

    useOperationsHistoryService()

    useTimeService()
    useNewsService()
    useOrdersService()
    usePortfolioAndBookmarkService()
    useInvestIdeasService()

    useChartService()
    useTrendLineService()

    useTouchManagerService()
}

/**
 * Each viewModel entry registers a definition whose type is inferred from the lambda's return
 * value, so viewModel { AddParamViewModelFactory(this, it) } registers AddParamViewModel. Inside
 * the lambda, this is the resolving Scope and it is the ParametersHolder, which is why every
 * factory is called with exactly those two arguments. Factories that need no caller arguments
 * simply never read it.
 */
val viewModelModule = module {
    // Koin's viewModel definitions produce a new instance per resolution. The requesting owner's
    // AndroidX ViewModelStore then keeps that instance across configuration changes, so a factory
    // runs when the store has no instance yet rather than on every lookup.
    viewModel { AuthorizationViewModelFactory(this, it) }
    viewModel { BookmarksViewModelFactory(this, it) }
    // Requests for AddParamViewModel must pass parametersOf(id, isOrder, isCustomZone).
    // BookmarksParamViewModel takes the same three, while BookmarksSecViewModel and
    // InstrumentGraphViewModel take a single String.
    viewModel { AddParamViewModelFactory(this, it) }
    viewModel { BookmarksParamViewModelFactory(this, it) }
    viewModel { BookmarksSecViewModelFactory(this, it) }
    viewModel { InstrumentGraphViewModelFactory(this, it) }
    viewModel { InstrumentParamDetailsViewModelFactory(this, it) }
    viewModel { OrdersViewModelDefinition(this, it) }
    viewModel { MiliOrderDetailViewModelCreator(this, it) }
    viewModel { MiliPOSOrderDetailViewModelCreator(this, it) }
    viewModel { MiliStopOrderDetailViewModelFactory(this, it) }
    viewModel { MiliTradeDetailViewModelFactory(this, it) }
    viewModel { MiliReportTradeDetailViewModelFactory(this, it) }
    viewModel { OrderDetailViewModelDefinition(this, it) }
    viewModel { PosOrderDetailViewModelDefinition(this, it) }
    viewModel { StopOrderDetailViewModelDefinition(this, it) }
    viewModel { TradeDetailViewModelDefinition(this, it) }
    viewModel { BaseNewOrderViewModelDefinition(this, it) }
    viewModel { GeneralNewPosOrderViewModelDefinition(this, it) }
    viewModel { OrderActionBottomSheetDefinition(this, it) }
    viewModel { OrdersFiltersBottomSheetViewModelFactory(this, it) }
    viewModel { PortfolioViewModelDefinition(this, it) }
    viewModel { PortfolioTableViewModelDefinition(this, it) }
    viewModel { AccountSettingViewModelCreator(this, it) }
    viewModel { AccountParamsViewModelDefinition(this, it) }
    viewModel { AccountAddParamsViewModelDefinition(this, it) }
    viewModel { DepoLimitViewModelDefinition(this, it) }
    viewModel { FutHoldingViewModelDefinition(this, it) }
    viewModel { MoneyLimitViewModelDefinition(this, it) }
    viewModel { UpcomingCouponsAndDividendsViewModelCreator(this, it) }
    // Lower-case names such as loginViewModelCreator are invoked the same way as the factory
    // objects, since the lambda only needs something callable with a Scope and a ParametersHolder
    // that returns a ViewModel.
    viewModel { loginViewModelCreator(this, it) }
    viewModel { RequestPasswordViewModelDefinition(this, it) }
    viewModel { SettingsLoginViewModelDefinition(this, it) }
    viewModel { CreateServerViewModelFactory(this, it) }
    viewModel { ChangeLanguageBottomSheetDefinition(this, it) }
    viewModel { ChangePasswordViewModelFactory(this, it) }
    viewModel { TwoFactorDefinition(this, it) }
    viewModel { TutorialViewModelCreator(this, it) }
    viewModel { BiometricDialogViewModelFactory(this, it) }
    viewModel { MainViewModelDefinition(this, it) }
    viewModel { MarketViewModelDefinition(this, it) }
    viewModel { CreateNewBookmarkDefinition(this, it) }
    viewModel { AddSecViewModelCreator(this, it) }
    viewModel { InstrumentViewModelDefinition(this, it) }
    viewModel { InstrumentParamViewModelDefinition(this, it) }
    viewModel { InstrumentQuotesViewModelDefinition(this, it) }
    viewModel { InstrumentPosDescriptionViewModelFactory(this, it) }
    viewModel { AddBookmarksViewModelCreator(this, it) }
    viewModel { IndicatorSettingsViewModelFactory(this, it) }
    viewModel { MovingAverageSettingsViewModelFactory(this, it) }
    viewModel { BollingerBandsSettingsViewModelFactory(this, it) }
    viewModel { AwesomeOscillatorSettingsViewModelFactory(this, it) }
    viewModel { RSISettingsViewModelFactory(this, it) }
    viewModel { MomentumSettingsViewModelFactory(this, it) }
    viewModel { StochasticSettingsViewModelFactory(this, it) }
    viewModel { MACDSettingsViewModelFactory(this, it) }
    viewModel { TrendLineSettingsViewModelCreator(this, it) }
    viewModel { SelectTimePeriodViewModelFactory(this, it) }
    viewModel { AddSecBottomSheetViewModelFactory(this, it) }
    viewModel { AddToFavoriteBottomSheetViewModelFactory(this, it) }
    viewModel { ChartTypeBottomSheetViewModelFactory(this, it) }
    viewModel { ChartOrderTypeBottomSheetViewModelFactory(this, it) }
    viewModel { LineTypeBottomSheetViewModelFactory(this, it) }
    viewModel { TimeFrameBottomSheetDefinition(this, it) }
    viewModel { PeriodBottomSheetDefinition(this, it) }
    viewModel { ShowOnChartBottomSheetDefinition(this, it) }
    viewModel { MoreViewModelFactory(this, it) }
    viewModel { BrokerMessagesViewModelDefinition(this, it) }
    viewModel { BrokerMessageViewModelDefinition(this, it) }
    viewModel { NewBrokerMessageViewModelDefinition(this, it) }
    viewModel { HelpViewModelCreator(this, it) }
    viewModel { OperationsHistoryViewModelFactory(this, it) }
    viewModel { HistoryCalendarViewModelCreator(this, it) }
    viewModel { ideaViewModelCreator(this, it) }
    viewModel { IdeasViewModelDefinition(this, it) }
    viewModel { ideasTabletViewModelCreator(this, it) }
    viewModel { IdeasFiltersBottomSheetDefinition(this, it) }
    viewModel { instructionViewModelCreator(this, it) }
    viewModel { newInstructionViewModelCreator(this, it) }
    viewModel { detailsInstructionViewModelCreator(this, it) }
    viewModel { pinCodeViewModelCreator(this, it) }
    viewModel { newsViewModelCreator(this, it) }
    viewModel { NewsItemViewModelFactory(this, it) }
    viewModel { SettingsViewModelFactory(this, it) }
    viewModel { FontScaleSettingsViewModelFactory(this, it) }
    viewModel { EditClientCodeNameDefinition(this, it) }
    viewModel { TradeSysMessagesViewModelFactory(this, it) }
    viewModel { TradeSysMessageViewModelFactory(this, it) }
    viewModel { NotificationsViewModelFactory(this, it) }
    viewModel { NotificationDetailedViewModelFactory(this, it) }
    viewModel { SecNotificationAddViewModelFactory(this, it) }
    viewModel { NotificationActionBottomSheetDefinition(this, it) }
    viewModel { NotificationBottomSheetViewModelFactory(this, it) }
    viewModel { NotificationsFiltersBottomSheetViewModelFactory(this, it) }
    viewModel { NotificationsSettingsViewModelFactory(this, it) }
}
