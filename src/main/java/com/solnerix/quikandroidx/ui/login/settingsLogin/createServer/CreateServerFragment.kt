/*
 * Shows a form for one server connection (address, login, password, name), prefilled when
 * arguments carry a POSITION into the view model's logins. Focus listeners mark empty required
 * fields red with a hint, and a checkbox toggles password masking and appears only while the
 * password has text. Pressing Ok runs saveAndExit. If the address and login are filled, it
 * replaces the entry at position when arguments exist, or appends a new entry otherwise, saves,
 * hides the keyboard and goes back. If either is empty, it shows a dialog and stays on the screen.
 */
package com.solnerix.quikandroidx.ui.login.settingsLogin.createServer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnerix.qui.base.BaseFragmentWithAppBar
import com.solnerix.qui.base.dialogs.QAlertDialogBuilder
import com.solnerix.quikandroidx.R
import com.solnerix.quikandroidx.databinding.FragmentCreateServerBinding
import com.solnerix.quikandroidx.ui.login.AuthorizationActivity
import com.solnerix.quikandroidx.ui.login.LoginInfo
import com.solnerix.quikandroidx.utils.ui.UIExtension
import com.solnerix.quikandroidx.utils.ui.getResColor
import com.solnerix.qutils.TextFilters
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateServerFragment :
    BaseFragmentWithAppBar<CreateServerViewModel, FragmentCreateServerBinding>() {

    override val viewModel: CreateServerViewModel by viewModel()
    /**
     * Holds the index of the entry being edited. It is overwritten in onViewCreated whenever
     * arguments exist, and removeElement uses it only in that case.
     */
    internal var position: Int = 99999

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentCreateServerBinding.inflate(inflater, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_broker_new_msg, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btnOk) {
            saveAndExit(arguments)
        }
        // Returns the superclass result even when Ok was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        binding?.apply {
            // Assigning filters replaces any input filters set on these fields in the layout.
            createServerEdit.filters = arrayOf(TextFilters.filterWhitespace)
            createServerLoginEdit.filters = arrayOf(TextFilters.filterWhitespace)
            createServerPassword.filters = arrayOf(TextFilters.filterPassword)

            arguments?.let {
                // A missing POSITION key falls back to 0. An index outside the copied list throws
                // IndexOutOfBoundsException.
                position = it.getInt("POSITION", 0)
                getAllFields(ArrayList(viewModel.logins)[position])
            }

            // Prefilled text means the show-password checkbox must be visible from the start,
            // because the text watcher only reacts to later edits.
            if (createServerPassword.text?.isNotEmpty() == true) checkBoxPassword.visible(false)

            addButtonListener(arguments)
            updateStateFieldPass()
        }
    }

    fun addButtonListener(bundle: Bundle?) {
        binding?.apply {
            createServerEdit.setOnFocusChangeListener { v, hasFocus ->
                handlerRequiredTextViewFocus(createServerEdit, hasFocus)
            }

            createServerLoginEdit.setOnFocusChangeListener { v, hasFocus ->
                handlerRequiredTextViewFocus(createServerLoginEdit, hasFocus)
            }

            checkBoxPassword.setOnClickListener {
                updateStateFieldPass()
            }

            updateColorCheckBox()

            // The two empty-text branches both call gone, so the checkbox state depends only on
            // whether the password is empty. Focus only changes the checkbox colour through
            // updateColorCheckBox.
            createServerPassword.setOnFocusChangeListener { view, b ->
                updateColorCheckBox()
                if (b && createServerPassword.text.isNullOrEmpty())
                    checkBoxPassword.gone(false)
                else if (createServerPassword.text.isNullOrEmpty())
                    checkBoxPassword.gone(false)
                else
                    checkBoxPassword.visible(false)
            }


            createServerPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Keeps the checkbox in step with typing: clearing the password hides it, and
                // typing the first character reveals it.
                override fun afterTextChanged(s: Editable?) {
                    if (createServerPassword.text.isNullOrEmpty())
                        checkBoxPassword.gone(false)
                    else
                        checkBoxPassword.visible(false)
                }
            })
        }
    }

    fun getAllFields(info: LoginInfo) {
        binding?.apply {
            createServerEdit.setText(info.url)
            createServerLoginEdit.setText(info.login)
            createServerPassword.setText(info.p)
            createServerPasswordName.setText(info.name)
        }
    }

    /**
     * Losing focus with empty text applies the error style and hint. Gaining focus always restores
     * the normal style. Losing focus with text leaves the current style unchanged.
     */
    fun handlerRequiredTextViewFocus(
        editText: EditText,
        hasFocus: Boolean,
        textHintRes: Int = R.string.please_fill_field
    ) {
        if (!hasFocus && editText.text.isNullOrEmpty()) {
            redBackgroundEdt(editText)
            editText.setHint(textHintRes)
        } else if (hasFocus) {
            whiteBackgroundEdt(editText)
        }
    }

    fun initToolbar() {
        appBarProvider?.setCustomToolbarView(R.layout.toolbar_title)
            ?.let {
                (it as TextView).text = getString(R.string.connection)
            }
        appBarProvider?.setAppBarVisibility(true)
    }

    /**
     * This is the error style that handlerRequiredTextViewFocus applies to an empty required
     * field.
     */
    fun redBackgroundEdt(editText: EditText) {
        editText.setHintTextColor(getResColor(R.color.main_red))
        editText.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.rounded_view_error
        )
    }

    fun removeElement() {
        val tmp = ArrayList(viewModel.logins)
        binding?.apply {
            // The entry at position is rebuilt from the address and login, then p and name are set
            // on it. The copy is assigned back through the logins setter, so the service receives
            // the whole list before save.
            tmp[position] =
                LoginInfo(createServerEdit.text.toString(), createServerLoginEdit.text.toString())
            tmp[position].p = createServerPassword.text.toString()
            tmp[position].name = createServerPasswordName.text.toString()
        }
        viewModel.logins = tmp
        viewModel.save()
    }

    /**
     * The bundle only chooses between editing and appending. For example, arguments with POSITION
     * 2 replace the third entry, and no arguments append a new one.
     */
    fun saveAndExit(bundle: Bundle?) {
        binding?.apply {
            // Clearing focus fires each field's focus listener with hasFocus false, so an empty
            // field gets the error style before validation.
            createServerEdit.clearFocus()
            createServerLoginEdit.clearFocus()

            val length = createServerEdit.text?.length ?: 0
            val length1 = createServerLoginEdit.text?.length ?: 0
            // For example, address "srv" with an empty login gives length1 0, which skips saving,
            // shows the dialog and returns without leaving the screen.
            if (length != 0 && length1 != 0) {
                if (bundle != null) {
                    removeElement()
                } else {
                    viewModel.appendLoginInfo(
                        LoginInfo(
                            createServerEdit.text.toString(),
                            createServerLoginEdit.text.toString()
                        ).apply {
                            p = createServerPassword.text.toString()
                            name = createServerPasswordName.text.toString()
                        })
                    viewModel.save()
                }
            } else {
                // These calls pass the fields' current focus state, so an empty, unfocused field
                // is marked again even if its listener did not fire.
                handlerRequiredTextViewFocus(createServerEdit, createServerEdit.hasFocus())
                handlerRequiredTextViewFocus(createServerLoginEdit, createServerLoginEdit.hasFocus())
                showDialog()
                return
            }
        }
        (activity as AuthorizationActivity).hideKeyboard()
        onBackPressed()
    }

    fun showDialog() {
        QAlertDialogBuilder(requireContext())
            .setTitle(R.string.s_l_required)
            .setPositiveButton(android.R.string.ok)
            .build().show()
    }

    /**
     * The checkbox colour follows the password field's focus, not the checkbox's own state.
     */
    fun updateColorCheckBox() {
        binding?.let {
            UIExtension.setColorState(it.checkBoxPassword, it.createServerPassword.hasFocus())
        }
    }

    fun updateStateFieldPass() {
        binding?.apply {
            // When checked, HideReturnsTransformationMethod shows the password as plain text. When
            // unchecked, PasswordTransformationMethod masks it.
            createServerPassword.transformationMethod = if (checkBoxPassword.isChecked) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            // Move selection into end/last position
            createServerPassword.text?.let {
                createServerPassword.setSelection(it.length)
            }
        }
    }

    /**
     * Clearing the hint removes the "please fill" message set by redBackgroundEdt.
     */
    fun whiteBackgroundEdt(editText: EditText) {
        editText.hint = null
        editText.setHintTextColor(getResColor(R.color.main_primary))
        editText.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.rounded_view_selected
        )
    }
}
