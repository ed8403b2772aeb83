/*
 * Forwards each invocation to the wrapped no-argument callback unchanged.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

class EntityGraphHelperOnStopTapPositive(private val onPositiveBtnClick: () -> Unit) : () -> Unit {
    override fun invoke() = onPositiveBtnClick.invoke()
}
