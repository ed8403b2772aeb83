/*
 * Builds the action list for one notification chosen by its sequence number. book subscribes to
 * the stream of start answers and keeps the entry that matches the number. Once an entry is found,
 * it posts a title and calls showData. createList reads the stored entry: it always offers copy
 * and adds cancel after it only when the entry's status is 0. With no entry stored, the list is
 * empty.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import androidx.lifecycle.MutableLiveData

import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.services.marketservice.IMarketService
import com.solnerix.kmmcore.services.subscriptionservice.ServiceFlow
import com.solnerix.kmmcore.utils.collect
import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogViewModel
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.di.services.commonnotifyservice.NotificationsStartAnswers
import com.solnerix.quikandroidx.utils.ui.UIExtension

import kotlinx.coroutines.flow.onEach

class NotificationActionBottomSheetViewModel(
    private val notificationNumber: Long,
    private val marketService: IMarketService,
    private val serviceFlow: ServiceFlow
) : BaseListDialogViewModel<NotificationActionBottomSheetItem>() {

    val titleLD = MutableLiveData<String>()

    var notification : NotificationStartAnswer? = null

    override fun book() {
        super.book()
        serviceFlow.onBehaviour(NotificationsStartAnswers::class)?.onEach {
            // Each emission replaces notification, so a later list without this number sets it
            // back to null, but no new title or showData call follows then.
            notification = it.find { it.seqNumber == notificationNumber }
            if (notification != null) {
                // For number 42 the title is "#42"; postValue lets this run off the main thread.
                titleLD.postValue("#$notificationNumber")
                showData()
            }
        }?.collect(scope)
    }

    fun createCancelItem(): NotificationActionBottomSheetItem {
        val content = NotificationActionBottomSheetContent(
            name = UIExtension.getResString(R.string.notification_cancel),
            iconId = R.drawable.icon_cancel_notification
        )
        return NotificationActionBottomSheetItem(content)
    }

    fun createCopyItem(): NotificationActionBottomSheetItem {
        val content = NotificationActionBottomSheetContent(
            name = UIExtension.getResString(R.string.notification_copy),
            iconId = R.drawable.icon_dublicate
        )
        return NotificationActionBottomSheetItem(content)
    }

    override fun createList(): ArrayList<NotificationActionBottomSheetItem> {
        val list = arrayListOf<NotificationActionBottomSheetItem>()
        notification?.let {
            list.add(createCopyItem())
            if (it.status == 0) {
                list.add(createCancelItem())
            }
        }
        return list
    }

}
