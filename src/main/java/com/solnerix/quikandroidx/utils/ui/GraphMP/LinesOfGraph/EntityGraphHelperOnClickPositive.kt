/*
 * Binds a bubble to a callback as a no-argument function that passes the bubble on.
 */
package com.solnerix.quikandroidx.utils.ui.GraphMP.LinesOfGraph

class EntityGraphHelperOnClickPositive(
    private val onPositiveBtnClick: (DrawableBubble?) -> Unit,
    private val order: DrawableBubble?
) : () -> Unit {
    override fun invoke() = onPositiveBtnClick(order)
}
