/*
 * Shows the notification settings as a list dialog: the adapter draws the view model's rows, taps
 * are routed by position to the view model's toggles, and Save sends the settings before closing.
 * Callers open it through the companion with a bundle that may carry a TITLE string. Cancel only
 * dismisses, so toggles made in the dialog are not sent to the service.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationsSettings

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsSettingsDialogFragment :
    BaseListDialogFragment<NotificationSettingsContent, NotificationSettingsItem, NotificationSettingsViewHolder, NotificationsSettingsViewModel>() {
    override var adapter: BaseListBottomSheetAdapter<NotificationSettingsContent, NotificationSettingsItem, NotificationSettingsViewHolder> = NotificationsSettingsAdapter()
    override var defaultPadding: Int = UIExtension.dpToPx(10)
    override val viewModel: NotificationsSettingsViewModel by viewModel()

    override fun isNeedDecorator(): Boolean  = false

    override fun getAdapterListener(): QBaseItemListener<NotificationSettingsContent> =
        object : QBaseItemListener<NotificationSettingsContent> {
            override fun onClick(result: NotificationSettingsContent, position: Int) {
                // 0 - active item, 1 - trades item
                when(position) {
                    0 -> viewModel.onActiveCheckedChange()
                    1 -> viewModel.onTradeCheckedChange()
                }
            }
        }

    companion object {
        private const val TAG = "NotificationSettingsBottomSheetDialogFragment"

        fun open(
            fm: FragmentManager,
            bundle: Bundle
        ) {
            val fragment = NotificationsSettingsDialogFragment()
            fragment.arguments = bundle
            // Shown with the caller's FragmentManager under a fixed tag.
            fragment.show(fm, TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // A missing TITLE gives an empty title.
            tvTitle.text = requireArguments().getString("TITLE", "") ?: ""
            tvTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            viewLine.isVisible = false
            acceptBSD.text = UIExtension.getResString(R.string.dialog_save)
            cancelBSD.text = UIExtension.getResString(R.string.dialog_cancel2)
            cancelBSD.setOnClickListener {
                dismiss()
            }
            acceptBSD.setOnClickListener {
                // Save runs before dismiss so the current flags are sent while the view model is
                // still in use.
                viewModel.save()
                dismiss()
            }
        }
    }
}
