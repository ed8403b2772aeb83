/*
 * Shows a small dialog that either creates a new market bookmark or renames an existing one,
 * depending on whether a "BOOKMARK_NAME" argument was supplied. Input is passed to the view model,
 * which validates it and changes the in-memory bookmark list. Only a successful change is followed
 * by saving the config, notifying the listener and closing. On rejection the dialog stays open and
 * reveals an error label, which the next keystroke hides again.
 */
package com.solnerix.quikandroidx.ui.main.market.dialogCreateNewBookmark

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.solnerix.qui.base.BaseDialogFragment
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.DialogCreateNewBookmarkBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateNewBookmarkDialogFragment: BaseDialogFragment<CreateNewBookmarkViewModel, DialogCreateNewBookmarkBinding, CreateNewBookmarkListener>() {

    override val viewModel by viewModel<CreateNewBookmarkViewModel>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogCreateNewBookmarkBinding.inflate(inflater, container, false)
    }

    override var isFullscreenDialog: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key gives the default "", so omitting the argument has the same effect as
        // passing an empty name.
        val oldName = requireArguments().getString("BOOKMARK_NAME", "") ?: ""
        // No name passed in means a new bookmark is being created
        val addMode = oldName.isEmpty()

        binding?.apply {
            // The title, message and accept button text all switch on the same mode flag, so an
            // edit shows the edit strings and a creation shows the create strings.
            tvTitle.setText(if (!addMode) R.string.alert_add_edit_title else R.string.alert_add_cur_title)
            tvMessage.setText(if (!addMode) R.string.alert_add_edit_content else R.string.alert_add_cur_content)
            etName.setText(oldName)
            acceptBSD.setText(
                if (!addMode) R.string.btn_edit else R.string.btn_create
            )
            etName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit hides the error shown after a rejected attempt, so the user gets a
                    // fresh check on the next accept.
                    tvError.visibility = View.INVISIBLE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            cancelBSD.setOnClickListener { dismiss() }

            acceptBSD.setOnClickListener {
                var inputName = etName.text.toString()
                // Both calls return false and post errorLD when the name is rejected, so the
                // dialog stays open; rename looks the bookmark up by the original name captured at
                // view creation.
                if (
                    (if (addMode) viewModel.addBookmark(inputName)
                    else viewModel.editBookmarkName(oldName, inputName))
                ) {
                    // Saving comes before the listener call, so the listener runs after the new or
                    // renamed bookmark has been persisted.
                    viewModel.saveConfig()
                    listener?.onCreateNewBookmarkDone()
                    dismiss()
                }
            }
        }

        // Tied to the view lifecycle; the null check on binding skips the update if the view is
        // gone.
        viewModel.errorLD.observe(viewLifecycleOwner, Observer {
            binding?.let { mBinding ->
                mBinding.tvError.visibility = View.VISIBLE
            }
        })
    }

    companion object {

        /**
         * Put a non-empty "BOOKMARK_NAME" in the bundle to open in rename mode; leave it out or
         * empty for create mode.
         */
        fun open(fm: FragmentManager, bundle: Bundle) {
            val fragment = CreateNewBookmarkDialogFragment()
            fragment.arguments = bundle
            fragment.show(fm, "CreateNewBookmarkDialogFragment")
        }

    }

}
