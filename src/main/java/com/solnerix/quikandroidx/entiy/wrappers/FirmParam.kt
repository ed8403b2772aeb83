/*
 * Returns the portfolio's firmID unchanged as the display string.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio

object FirmParam : ((Portfolio) -> String) {
    override fun invoke(p1: Portfolio) = p1.firmID
}
