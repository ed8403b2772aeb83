/*
 * Tests a DepoLimit against five values fixed at construction; as a (DepoLimit) -> Boolean it can
 * be passed straight to a list filter.
 */
package com.solnerix.quikandroidx.ui.main.orders.newOrder.new_order.base

import com.solnerix.kmmcore.messageentities.inmessages.limits.DepoLimit

/**
 * Фильтр депо-лимитов по коду класса, коду бумаги, коду клиента, фирме и типу лимита.
 */
class BookDepoLimitFilter (
        private val ccode: String?,
        private val scode: String?,
        private val ucode: String?,
        private val firmid: String?,
        private val limitKind: Int
    ): (DepoLimit) -> Boolean {


    override fun invoke(depoLimit: DepoLimit): Boolean {

        val classCode = depoLimit.ccode
        val secCode = depoLimit.scode
        val ucode = depoLimit.ucode
        val firmId = depoLimit.firmID
        val limitKind = depoLimit.limitKind

        // this. picks the fields over the same-named locals; == on String? treats two nulls as
        // equal, so a null field matches only a null code.
        val res = this.ccode == classCode
                && this.scode == secCode
                && this.ucode == ucode
                && this.firmid == firmId
                && this.limitKind == limitKind

        return  res
    }

}
