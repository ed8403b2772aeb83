/*
 * Links orders and stop orders to the notification service, so a user can check, create or cancel
 * alerts tied to them. The check and cancel functions look up the notification-start-answer
 * storage through the global Koin container on every call. Cancelling sends one kill message for
 * each matching stored entry. Creating an alert first opens a dialog specific to an order or stop
 * order, then runs a shared settings check that may show a blocking prompt over it. That check
 * gets a callback that closes the dialog.
 */
package com.solnerix.quikandroidx.ui.main.orders.orderHelper

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.Order
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.StopOrder
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationKill
import com.solnerix.kmmcore.messageentities.quikmessages.QUIKMessageIn
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.kmmcore.services.storageservice.IStorageService
import com.solnerix.kmmcore.services.storageservice.storages.customstorages.NotificationStartAnswerStorage
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings.NotificationsSettingsDialogFragment
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString
import org.koin.core.context.GlobalContext

object OrderHelper
{
    // Resolved from Koin once, when the object is first accessed, so Koin must be started before
    // then. @JvmField exposes it to Java as a static field with no getter.
    @JvmField
    val notificationService = GlobalContext.get().get<INotificationService>()

    fun hasActiveNotification(order: Order): Boolean
    {
        // Read fresh on each call. If the storage is missing or is not a
        // NotificationStartAnswerStorage, the answer is false rather than an error.
        val notifyStorage = GlobalContext.get().get<IStorageService>().getStorage<NotificationStartAnswer>(QUIKMessageIn.NOTIFICATION_START_ANSWER)
        return (notifyStorage as? NotificationStartAnswerStorage)?.hasActiveNotifications(order) ?: false
    }

    fun killAlerts(order: Order)
    {
        val notifyStorage = GlobalContext.get().get<IStorageService>().getStorage<NotificationStartAnswer>(QUIKMessageIn.NOTIFICATION_START_ANSWER)
        // Every stored item must be a NotificationStartAnswer, or the filter throws. Type 1 pairs
        // with orderNum here and type 2 with stopOrderNum for stop orders. One kill message goes
        // out per match, keyed by its seqNumber.
        notifyStorage?.getItems()
            ?.filter { it.status == 0 && it.type == 1 && it.orderNum == order.number }
            ?.forEach {
                sendOff(NotificationKill(it.seqNumber.toString()))
            }
    }

    fun newAlert(context: Context, order: Order, fragmentManager: FragmentManager)
    {
        val bundle = Bundle()
        // The order number reaches the dialog through the Bundle under the ORDER_NUMBER key.
        bundle.putLong("ORDER_NUMBER", order.number)
        val orderDialog = CreateOrderNotificationDialogFragment.open(fragmentManager, bundle)
        // The dialog is opened before the check, so any prompt appears over it. The callback
        // dismisses it only when the user presses OK on the inactive-service notice or Cancel on
        // the activation prompt.
        showNotifySettingsDialog(context, fragmentManager) {
            orderDialog.dismiss()
        }
    }

    fun showNotifySettingsDialog(context: Context?, fragmentManager: FragmentManager, closeOrderDialog: () -> Unit)
    {
        // There are three outcomes. An inactive service shows a notice. An active service with
        // inService equal to 0 offers activation. Any other value shows nothing and leaves the
        // order dialog open. A null context also shows nothing.
        if (!notificationService.isActive)
        {
            context?.let {
                QAlertDialogBuilder(context).setTitle(getResString(R.string.not_active_notification_service_dialog_title))
                    .setBody(getResString(R.string.not_active_notification_service_dialog_description))
                    .setPositiveButton(getResString(R.string.alert_ok)) { closeOrderDialog() }
                    .setCancelable(false)
                    .build()
                    .show()
            }
        }
        else
        {
            if (notificationService.settings.inService == 0)
            {
                context?.let {
                    QAlertDialogBuilder(context)
                        .setTitle(getResString(R.string.new_notification_dialog_title))
                        .setBody(getResString(R.string.new_notification_dialog_description))
                        .setPositiveButton(getResString(R.string.activate)) {
                            // Activate opens the notification settings dialog with a title taken
                            // from resources, and it leaves the order dialog open.
                            val bundle = Bundle()
                            bundle.putString("TITLE", getResString(R.string.nofit_settins))
                            NotificationsSettingsDialogFragment.open(fragmentManager, bundle)
                        }
                        .setNegativeButton(getResString(R.string.cancel)) { closeOrderDialog() }
                        .setCancelable(false)
                        .build()
                        .show()
                }
            }
        }
    }

    /**
     * Новые напоминания
     */
    fun newAlert(context: Context, stopOrder: StopOrder, fragmentManager: FragmentManager)
    {
        val bundle = Bundle()
        bundle.putLong("ORDER_NUMBER", stopOrder.number)
        // This is the stop-order version of the flow in the order overload, with a different
        // dialog class.
        val stopOrderDialog = AlertStopOrder.open(fragmentManager, bundle)
        showNotifySettingsDialog(context, fragmentManager) {
            stopOrderDialog.dismiss()
        }
    }

    fun hasActiveNotification(order: StopOrder): Boolean
    {
        val notifyStorage = GlobalContext.get().get<IStorageService>().getStorage<NotificationStartAnswer>(QUIKMessageIn.NOTIFICATION_START_ANSWER)
        // This overload passes the stop order to the storage check, with the same false fallback.
        return (notifyStorage as? NotificationStartAnswerStorage)?.hasActiveNotifications(order) ?: false
    }


    /**
     * Удаление напоминаний стоповой заявки
     */

    fun killAlerts(order: StopOrder)
    {
        val notifyStorage = GlobalContext.get().get<IStorageService>().getStorage<NotificationStartAnswer>(QUIKMessageIn.NOTIFICATION_START_ANSWER)
        // If the storage is null or nothing matches, no kill message is sent.
        notifyStorage?.getItems()
            ?.filter { it.status == 0 && it.type == 2 && it.stopOrderNum == order.number }
            ?.forEach {
                sendOff(NotificationKill(it.seqNumber.toString()))
            }
    }
}
