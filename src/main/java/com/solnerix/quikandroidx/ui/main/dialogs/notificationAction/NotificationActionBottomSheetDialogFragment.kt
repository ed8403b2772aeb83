/*
 * Shows a bottom sheet of actions for the notification whose sequence number arrives in the
 * arguments under SEQ_NUMBER. The view model is built with that number and supplies the title,
 * which is observed once the view exists. A tap on a row either sends a NotificationKill for that
 * number or passes the position and number to the listener. The sheet is dismissed after both.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.notificationAction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationKill
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetAdapter
import com.solnerix.qui.base.dialogs.listDialogs.BaseListBottomSheetDialogFragment
import com.solnerix.qui.base.recycler.QBaseItemListener
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.utils.ui.UIExtension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationActionBottomSheetDialogFragment :
    BaseListBottomSheetDialogFragment<NotificationActionBottomSheetContent, NotificationActionBottomSheetItem, NotificationActionBottomSheetViewHolder, NotificationActionBottomSheetViewModel, NotificationActionBottomSheetListener>() {

    companion object {
        /**
         * Arguments are set before show, so requireArguments finds SEQ_NUMBER later; the tag names
         * the fragment in the manager.
         */
        fun open(fm: FragmentManager, bundle: Bundle) = NotificationActionBottomSheetDialogFragment().run {
            arguments = bundle
            show(fm, "NotificationActionBottomSheetDialogFragment")
        }
    }

    override var adapter: BaseListBottomSheetAdapter<NotificationActionBottomSheetContent, NotificationActionBottomSheetItem, NotificationActionBottomSheetViewHolder> =
        NotificationActionBottomSheetAdapter()

    override var defaultPadding = UIExtension.dpToPx(10)

    /**
     * A missing SEQ_NUMBER falls back to 0, both here and in the click handler.
     */
    override val viewModel: NotificationActionBottomSheetViewModel by viewModel { parametersOf(requireArguments().getLong("SEQ_NUMBER", 0)) }

    override val adapterListener =
        object : QBaseItemListener<NotificationActionBottomSheetContent> {
            override fun onClick(result: NotificationActionBottomSheetContent, position: Int) {
                // Position 1 kills the notification directly, sending the number as a string (for
                // example, 42 is sent as "42"); every other position is left to the listener.
                if (position == 1){
                    sendOff(NotificationKill("${requireArguments().getLong("SEQ_NUMBER", 0)}"))
                } else {
                    listener?.onNotificationActionClick(position,requireArguments().getLong("SEQ_NUMBER", 0))
                }
                // Runs after either branch, so every tap closes the sheet.
                dismiss()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.titleLD.observe(viewLifecycleOwner){showTitle(it)}
    }

    fun showTitle(title : String) {
        // The null-checked calls skip the update when there is no binding.
        binding?.tvTitle?.text = title
    }

    override fun isBottomViewVisibility(): Boolean = false
}
