package com.solnerix.quikandroidx.di.modules

import com.solnerix.quikandroidx.di.services.useTouchManagerService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin builds each definition when it is first requested, so the order of these registrations does
 * not decide what exists first. Dropping one fails only when something that depends on it is
 * created.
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
 * `this` is the resolving Scope and `it` the ParametersHolder given at lookup. Each factory reads
 * parameters by position.
 */
val viewModelModule = module {
    viewModel { AuthorizationViewModelFactory(this, it) }
    viewModel { BookmarksViewModelFactory(this, it) }
    viewModel { AddParamViewModelFactory(this, it) }
    viewModel { BookmarksParamViewModelFactory(this, it) }
    viewModel { BookmarksSecViewModelFactory(this, it) }
    viewModel { InstrumentGraphViewModelFactory(this, it) }
    viewModel { InstrumentParamDetailsViewModelFactory(this, it) }
}
