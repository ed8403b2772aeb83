/*
 * Forwards successful logins to a logs subscriber: after start() is called, each login success
 * event on the app event flow is passed on as its uid and login.
 */
package com.solnerix.quikandroidx.di.services.servicesprocessors

import com.solnerix.kmmcore.services.firebaselogsservice.IFirebaseLogsServiceSubscriber
import com.solnerix.kmmcore.services.subscriptionservice.AppEventFlow
import com.solnerix.kmmcore.services.subscriptionservice.AppEvents
import com.solnerix.kmmcore.services.subscriptionservice.IBaseMessageProcessor
import com.solnerix.kmmcore.utils.collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext

class FirebaseLogsProcessor(s: IFirebaseLogsServiceSubscriber, var scope: CoroutineScope) : IBaseMessageProcessor {
  override val subscriber: IFirebaseLogsServiceSubscriber = s
  private val eventFlow: AppEventFlow = GlobalContext.get().get<AppEventFlow>()

  override fun start() {
    eventFlow.onBehaviour(AppEvents.LoginSuccessEvent::class)
      ?.filterNotNull()
      ?.onEach { event: AppEvents.LoginSuccessEvent ->
        subscriber.onLoginSuccessEvent(event.uid, event.login)
      }
      ?.flowOn(Dispatchers.Main)
      ?.run { collect(scope) }
  }
}
