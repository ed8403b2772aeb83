package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit

/**
 * Фильтр депо-лимитов для getMaxQtyForIdea: по коду бумаги, фирме и ненулевому статусу.
 */
class MaxQtyForIdeaDepoLimitFilter (
        private val scode: String?,
        private val firmid: String?): (DepoLimit) -> Boolean {



    override fun invoke(it: DepoLimit): Boolean {

        val secCode = it.scode
        val firmId = it.firmID
        // Class and client codes are ignored here. Limits with status 0 are dropped, and any other
        // status is kept.
        return (this.scode == secCode) && (this.firmid == firmId) && (it.status != 0)
    }

}
