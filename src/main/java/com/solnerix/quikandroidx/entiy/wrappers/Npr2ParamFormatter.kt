/*
 * Formats npr2 with qtyScale. Values that isQuikInfinity flags render as "+∞" when positive and
 * "-∞" otherwise, so a flagged zero would read "-∞".
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.isQuikInfinity

object Npr2ParamFormatter : (Portfolio) -> String by({
    when {
        it.npr2.isQuikInfinity() -> if (it.npr2 > 0) "+\u221E" else "-\u221E"
        else -> it.npr2.format(it.qtyScale)
    }})
