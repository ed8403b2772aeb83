/*
 * Resolves a PortfolioViewModel through Koin's getViewModel on the given callbacks, passing the
 * optional qualifier, the owner factory and the optional parameters factory through unchanged.
 * Each invoke does a new lookup.
 */
package com.solnerix.quikandroidx.ui.main.portfolio

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PortfolioViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PortfolioViewModel> {
    override fun invoke(): PortfolioViewModel =
        callbacks.getViewModel(
            qualifier,
            PortfolioViewModel::class,
            owner,
            parameters
        )
}
