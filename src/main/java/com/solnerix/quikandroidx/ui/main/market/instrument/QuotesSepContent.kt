/*
 * Separator content with no data; all instances are equal because id is always Unit.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

data class QuotesSepContent(val id: Unit = Unit): CommonQuotesContent()
