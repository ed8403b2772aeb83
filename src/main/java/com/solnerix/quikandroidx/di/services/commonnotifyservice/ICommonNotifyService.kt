/*
 * Merges ten notifier interfaces and IService into one type and declares no members of its own.
 * Any object that implements it must meet every one of those contracts, and it can then be passed
 * wherever any single one of them is expected.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.services.IService
import com.solnerix.kmmcore.services.marketservice.IMarketServiceNotifier
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamServiceNotifier
import com.solnerix.kmmcore.services.notificationsservice.INotificationServiceNotifier
import com.solnerix.kmmcore.services.operationhistoryservice.IOperationsHistoryServiceNotifier
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.quikandroidx.di.services.brokerMsgService.IBrokerMsgServiceNotifier
import com.solnerix.quikandroidx.di.services.chartservice.IChartServiceNotifier
import com.solnerix.quikandroidx.di.services.ideas.IInvestIdeasServiceNotifier
import com.solnerix.quikandroidx.di.services.portfolioandbookmarkService.IPortfolioAndBookmarkServiceNotifier
import com.solnerix.quikandroidx.di.services.servertimeservice.IServerTimeServiceNotifier

/**
 * A change to any supertype's members changes what every implementation of this interface must
 * provide.
 */
interface ICommonNotifyService :
    IMarketServiceNotifier,
    IMarketStreamServiceNotifier,
    IBrokerMsgServiceNotifier,
    IChartServiceNotifier,
    IInvestIdeasServiceNotifier,
    INotificationServiceNotifier,
    IPortfolioAndBookmarkServiceNotifier,
    IServerTimeServiceNotifier,
    IStorageNotifier,
    IOperationsHistoryServiceNotifier,
    IService
