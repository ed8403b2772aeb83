/*
 * Supplies the dialog with one notification. The number given at construction selects an entry
 * from the NotificationsStartAnswers flow, and each match is posted to notificationLD.
 */
package com.solnerix.quikandroidx.ui.main.notifications.dialog

import androidx.lifecycle.MutableLiveData
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.qui.base.BaseViewModel
import com.solnerix.quikandroidx.di.services.commonnotifyservice.NotificationsStartAnswers
import kotlinx.coroutines.flow.onEach

class NotificationBottomSheetViewModel(
  private val notificationNumber: Long, private val serviceFlow: ServiceFlow
) : BaseViewModel() {
  val notificationLD = MutableLiveData<NotificationStartAnswer>()

  /**
   * Collection runs in the view model's scope. Every new list from the flow is searched again.
   */
  override fun book() {
    super.book()

    // A null flow means nothing is collected. A list with no entry of this seqNumber, including
    // the -1 default, is skipped.
    serviceFlow.onBehaviour(NotificationsStartAnswers::class)?.onEach { notifications ->
      val notification = notifications.firstOrNull { it.seqNumber == notificationNumber } ?: return@onEach
      // postValue lets emissions from any thread reach observers on the main thread; quick
      // successive posts may deliver only the latest.
      notificationLD.postValue(notification)
    }?.collect(scope)
  }
}
