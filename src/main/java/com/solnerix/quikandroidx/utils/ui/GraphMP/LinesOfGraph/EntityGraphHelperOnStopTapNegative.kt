/*
 * Forwards each invocation to the wrapped no-argument callback unchanged.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

class EntityGraphHelperOnStopTapNegative(private val onNegativeBtnClick: () -> Unit) : () -> Unit {
    override fun invoke() = onNegativeBtnClick.invoke()
}
