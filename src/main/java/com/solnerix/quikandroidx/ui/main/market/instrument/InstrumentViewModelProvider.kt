/*
 * Function object that resolves InstrumentViewModel through Koin with a fixed qualifier, owner
 * supplier and optional parameters.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import android.content.ComponentCallbacks

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InstrumentViewModelProvider(
	private val callbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val owner: () -> ViewModelOwner,
	private val parameters: (() -> ParametersHolder)?
) : () -> InstrumentViewModel {
	/**
	 * Resolution is deferred until invoke, so the owner and parameter lambdas run only at that
	 * point.
	 */
	override fun invoke(): InstrumentViewModel = callbacks.getViewModel(
		qualifier = qualifier,
		clazz = InstrumentViewModel::class,
		owner = owner,
		parameters = parameters
	)
}
