/*
 * Non-fullscreen dialog that lets the user rename one client code. The code arrives in the
 * fragment arguments under "UCODE" and is handed to the Koin-created view model. The view model
 * loads the current name into the text field. On accept, the edited text is stored first, then the
 * host listener is told and the dialog closes. Cancel closes it without saving anything.
 */
package com.solnerix.quikandroidx.ui.main.dialogs.editClientCodeName

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogEditClientCodeBinding
import com.solnerix.quikandroidx.utils.ui.UIExtension.getResString

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditClientCodeNameDialogFragment :
    BaseDialogFragment<EditClientCodeNameViewModel, DialogEditClientCodeBinding,
        EditClientCodeNameListener>() {

    companion object {
        /**
         * Shows a fresh instance tagged with the class name. The bundle should carry the "UCODE"
         * string that the view model is built from.
         */
        fun open(fm: FragmentManager, bundle: Bundle) {
            EditClientCodeNameDialogFragment().apply {
                arguments = bundle
            }.show(
                fm,
                "EditClientCodeNameDialogFragment"
            )
        }
    }

    override val isFullscreenDialog = false
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogEditClientCodeBinding.inflate(inflater, container, false)
    }

    override val viewModel: EditClientCodeNameViewModel by viewModel {
        // Resolved lazily on first access, so the arguments must already be set by then. A missing
        // key falls back to an empty string rather than null.
        parametersOf(requireArguments().getString("UCODE", "") ?: "")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Makes the window background transparent, so only the inflated layout is drawn around the
        // content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.tvTitle.text = R.string.setting_alert_dialog_name_code_title.getResString() + " "+
                    viewModel.ucode
            it.etName.setText(viewModel.getClientCodesName())
            // The click parameter is named _ so that it still refers to the binding. The name is
            // saved before the listener is called, so the host already sees the stored value when
            // notified; only then is the dialog dismissed.
            it.acceptBSD.setOnClickListener { _ ->
                viewModel.setClientCodesName(it.etName.text.toString())
                listener?.onEditClientCodeNameDone()
                dismiss()
            }
            it.cancelBSD.setOnClickListener {
                dismiss()
            }

        }

    }


}
