/*
 * Formats goForOrders with qtyScale. An EDP portfolio shows 0 unless its linked portfolio's
 * goForOrders is exactly 0.0, and a null link also yields 0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object GoOrdParamFormatter : (Portfolio) -> String by({ (if (it.isEDP) (if (it.edpPortfolio?.goForOrders == 0.0) it.goForOrders else 0.0) else it.goForOrders).format(it.qtyScale) })
