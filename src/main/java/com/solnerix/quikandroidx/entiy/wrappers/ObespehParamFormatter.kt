/*
 * Formats assets with qtyScale. EDP portfolios show 0 unless the linked portfolio's assets equal
 * 0.0; a null link gives 0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object ObespehParamFormatter : (Portfolio) -> String by ({ (if (it.isEDP) (if (it.edpPortfolio?.assets == 0.0) it.assets else 0.0) else it.assets).format(it.qtyScale) })
