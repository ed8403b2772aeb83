/*
 * Renders the futures trading account id, or an empty string when the id is null.
 */
package com.solnerix.quikandroidx.entiy.wrappers

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio

object FuturesTrdAccParamFormatter : (Portfolio) -> String by({ (it.futuresTrdAccId).orEmpty() })
