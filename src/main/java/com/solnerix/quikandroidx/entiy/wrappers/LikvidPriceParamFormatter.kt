/*
 * Formats allAssets with qtyScale. An EDP portfolio shows 0 unless the linked portfolio's
 * allAssets equals 0.0; a null link gives 0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object LikvidPriceParamFormatter : (Portfolio) -> String by({ (if (it.isEDP) (if (it.edpPortfolio?.allAssets == 0.0) it.allAssets else 0.0) else it.allAssets).format(it.qtyScale) })
