/*
 * Dialog with two switches over the notification settings held by a service. On creation it reads
 * the settings and locks the active switch if the service reports it can't be touched. The trade
 * switch stays usable only while active is on. OK saves both switches and closes; Cancel tells the
 * listener and closes.
 */
package com.solnerix.quikandroidx.ui.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationSettingsAnswer
import com.solnerix.kmmcore.services.notificationsservice.INotificationService
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.quikandroidx.databinding.NotificationSettingsDlgBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class NotificationSettingsDlg :
    BaseDialogFragment<NotificationsViewModel, NotificationSettingsDlgBinding, INotificationSettingsListener>() {

    /**
     * Looked up in Koin's global context when the dialog is constructed, so Koin must already be
     * started by then.
     */
    private var notificationService: INotificationService = GlobalContext.get().get<INotificationService>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = NotificationSettingsDlgBinding.inflate(inflater, container, false)
    }

    /**
     * Passing false greys out and locks the trade switch, but its checked state is left as it is.
     */
    fun isEnableTrade(isChecked: Boolean) {
        binding?.apply {
            nsTrade.isEnabled = isChecked
            nsTrade.alpha = if (isChecked) 1f else 0.5f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // This is set before nsActive.isChecked is assigned below, so if that assignment
            // changes the state, this listener also runs isEnableTrade.
            nsActive.setOnCheckedChangeListener { _, isChecked -> isEnableTrade(isChecked) }
            val settings = notificationService.settings
            val canBeTouched = notificationService.canBeTouched()
            nsActive.isEnabled = canBeTouched
            nsActive.isChecked = settings.inService == 1
            nsActive.alpha = if (nsActive.isEnabled) 1f else 0.5f
            // Example: with canBeTouched false and inService 1, active is shown checked but
            // disabled. Trade is disabled too, because the enabled flag rather than the checked
            // flag is passed.
            if (!canBeTouched)
                isEnableTrade(nsActive.isEnabled)
            else
                isEnableTrade(nsActive.isChecked)

            // Any type8 value other than 1 shows the switch unchecked.
            nsTrade.isChecked = if (settings.type8 == 1) true else false
            idBtnOk.setOnClickListener {
                save()
                dismiss()
            }
            idBtnCancel.setOnClickListener {
                listener?.onNotificationSettingsBack()
                dismiss()
            }
        }
    }

    /**
     * Writes 1 or 0 for each switch into the service's settings object and sends it. With active
     * unchecked, the listener's back callback also runs.
     */
    fun save() {
        binding?.apply {
            val settings: NotificationSettingsAnswer = notificationService.settings
            settings.inService = if (nsActive.isChecked) 1 else 0
            settings.type8 = if (nsTrade.isChecked) 1 else 0
            notificationService.sendSettings(settings)

            if (!this.nsActive.isChecked)
                listener?.onNotificationSettingsBack()
        }
    }

    override val viewModel by viewModel<NotificationsViewModel>()
}
