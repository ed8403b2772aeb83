/*
 * Text-change callback that shows the delete button only for non-empty text, then has the fragment
 * refresh the fingerprint button and the empty-field check.
 */
package com.solnerix.quikandroidx.ui.login

import android.view.View
import com.solnerix.quikandroidx.databinding.FragmentLoginBinding

class LoginDeleteButtonListener(private val binding: FragmentLoginBinding, private val fragment: LoginFragment) : (String) -> Unit {

    override fun invoke(str: String) {
        binding.btnLoginDelete.visibility = if (str.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.fingerButtonVisibility()
        fragment.checkEmptyFields()
    }
}
