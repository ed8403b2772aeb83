/*
 * Gives a MarketBookmark its own type, separate from PublicOfferingBookmark values.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark

@JvmInline value class PortfolioBookmark(val marketBookmark: MarketBookmark)
