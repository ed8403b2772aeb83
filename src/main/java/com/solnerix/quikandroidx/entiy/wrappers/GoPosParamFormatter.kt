/*
 * Formats goFoPositions with qtyScale. For EDP portfolios, the own value appears only when the
 * linked portfolio reports exactly 0.0; a null link compares unequal, so it gives 0.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object GoPosParamFormatter : (Portfolio) -> String by({ (if (it.isEDP) (if (it.edpPortfolio?.goFoPositions == 0.0) it.goFoPositions else 0.0) else it.goFoPositions).format(it.qtyScale) })
