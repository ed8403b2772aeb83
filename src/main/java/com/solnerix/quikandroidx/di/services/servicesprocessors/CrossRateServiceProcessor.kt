/*
 * Routes three streams to a cross-rate subscriber: depo limit and auth answer updates from the
 * server flow, and class models from the service flow. Nothing is subscribed until start() is
 * called, and each stream is then collected in the scope passed to the constructor.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.messageentities.inmessages.auth.AuthAnswer
import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit
import com.solnerix.kmmcore.services.marketservice.ClassModel
import com.solnerix.kmmcore.services.storageservice.list_storage.MessageItem
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.services.subscriptionservice.ServerFlow
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.quikandroidx.di.services.crossrateservice.ICrossRateServiceSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class CrossRateServiceProcessor(s: ICrossRateServiceSubscriber, private val scope: CoroutineScope) : IBaseMessageProcessor {
  override val subscriber: ICrossRateServiceSubscriber = s
  /**
   * Both flows are looked up in the global Koin container at construction, so Koin must be started
   * before this processor is created.
   */
  private val serverFlow: ServerFlow = GlobalContext.get().get<ServerFlow>()
  private val serviceFlow: ServiceFlow = GlobalContext.get().get<ServiceFlow>()

  override fun start() {
    // If onBehaviour returns null, the safe-call chain skips this subscription without error;
    // items whose newState is null are dropped, so the subscriber only receives present states.
    serverFlow.onBehaviour(DepoLimit::class)
      ?.onEach { item: MessageItem<DepoLimit> ->
        item.newState?.let {
          subscriber.onDepoLimit(it)
        }
      }?.run {
        collect(scope)
      }

    serverFlow.onBehaviour(AuthAnswer::class)
      ?.onEach { item: MessageItem<AuthAnswer> ->
        item.newState?.let {
          subscriber.onAuthAnswer(it)
        }
      }?.run {
        collect(scope)
      }
    // Class models arrive unwrapped rather than as a MessageItem, so there is no null state to
    // filter here.
    serviceFlow.onBehaviour(ClassModel::class)
      ?.onEach { model: ClassModel ->
        subscriber.onClassModel(model)
      }?.run {
        collect(scope)
      }
  }
}
