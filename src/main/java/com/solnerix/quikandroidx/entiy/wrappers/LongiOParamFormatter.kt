/*
 * Formats valLongAsset with qtyScale, but shows 0 for clientType 0. An EDP portfolio also shows 0
 * when its linked valLongAsset is nonzero or the link is null, since null != 0.0 is true.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format

object LongiOParamFormatter : (Portfolio) -> String by({
    if (it.clientType == 0 || (it.isEDP && it.edpPortfolio?.valLongAsset != 0.0)) 0.0.format(it.qtyScale)
    else it.valLongAsset.format(it.qtyScale)})
