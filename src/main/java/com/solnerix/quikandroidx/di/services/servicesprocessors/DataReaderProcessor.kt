/*
 * Tells a data reader subscriber that database storage has been initialized, by watching app
 * events for the storage init event once start() is called.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.datareaderservice.IDataReaderSubscriber
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.utils.collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class DataReaderProcessor(s: IDataReaderSubscriber, private val scope: CoroutineScope) : IBaseMessageProcessor {
  override val subscriber: IDataReaderSubscriber = s
  /**
   * Resolved from Koin when the processor is constructed.
   */
  private val appEventFlow: AppEventFlow = GlobalContext.get().get<AppEventFlow>()

  override fun start() {
    appEventFlow.onBehaviour(AppEvents.DBStorageInitEvent::class)
      ?.filter { it?.wasInit == true }
      ?.onEach {
        subscriber.onDBInit()
      }?.run {
        collect(scope)
      }
  }
}
