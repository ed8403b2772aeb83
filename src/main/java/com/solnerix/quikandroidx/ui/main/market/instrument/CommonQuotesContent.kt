/*
 * Abstract base for content carried by quote list items.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.qui.base.recycler.entiy.QBaseItemContent

abstract class CommonQuotesContent : QBaseItemContent()
