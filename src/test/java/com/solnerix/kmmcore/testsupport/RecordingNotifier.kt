/*
 * One object acts as the storage, market and market-stream notifier. Server data is recorded by
 * class name in fired and then passed to serverFlow; storage-init and app-data-ready events go to
 * appEventFlow; current-data infos are collected; class-model and sec-model notifications are
 * dropped.
 */
package com.solnerix.kmmcore.testsupport

import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.marketservice.IMarketServiceNotifier
import com.solnerix.kmmcore.services.marketstreamservice.CurDataInfo
import com.solnerix.kmmcore.services.marketstreamservice.IMarketStreamServiceNotifier
import com.solnerix.kmmcore.services.storageservice.IStorageNotifier
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import java.util.Collections

/**
 * Hands server data on to a ServerFlow as the app's common notifier does, and records the class
 * names in the order they were fired.
 */
class RecordingNotifier(
    val serverFlow: ServerFlow = ServerFlow(),
    val appEventFlow: AppEventFlow = AppEventFlow()
) : IStorageNotifier, IMarketServiceNotifier, IMarketStreamServiceNotifier {
    /**
     * Synchronized because services add to these lists from the TestContexts thread while the test
     * thread reads them.
     */
    val fired: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val curDataInfos: MutableList<CurDataInfo> = Collections.synchronizedList(mutableListOf())

    override fun storageWasInit() {
        appEventFlow.fire(AppEvents.DBStorageInitEvent(true))
    }

    /**
     * The name is recorded before the fire, so once a test sees the name it can at most have to
     * wait on first() for the item.
     */
    override fun <T> fireServerData(className: String, item: MessageItem<T>) {
        fired.add(className)
        serverFlow.fire(className, item)
    }

    override fun fireClassModel(classModel: ClassModel) {}

    override fun fireAppDataReadyEvent(event: AppEvents.AppDataReadyEvent) {
        appEventFlow.fire(event)
    }

    override fun fireSecModelsFlow() {}

    override fun fireCurDataInfo(curDataInfos: List<CurDataInfo>) {
        this.curDataInfos.addAll(curDataInfos)
    }
}
