/*
 * Shows a bottom sheet of actions for one notification, chosen by the seqNumber in the fragment
 * arguments. open() attaches the bundle and shows the sheet. The view model is built with that
 * number and publishes the matching notification through LiveData. The dialog observes that
 * LiveData to fill the list. A tap either hands the notification to the parent fragment's listener
 * or sends a NotificationKill, then closes the sheet.
 */
package com.solnerix.quikandroidx.ui.main.notifications.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solnerix.kmmcore.messageentities.inmessages.notifications.NotificationStartAnswer
import com.solnerix.kmmcore.messageentities.outmessages.notifications.NotificationKill
import com.solnerix.qui.base.dialogs.BaseBottomSheetDialogFragment
import com.solnerix.quikandroidx.databinding.FragmentOrderBehavoirBinding
import com.solnerix.quikandroidx.networks.sendOff
import com.solnerix.quikandroidx.ui.main.notifications.dialog.recycler.AlertNotificationBehaviorAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationBottomSheetDialog :
  BaseBottomSheetDialogFragment<NotificationBottomSheetViewModel, FragmentOrderBehavoirBinding>() {
  override val viewModel: NotificationBottomSheetViewModel by viewModel {
    // requireArguments throws if no bundle was set, so the sheet must be shown through open() or
    // given arguments before the view model is first read.
    parametersOf(requireArguments().getLong("SEQ_NUMBER", -1L))
  }

  companion object {
    /**
     * The bundle should carry the number as a Long under SEQ_NUMBER; the fixed tag names the sheet
     * in the FragmentManager.
     */
    fun open(fragmentManager: FragmentManager, bundle: Bundle) {
      val dialog = NotificationBottomSheetDialog()
      dialog.arguments = bundle
      dialog.show(fragmentManager, "NotificationBottomSheetDialog")
    }
  }

  interface NotificationBottomSheetListener {
    fun onCopyNotification(notification: NotificationStartAnswer)
  }

  private var listener: NotificationBottomSheetListener? = null
  /**
   * The listener is set only when the parent fragment implements the interface; otherwise a copy
   * tap just dismisses.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (parentFragment as? NotificationBottomSheetListener)?.let { listener = it }
  }

  override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
    binding = FragmentOrderBehavoirBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    stretchByWidth()
    // Each posted value rebuilds the adapter and click handler for that notification.
    viewModel.notificationLD.observe(viewLifecycleOwner) {
      initAll(it)
    }
  }

  fun initAll(notification: NotificationStartAnswer) {
    binding?.let { binding ->
      binding.listView.adapter = AlertNotificationBehaviorAdapter(notification)
      // Item 0 copies the notification, item 1 removes it on the server
      binding.listView.setOnItemClickListener { _, _, position, _ ->
        when (position) {
          0 -> listener?.onCopyNotification(notification)
          // The number is sent in its string form.
          1 -> NotificationKill(notification.seqNumber.toString()).sendOff()
        }
        // Dismisses on every tap, even on positions other than 0 and 1.
        dismiss()
      }
    }
  }
}
