/*
 * Gives a single Portfolio its own type, separate from Portfolios lists.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio

@JvmInline value class LastPortfolio(val portfolio: Portfolio)
