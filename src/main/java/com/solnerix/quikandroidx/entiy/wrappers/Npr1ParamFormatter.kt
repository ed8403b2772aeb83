/*
 * Formats npr1 with qtyScale. Values flagged by isQuikInfinity become an infinity symbol instead:
 * "+∞" when npr1 is positive, otherwise "-∞", zero included.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio
import com.solnerix.qutils.format
import com.solnerix.qutils.isQuikInfinity

object Npr1ParamFormatter : (Portfolio) -> String by({
    when {
        it.npr1.isQuikInfinity() -> if (it.npr1 > 0) "+\u221E" else "-\u221E"
        else -> it.npr1.format(it.qtyScale)
    }
})
