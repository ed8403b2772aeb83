/*
 * Resolves a LoginViewModel through Koin's getViewModel on each invoke, using the stored
 * qualifier, owner supplier and optional parameters. An owner supplier such as
 * LoginFragmentViewModelOwner fits the owner parameter.
 */
package com.solnerix.quikandroidx.ui.login

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginFragmentViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
): () -> LoginViewModel {
    override fun invoke(): LoginViewModel = callbacks.getViewModel(qualifier, LoginViewModel::class, owner, parameters)
}
