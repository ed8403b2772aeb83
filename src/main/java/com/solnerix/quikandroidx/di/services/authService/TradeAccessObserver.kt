/*
 * Wraps a callback as a lifecycle Observer of Unit that passes the captured order to it on every
 * change notification.
 */
package com.solnerix.quikandroidx.di.services.authService

import androidx.lifecycle.Observer
import com.solnerix.kmmcore.messageentities.inmessages.orders.orders.BaseOrder

class TradeAccessObserver(
    private val order: BaseOrder,
    val block: (BaseOrder) -> Unit
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        block(order)
    }

}
