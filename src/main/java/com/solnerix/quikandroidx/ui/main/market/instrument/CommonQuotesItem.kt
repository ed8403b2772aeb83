/*
 * Abstract base for quote list items holding CommonQuotesContent, with integer kinds 0 and 1.
 */
package com.solnerix.quikandroidx.ui.main.market.instrument

import com.solnerix.qui.base.recycler.entiy.QBaseItem

abstract class CommonQuotesItem : QBaseItem<CommonQuotesContent>() {

	companion object {
		const val BAR = 0
		const val SEP = 1
	}
}
