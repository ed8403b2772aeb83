/*
 * Forwards chosen parameter names to the fragment's detail frame, if present, and to the view
 * model.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

class InstrumentParamsListener(private val owner: InstrumentFragment) :
	(ArrayList<String>) -> Unit {
	override fun invoke(selectedParams: ArrayList<String>) {
		owner.fragmentDetailFrame?.updateParams(selectedParams)
		owner.viewModel.askParams(ArrayList(selectedParams))
	}
}
