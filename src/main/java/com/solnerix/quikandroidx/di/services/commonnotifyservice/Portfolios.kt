/*
 * Wraps a list of Portfolio entries as one type, separate from LastPortfolio.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.messageentities.inmessages.qmargin.Portfolio

@JvmInline value class Portfolios(val portfolios: List<Portfolio>)
