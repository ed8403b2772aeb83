/*
 * Password text callback that hides the password checkbox while the field is empty and shows it
 * otherwise, then has the fragment re-check empty fields.
 */
package com.solnerix.quikandroidx.ui.login

import com.solnerix.quikandroidx.databinding.FragmentLoginBinding
import com.solnerix.qutils.gone
import com.solnerix.qutils.visible

class LoginPasswordCheckBoxListener(private val binding: FragmentLoginBinding, private val fragment: LoginFragment) : (String) -> Unit {

    override fun invoke(str: String) {
        val edit = binding.idPassword.editText
        val cb = binding.checkBoxPassword
        // The passed string is ignored and the field's current text decides, so a null editText
        // counts as non-empty and shows the checkbox.
        if (edit?.text?.isEmpty() == true) {
            cb.gone(false)
        } else {
            cb.visible(false)
        }
        fragment.checkEmptyFields()
    }
}
