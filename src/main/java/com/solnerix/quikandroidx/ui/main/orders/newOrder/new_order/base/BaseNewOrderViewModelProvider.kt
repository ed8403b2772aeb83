/*
 * Supplies the BaseNewOrderViewModel through Koin's getSharedViewModel, passing on the fragment,
 * qualifier, owner factory and parameters each time it is invoked.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Implements () -> ViewModel so it can be passed on as a plain factory function.
 */
class BaseNewOrderViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke() = fragment.getSharedViewModel<BaseNewOrderViewModel>(qualifier, owner, parameters)
}
