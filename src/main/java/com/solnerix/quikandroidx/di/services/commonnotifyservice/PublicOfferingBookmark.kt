/*
 * Gives a MarketBookmark its own type, separate from PortfolioBookmark values.
 */
package com.solnerix.quikandroidx.di.services.commonnotifyservice

import com.solnerix.kmmcore.utils.marketbookmark.MarketBookmark

@JvmInline value class PublicOfferingBookmark(val marketBookmark: MarketBookmark)
